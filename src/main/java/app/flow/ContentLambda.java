/*
 * A composable callback that, when Compose calls it with a Composer and an int, draws
 * ContentScreen.content with the captured model, index and content callback.
 */
package app.flow;

import composeruntime.ComposeHashing;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screens.ContentScreen;

import ui.ContentModel;

public final class ContentLambda implements Function2 {
    public final ContentModel model;
    public final int index;
    public final Function0 content;
    public final int flags;

    public ContentLambda(ContentModel model, int index, Function0 content, int flags) {
        this.model = model;
        this.index = index;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();
        
        // Bit 0 is always forced on before the flags go through ComposeHashing.updateChangedFlags;
        // for example, stored flags 6 go in as 7. The int Compose passes in arg2 is read but has
        // no effect.
        int changedFlags = ComposeHashing.updateChangedFlags(flags | 1);
        int index = this.index;
        Function0 content = this.content;
        
        ContentScreen.content(this.model, index, content, composer, changedFlags);
        
        return Unit.INSTANCE;
    }
}
