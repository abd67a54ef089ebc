package app.smsretriever;

import android.app.Activity;
import android.content.Context;

import B4.b_2;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.common.api.l_2;

/**
 * Provides access to the SMS Retriever API.
 */
public abstract class SmsRetrieverClient extends l_2 {

    /**
     * Creates an instance of SmsRetrieverClient which can be used to access the SMS Retriever API.
     *
     * @param activity the activity associated with this SmsRetrieverClient.  See {@link
     * com.google.android.gms.common.api.l_2} for details.
     */
    public SmsRetrieverClient(Activity activity) {
        // The activity is passed twice, as both the context and the activity argument.
        super(activity, activity, zzc, e_2.T, k_2.c);
    }

    /**
     * Creates an instance of SmsRetrieverClient which can be used to access the SMS Retriever API.
     *
     * @param context a non-activity context associated with this SmsRetrieverClient.  See {@link
     * com.google.android.gms.common.api.l_2} for details.
     */
    public SmsRetrieverClient(Context context) {
        // A plain context has no activity, so the activity argument is null.
        super(context, null, zzc, e_2.T, k_2.c);
    }

    /**
     * The Api object used to connect to Play Services, built from its client key and client builder.
     */
    private final static h_2 zza = new h_2();
    private final static a_2 zzb = new b_2(0);

    /**
     * Static fields initialise in textual order, so zza and zzb must stay declared above this one,
     * or they would be passed as null.
     */
    private final static i_2 zzc =
            new i_2(
                    "SmsRetriever.API",
                    zzb,
                    zza);

}
