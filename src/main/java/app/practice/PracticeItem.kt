package app.practice

data class PracticeItem(
    val id: String,
    val name: String,
    val isVisible: Boolean
) : PracticeEntry {

    /**
     * Prints as Practice(...) rather than the generated PracticeItem(...) form.
     */
    override fun toString(): String = "Practice(id=$id, name=$name, isVisible=$isVisible)"
}
