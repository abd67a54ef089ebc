package actions

/**
 * A telehealth event for the product analytics: tracked as "Telehealth [appointment] [action]",
 * with [extraInfo] added to its properties.
 */
data class TelehealthAction(
    val appointment: String,
    val action: String,
    val extraInfo: Map<String, Any?>? = null,
)
