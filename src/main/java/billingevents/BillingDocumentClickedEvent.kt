package billingevents

import analytics.NavigationTarget

/**
 * A billing document was opened from the screen [target].
 */
data class BillingDocumentClickedEvent(val target: NavigationTarget)
