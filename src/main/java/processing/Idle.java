/*
 * Processing state with no completion value, offered as a shared INSTANCE built with null.
 */
package processing;

import app.flow2.f_2;

public final class Idle extends ProcessingBase {

    public static final Idle INSTANCE = new Idle(null);

    public Idle(f_2 onComplete) {
        super(onComplete);
    }
}
