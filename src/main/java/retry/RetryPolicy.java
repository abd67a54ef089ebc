/*
 * Contract exposing a retry count and whether a retry is allowed.
 */
package retry;

public interface RetryPolicy {
    int getRetryCount();

    boolean isRetryable();
}
