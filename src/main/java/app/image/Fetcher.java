/*
 * Single-method contract that yields a fetch result, given a continuation reference.
 */
package app.image;

import coroutines.ContinuationRef;

public interface Fetcher {
    Object fetch(ContinuationRef continuation);
}
