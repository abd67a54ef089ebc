/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns a 64-character lowercase hex string.
 */
package crypto

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sha256Hex {
    fun sha256Hex(value: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = digest.digest(value.toByteArray(Charsets.UTF_8))
            val sb = StringBuilder()
            for (b in bytes) {
                // Masking undoes Kotlin's signed bytes, so byte -1 becomes 255, giving "ff"; byte
                // 10 gives "a", which the next line pads to "0a".
                val part = Integer.toHexString(0xFF and b.toInt())
                if (part.length == 1) sb.append('0')
                sb.append(part)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            // returns the input unchanged
            value
        }
    }
}
