package compose.cache;

import composition.ComposeNodeApplier;

/**
 * Shared appliers for the two button labels. They are built once at class load and reused.
 */
public abstract class ComposableSingletons {
    public static final ComposeNodeApplier singletonOne;
    public static final ComposeNodeApplier singletonTwo;

    static {
        MoreAccountsButtonLabel moreAccountsLabel = MoreAccountsButtonLabel.instance;
        singletonOne = new ComposeNodeApplier(1907869505, moreAccountsLabel, false);
        DoneButtonLabel doneLabel = DoneButtonLabel.instance;
        singletonTwo = new ComposeNodeApplier(2078042854, doneLabel, false);
    }
}
