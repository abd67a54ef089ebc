/*
 * Trailing icon set holding two lists, static and animated, with value equality: instances are
 * equal when both lists are equal element by element in order. The hash is staticIcons.hashCode()
 * * 31 + animatedIcons.hashCode().
 */
package app.forms;

import java.util.ArrayList;

public final class MultiTrailingIcons extends TrailingIcons {

    public final ArrayList staticIcons;
    public final ArrayList animatedIcons;

    public MultiTrailingIcons(ArrayList staticIcons, ArrayList animatedIcons) {
        this.staticIcons = staticIcons;
        this.animatedIcons = animatedIcons;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof rejects null and every other TrailingIcons type.
        if (!(obj instanceof MultiTrailingIcons)) return false;
        MultiTrailingIcons other = (MultiTrailingIcons) obj;
        if (!this.staticIcons.equals(other.staticIcons)) return false;
        if (!this.animatedIcons.equals(other.animatedIcons)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.animatedIcons.hashCode() + (this.staticIcons.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MultiTrailing(staticIcons=" + this.staticIcons + ", animatedIcons=" + this.animatedIcons + ")";
    }
}
