package util

/** Replaces, in place, each element matching [predicate] with [transform] of it. */
fun <T> MutableList<T>.replaceWhere(predicate: (T) -> Boolean, transform: (T) -> T) {
    for (index in indices) {
        if (predicate(this[index])) this[index] = transform(this[index])
    }
}
