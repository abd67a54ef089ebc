package insets

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Draws the view's window edge to edge under transparent system bars, keeping the view's content
 * clear of them by padding; [onInsets] is told each time the bars' insets are applied.
 */
fun View.makeFullScreenTransparent(onInsets: (WindowInsetsCompat) -> Unit) {
    var context = context
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    (context as? Activity)?.window?.let { window ->
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
    val top = paddingTop
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = top + bars.top, bottom = bottom + bars.bottom)
        onInsets(insets)
        insets
    }
}
