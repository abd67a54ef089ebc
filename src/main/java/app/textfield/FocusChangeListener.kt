package app.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Stores the current focus in [focusedState] and forwards focus changes to [onFocusChanged]
 * when [alwaysNotify] is set or [isFocusedState] is false.
 */
class FocusChangeListener(
    val focusedState: MutableState<Boolean>,
    val alwaysNotify: Boolean,
    val isFocusedState: MutableState<Boolean>,
    val onFocusChanged: ((Boolean) -> Unit)?,
) : (FocusState) -> Unit {

    /**
     * Records the focus, then forwards `hasFocus` rather than `isFocused`, so focus held by a
     * child also counts.
     */
    override fun invoke(focusState: FocusState) {
        val isFocused = focusState.isFocused
        focusedState.value = isFocused
        if (alwaysNotify || !isFocusedState.value) {
            onFocusChanged?.invoke(focusState.hasFocus)
        }
    }
}
