/*
 * Carries a render buffer's size, depth, transform and type with reference counting, where retain
 * and release forward to a RefCounter built from the given runnable.
 */
package app.render.buffer

import android.graphics.Matrix
import refcount.RefCounter

/**
 * A [RenderBuffer] whose references are counted by [refCounter].
 */
class SurfaceBuffer(
    override val width: Int,
    override val height: Int,
    val depth: Int,
    val transform: Matrix,
    val type: BufferType,
    runnable: Runnable,
) : RenderBuffer {

    val refCounter = RefCounter(runnable)

    override fun release() {
        refCounter.release()
    }

    override fun retain() {
        refCounter.retain()
    }
}
