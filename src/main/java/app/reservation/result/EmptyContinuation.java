/*
 * Stateless ResultContinuation with one shared instance exposed as INSTANCE.
 */
package app.reservation.result;

public final class EmptyContinuation implements ResultContinuation {

    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
}
