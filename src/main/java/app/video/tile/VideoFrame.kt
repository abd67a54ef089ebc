/*
 * Wraps a render buffer with its timestamp and rotation, reports dimensions as they appear after
 * rotation, and releases the buffer on request. The same file pairs two estimators that share one
 * strategy.
 */
package app.video.tile

import app.estimation.EstimationStrategy
import app.estimation.Estimator
import app.render.buffer.RenderBuffer

class VideoFrame(
    timestampNs: Long,
    buffer: RenderBuffer,
    rotation: VideoRotation
) {
    var timestampNs: Long = 0
    val buffer: RenderBuffer
    val rotation: VideoRotation

    init {
        this.timestampNs = timestampNs
        this.buffer = buffer
        this.rotation = rotation
    }

    /**
     * Rotations whose degrees() is a multiple of 180 keep the buffer's shape; others swap sides,
     * so a 640x480 buffer whose degrees() is 90 reports a height of 640.
     */
    fun getRotatedHeight(): Int {
        return if (rotation.degrees() % 180 == 0) {
            buffer.height
        } else {
            buffer.width
        }
    }

    fun getRotatedWidth(): Int {
        return if (rotation.degrees() % 180 == 0) {
            buffer.width
        } else {
            buffer.height
        }
    }

    fun release2() {
        buffer.release()
    }
}

/**
 * Two estimators that both use the [EstimationStrategy.Lsq2] strategy.
 */
class EstimatorPair {
    val first: Estimator
    val second: Estimator

    init {
        val strategy = EstimationStrategy.Lsq2
        first = Estimator(strategy)
        second = Estimator(strategy)
    }
}
