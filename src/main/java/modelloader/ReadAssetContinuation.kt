/*
 * Exposes an app asset as a read-only memory-mapped buffer for model loading.
 */
package modelloader

import android.content.Context
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

class ReadAssetContinuation(
    private val context: Context,
    private val assetName: String
) {
    /**
     * Offset and declared length pick out the asset's region of the file descriptor. The mapping
     * stays valid after both streams close.
     */
    fun read(): MappedByteBuffer =
        context.assets.openFd(assetName).use { assetFileDescriptor ->
            FileInputStream(assetFileDescriptor.fileDescriptor).use { fileInputStream ->
                fileInputStream.channel.map(
                    FileChannel.MapMode.READ_ONLY,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.declaredLength
                )
            }
        }
}
