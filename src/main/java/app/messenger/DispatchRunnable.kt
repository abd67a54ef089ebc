/*
 * Packs many unrelated Runnable bodies into one class: the index picks a branch and target is cast
 * to the type that branch needs, so index and target must be paired correctly or the cast throws
 * ClassCastException. Branches cover conversation layout, camera open, close and reopen steps,
 * activity recreation, compose hover and semantics work, capture batching and overlay attachment.
 */
package app.messenger

import android.app.Activity
import android.graphics.Rect
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Trace
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.e0_2
import callbacks.DeferredRunner
import callbacks.PendingRunnableHolder
import camera.CameraController
import camera.CameraOpenCallback
import camera.CameraState
import camera.CaptureBatch
import camera.ReopenCallback
import camera.SessionStateListener
import cameracompat.AvailabilityCallbackWrapper
import checks.StateChecks
import com.bugsnag.android.AnrPlugin
import com.bugsnag.android.ndk.NativeBridge
import com.bugsnag.android.r0_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.timepicker.e_2
import com.calvavex.clients.databinding.ActivityConversationBinding
import com.calvavex.clients.databinding.ViewMessagingErrorBinding
import com.stripe.android.stripe3ds2.views.ThreeDS2TextView
import com.xodee.client.video.VideoSourceAdapter
import compose.ComposeHostView
import compose.SemanticsObserver
import futures.CancelableFuture
import holders.ObjectTriple
import overlay.OverlayHandler
import overlay.OverlayTarget
import recreate.ActivityRelauncher
import recreate.RelaunchLifecycleCallbacks
import runnables.IndexedRunnable
import scheduling.ScheduledTask
import tasks.CameraCloseTask
import views.ViewTask
import work.WorkItem
import work.WorkItemRunnable
import work.executor.TaskExecutor

/**
 * Runnable whose action is selected by [i]; [target] is the object the action works on.
 */
