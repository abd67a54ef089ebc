package app.payment4

/**
 * What tokenizing a card gives: [TokenData] with the token, or [TokenError] with the reason.
 */
sealed interface TokenResult

/**
 * The card tokenizer, as the payment services name it.
 */
typealias SettingsType = StripeTokenizer
