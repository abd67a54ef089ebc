// A replacement for AndroidViewBinding of Compose's ui-viewbinding (androidx.compose.ui:ui-viewbinding),
// which no registry here serves; Stripe's payment sheet calls it.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewbinding.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Shows the root of the binding [factory] inflates (against a FrameLayout, not attached), with the
 * enclosing fragment's inflater when there is one, and runs [update] on the binding at each
 * recomposition. When the view leaves the composition, the fragments its FragmentContainerViews
 * hold are removed.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    val host = LocalView.current
    val fragment: Fragment? = remember(host) {
        try {
            FragmentManager.findFragment<Fragment>(host)
        } catch (e: IllegalStateException) {
            null
        }
    }
    AndroidView(
        factory = { context ->
            val inflater = fragment?.layoutInflater ?: LayoutInflater.from(context)
            val binding = factory(inflater, FrameLayout(context), false)
            binding.root.setTag(R.id.binding_reference, binding)
            binding.root
        },
        modifier = modifier,
        update = { view ->
            @Suppress("UNCHECKED_CAST")
            (view.getTag(R.id.binding_reference) as T).update()
        },
        onRelease = { view ->
            val manager = fragment?.childFragmentManager
                ?: (view.context as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
            if (manager != null && !manager.isStateSaved) removeHostedFragments(view, manager)
        },
    )
}

private fun removeHostedFragments(view: View, manager: FragmentManager) {
    if (view is FragmentContainerView) {
        manager.findFragmentById(view.id)?.let { manager.beginTransaction().remove(it).commitNow() }
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) removeHostedFragments(view.getChildAt(i), manager)
    }
}
