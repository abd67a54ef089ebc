package app.format

/** How a participant's name shows in the call's lists and avatars. */
object ImageComposable {

    /** Up to two initials, from the first letters of the name's first two words ("Ann Lee" -> "AL"). */
    fun initialsOf(name: String?): String =
        name.orEmpty().split(" ").filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }

    /** The name with its words capitalized and single-spaced ("ann  lee" -> "Ann Lee"). */
    fun formatName(name: String?): String =
        name.orEmpty().split(" ").filter { it.isNotBlank() }.joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
}
