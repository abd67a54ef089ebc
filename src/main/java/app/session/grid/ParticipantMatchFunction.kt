/*
 * Predicate over NameValuePair entries. Kind 0 matches when the entry's name equals the stored
 * participant. Any other kind matches on display name, so states that differ in other fields still
 * match.
 */
package app.session.grid

import app.call.ui.ParticipantViewState
import pairs.NameValuePair

class ParticipantMatchFunction : Function1<Any?, Any?> {

    val participant: ParticipantViewState
    val kind: Int

    constructor(target: ParticipantViewState, type: Int) {
        participant = target
        kind = type
    }

    override fun invoke(arg: Any?): Any? {
        val pair = arg as NameValuePair
        return when (kind) {
            0 -> {
                pair.name == participant
            }
            else -> {
                val p = pair.name as ParticipantViewState
                p.getDisplayName() == participant.getDisplayName()
            }
        }
    }
}
