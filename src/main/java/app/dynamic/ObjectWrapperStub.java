/*
 * Local binder stub registered under the IObjectWrapper descriptor that holds a byte array, plus a
 * static helper turning an IBinder into an a_2: null in gives null out, a same-process binder
 * whose local interface implements a_2 is returned directly, and any other binder gets wrapped in
 * a new ObjectWrapperProxy.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

import Q4.a_2;

public final class ObjectWrapperStub extends zzb implements a_2 {
    public final byte[] bytes;

    public ObjectWrapperStub(Object obj) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        // The cast makes a non-byte[] argument fail with ClassCastException at construction, while
        // null is stored as is.
        this.bytes = (byte[]) obj;
    }

    public static a_2 asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // This lookup returns non-null only when the matching interface object lives in this
        // process.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        if (queryLocalInterface instanceof a_2) {
            return (a_2) queryLocalInterface;
        }
        // Remote binder: wrap it in a proxy.
        return new ObjectWrapperProxy(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
