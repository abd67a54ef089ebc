package androidx.lifecycle

/** The provider of the call's per-participant stream view models. */
typealias E0_2 = ViewModelProvider
