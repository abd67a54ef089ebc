package app.ui.model

/**
 * The dashboard sections whose header can open the full list.
 */
enum class SectionType {
    APPOINTMENTS,
    BILLING,
    DOCUMENTS
}
