package app.billing.payment

/**
 * The outcome of a payment: NoError, or ErrorResult with the reason.
 */
typealias PaymentResponse = app.error.ResultState
