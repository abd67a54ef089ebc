/*
 * Effect that also reports a RequestMode and a u1_2 completion value, while fixing title to null
 * and isEnabled to false for every subclass.
 */
package processing;

import Ff.u1_2;

import android.app.Application;

public abstract class ProcessingState extends ProcessingEffect {

    public abstract RequestMode mode();

    public abstract u1_2 onComplete();

    @Override
    public final String title(Application application) {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
