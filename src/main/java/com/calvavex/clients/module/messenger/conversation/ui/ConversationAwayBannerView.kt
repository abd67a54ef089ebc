/*
 * Shows an away banner whose text switches between two ellipsized lines and a scrollable block
 * capped by a height derived from the host's limit. Each state change runs through updateExpanded,
 * which restyles the text, relabels the underlined toggle, queues AwayBannerUpdater work and
 * notifies the listener; setMaximumHeight recomputes the cap and reapplies the current state.
 */
package com.calvavex.clients.module.messenger.conversation.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import messenger.awaybanner.AwayBannerUpdater
import com.calvavex.clients.R
import com.calvavex.clients.databinding.ViewConversationAwayBannerBinding
import util.dpToPx

class ConversationAwayBannerView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
    context,
    attrs,
    DEFAULT_VALUE,
    DEFAULT_VALUE
) {
    private val binding: ViewConversationAwayBannerBinding =
        ViewConversationAwayBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private var maxContentHeight = 0
    var expanded = false
    private var onViewExpandedListener: ((Boolean) -> Unit)? = null

    init {
        with(binding) {
            expandView.setOnClickListener { updateExpanded(!expanded) }
        }
    }

    fun updateExpanded(expanded: Boolean) {
        this.expanded = expanded

        binding.contentView.apply {
            if (!expanded) {
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                this.movementMethod = null
                isVerticalScrollBarEnabled = false
            } else {
                // TextView keeps a single maximum, in lines or in pixels, so this pixel cap
                // replaces the two-line limit and maxLines = 2 in turn replaces the cap.
                maxHeight = maxContentHeight
                ellipsize = null
                movementMethod = ScrollingMovementMethod()
                isVerticalScrollBarEnabled = true
            }
        }

        val expandText = if (!this.expanded) {
            context.getString(R.string.messaging_conversation_away_banner_show_more)
        } else {
            context.getString(R.string.messaging_conversation_away_banner_show_less)
        }
        binding.expandView.text = SpannableString(expandText).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Reassigning the current text makes setText post its argument-1 updater first, so the
        // argument-0 updater posted next runs after it.
        setText(binding.contentView.text.toString())
        binding.contentView.post(AwayBannerUpdater(binding, this, 0))
        onViewExpandedListener?.invoke(this.expanded)
    }

    fun setMaximumHeight(height: Int) {
        // Subtracts two 16dp margins, one more 16dp, and the toggle's height minus the divider's;
        // e.g. 500 px with dpToPx(16f) = 16, toggle 40 and divider 1 gives 500 − 32 − 16 − 39 =
        // 413. Both view heights read 0 before layout.
        maxContentHeight = height - 2 * context.dpToPx(16.0f).toInt() - context.dpToPx(16.0f)
            .toInt() - (binding.expandView.height - binding.bottomDivider.height)

        updateExpanded(expanded)
    }

    fun setOnViewExpandedListener(listener: (Boolean) -> Unit) {
        onViewExpandedListener = listener
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun setText(text: String) {
        binding.contentView.text = text
        binding.contentView.post(AwayBannerUpdater(binding, this, 1))
    }
}
