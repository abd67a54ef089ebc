/*
 * Serves as a two-mode magnifier callback. Mode 0 takes a packed size, converts both halves
 * through the shared density and stores the result in positionState. Any other mode takes a center
 * supplier and returns either a MagnifierElement or the plain modifier. Its size-change callback
 * is a mode-0 copy of this class, so both modes write into the same density and state.
 */
package app.callbacks

import android.os.Build

import androidx.compose.foundation.MagnifierElement

import app.callbacks3.v0_2
import app.callbacks3.x0_2

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class MagnifierFunction(
    val density: P1.b_2,
    val positionState: I0.a0_2,
    val kind: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            val packedSize = (argument as P1.g_2).a
            val width = P1.g_2.b(packedSize)
            // Converts the size to whole pixels
            val pixelSize = R.e_2.c(density.s0(width), density.s0(P1.g_2.a(packedSize)))
            positionState.value = P1.j(pixelSize)
            Unit
        }

        else -> {
            val sourceCenter = argument as Function0<Any?>
            val modifier = V0.o_2.a
            // The source center is read through MultiActionFunction1 mode 0, which wraps whatever
            // the supplier returns in a fresh b1.c_2.
            val magnifierCenter = MultiActionFunction1(0, sourceCenter)
            val onSizeChanged = MagnifierFunction(density, positionState, 0)
            // Unsupported platforms get the plain modifier.
            if (!e0.j0_2.a()) {
                return modifier
            }
            val platformMagnifierFactory: e0.t0_2 =
                if (Build.VERSION.SDK_INT == 28) v0_2.a else x0_2.a
            if (e0.j0_2.a())
                MagnifierElement(
                    magnifierCenter,
                    null,
                    onSizeChanged,
                    Float.NaN,
                    true,
                    9205357640488583168L,
                    Float.NaN,
                    Float.NaN,
                    true,
                    platformMagnifierFactory
                )
            else
                modifier
        }
    }
}
