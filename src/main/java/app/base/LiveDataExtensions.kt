package app.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the values that are not null. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { value -> if (value != null) observer(value) }
}
