package app.login2

/**
 * The server refused the e-mail address a sign-in link was asked for.
 */
object ResetPasswordEmailError
