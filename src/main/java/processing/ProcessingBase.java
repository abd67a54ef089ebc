/*
 * Common base storing one f_2 completion value fixed at construction; it may be null, as for
 * Idle.INSTANCE and FinishProcessing.
 */
package processing;

import app.flow2.f_2;

public abstract class ProcessingBase {

    public final f_2 onComplete;

    public ProcessingBase(f_2 onComplete) {
        this.onComplete = onComplete;
    }
}
