/*
 * Extends a callable with function modifier flags and the ListenerProvider contract.
 */
package app.di.registry;

import listeners.ListenerProvider;

public interface KFunction extends KCallable, ListenerProvider {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
