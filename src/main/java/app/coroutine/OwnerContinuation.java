/*
 * Holds the suspended state of a ServiceListProvider.invoke call: result and label are saved here,
 * and invokeSuspend resumes by calling invoke again with this object.
 */
package app.coroutine;

import coroutines.internal.Continuation2;

public final class OwnerContinuation extends Continuation2 {
    public ServiceListProvider function;
    public Object result;
    public int label;
    public final ServiceListProvider owner;

    public OwnerContinuation(ServiceListProvider serviceListProvider, Continuation2 continuation) {
        super(continuation);
        this.owner = serviceListProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(this);
    }
}
