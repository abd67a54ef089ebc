/*
 * Reads the current SystemState from the hub's store and checks that it has settings and a
 * non-empty plugin list. If so, it applies those settings to the captured holder as an initial
 * update and dispatches an AnalyticsCache that names the holder by hash code. The state read and
 * the dispatch may each suspend.
 */
package app.analytics2

import app.analytics.AnalyticsCache
import analytics.core.EventHub
import app.analytics.SystemState
import app.coroutines.Continuation2
import app.lambdas.SuspendBlock
import app.messaging4.MessagingHelpers
import app.scope.TaskScope
import app.store.StateStore
import app.suspension.SuspendMarker
import com.segment.analytics.kotlin.core.Settings

internal class SettingsLoadCoroutine(
    val plugin: EventHub,
    val analyticsHolder: ConfigState,
    continuation: Continuation2?
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 means not started, 1 means waiting for the state read, and 2 means waiting for the
     * dispatch. Any other value throws.
     */
    var resumeLabel = 0

    /**
     * Each invoke builds a fresh instance with the same captured values, so every run starts at
     * label 0.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 =
        SettingsLoadCoroutine(plugin, analyticsHolder, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as TaskScope?, p2 as Continuation2?) as SettingsLoadCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED
        val label = resumeLabel
        val hub = plugin.runtime
        var current = result
        when (label) {
            0 -> {
                MessagingHelpers.throwIfFailure(current)
                val store = hub.store as StateStore
                // The label is set before the call, so a resume after suspension enters branch 1
                // with the read state.
                resumeLabel = 1
                current = store.currentState(SystemState::class, this)
                if (current === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            1 -> MessagingHelpers.throwIfFailure(current)

            2 -> {
                MessagingHelpers.throwIfFailure(current)
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val state = current as SystemState?
        val settings: Settings? = state?.settings
        // A missing state, missing settings or an empty plugin list ends the block without
        // applying or dispatching anything.
        if (settings != null && state != null && !(state.plugins as Collection<*>).isEmpty()) {
            analyticsHolder.applySettings(settings, UpdateKind.Initial)
            val store = hub.store as StateStore
            val summary = AnalyticsCache(0)
            // The set holds only this holder's hash code.
            summary.pluginIds = setOf(analyticsHolder.hashCode())
            resumeLabel = 2
            if (store.dispatch(summary, SystemState::class, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
