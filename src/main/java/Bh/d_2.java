package Bh;

/**
 * A frame in a coroutine's chain of callers.
 */
public interface d_2 {

    /**
     * Returns the frame of the caller.
     */
    d_2 getCallerFrame();
}
