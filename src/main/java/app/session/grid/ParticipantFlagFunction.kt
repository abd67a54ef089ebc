/*
 * Two-mode function chosen by kind. Kind 0 sets name visibility on a VideoStreamView and returns
 * Unit. Any other kind returns a copy of a ParticipantViewState with videoOn set, leaving the
 * input unchanged.
 */
package app.session.grid

import app.call.ui.ParticipantViewState
import com.calvavex.shared.ui.session.participant.VideoStreamView

class ParticipantFlagFunction : Function1<Any?, Any?> {

    val kind: Int
    val visible: Boolean

    constructor(type: Int, flag: Boolean) {
        kind = type
        visible = flag
    }

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val stream = arg as VideoStreamView
            stream.setNameVisibility(visible)
            Unit
        }
        else -> {
            val p = arg as ParticipantViewState
            p.copy(videoOn = visible)
        }
    }
}
