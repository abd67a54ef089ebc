/*
 * Hands out an optional ByteInput until close is called; both methods lock the instance, so a
 * close either waits for a running get or makes later gets fail.
 */
package app.messaging4

import closing.BitmapConfigs
import kotlin.jvm.functions.Function0
import sources.ByteInput
import sources.FileStores

class ManagedSource(
    @JvmField val source: ByteInput?,
    @JvmField val factory: Function0<*>,
    @JvmField val owner: MessagingHelpers,
) : ModifierHost() {
    @JvmField
    var closed: Boolean = false

    override fun getOwner(): MessagingHelpers = owner

    @Synchronized
    override fun getSource(): ByteInput {
        check(!closed) { "closed" }
        val source = this.source
        if (source == null) {
            // Nothing is held to open from the store, so this fails with a NullPointerException.
            FileStores.defaultStore.open(null!!)
        }
        return source
    }

    @Synchronized
    override fun close() {
        // Set first, so every later getSource call fails its check although the field still holds
        // the input.
        closed = true
        source?.let { openSource ->
            BitmapConfigs.closeQuietly(openSource)
        }
    }
}
