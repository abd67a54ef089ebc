/*
 * Captures a linked account, four display booleans and two item actions, then replays them into
 * ComposableStateContent when invoked as a composable lambda.
 */
package app.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.parcel.LinkAccount

class ComposableStateWrapper(
    private val state: LinkAccount,
    private val isEnabled: Boolean,
    private val isLoading: Boolean,
    private val isVisible: Boolean,
    private val isSelected: Boolean,
    private val onClick: ItemAction,
    private val onLongClick: ItemAction,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The caller's flags argument is ignored; the stored changed value with bit 0 set is
        // passed on instead.
        val resolvedChanged = updateChangedFlags(changed or 0x1)
        ComposableStateContent(
            state,
            isEnabled,
            isLoading,
            isVisible,
            isSelected,
            onClick,
            onLongClick,
            composer,
            resolvedChanged,
        )
    }
}
