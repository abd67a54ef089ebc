/*
 * Exposes payment state as a stream plus suspending load and update calls keyed by an account
 * holder; update takes SuspendingQuery as its continuation.
 */
package app.payment5;

import coroutines.SuspendCallback;

import flow.StateStream;

public interface PaymentRepository {
    StateStream getStateFlow();

    Object load(AuthenticatedAccountHolder authenticatedAccountHolder, SuspendCallback continuation);

    Object update(AuthenticatedAccountHolder authenticatedAccountHolder, SuspendingQuery suspendingQuery);
}
