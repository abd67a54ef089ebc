/*
 * Parcelable effect contract: a title built with the Application, plus an enabled flag.
 */
package processing;

import android.app.Application;
import android.os.Parcelable;

public abstract class ProcessingEffect implements Parcelable {

    public abstract String title(Application application);

    public abstract boolean isEnabled();
}
