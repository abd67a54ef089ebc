/*
 * Runnable that sets the enabled state of the grid pager's previous button when kind is 0, or of
 * its next button for any other kind.
 */
package app.session.grid

class PagerButtonEnabler : Runnable {

    val owner: ActiveSpeakerFragment
    val enabled: Boolean
    val kind: Int

    constructor(fragment: ActiveSpeakerFragment, flag: Boolean, variant: Int) {
        owner = fragment
        enabled = flag
        kind = variant
    }

    override fun run() {
        when (kind) {
            0 -> owner.gridBinding.gridPagerPreviousButton.isEnabled = enabled
            else -> owner.gridBinding.gridPagerNextButton.isEnabled = enabled
        }
    }
}
