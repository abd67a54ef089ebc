package app.auth.flow

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.text.StringResolver
import app.ui.text.TextContent
import kotlin.jvm.functions.Function3

/**
 * Renders a single full-width line of text resolved from a [StringResolver];
 * an absent resolver renders an empty line.
 */
class ResourceTextLambda(
    val textResource: StringResolver?,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    // Every variant renders the same content.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Only p2 is read, and it must be the Composer. p1 and p3 are ignored.
        val composer = p2 as Composer
        val resolved = if (textResource != null) {
            // LocalContext is consumed only when a resolver is present.
            val resources = composer.consume(LocalContext).resources
            textResource.resolve(resources)
        } else {
            null
        }
        // A missing resolver or a null result renders as an empty string.
        TextContent(resolved ?: "", Modifier.fillMaxWidth(1.0f), null, composer, 48, 4)
    }
}
