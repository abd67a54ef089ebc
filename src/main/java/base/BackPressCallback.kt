package base

import androidx.activity.OnBackPressedCallback

/**
 * The call screen's back press: it is taken and does nothing, so Back never drops the call by
 * accident; the call is left through its end-call button.
 */
class BackPressCallback(private val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = Unit
}
