/*
 * Gathers the appointments, billing, documents and selected-profile factories into one holder with
 * read-only properties.
 */
package app.factories

class ScreenFactories(
    val appointmentsFactory: AppointmentsFactory,
    val billingFactory: BillingFactory,
    val documentsFactory: DocumentsFactory,
    val selectedProfileFactory: SelectedProfileFactory,
)
