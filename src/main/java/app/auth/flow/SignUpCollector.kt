/*
 * Handles flow values in one of five ways, chosen by kind, and reads the four untyped fields as
 * whatever that way needs. Kind 0 checks phone input, kind 1 turns interaction events into three
 * flags on a host, kind 2 collects inner flows under a semaphore, kind 3 restarts a transform for
 * each value, and any other kind passes a Boolean to W. Each emit casts the fields again, so a
 * field of the wrong type throws at the first value.
 */
package app.auth.flow

import A0.i0_2
import app.callbacks3.F_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlin.jvm.internal.Ref
import ui.W
import ui.m0_2
import w0.I_2

/**
 * Flow collector whose behaviour is chosen by [kind]; the other fields are
 * interpreted differently for each kind.
 */
class SignUpCollector(
    val state: Any?,
    val callback: Any?,
    val onSuccess: Any?,
    val scope: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Builds kind 3: the job holder goes into state, the transformer into callback and the
     * downstream collector into onSuccess.
     */
    constructor(
        previousJob: Ref.ObjectRef<Job?>,
        scope: CoroutineScope,
        transformer: gj.q_2,
        collector: FlowCollector<Any?>,
    ) : this(previousJob, transformer, collector, scope, 3)

    /**
     * Builds kind 0: onFailure becomes the step setter in callback, and onResult goes into
     * onSuccess for InputCheck.
     */
    constructor(
        holder: I_2,
        onFailure: Function1<*, *>,
        scope: CoroutineScope,
        onResult: Function1<*, *>,
    ) : this(holder, onFailure, onResult, scope, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val phone = value as String?
                val holder = state as I_2
                val setStep = callback as (ActivityResult) -> Unit

                // Same input as before and nothing pending: only report the step again.
                if (phone == holder.b as String? && holder.c as Job? == null) {
                    // A repeated null reports nothing, so a null that arrives while holder.b is
                    // null and no job is pending sets no step.
                    if (phone != null) {
                        setStep(ActivityResult.InputtingPhoneOrName)
                    }
                    return
                }

                // The earlier check is cancelled first, so only the newest check launched here
                // runs; a null input cancels it too and switches to email.
                val pendingJob = holder.c as Job?
                pendingJob?.cancel(null)
                if (phone != null) {
                    val check = InputCheck(setStep, onSuccess as (Any?) -> Unit, phone)
                    holder.c = (scope as CoroutineScope).launch {
                        check.invoke(this)
                    }
                } else {
                    setStep(ActivityResult.InputtingEmail)
                }
            }

            1 -> {
                val interaction = value as k0.k_2
                val nameDepth = onSuccess as Ref.IntRef
                val phoneDepth = callback as Ref.IntRef
                val emailDepth = state as Ref.IntRef
                var changed = false
                // Seven event classes raise or lower the three counters; any other class changes
                // nothing but still runs the flag comparison.
                when (interaction) {
                    is k0.n_2 -> emailDepth.element++
                    is k0.o_2 -> emailDepth.element--
                    is k0.m_2 -> emailDepth.element--
                    is k0.h_2 -> phoneDepth.element++
                    is k0.i_2 -> phoneDepth.element--
                    is k0.d_2 -> nameDepth.element++
                    is k0.e_2 -> nameDepth.element--
                }
                // A flag is true while its counter is above zero, so two increments and one
                // decrement leave 1 and the flag stays true.
                val nameOpen = emailDepth.element > 0
                val phoneOpen = phoneDepth.element > 0
                val emailOpen = nameDepth.element > 0
                val host = scope as F_2
                val prevName = host.e0
                host.e0 = nameOpen
                changed = changed || (prevName != nameOpen)
                val prevPhone = host.f0
                host.f0 = phoneOpen
                changed = changed || (prevPhone != phoneOpen)
                val prevEmail = host.g0
                host.g0 = emailOpen
                changed = changed || (prevEmail != emailOpen)
                // u1.g_2.m runs only if e0, f0 or g0 actually flipped.
                if (changed) {
                    u1.g_2.m(host)
                }
            }

            2 -> collectAndLaunch(value as Flow<Any?>)

            3 -> {
                val previousJob = state as Ref.ObjectRef<Job?>
                // Cancelling and joining the previous job means the old transform has finished
                // before the next one starts, so their emissions never interleave.
                previousJob.element?.let { job ->
                    job.cancel(gj.s_2("Child of the scoped flow was cancelled"))
                    job.join()
                }
                val collector = onSuccess as FlowCollector<Any?>
                val transformer = callback as gj.q_2
                // UNDISPATCHED runs the transform on the current thread up to its first
                // suspension, before emit returns.
                previousJob.element = (scope as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    transformer.transform(collector, value)
                }
            }

            else -> {
                val shouldNotify = value as Boolean
                val stateHolder = state as m0_2
                // W.f runs only when value is true and stateHolder.b() also holds; every other
                // case goes to W.e.
                if (shouldNotify && stateHolder.b()) {
                    val manager = onSuccess as i0_2
                    val guid = manager.l()
                    val s = manager.b
                    W.f(callback as J1.B_2, stateHolder, guid, scope as J1.n_2, s)
                } else {
                    W.e(stateHolder)
                }
            }
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    suspend fun collectAndLaunch(inner: Flow<Any?>) {
        // A parent job that is cancelled or finished stops collection before any permit is taken.
        val job = state as Job?
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
        val semaphore = callback as Semaphore
        // When every permit is in use, acquire suspends emit and holds back the upstream flow
        // until an inner collection ends.
        semaphore.acquire()
        val producer = onSuccess as ProducerScope<Any?>
        val collector = scope as FlowCollector<Any?>
        producer.launch {
            try {
                inner.collect(collector)
            } finally {
                // Releasing in finally gives the permit back even when the inner flow fails or is
                // cancelled.
                semaphore.release()
            }
        }
    }
}
