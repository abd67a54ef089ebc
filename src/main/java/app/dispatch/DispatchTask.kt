/*
 * Runs one deferred action per instance, picked by the integer kind, on an untyped target that
 * each branch casts to the type it expects. If the kind does not match the target's real type, run
 * fails with a ClassCastException. Most branches are a single call such as cancel, release or
 * dispatch. The longer ones drain a sequential executor queue, loop a task runner until it has no
 * task left, close an analytics session when the app goes to background, and try to deliver stored
 * session files. Any kind outside 0 to 28 falls through to the final fingerprint-dialog branch.
 */
package app.dispatch

import adapter.ItemAdapter
import analytics.SessionLifecycleCallbacks
import app.handlers.MultiTypeHandler
import app.ui2.PendingUpdate
import appbar.ToolbarBar
import concurrent.TaskRunner
import executor.ScheduledCallback
import executor.SequentialExecutor
import executor.WorkerState
import future.CancellableFuture
import holder.RefPair
import logging.ClientIdParser
import menu.BatchedMenu
import motion.SettleRunnable
import refresh.RefreshScheduler
import resource.ReleasableResource
import scroll.ScrollingLayout
import sheet.SettlingTracker
import stats.WakeLockWrapper
import status.ConnectionStatus
import timing.CallbackRegistration
import ui.ControllerHolder
import util.BitmapUtils
import widget.DrawableStateView

import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.util.Log
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.biometric.R_2
import androidx.constraintlayout.helper.widget.Carousel
import androidx.fragment.app.A_2
import androidx.fragment.app.b0_2
import androidx.fragment.app.r_2
import androidx.lifecycle.Q_2

import com.bugsnag.android.F0_2
import com.bugsnag.android.F_2
import com.bugsnag.android.G0_2
import com.bugsnag.android.I0_2
import com.bugsnag.android.e_2
import com.bugsnag.android.k0_2
import com.bugsnag.android.k_2
import com.google.android.gms.common.api.internal.B_2
import com.google.android.gms.common.api.internal.K_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import kotlin.concurrent.withLock

import org.json.JSONException
import org.json.JSONObject

/**
 * Both fields are vals, so kind 3 can resubmit this same instance to a thread pool and the new run
 * takes the same branch on the same target.
 */
