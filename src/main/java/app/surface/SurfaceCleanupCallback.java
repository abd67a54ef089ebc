/*
 * Releases surface resources when a result arrives, choosing the work by type: type 0 releases a
 * Surface and its SurfaceTexture, type 1 tears down a surface held by a Processor, and any other
 * type does the same for a SurfaceProcessor. In both processor branches the image handle is closed
 * first; only if a surface was registered under that handle is the worker flagged, its thread
 * joined and the surface released.
 */
package app.surface;

import app.ui.util.CaptureResult;
import app.ui.util.StateEvent;
import concurrent.ThreadUtil;
import function.ResultCallback;
import output.SurfaceProcessor;
import processing.ImageHandle;
import processing.Processor;
import processing.WorkerState;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

/** Surface cleanup callback; {@code type} selects which resources are released. */
public final class SurfaceCleanupCallback implements ResultCallback {

    public final int type;
    /**
     * Its class depends on type: a Surface for type 0, otherwise the processor; a mismatch fails
     * with ClassCastException in accept.
     */
    public final Object target;
    /**
     * A SurfaceTexture for type 0, otherwise the ImageHandle used as the key into the processor's
     * surfaces.
     */
    public final Object resource;

    public SurfaceCleanupCallback(int type, Object target, Object resource) {
        this.type = type;
        this.target = target;
        this.resource = resource;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0 -> {
                StateEvent event = (StateEvent) value;
                ((Surface) target).release();
                ((SurfaceTexture) resource).release();
            }
            case 1 -> {
                CaptureResult result = (CaptureResult) value;
                Processor processor = (Processor) target;
                releaseFromProcessor(result, processor, (ImageHandle) resource);
            }
            default -> {
                CaptureResult result = (CaptureResult) value;
                SurfaceProcessor processor = (SurfaceProcessor) target;
                releaseFromSurfaceProcessor(result, processor, (ImageHandle) resource);
            }
        }
    }

    private void releaseFromSurfaceProcessor(CaptureResult result, SurfaceProcessor processor, ImageHandle key) {
        key.close();
        // A handle with no registered surface, or one already removed by an earlier call, yields
        // null, so the teardown below runs once per handle.
        Surface surface = (Surface) processor.surfaces.remove(key);
        if (surface != null) {
            WorkerState state = processor.workerState;
            ThreadUtil.setFlag((AtomicBoolean) state.flag, true);
            // The join comes after the flag is set and before releaseSurface, so the surface is
            // released only once the worker thread has finished.
            ThreadUtil.joinThread((Thread) state.thread);
            state.releaseSurface(surface, true);
        }
    }

    private void releaseFromProcessor(CaptureResult result, Processor processor, ImageHandle key) {
        key.close();
        Surface surface = (Surface) processor.surfaces.remove(key);
        if (surface != null) {
            WorkerState state = processor.workerState;
            ThreadUtil.setFlag((AtomicBoolean) state.flag, true);
            ThreadUtil.joinThread((Thread) state.thread);
            state.releaseSurface(surface, true);
        }
    }
}
