package fileutil

import java.io.File
import java.io.InputStream

/**
 * Writes everything [input] holds to this file, replacing what it held.
 */
fun File.writeStream(input: InputStream) {
    outputStream().use { output -> input.copyTo(output) }
}
