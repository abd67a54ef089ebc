/*
 * Moves a view in step with the keyboard animation. On each frame it subtracts the system-bar
 * insets from the keyboard insets, clamps each side at zero and translates the view by the result.
 */
package ui.widget

import android.view.View

import androidx.core.view.WindowInsetsAnimationCompat.Callback as d_2
import androidx.core.graphics.Insets as c_2
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat as y0_2
import kotlin.math.max

internal class ImeTranslationCallback(val view: View) : d_2(0) {
    override fun onProgress(insets: y0_2, runningAnimations: List<WindowInsetsAnimationCompat>): y0_2 {
        val imeInsets = insets.getInsets(y0_2.Type.ime())
        val navInsets = insets.getInsets(y0_2.Type.systemBars())
        // For example, a keyboard bottom of 900 with a bar bottom of 48 gives 852, so translationY
        // becomes -852 and the view moves up.
        val difference =
            c_2.subtract(imeInsets, navInsets)
        // The clamp keeps a closed keyboard, such as 0 minus 48, from pushing the view down.
        val newInsets = c_2.of(
            max(difference.left, 0), max(difference.top, 0), max(difference.right, 0), max(difference.bottom, 0)
        )
        view.translationX = (newInsets.left - newInsets.right).toFloat()
        view.translationY = (newInsets.top - newInsets.bottom).toFloat()
        // The insets are returned unchanged, so child views still receive them.
        return insets
    }
}
