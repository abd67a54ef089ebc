package eulaevents

import screen.DialogEvent

/**
 * Leaving the licence agreement without accepting it: the screen asks whether to sign out.
 */
object Skip : DialogEvent
