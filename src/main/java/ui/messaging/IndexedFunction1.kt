package ui.messaging

import kotlin.jvm.internal.Lambda

/**
 * One-argument lambdas shared by the lazy lists, picked by [variant]: item lookups by index,
 * an equality test against [owner], and constant [owner] results.
 */
class IndexedFunction1(val owner: Any?, val variant: Int) : Lambda<Any?>(1), (Any?) -> Any? {
  override fun invoke(value: Any?): Any? = when (variant) {
    // Variants 0, 1 and 3 throw on a bad index and otherwise return null.
    0, 1, 3 -> {
      (owner as List<*>)[(value as Number).toInt()]
      null
    }
    2 -> value == owner
    else -> {
      (value as Number).toInt()
      // Other variants still require a Number argument.
      owner
    }
  }
}
