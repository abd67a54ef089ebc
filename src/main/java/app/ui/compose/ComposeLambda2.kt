/*
 * Restart lambda for two composable calls: kind 1 calls AnimatedVisibility again with its scope,
 * visibility, modifier, transitions, label and content, and kind 0 calls SlotLayout.show again.
 * Fields are reused across kinds, so leadingContent is an EnterTransition for kind 1 but a
 * Function2 slot for kind 0. The two kinds also read their flags from different fields.
 */
package app.ui.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.composition.ComposeNodeApplier
import app.layout.ContainerScope
import app.layout.ContentPadding

// Restart lambda for two composable calls; [kind] selects which one is invoked again.
class ComposeLambda2 : (Composer, Int) -> Unit {
    val kind: Int
    val state: Any?
    val enabled: Boolean
    val modifier: Any?
    val leadingContent: Any?
    val trailingContent: Any?
    val label: Any?
    val applier: ComposeNodeApplier
    /**
     * For kind 1 this holds the changed flags; for kind 0 it holds an Int passed as
     * SlotLayout.show's second argument.
     */
    val changed: Int
    /**
     * For kind 1 this holds the defaults mask; for kind 0 it holds the changed flags.
     */
    val changedMask: Int

    constructor(
        scope: ContainerScope,
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        content: ComposeNodeApplier,
        changed: Int,
        defaults: Int
    ) {
        kind = 1
        state = scope
        enabled = visible
        this.modifier = modifier
        leadingContent = enter
        trailingContent = exit
        this.label = label
        applier = content
        this.changed = changed
        changedMask = defaults
    }

    /**
     * changedArg is not read; each branch derives its flags from a stored field.
     */
    override fun invoke(composer: Composer, changedArg: Int) {
        when (kind) {
            0 -> {
                val normalized = updateChangedFlags(changedMask or 1)
                SlotLayout.show(
                    enabled,
                    changed,
                    state as Function2<*, *, *>,
                    applier,
                    trailingContent as ComposeNodeApplier,
                    modifier as Function2<*, *, *>,
                    label as ContentPadding,
                    leadingContent as Function2<*, *, *>,
                    composer,
                    normalized
                )
            }
            else -> {
                // After the adjusted flags, changedMask is passed through unaltered as the
                // defaults argument.
                val normalized = updateChangedFlags(changed or 1)
                androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(
                    state as ContainerScope,
                    enabled,
                    modifier as Modifier,
                    leadingContent as EnterTransition,
                    trailingContent as ExitTransition,
                    label as String,
                    applier,
                    composer,
                    normalized,
                    changedMask
                )
            }
        }
    }

    /**
     * The changed parameter goes into changedMask and value into changed, the reverse of the kind
     * 1 constructor.
     */
    constructor(
        enabled: Boolean,
        value: Int,
        firstSlot: Function2<*, *, *>,
        applier: ComposeNodeApplier,
        secondApplier: ComposeNodeApplier,
        secondSlot: Function2<*, *, *>,
        padding: ContentPadding,
        thirdSlot: Function2<*, *, *>,
        changed: Int
    ) {
        kind = 0
        this.enabled = enabled
        this.changed = value
        state = firstSlot
        this.applier = applier
        trailingContent = secondApplier
        modifier = secondSlot
        label = padding
        leadingContent = thirdSlot
        changedMask = changed
    }
}
