package s2

/** The call screen's system-bar controller: the window's WindowInsetsControllerCompat. */
typealias D0_2 = androidx.core.view.WindowInsetsControllerCompat
