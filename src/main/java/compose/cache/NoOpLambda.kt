/*
 * Provides one shared callback that does nothing when called.
 */
package compose.cache

object NoOpLambda {
    val instance: () -> Unit = {}
}
