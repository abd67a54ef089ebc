/*
 * Result state carrying a list of Environment objects, where equality, hashing and the text form
 * are all derived from that list alone, so two results holding equal lists count as equal and hash
 * alike.
 */
package app.data.repository;

import com.calvavex.clients.settings.Environment;

import java.util.ArrayList;

public final class SuccessResult implements ResultState {
    public final ArrayList<Environment> environments;

    public SuccessResult(ArrayList<Environment> environments) {
        this.environments = environments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        SuccessResult successResult = (SuccessResult) obj;
        // ArrayList.equals compares element by element in order, so the same environments in a
        // different order make the results unequal.
        if (!this.environments.equals(successResult.environments)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.environments.hashCode();
    }

    @Override
    public final String toString() {
        // Example: a list holding two environments prints as "Success(environments=[a, b])", using
        // each element's own toString.
        return "Success(environments=" + this.environments + ")";
    }
}
