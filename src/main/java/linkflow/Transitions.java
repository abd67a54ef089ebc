/*
 * Holds two shared ComposeNodeApplier instances, one tagged for enter transitions and one for exit
 * transitions.
 */
package linkflow;

import compose.ComposeNodeApplier;

public abstract class Transitions {
    public static final ComposeNodeApplier enterTransition = new ComposeNodeApplier(140243559, TransitionType.ENTER, false);
    public static final ComposeNodeApplier exitTransition = new ComposeNodeApplier(-557102154, TransitionType.EXIT, false);
}
