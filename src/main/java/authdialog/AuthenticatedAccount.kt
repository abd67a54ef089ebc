package authdialog

/** A clinician account signed in on this device, as the sign-in dialog lists it. */
data class AuthenticatedAccount(
    val id: String,
    val name: String,
    val email: String,
    val avatarUrl: String?,
    val isHost: Boolean,
)
