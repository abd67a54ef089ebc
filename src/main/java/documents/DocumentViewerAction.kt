package documents

/**
 * What the client does on the PDF viewer's top bar.
 */
enum class DocumentViewerAction {
    BACK,
    DOWNLOAD,
    PRINT,
    SHARE
}

/**
 * Told of each action the client takes on a screen.
 */
fun interface ActionHandler<T> {
    fun on(action: T)
}
