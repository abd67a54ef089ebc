/*
 * Reacts to an emitted list by calling handleEmptyList on the owner when the list is null or empty
 * and the owner's emptyHandlingEnabled value is true. invoke goes through create, which builds a
 * new instance for the same owner holding the list. It then runs invokeSuspend on that instance,
 * which always returns Unit.
 */
package app.flow2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyListHandler extends Bh.j implements Function2 {
    public Object items;
    public final ListOwner owner;

    public EmptyListHandler(ListOwner owner, zh.c_2 continuation) { super(2, continuation); this.owner = owner; }

    @Override
    public final Object invoke(Object first, Object second) {
        return ((EmptyListHandler) create((List) first, (zh.c_2) second)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final zh.c_2 create(Object obj, zh.c_2 continuation) {
        EmptyListHandler handler = new EmptyListHandler(this.owner, continuation);

        // The list is kept as Object and cast back to List in invokeSuspend.
        handler.items = obj;
        return handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ah.a_2 coroutineSingletons = Ah.a_2.COROUTINE_SUSPENDED;
        m3.q_2.v(obj);
        List<?> list = (List) this.items;
        // A null list counts as empty, so it takes the same path.
        if (list == null || list.isEmpty()) {
            ListOwner listOwner = this.owner;
            // The getValue() result is cast to Boolean, so it must not be null; when it is false
            // nothing happens.
            if (((Boolean) listOwner.emptyHandlingEnabled.getValue()).booleanValue()) {
                listOwner.handleEmptyList();
            }
        }
        return Unit.INSTANCE;
    }
}
