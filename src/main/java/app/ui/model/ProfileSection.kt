package app.ui.model

/**
 * The dashboard's profile row: [title] names the selected profile, [profiles] are the practice's
 * profiles signed in on this device, [notificationCount] how many of the others have something new.
 */
data class ProfileSection(
    val notificationCount: Int,
    val title: String,
    val profiles: List<Profile2>
)
