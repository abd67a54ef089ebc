/*
 * Composable lambda whose kind, fixed at construction, picks one of three ways to run the stored
 * applier: under an alpha provided through LocalAlphaScale, through ContentHost, or directly with
 * the modifier companion and change bits 54. Every branch first tests the change bits and may take
 * the M() path instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import composables.ComposeNodeApplier
import graphics.ColorFilterFactory
import graphics.OverscrollColors
import hosting.ContentHost
import modifiers.ModifierCompanion

class ContentLambda(
    val content: ComposeNodeApplier,
    val kind: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        c: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 3) == 2 && (c as ComposerImpl).y()) {
                    (c as ComposerImpl).M()
                } else {
                    val localScaleFactor = LocalAlphaScale.current
                    val localSystemDensity = LocalTextScale.current
                    val composerImpl = c as ComposerImpl
                    val card_color = (composerImpl.j(localSystemDensity) as OverscrollColors).value
                    // The provided alpha is 1.0f when the luminance of card_color is above 0.5
                    // with a light palette, or below 0.5 with a dark one, and 0.87f otherwise. For
                    // example, luminance 0.8 on a light palette gives 1.0f, 0.3 gives 0.87f, and
                    // exactly 0.5 always gives 0.87f.
                    androidx.compose.runtime.i_2.a(
                        localScaleFactor.provides(
                            if (if ((composerImpl.j(LocalPalette.current) as Palette).isLight()) {
                                    ColorFilterFactory.luminance(card_color) > 0.5
                                } else {
                                    ColorFilterFactory.luminance(card_color) < 0.5
                                }
                            ) 1.0f else 0.87f
                        ),
                        content,
                        c,
                        8,
                    )
                }
            }

            1 -> {
                // (changed and 3) == 2 tests for low bits binary 10: changed 6 gives 2 and can
                // skip if y() is true, while 7 gives 3 and always renders.
                if ((changed and 3) == 2 && (c as ComposerImpl).y()) {
                    (c as ComposerImpl).M()
                } else {
                    ContentHost.host(content, c, 0)
                }
            }

            else -> {
                if ((changed and 3) == 2 && (c as ComposerImpl).y()) {
                    (c as ComposerImpl).M()
                } else {
                    content.invoke(ModifierCompanion.INSTANCE, c, 54)
                }
            }
        }
    }
}
