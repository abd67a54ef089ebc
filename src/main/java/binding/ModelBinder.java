/*
 * Holds a ModelFactory fixed at construction plus a state and an owner that callers set later.
 */
package binding;

import model.ModelFactory;

import androidx.lifecycle.o0_2;

import binder.BinderState;

public final class ModelBinder {

    public final ModelFactory factory;
    /**
     * Both unset until assigned after construction, so they start null.
     */
    public BinderState state;
    public o0_2 owner;

    public ModelBinder(ModelFactory modelFactory) {
        this.factory = modelFactory;
    }
}
