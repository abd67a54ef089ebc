/*
 * Stores the arguments of a composable call so it can be invoked again as Function2<Composer, Int,
 * Unit>, forwarding each stored field and the composer to t0.h0_2.a.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposeContentLambda(
    val state: D1.g_2,
    val modifier: Modifier,
    val config: D1.O_2,
    val onValueChange: (Any?) -> Unit,
    val mode: Int,
    val enabled: Boolean,
    val width: Int,
    val height: Int,
    val extras: Map<*, *>,
    val theme: c1.w_2,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // changedFlags gets its lowest bit set before going through I0.k0_2.a (for example, 4
        // becomes 5), while defaultFlags pass unchanged.
        t0.h0_2.a(
            state,
            modifier,
            config,
            onValueChange,
            mode,
            enabled,
            width,
            height,
            extras,
            theme,
            composer,
            I0.k0_2.a(changedFlags or 1),
            defaultFlags,
        )
    }
}
