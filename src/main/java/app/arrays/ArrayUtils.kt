/*
 * Binary searches over sorted primitive arrays, plus shared empty arrays and throw helpers. Each
 * search returns the index of a match, or the bitwise complement of the insertion point when there
 * is none.
 */
package app.arrays

public object ArrayUtils {

    public fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        var low = 0
        // Only the first size elements are searched, and they must be sorted ascending; with
        // duplicates, any matching index may come back, and size 0 returns -1 at once.
        var high = size - 1
        while (low <= high) {
            // ushr 1 halves the sum as unsigned, so the midpoint stays right even if low + high
            // overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < value ->
                    low = mid + 1
                midVal > value ->
                    high = mid - 1
                else ->
                    return mid
            }
        }
        // A miss gives -(insertion point) - 1; searching 5 in [1, 3, 7] with size 3 ends with low
        // 2 and returns -3.
        return low.inv()
    }

    public fun binarySearchLongs(size: Int, value: Long, array: LongArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < value ->
                    low = mid + 1
                midVal > value ->
                    high = mid - 1
                else ->
                    return mid
            }
        }
        return low.inv()
    }

    val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    val EMPTY_OBJECTS = arrayOf<Any>()

    fun throwIllegalArgument(message: String): Nothing =
        throw IllegalArgumentException(message)

    fun throwIndexOutOfBounds(message: String): Nothing =
        throw IndexOutOfBoundsException(message)

}
