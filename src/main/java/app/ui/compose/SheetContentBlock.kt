/*
 * Composes a sheet's body inside a surface. invoke chains a semantics callback onto the incoming
 * modifier and hands the surface a remembered SheetContentInner built from the other captured
 * values. The callback is rebuilt only when holder or config changes, or when nothing has been
 * remembered yet.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import common.PairLambda
import common.WrappedLambda
import lambdas.ComposableLambdas
import app.callbacks.ComposeLambda
import layout.ContentInsets
import layout.LayoutKeys
import modifier.ModifierSupport
import platform.ModifierKeys
import surface.Surfaces
import kotlin.jvm.internal.Lambda

/** Wraps the sheet content in a surface; the layout callback is remembered per [holder] and [config]. */
class SheetContentBlock(
    val holder: SheetController,
    val config: ContentInsets,
    val offsetX: Long,
    val offsetY: Long,
    val enabled: Boolean,
    val flags: Int,
    val content: (Composer, Int) -> Unit,
    val background: ComposeLambda,
    val header: (Composer, Int) -> Unit,
    val footer: (Composer, Int) -> Unit,
    val overlay: (Any, Composer, Int) -> Unit,
    val dialogState: SheetStyle,
) : Lambda<Unit>(3), Function3<Modifier, Composer, Int, Unit> {

    override fun invoke(modifier: Modifier, composer: Composer, int: Int) {
        // When the modifier bits (mask 6) are 0, meaning unknown, the composer is asked, and 4
        // (changed) or 2 (same) is OR-ed in; for example, int = 0 with an unchanged modifier
        // becomes 2.
        val dirty = if ((int and 6) == 0) int or (if (composer.changed(modifier)) 4 else 2) else int
        // Skipping needs dirty and 0x13 to equal 18 and the composer to allow it; dirty 18 may
        // skip, while dirty 19 never does.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = holder
            val insets = config
            // Uses or rather than ||, so changed runs for both values on every pass and neither
            // comparison is skipped.
            val invalid = composer.changed(state) or composer.changed(insets)
            var remembered = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet, as on the first
            // composition.
            if (invalid || remembered === Composer.Empty) {
                remembered = PairLambda(5, state, insets)
                composer.updateRememberedValue(remembered)
            }
            val onLayout = remembered as Function1<*, *>
            val layoutKey = LayoutKeys.key
            // The remembered callback is wrapped in a WrappedLambda and attached under the
            // semantics key on top of the caller's modifier.
            val sheetModifier = ModifierSupport.chain(modifier, ModifierKeys.semantics, WrappedLambda(onLayout, 11))
            val body = ComposableLambdas.remember(
                1772955108,
                SheetContentInner(enabled, flags, content, background, header, holder, footer, overlay, dialogState),
                composer,
            )
            Surfaces.render(sheetModifier, null, offsetX, offsetY, null, 0.0f, body, composer, 1572864, 50)
        }
    }
}