class DispatchRunnable(val target: Any, val i: Int) : Runnable {
    override fun run(): Unit = when(i) {
        0 -> (target as ActivityConversationBinding).run {
            // Copies the placeholder's measured height, so this must run after layout; before
            // measurement the value is 0.
            awayBanner.maximumHeight = awayBannerPlaceholder.measuredHeight
        }
        1 -> (target as ViewMessagingErrorBinding).run {
            errorView.alpha = 1f
        }
        2 -> (target as CameraOpenCallback).run {
            // Opens only if the camera is still waiting to open; a runnable queued earlier does
            // nothing once the state has moved on.
            if (camera.state === CameraState.PENDING_OPEN) {
                camera.tryOpen(false)
            }
        }
        3 -> (target as CameraCloseTask).run {
            // The same guard for closing: nothing happens unless the state is OPENED when this
            // runs.
            if ((camera as CameraController).state === CameraState.OPENED) {
                (camera as CameraController).closeCamera()
            }
        }
        4 -> (target as CancelableFuture).run {
            cancel(true)
        }
        5 -> (target as e0_2).run {
            // ON_PAUSE is dispatched only when b is 0, and ON_STOP only when a is also 0 and c is
            // set, here or by an earlier run, so a stop is never sent before the pause flag is
            // set.
            if (b == 0) {
                c = true
                f.f(Lifecycle.Event.ON_PAUSE)
            }
            if (a == 0 && c) {
                f.f(Lifecycle.Event.ON_STOP)
                d = true
            }
        }
        6 -> AnrPlugin.a(target as AnrPlugin)
        7 -> (target as r0_2).run {
            a()
        }
        8 -> (target as EditText).run {
            // Focus is requested at once; the follow-up ViewTask is posted, so it runs in a later
            // message on the view's queue.
            requestFocus()
            post(ViewTask(this, 1))
        }
        9 -> (target as e_2).run {
            p()
        }
        10 -> VideoSourceAdapter.a(target as VideoSourceAdapter)
        11 -> (target as PendingRunnableHolder).run {
            // Clearing after the call makes a second run do nothing.
            pending?.run()
            pending = null
        }
        12 -> DeferredRunner.execute(target as DeferredRunner)
        13 -> (target as NativeBridge).run {
            refreshSymbolTable()
        }
        14 -> (target as Activity).run {
            if (!isFinishing) {
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 28) {
                    recreate()
                } else {
                    // API 26 and 27 relaunch through the activity thread instead of recreate()
                    val useRelaunchMethod = sdkInt == 26 || sdkInt == 27
                    val relaunchMethod = ActivityRelauncher.relaunchMethod
                    // On 26 and 27 the reflective path needs the relaunch method; on every version
                    // below 28 it needs at least one lifecycle method, and below 26 it ends in
                    // recreate() after registering the callbacks.
                    if ((!useRelaunchMethod || relaunchMethod != null) &&
                        (ActivityRelauncher.legacyLifecycleMethod != null || ActivityRelauncher.lifecycleMethod != null)
                    ) {
                        try {
                            // Reads the activity's token and main thread through reflective
                            // fields; if either is null, control falls through to the plain
                            // recreate().
                            val token = ActivityRelauncher.tokenField.get(this)
                            val activityThread = if (token != null) ActivityRelauncher.mainThreadField.get(this) else null
                            if (token != null && activityThread != null) {
                                val app = application
                                val callbacks = RelaunchLifecycleCallbacks(this)
                                app.registerActivityLifecycleCallbacks(callbacks)
                                val handler = ActivityRelauncher.mainHandler
                                // Callbacks are registered and one runnable is posted before the
                                // relaunch; the second runnable is posted in finally, so it is
                                // queued even when the relaunch throws.
                                handler.post(IndexedRunnable(9, callbacks, token))
                                try {
                                    if (useRelaunchMethod) {
                                        relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                    } else {
                                        recreate()
                                    }
                                } finally {
                                    handler.post(IndexedRunnable(10, app, callbacks))
                                }
                                return@run
                            }
                        } catch (e: Throwable) {
                            // falls back to a plain recreate() below
                        }
                    }
                    // Reached when the guard fails, when the token or main thread is null, or
                    // after a throw; a throw from the relaunch also ends here, after the finally
                    // has posted its runnable.
                    recreate()
                }
            }
        }
        15 -> (target as CarouselLayoutManager).run {
            u0()
        }
        16 -> (target as WorkItem).run {
            (executor as TaskExecutor).execute(WorkItemRunnable(this, 1))
        }
        17 -> (target as ComposeHostView).run {
            hoverExitScheduled = false
            // previousMotionEvent must be non-null here or !! throws NullPointerException; the
            // flag is cleared first, so it stays false even when the check below throws.
            val event = previousMotionEvent!!
            // Only a stored event with the action that the message names is sent; any other action
            // throws.
            if (event.actionMasked == 10) {
                sendMotionEvent(event)
            } else {
                throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
            }
        }
        18 -> (target as SemanticsObserver).run {
            // Each step has its own trace section, closed in finally so a throw still ends it, and
            // layout runs before the semantics check.
            Trace.beginSection("measureAndLayout")
            try {
                hostView.measureAndLayout(true)
            } finally {
                Trace.endSection()
            }
            Trace.beginSection("checkForSemanticsChanges")
            try {
                checkForSemanticsChanges()
            } finally {
                Trace.endSection()
            }
            semanticsCheckPending = false
        }
        19 -> (target as CameraController).run {
            // Both flags are cleared first, so the branch below sees the operation as finished
            // whatever state it handles.
            openConfigAndClosePending = false
            openConfigAndCloseStarted = false
            debugLog("OpenCameraConfigAndClose is done, state: ${state}", null)
            when (state.ordinal) {
                // Ordinals 1 and 4 finish the close, which requires that no sessions remain open;
                // ordinal 6 reports a nonzero error code or otherwise retries the open; other
                // states are only logged.
                1, 4 -> {
                    StateChecks.checkState(null, openSessions.isEmpty())
                    finishClose()
                }
                6 -> {
                    if (errorCode != 0) {
                        debugLog("OpenCameraConfigAndClose in error: ${CameraController.errorCodeToString(errorCode)}", null)
                        stateObserver.onError()
                    } else {
                        tryOpen(false)
                    }
                }
                else -> debugLog("OpenCameraConfigAndClose finished while in state: $state", null)
            }
        }
        20 -> (target as CameraDevice).run {
            close()
        }
        21 -> (target as ScheduledTask).run {
            // A cancelled task does nothing; otherwise the camera must be in one of the two
            // reopening states, and the callback chooses between a forced and a normal open, both
            // passed true.
            if (!cancelled) {
                StateChecks.checkState(
                    null,
                    (callback as ReopenCallback).camera.state === CameraState.REOPENING ||
                        (callback as ReopenCallback).camera.state === CameraState.REOPENING_QUIRK
                )
                if ((callback as ReopenCallback).shouldForceOpen()) {
                    (callback as ReopenCallback).camera.tryForceOpen(true)
                } else {
                    (callback as ReopenCallback).camera.tryOpen(true)
                }
            }
        }
        22 -> (target as CaptureBatch).run {
            // The pending list is read and cleared under lock; because clearing is in finally, the
            // items are dropped even when submit throws and are not resent by a later run.
            synchronized(lock) {
                if (!pending.isEmpty()) {
                    try {
                        submit(pending)
                    } finally {
                        pending.clear()
                    }
                }
            }
        }
        23 -> (target as LinkedHashSet<SessionStateListener>).forEach {
            // Each listener receives itself as the argument.
            it.onSessionClosed(it)
        }
        24 -> (target as ThreeDS2TextView).run {
            // The initial bounds are overwritten by getHitRect; false for immediate lets the
            // parent scroll to the rectangle without jumping.
            val r = Rect(0, 0, width, height)
            getHitRect(r)
            requestRectangleOnScreen(r, false)
        }
        25 -> (target as AvailabilityCallbackWrapper).run {
            callback.onCameraAccessPrioritiesChanged()
        }
        else -> (target as ObjectTriple).run {
            (first as OverlayHandler?)?.attach((second as OverlayTarget), (third as View), true)
        }
    }
}
