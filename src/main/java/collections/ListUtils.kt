package collections

/**
 * List helpers for Java callers.
 */
object ListUtils {
    /**
     * The first element; throws NoSuchElementException when [list] is empty.
     */
    @JvmStatic
    fun <T> firstElement(list: List<T>): T = list.first()
}
