package insets

/** The call screen's system-bar controller. */
typealias InsetsController = androidx.core.view.WindowInsetsControllerCompat
