/*
 * Parcelable request carrying a url, an int method, a timestamp, optional body bytes, a Bundle of
 * extras and a versionCode. writeToParcel lays each field out under a numeric field id through
 * PackedOffsets, and CREATOR is what Android uses to rebuild instances.
 */
package proxy.parcel;

import safeparcel.AbstractSafeParcelable;

import creators.ParcelCreator;

import parcelio.PackedOffsets;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ProxyRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProxyRequest> CREATOR = new ParcelCreator(22);
    public final int versionCode;
    public final long timestamp;
    public final byte[] body;
    public final Bundle extras;
    public final String url;
    public final int method;

    public ProxyRequest(int versionCode, String url,
                 int method, long timestamp, byte[] body,
                 Bundle extras) {
        this.versionCode = versionCode;
        this.url = url;
        this.method = method;
        this.timestamp = timestamp;
        this.body = body;
        this.extras = extras;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.url);
        int i = this.method;
        // Capacity is the url length plus 40: the fixed text takes 31 chars, leaving 9 for the
        // method digits; a 20-char url gives 60, and the builder grows if a longer number needs
        // more.
        StringBuilder sb = new StringBuilder(valueOf.length() + 40);
        sb.append("ProxyRequest[ url: ");
        sb.append(valueOf);
        sb.append(", method: ");
        sb.append(i);
        sb.append(" ]");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObject must be handed to finishObject after every field is
        // written.
        int t = PackedOffsets.beginObject(20293, parcel);
        PackedOffsets.writeString(parcel, 1, this.url, false);
        // Fixed-size fields get a header with their byte size, 4 for the int and 8 for the long,
        // directly before the raw value.
        PackedOffsets.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.method);
        PackedOffsets.writeHeader(parcel, 3, 8);
        parcel.writeLong(this.timestamp);
        PackedOffsets.writeByteArray(parcel, 4, this.body, false);
        PackedOffsets.writeBundle(parcel, 5, this.extras, false);
        // versionCode sits under id 1000, apart from the data fields 1 to 5.
        PackedOffsets.writeHeader(parcel, 1000, 4);
        parcel.writeInt(this.versionCode);
        PackedOffsets.finishObject(t, parcel);
    }
}
