package androidx.lifecycle

/** The scope the session controls run their timers in: the activity's lifecycleScope. */
typealias E_2 = LifecycleCoroutineScope
