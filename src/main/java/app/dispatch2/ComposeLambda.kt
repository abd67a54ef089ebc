/*
 * Holds the arguments of one of two composable content calls and replays them when invoked with a
 * Composer. Each public constructor fixes `kind` and maps its parameters to the generic slots:
 * kind 0 calls FormContent, and any other kind calls UiHelpers.Content. The stored `flags` are
 * used in place of the `changed` value given at invocation.
 */
package app.dispatch2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.auth.flow.ErrorState
import app.callbacks2.CallbackDispatcher
import app.host.HostAlignment
import app.host.HostController
import app.host.HostGraph
import app.host.HostStyle
import app.state.Async
import app.state.updateChangedFlags
import app.ui.util.UiHelpers

/**
 * The slots take different types depending on `kind`, and invoke casts them back in the order the
 * constructors stored them.
 */
class ComposeLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val flags: Int,
    val first: Any?,
    val second: Any?,
    val state: Any?,
    val onAction: Any?,
    val onChange: Any?,
    val config: Any?,
    val style: Any?,
    val content: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Stores kind 1, with `z` as the flag and `i` as the flags.
     */
    constructor(
        holder: HostController,
        modifier: Modifier,
        z: Boolean,
        s: HostGraph,
        function: (Any?) -> Unit,
        function1: (Any?) -> Unit,
        b: HostAlignment,
        a: HostStyle,
        function2: (Any?) -> Unit,
        i: Int,
    ) : this(1, z, i, holder, modifier, s, function, function1, b, a, function2)

    /**
     * Stores kind 0, with `s` as `first` and `f` as `second`.
     */
    constructor(
        z: Boolean,
        s: String,
        f: CallbackDispatcher,
        c: ErrorState,
        c1: ErrorState,
        function: () -> Unit,
        j1: JsonItemParser,
        b: Async,
        c3: ErrorState,
        i: Int,
    ) : this(0, z, i, s, f, c, c1, function, j1, b, c3)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // `flags or 1` sets bit 0 before updateChangedFlags; for example, flags 6 become
                // 7.
                FormContent(
                    flag,
                    first as String,
                    second as CallbackDispatcher,
                    state as ErrorState,
                    onAction as ErrorState,
                    onChange as (() -> Unit),
                    config as JsonItemParser,
                    style as Async,
                    content as ErrorState,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
            else -> {
                // The low bit is set here too, and the flags pass through
                // updateChangedFlags as they do in kind 0.
                UiHelpers.Content(
                    first as HostController,
                    second as Modifier,
                    flag,
                    state as HostGraph,
                    onAction as (Any?) -> Unit,
                    onChange as (Any?) -> Unit,
                    config as HostAlignment,
                    style as HostStyle,
                    content as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
        }
    }
}
