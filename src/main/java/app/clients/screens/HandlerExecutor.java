/*
 * Adapts an Android Handler to Executor, with the type code choosing how null tasks and refused
 * posts are handled.
 */
package app.clients.screens;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int type;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int type) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Type 0 silently drops null tasks and ignores a refused post; types 1 and 2 reject null
        // with NullPointerException and turn a false post, which Handler returns when its looper
        // is quitting, into RejectedExecutionException; any other type posts with no checks.
        switch (this.type) {
            case 0:
                if (runnable != null) {
                    handler.post(runnable);
                }
                return;
            case 1:
            case 2:
                Objects.requireNonNull(runnable);
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            default:
                handler.post(runnable);
        }
    }

    /**
     * Binds to the main looper, so every task runs on the UI thread.
     */
    public HandlerExecutor(int type) {
        this.type = type;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
