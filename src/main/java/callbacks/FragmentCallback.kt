package callbacks

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import navigation.BackHandler

/**
 * A back press for a screen that handles back itself: the screen's isBackHandled decides, and
 * when it doesn't take the press the activity's default runs.
 */
class FragmentCallback(private val fragment: Fragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if ((fragment as? BackHandler)?.isBackHandled() == true) return
        isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