@Suppress("UNCHECKED_CAST")
class DispatchTask(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // trySetException returns false if the task already has a result, so the warning is
            // logged only when this timeout set the outcome.
            0 -> (target as TaskCompletionSource<*>)
                .trySetException(IOException("TIMEOUT"))
                .also { if (it) Log.w("Rpc", "No response") }

            1 -> {
                val registration = target as CallbackRegistration
                // getAndSet(null) claims the completer atomically, so whichever of this runnable
                // and the callback runs first wins. The pending callback is removed from its
                // handler only when this claim succeeds.
                if ((registration.callback as ScheduledCallback).completer.getAndSet(null) != null) {
                    (registration.handler as Handler).removeCallbacks(registration.callback as ScheduledCallback)
                }
            }

            2 -> {
                try {
                    drainQueue()
                } catch (e: Error) {
                    // drainQueue catches RuntimeExceptions itself, so only Errors reach here.
                    // Without resetting the state to IDLE under the queue lock, the state would
                    // stay RUNNING and every later drain would return at once.
                    synchronized((target as SequentialExecutor).queue) {
                        (target as SequentialExecutor).state = WorkerState.IDLE
                    }
                    throw e
                }
            }
            3 -> {
                val dd = target as TaskRunner
                while (true) {
                    // awaitTaskToRun is called under the runner's lock. A null result ends this
                    // loop and the runnable.
                    val a = dd.lock.withLock { dd.awaitTaskToRun() } ?: return
                    val b = dd.logger
                    val c = a.queue!!
                    // Timing is measured only when FINE logging is enabled. Otherwise startNs
                    // stays -1 and is never read.
                    val loggable = b.isLoggable(Level.FINE)
                    var startNs = -1L
                    if (loggable) {
                        startNs = System.nanoTime()
                        BitmapUtils.log(b, a, c, "starting")
                    }
                    try {
                        TaskRunner.runTask(dd, a)
                    } catch (failure: Throwable) {
                        try {
                            // Hand the remaining work to another thread before propagating the failure.
                            dd.lock.withLock {
                                (dd.backend.executor as ThreadPoolExecutor).execute(this)
                            }
                        } finally {
                            // Because this logging sits in a finally block, the failed-run line is
                            // still written if execute throws.
                            if (loggable) {
                                // For example, startNs 1_000_000 and a current time of 4_500_000
                                // pass 3_500_000 ns to formatDuration.
                                val ns = System.nanoTime() - startNs
                                BitmapUtils.log(b, a, c, "failed a run in " + BitmapUtils.formatDuration(ns))
                            }
                        }
                        throw failure
                    }
                    if (loggable) {
                        val ns = System.nanoTime() - startNs
                        BitmapUtils.log(b, a, c, "finished run in " + BitmapUtils.formatDuration(ns))
                    }
                }
            }

            4 -> (target as CancellableFuture).cancel(true)

            5 -> {
                val im = target as RefPair
                im.second = null
                im.first = null
            }

            6 -> {
                // Clicks the view reached through c.C, then jumps its drawables to their current
                // state so no transition animation plays.
                val frame = (target as TextInputLayout).c.C
                frame.performClick()
                frame.jumpDrawablesToCurrentState()
            }

            7 -> (target as ReleasableResource).release()

            8 -> {
                val t = target as SessionLifecycleCallbacks
                // isForeground is cleared before any other work, so a second run for the same
                // pause finds it false and does nothing.
                if (t.isForeground && t.isPaused) {
                    t.isForeground = false
                    try {
                        val e = t.analytics
                        // bgTime is the milliseconds since the shared sessionStartTime, held as a
                        // Double to compare with the configured bounds.
                        val bgTime = (System.currentTimeMillis() - SessionLifecycleCallbacks.sessionStartTime).toDouble()
                        // A session event is recorded only when bgTime is at least
                        // minimumSessionDuration, below sessionTimeoutDuration, and automatic
                        // events are on.
                        if (bgTime >= t.config.minimumSessionDuration && bgTime < t.config.sessionTimeoutDuration && e.trackAutomaticEvents) {
                            // Rounds to one decimal of a second. For example, 12_345 ms gives
                            // 12.345, times 10 is 123.45, which rounds to 123, and 123 / 10 is
                            // 12.3.
                            val durationInSeconds = Math.round((bgTime / 1000.0) * 10.0) / 10.0
                            val props = JSONObject()
                            props.put("\$ae_session_length", durationInSeconds)
                            e.profile.increment("\$ae_total_app_sessions", 1.0)
                            e.profile.increment("\$ae_total_app_session_length", durationInSeconds)
                            e.track("\$ae_session", props, true)
                        }
                    } catch (e2: JSONException) {
                        e2.printStackTrace()
                    }
                    // The flush depends only on flushOnBackground, whether or not a session event
                    // was recorded.
                    if (t.analytics.config.flushOnBackground) {
                        t.analytics.flush()
                    }
                }
            }

            9 -> (target as ControllerHolder).controller.setActive(false)

            10 -> (target as PendingUpdate).dispatch()

            11 -> {
                val carousel = target as Carousel
                val motionLayout = carousel.j0
                // Progress is reset to 0 and p is called before the velocity is read.
                motionLayout.setProgress(0f)
                carousel.p()
                val currentVelocity = carousel.j0.getVelocity()
                // A settle runnable is posted only when t0 is 2, the velocity exceeds u0, and i0
                // is before the last adapter item.
                if (carousel.t0 == 2 && currentVelocity > carousel.u0 &&
                    carousel.i0 < (carousel.f0 as ItemAdapter).items.size - 1) {
                    // The velocity is scaled by q0. For example, a velocity of 2.0 with q0 0.5
                    // posts 1.0.
                    val velocity = currentVelocity * carousel.q0
                    if ((carousel.i0 == 0 && carousel.h0 > carousel.i0) ||
                        (carousel.i0 == (carousel.f0 as ItemAdapter).items.size - 1 && carousel.h0 < carousel.i0)) return
                    carousel.j0.post(SettleRunnable(this, velocity))
                }
            }

            12 -> (target as r_2).T0.onDismiss(
                (target as r_2).b1
            )

            13 -> {
                val fragment = target as A_2
                if (fragment.A0 != null) {
                    fragment.l()
                }
            }

            14 -> (target as b0_2).A(true)

            15 -> {
                var racyQueue: Any?
                synchronized((target as Q_2<Any?>).a) {
                    racyQueue = (target as Q_2<Any?>).f
                    (target as Q_2<Any?>).f = Q_2.k
                }
                (target as Q_2<Any?>).j(racyQueue)
            }
            16 -> {
                val wakeLock = target as WakeLockWrapper
                val lock = wakeLock.lock
                // The check and both releases happen under the wrapper's lock, so no other acquire
                // or release can interleave.
                synchronized(lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", "${wakeLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.releaseAll()
                        // If releaseAll still leaves the lock held, heldCount is forced to 1 and
                        // releaseOnce is called one more time.
                        if (wakeLock.isHeld()) {
                            wakeLock.heldCount = 1
                            wakeLock.releaseOnce()
                        }
                    }
                }
            }

            17 -> {
                val bs = target as com.bugsnag.android.o_2
                // r.i is called first. An IntentFilter is built from el.c's keys as actions and
                // handed to k_2.k only when el.c has entries, so an empty map passes nothing.
                bs.r.i()
                val el = bs.p
                if (!el.c.isEmpty()) {
                    val intentFilter = IntentFilter()
                    for (action in el.c.keys as Set<String>) {
                        intentFilter.addAction(action)
                    }
                    k_2.k(bs.i, el, intentFilter, bs.q)
                }
            }

            18 -> {
                val t = target as I0_2
                val s = t.f
                // Each stored file is tried once per run. Its outcome decides whether it goes to
                // l.b or l.a.
                for (file in (s.get() as G0_2).d() as ArrayList<File>) {
                    val logger = t.Y
                    logger.c("SessionTracker#flushStoredSession() - attempting delivery")
                    val u = t.e
                    val apiClient = u.v
                    val headers = t.c.a
                    val payload = F0_2(file, apiClient, logger, headers)
                    // Only when c() is true does the payload get an e_2 built from config values,
                    // including build UUID, app version and version code, and X from u.j.a().
                    if (payload.c()) {
                        val config = u.k
                        payload.C = e_2(
                            config.h, config.f, config.k, config.l,
                            null,
                            config.b.buildUuid, config.b.appVersion, config.b.versionCode
                        )
                        payload.X = u.j.a()
                    }
                    val outcome = t.a(payload)
                    val l: k0_2 = s.get() as G0_2
                    when (outcome) {
                        // DELIVERED files, FAILURE files and UNDELIVERED files older than the
                        // cutoff all go to l.b. Only recent UNDELIVERED files go to l.a to be
                        // tried later.
                        F_2.DELIVERED -> {
                            l.b(Collections.singletonList(file))
                            logger.c("Sent 1 new session to Bugsnag")
                        }
                        F_2.UNDELIVERED -> {
                            // The cutoff is now minus 60 days. A file whose k_2.c time is 61 days
                            // old goes to l.b, while one that is 59 days old goes to l.a.
                            val sixtyDaysAgo = Calendar.getInstance()
                            sixtyDaysAgo.add(Calendar.DATE, -60)
                            if (k_2.c(file) < sixtyDaysAgo.timeInMillis) {
                                val discardMessage = "Discarding historical session (from {%s}) after failed delivery"
                                val createdAt = Date(k_2.c(file))
                                logger.g(String.format(discardMessage, createdAt))
                                l.b(Collections.singletonList(file))
                            } else {
                                l.a(Collections.singletonList(file))
                                logger.g("Leaving session payload for future delivery")
                            }
                        }
                        F_2.FAILURE -> {
                            logger.g("Deleting invalid session tracking payload")
                            l.b(Collections.singletonList(file))
                        }
                        else -> {}
                    }
                }
            }

            19 -> (target as B_2).h()

            20 -> {
                val mth = target as MultiTypeHandler
                val task = mth.target as B_2
                val dg = task.b
                dg.disconnect(dg.javaClass.name + " disconnecting because it was signed out.")
            }

            21 -> {
                val mdm = target as K_2
                mdm.h.f(ConnectionStatus(4))
            }

            22 -> {
                val scrollView = target as ScrollingLayout
                // The scroll state is set to 0 before onScrollSettled, so the callback already
                // sees the new state.
                scrollView.setScrollState(0)
                scrollView.onScrollSettled()
            }

            23 -> {
                val cvh = target as RefreshScheduler
                // isScheduled is cleared before refresh runs, so the flag is already false if
                // refresh schedules again.
                cvh.isScheduled = false
                cvh.refresh()
            }

            24 -> {
                val lr = target as ToolbarBar
                val cb = lr.windowCallback
                val menu = lr.obtainMenu()
                val mb = menu as? BatchedMenu
                // Updates are suspended only when the menu is a BatchedMenu. The finally block
                // resumes them even if a callback throws.
                if (mb != null) mb.suspendUpdates()
                try {
                    menu.clear()
                    // The menu is cleared again if creating or preparing panel 0 returns false.
                    // Preparing is skipped when creating returns false.
                    if (!cb.onCreatePanelMenu(0, menu) || !cb.onPreparePanel(0, null, menu)) {
                        menu.clear()
                    }
                } finally {
                    if (mb != null) mb.resumeUpdates()
                }
            }

            25 -> {
                val mdc = target as SettlingTracker
                // isPosted is cleared first so the tracker can be posted again.
                mdc.isPosted = false
                val bb = mdc.behavior as BottomSheetBehavior<*>
                val cd = bb.C0
                // When C0 is null or shouldContinue is false, settling stops, and L is called with
                // targetState only when B0_3 is 2. Otherwise continueSettling is called with
                // targetState.
                if (cd == null || !cd.shouldContinue()) {
                    if (bb.B0_3 == 2) bb.L(mdc.targetState)
                } else {
                    mdc.continueSettling(mdc.targetState)
                }
            }

            26 -> {
                val z = target as DrawableStateView
                // pendingRunnable is cleared before drawableStateChanged, so no run is recorded as
                // pending during the update.
                z.pendingRunnable = null
                z.drawableStateChanged()
            }

            27 -> {
                val sv = target as SearchView.SearchAutoComplete
                // The keyboard is requested only while f is set. f is then cleared, so later runs
                // do nothing until it is set again.
                if (sv.f) {
                    val imm = sv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(sv, 0)
                    sv.f = false
                }
            }

            28 -> {
                val tb = target as Toolbar
                tb.v()
            }

            else -> {
                val fp = target as androidx.biometric.d_2
                val jb = fp.o()
                // When o() returns null, the dialog is left as it is and only a warning is logged.
                if (jb == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.")
                } else {
                    fp.i1.i(1)
                    fp.i1.h(jb.getString(R_2.string.fingerprint_dialog_touch_sensor))
                }
            }
        }
    }

    /**
     * Runs queued tasks one at a time on the current thread. On the first pass under the queue
     * lock, it returns at once if a worker is already RUNNING; otherwise it counts a run and marks
     * RUNNING. When poll finds the queue empty, the state becomes IDLE inside that same lock, so
     * the empty check and the state change happen together.
     */
    private fun drainQueue() {
        var hasSetRunning = false
        var interruptedDuringTask = false
        try {
            while (true) {
                val executor = target as SequentialExecutor
                val task = synchronized(executor.queue) {
                    if (!hasSetRunning) {
                        if (executor.state == WorkerState.RUNNING) {
                            return
                        }
                        executor.workerRunCount++
                        executor.state = WorkerState.RUNNING
                        hasSetRunning = true
                    }
                    executor.queue.poll() ?: run {
                        executor.state = WorkerState.IDLE
                        return
                    }
                }
                // Thread.interrupted clears the flag before each task so an interrupt does not
                // carry into the next task. Any interrupt seen is remembered and restored in the
                // finally block.
                interruptedDuringTask = interruptedDuringTask or Thread.interrupted()
                try {
                    task.run()
                } catch (failure: RuntimeException) {
                    ClientIdParser.error("SequentialExecutor", "Exception while executing runnable $task", failure)
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
