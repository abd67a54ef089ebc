/*
 * Value object that wraps an ArrayList of practices as a CancelPrompt; equality, hashCode and
 * toString all delegate to that list.
 */
package practice;

import app.messages.CancelPrompt;

import java.util.ArrayList;

public final class ShowHidePracticeState implements CancelPrompt {

    public final ArrayList items;

    public ShowHidePracticeState(ArrayList practices) {
        this.items = practices;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ShowHidePracticeState)) {
            return false;
        }
        ShowHidePracticeState that = (ShowHidePracticeState) object;
        // Equality follows ArrayList rules: the same elements in the same order.
        return this.items.equals((that.items));
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        ArrayList practices = this.items;
        // Example: items [a, b] prints as ShowHidePractice(items=[a, b]).
        return "ShowHidePractice(items=" + practices + ")";
    }
}
