/*
 * Runs posted work that updates one part of a conversation away banner after layout. Branch 0
 * shows the bottom divider only while the banner is expanded and its content can still scroll
 * down. Any other branch shows the expand control when the text is ellipsized or the banner is
 * expanded.
 */
package messenger.awaybanner

import android.view.View
import com.calvavex.clients.databinding.ViewConversationAwayBannerBinding
import com.calvavex.clients.module.messenger.conversation.ui.ConversationAwayBannerView

class AwayBannerUpdater(private val binding: ViewConversationAwayBannerBinding, private val view: ConversationAwayBannerView, private val branch: Int) : Runnable {

    override fun run() {
        val c = view
        val b = binding
        when(branch) {
            0 -> {
                val e = ConversationAwayBannerView.DEFAULT_VALUE
                b.bottomDivider.visibility = if (c.expanded && b.contentView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
            else -> {
                val e = ConversationAwayBannerView.DEFAULT_VALUE
                // && binds tighter than ||, so expanded alone makes it visible. When collapsed, a
                // null layout hides it, and an ellipsis count of 3 on the last line shows it.
                b.expandView.visibility = if (b.contentView.layout != null && b.contentView.layout.lineCount > 0 && b.contentView.layout.getEllipsisCount(b.contentView.layout.lineCount - 1) > 0 || c.expanded) View.VISIBLE else View.GONE
            }
        }
    }
}
