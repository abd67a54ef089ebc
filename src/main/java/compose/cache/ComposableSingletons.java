/*
 * Holds two shared ComposeNodeApplier instances, built once when the class is first loaded, and
 * each wraps a button-label composable lambda with its own fixed integer key.
 */
package compose.cache;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import composition.ComposeNodeApplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ComposableSingletons {
    public static final ComposeNodeApplier singletonOne;
    public static final ComposeNodeApplier singletonTwo;

    static {
        Function3<RowScope, Composer, Integer, Unit> moreAccountsLabel = MoreAccountsButtonLabel.INSTANCE.getInstance();
        // Pairing the key and lambda here means every use shares this one instance instead of
        // building a new one.
        singletonOne = new ComposeNodeApplier(1907869505, moreAccountsLabel, false);
        Function3<RowScope, Composer, Integer, Unit> doneLabel = DoneButtonLabel.INSTANCE.getInstance();
        singletonTwo = new ComposeNodeApplier(2078042854, doneLabel, false);
    }
}
