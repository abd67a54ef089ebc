package extensions

import android.content.res.Configuration
import android.view.View

/** True while the view's configuration is landscape. */
fun View.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
