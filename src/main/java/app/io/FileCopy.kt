package app.io

import java.io.File
import java.io.InputStream

/**
 * Writes all of [input] to [file], creating its directory; the stream is closed afterwards.
 */
fun copyInputStreamToFile(file: File, input: InputStream) {
    file.parentFile?.mkdirs()
    input.use { source -> file.outputStream().use { source.copyTo(it) } }
}
