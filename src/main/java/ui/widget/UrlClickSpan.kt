package ui.widget

import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

internal class UrlClickSpan(
    callback: (String) -> Unit,
    span: URLSpan,
    mode: Int,
) : ClickableSpan() {
    val callback: (String) -> Unit
    val span: URLSpan
    val mode: Int
    /**
     * Mode 0 forwards every click; the url comes from the wrapped URLSpan.
     */
    override fun onClick(widget: View) {
        when (mode) {
            0 -> callback(span.url)
            // Any other mode swallows the click while the view carries a tag, clearing that tag.
            else -> if (widget.tag != null) {
                widget.tag = null
            } else {
                callback(span.url)
            }
        }
    }

    init {
        this.callback = callback
        this.span = span
        this.mode = mode
    }
}
