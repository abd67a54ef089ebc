/*
 * Binder proxy implementing a_2 whose constructor only forwards the given binder and interface
 * descriptor to its zza base.
 */
package app.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

import Q4.a_2;

public final class ObjectWrapperProxy extends zza implements a_2 {
    public ObjectWrapperProxy(IBinder iBinder, String descriptor) {
        super(iBinder, descriptor);
    }
}
