/*
 * Parcelable response holding a status code, an optional PendingIntent, int flags, a Bundle of
 * extras, raw data bytes and a versionCode, written by writeToParcel in a fixed field-id layout.
 */
package proxy.parcel;

import safeparcel.AbstractSafeParcelable;

import creators.ParcelCreator;

import parcelio.PackedOffsets;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ProxyResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProxyResponse> CREATOR = new ParcelCreator(23);
    public final int versionCode;
    public final int statusCode;
    public final int flags;
    public final Bundle extras;
    public final byte[] data;
    public final PendingIntent pendingIntent;

    /**
     * The body argument is stored as data and written under id 5 after extras, so the
     * constructor's argument order differs from the parcel order.
     */
    public ProxyResponse(int versionCode,
                  int statusCode,
                  PendingIntent pendingIntent,
                  int flags, Bundle extras,
                  byte[] body) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.flags = flags;
        this.extras = extras;
        this.data = body;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int t = PackedOffsets.beginObject(20293, parcel);
        PackedOffsets.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        // The PendingIntent is written with the caller's parcelable flags i, passed through
        // unchanged.
        PackedOffsets.writeParcelable(parcel, 2, this.pendingIntent, i, false);
        PackedOffsets.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        PackedOffsets.writeBundle(parcel, 4, this.extras, false);
        PackedOffsets.writeByteArray(parcel, 5, this.data, false);
        // As in the request layout, versionCode goes last under id 1000.
        PackedOffsets.writeHeader(parcel, 1000, 4);
        parcel.writeInt(this.versionCode);
        PackedOffsets.finishObject(t, parcel);
    }
}
