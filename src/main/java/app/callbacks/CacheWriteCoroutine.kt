package app.callbacks

import animation.Animatable
import geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Animates [store] towards the offset packed in [timestamp].
 */
class CacheWriteCoroutine(val store: Animatable, val timestamp: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // timestamp is used as a packed Offset, not a time. This suspends until animateTo returns.
        store.animateTo(Offset(timestamp), OffsetAnimationDefaults.positionSpec)
    }
}
