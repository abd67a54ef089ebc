/*
 * A practice entry with its id, its name and a visibility flag.
 */
package app.practice

data class PracticeItem(
    val practiceId: String,
    val name: String,
    val isVisible: Boolean
) : PracticeEntry {

    override fun toString(): String = "Practice(id=$practiceId, name=$name, isVisible=$isVisible)"
}
