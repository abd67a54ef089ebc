/*
 * Chooses, once on first access of the object, which LifecycleOwner composition local the app
 * uses. It reflectively reuses Compose UI's own local when that is available. Otherwise it creates
 * a local whose default throws, so reading it with no provider fails loudly.
 */
package lifecycle.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.lifecycle.LifecycleOwner
import vh.c_2

object LifecycleOwnerLocalHolder {

    val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner>

    init {
        // Reuse the Compose UI local only when its getter exists and carries no c_2 annotation.
        @Suppress("UNCHECKED_CAST")
        val compat: ProvidableCompositionLocal<LifecycleOwner>? =
            runCatching {
                // A missing class or method throws inside runCatching and ends as null, which
                // selects the fallback below.
                val method = LifecycleOwner::class.java.classLoader!!
                    .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalLifecycleOwner")
                if (method.annotations.any { it is c_2 }) {
                    null
                } else {
                    method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
                }
            }.getOrNull()

        LocalLifecycleOwner = compat
            ?: compositionLocalWithComputedDefaultOf {
                error("Could not find LifecycleOwner composition local")
            }
    }
}
