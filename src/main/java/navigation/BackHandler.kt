package navigation

/**
 * A screen that may take Back itself; true when it did.
 */
interface BackHandler {
    fun isBackHandled(): Boolean
}
