package app.actions

import android.view.View
import app.call.ui.ParticipantViewState
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom-sheet row click listener: hides the sheet, then hands [item] to the session view model.
 * [kind] 0 stops transcribing, any other value starts it.
 */
class BottomSheetClickListener(
    val host: BaseSessionControls,
    val item: ParticipantViewState,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The sheet is hidden first, so it closes even if the view model call throws.
        host.bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        when (kind) {
            0 -> host.sessionViewModel.stopTranscribing(item)
            else -> host.sessionViewModel.startTranscribing(item)
        }
    }
}
