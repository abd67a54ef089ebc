package com.calvavex.clients.module.messenger.conversation.base.list

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

/**
 * Shows [content] in the view with its web links tappable; a tapped link goes to [onLinkClick].
 */
internal fun TextView.showWithLinks(content: String, onLinkClick: ((String) -> Unit)?) {
    val text = SpannableString(content)
    Linkify.addLinks(text, Linkify.WEB_URLS)
    for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.removeSpan(span)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick?.invoke(span.url)
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = text
    movementMethod = LinkMovementMethod.getInstance()
}

/** A member's initials, as their avatar shows them. */
internal fun initials(name: String): String =
    name.split(" ").filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
