/*
 * Holds every argument of ContentWrapper.render and replays them when invoked as a composable,
 * passing on the composer it is called with.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import interaction.BorderStyle
import runtime.ComposeHashing
import text.ElevationSource
import text.LayoutSource
import textstyle.TypographyStyle
import visual.SectionStyle

class ForwardingLambda(
    val text: String,
    val onValueChange: Function1<*, *>,
    val modifier: Modifier,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textStyle: TypographyStyle,
    val label: (Composer, Int) -> Unit,
    val placeholder: (Composer, Int) -> Unit,
    val leading: (Composer, Int) -> Unit,
    val trailing: (Composer, Int) -> Unit,
    val isError: Boolean,
    val sectionStyle: SectionStyle,
    val layoutSource: LayoutSource,
    val elevationSource: ElevationSource,
    val singleLine: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val borderStyle: BorderStyle,
    val shape: Shape,
    val config: AppConfig,
    val flags: Int,
    val flags1: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        c: Composer,
        changedInput: Int,
    ) {
        // Both change words come from the stored flags through ComposeHashing.updateFlags, not
        // from changedInput. The first has bit 0 forced on before that, so flags 4 becomes 5.
        val changed = ComposeHashing.updateFlags(flags or 1)
        val changed1 = ComposeHashing.updateFlags(flags1)
        // The cast to Function1<Any?, Unit> is unchecked, so a listener expecting another argument
        // type fails only when render calls it.
        val valueChange = onValueChange

        ContentWrapper.render(
            text,
            valueChange as Function1<Any?, Unit>,
            modifier,
            enabled,
            readOnly,
            textStyle,
            label,
            placeholder,
            leading,
            trailing,
            isError,
            sectionStyle,
            layoutSource,
            elevationSource,
            singleLine,
            maxLines,
            minLines,
            borderStyle,
            shape,
            config,
            c,
            changed,
            changed1,
            defaultFlags
        )
    }
}
