/*
 * Resumption state for a suspended ResultRepository.fetch call. On resume, invokeSuspend stores
 * the incoming value in result and sets the sign bit of label. It then re-enters owner.fetch with
 * null arguments and this object, and returns whatever fetch returns.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.serialization.KSerializer;

import serializers.SerializerHolder;

public final class SuspendingContinuationA extends ContinuationImpl {

    public ResultRepository repository;
    public SerializerHolder serializerHolder;
    public KSerializer serializer;
    public Object result;
    public int label;
    public final ResultRepository owner;

    public SuspendingContinuationA(ResultRepository resultRepository, Continuation continuation) {
        super(continuation);
        this.owner = resultRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(null, null, this);
    }
}
