package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ContentDialogParticipantLimitBinding

/**
 * Says the call has as many participants as it takes, so this device can't join (or let anyone
 * else in) now. The params are kept in the arguments, so a recreated dialog shows the same.
 */
class ParticipantLimitDialogFragment : DialogFragment() {
    var dialogParams: ParticipantLimitDialogParams?
        get() = arguments?.let { ParticipantLimitDialogParams(it.getInt(LAYOUT), it.getInt(ICON)) }
        set(value) {
            arguments = value?.let { Bundle().apply { putInt(LAYOUT, it.layoutRes); putInt(ICON, it.iconRes) } }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val params = dialogParams ?: ParticipantLimitDialogParams(R.layout.content_dialog_participant_limit, R.drawable.vd_participant_limit)
        val content = ContentDialogParticipantLimitBinding.bind(layoutInflater.inflate(params.layoutRes, null, false))
        content.header.setText(R.string.telehealth_participant_limit_title)
        content.message.setText(R.string.telehealth_participant_limit_message)
        return AlertDialog.Builder(requireContext())
            .setIcon(params.iconRes)
            .setView(content.root)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
    }

    private companion object {
        const val LAYOUT = "layoutRes"
        const val ICON = "iconRes"
    }
}
