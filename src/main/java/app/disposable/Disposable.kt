package app.disposable

/**
 * A registration that can be undone once; after [dispose] its listener no longer runs.
 */
fun interface Disposable {
    fun dispose()
}
