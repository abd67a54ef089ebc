/*
 * A block run against a given ContinuationImpl, returning its outcome as an Object.
 */
package app.reservation.result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendBlock {

    Object invoke(ContinuationImpl continuation);
}
