package uploadhandlers

import androidx.fragment.app.Fragment

/**
 * The screen an upload dialog works for.
 */
class ActionListener(val fragment: Fragment)
