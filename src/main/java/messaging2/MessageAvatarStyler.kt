package messaging2

import android.view.View
import androidx.core.content.ContextCompat
import com.calvavex.clients.R
import com.calvavex.clients.module.base.MessageAvatarView

/**
 * Initialize avatar view with chat member initials.
 * @param hidden flag indicating if avatar should be hidden
 * @param initials chat member initials
 * @param isSingle flag indicating if this message is part of single-user chat.
 */
fun MessageAvatarView.applyAvatarState(hidden: Boolean, initials: String, isSingle: Boolean) {
    if (hidden) {
        // GONE rather than INVISIBLE, so a hidden avatar takes no layout space.
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setMemberInitials(initials)
        // Single-user and multi-user chats use separate text and background colour pairs, chosen
        // by isSingle.
        setAvatarTextColor(
            ContextCompat.getColor(
                context,
                if (isSingle) R.color.messaging_avatar_single_text
                else R.color.messaging_avatar_multiple_text
            )
        )
        setAvatarBackgroundColor(
            ContextCompat.getColor(
                context,
                if (isSingle) R.color.messaging_avatar_single_bg
                else R.color.messaging_avatar_multiple_bg
            )
        )
    }
}
