package app.imagecache

import i1.f_2

/**
 * Cache entry pairing an image vector with its configuration flags.
 */
data class ImageVectorEntry(
    val imageVector: f_2,
    val configFlags: Int,
)
