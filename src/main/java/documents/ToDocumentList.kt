package documents

/**
 * The one document as a list.
 */
fun <T> T.toDocumentList(): List<T> = listOf(this)
