package ui.widget

import android.view.View

import T5.d_2
import i2.c_2
import s2.y0_2
import kotlin.math.max

internal class ImeTranslationCallback(val view: View) : d_2(0) {
    override fun f(insets: y0_2, runningAnimations: List<*>): y0_2 {
        val imeInsets = insets.a.g(8)
        val navInsets = insets.a.g(519)
        // Per side, the first set minus the second, clamped at 0 so that no side can shift the
        // view backwards.
        val difference =
            c_2.b(imeInsets.a - navInsets.a, imeInsets.b - navInsets.b, imeInsets.c - navInsets.c, imeInsets.d - navInsets.d)
        val newInsets = c_2.b(
            max(difference.a, 0), max(difference.b, 0), max(difference.c, 0), max(difference.d, 0)
        )
        // Net shift is left minus right and top minus bottom; the insets are returned unchanged.
        view.translationX = (newInsets.a - newInsets.c).toFloat()
        view.translationY = (newInsets.b - newInsets.d).toFloat()
        return insets
    }
}
