/*
 * Flow that wraps an upstream flow and collects it through a k_2 built from each downstream
 * collector and the stored Rect.
 */
package Bg;

import android.graphics.Rect;

import kotlin.Unit;

public final class l_2 implements fj.i_2 {
    public final fj.i_2 a;
    public final Rect b;

    public l_2(fj.i_2 upstream, Rect rect) {
        this.a = upstream;
        this.b = rect;
    }

    @Override
    public final Object collect(fj.j collector, zh.c_2 continuation) {
        Object collected = this.a.collect(new k_2(collector, this.b), continuation);
        // A suspension marker is passed back unchanged; any other outcome is reported as Unit.
        return collected == Ah.a_2.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
    }
}
