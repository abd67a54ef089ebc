/*
 * Processing step that carries its completion callback as an S0_2 in onComplete2 and leaves the
 * inherited onComplete null; equality, hashing and the text form all depend on that callback
 * alone.
 */
package processing;

import Uf.S0_2;

public final class FinishProcessing extends ProcessingBase {

    public final S0_2 onComplete2;

    public FinishProcessing(S0_2 callback) {
        super(null);
        this.onComplete2 = callback;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FinishProcessing)) {
            return false;
        }
        FinishProcessing other = (FinishProcessing) object;
        S0_2 other2 = other.onComplete2;
        // A null onComplete2 would throw NullPointerException here and in hashCode.
        if (!this.onComplete2.equals(other2)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.onComplete2.hashCode();
    }

    public String toString() {
        return "FinishProcessing(onComplete=" + this.onComplete2 + ")";
    }
}
