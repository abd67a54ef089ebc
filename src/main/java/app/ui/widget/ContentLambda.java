/*
 * Restart lambda for WidgetContent.render: it stores the arguments of one render call and, when
 * invoked with a composer, repeats that call with the same modifier, width, color, flags and
 * default mask.
 */
package app.ui.widget;

import composeutil.ComposeHashing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        // ORs 1 into the saved flags, the bit Compose uses to force the repeated call to
        // recompose; the second argument is ignored.
        this.owner.render(this.modifier, this.width, this.color, composer, ComposeHashing.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }

    public ContentLambda(WidgetContent owner, Modifier modifier, float width, long color, int flags, int extraFlags) {
        this.owner = owner;
        this.modifier = modifier;
        this.width = width;
        this.color = color;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public final WidgetContent owner;
    public final Modifier modifier;
    public final float width;
    public final long color;
    public final int flags;
    public final int extraFlags;
}
