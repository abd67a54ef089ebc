package canvas

import android.view.View
import app.call.ui.WaitingRoomEntryViewState
import app.stripe.link.StripeLinkRepository
import com.calvavex.clients.AppResources
import com.calvavex.shared.ui.session.ui.waitingroom.WaitingRoomEntryItemView
import androidx.constraintlayout.helper.widget.Carousel

/**
 * The waiting room dialog's carousel adapter: one card per guest waiting to join ([items]), with
 * Admit, Decline and Hide buttons that go to [admitControls]; [onChanged] runs after a card is
 * filled, so the dialog can lay itself out again.
 */
class CanvasState(
    val items: List<WaitingRoomEntryViewState>,
    private val admitControls: StripeLinkRepository,
    private val onChanged: () -> Unit
) : Carousel.Adapter {

    override fun count(): Int = items.size

    override fun populate(view: View, index: Int) {
        val entry = items.getOrNull(index)
        view.visibility = if (entry == null) View.INVISIBLE else View.VISIBLE
        if (entry == null) return
        val binding = (view as WaitingRoomEntryItemView).binding
        binding.waitingEntryMessage.text =
            view.context.getString(AppResources.string.waiting_room_entry_message, entry.guestName)
        binding.waitingEntryAdmitButton.setOnClickListener { admitControls.admit(entry) }
        binding.waitingEntryDeclineButton.setOnClickListener { admitControls.decline(entry) }
        binding.waitingEntryHideButton.setOnClickListener { admitControls.hide(entry) }
        onChanged()
    }

    override fun onNewItem(index: Int) {}
}
