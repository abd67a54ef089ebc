package login

/**
 * How the user last signed in; [value] is what the settings store.
 */
enum class LogInSource(val value: String) {
    NONE(""),
    EMAIL("email"),
    GOOGLE("google")
}
