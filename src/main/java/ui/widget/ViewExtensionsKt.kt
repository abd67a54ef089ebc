/*
 * Holds stateless helpers used by widgets and screens. Each one acts only on the view, activity,
 * context or value passed to it. Together they cover reading configuration, formatting time,
 * turning regex matches in text into bold tappable links, setting compound drawables and image
 * state, opening the system settings page for this app, and converting units.
 */
package ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import dev.chrisbanes.insetter.InsetterDsl as InsetsApplier

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Any orientation other than landscape, including square or undefined, returns false.
 */
internal fun View.isLandscape(): Boolean {
    val orientation: Int = resources.configuration.orientation
    return orientation == Configuration.ORIENTATION_LANDSCAPE
}

internal fun formatUtcTimestamp(timestamp: Long): String {
    // The timestamp is in epoch milliseconds. In UTC the Z offset always prints +0000, so 0 gives
    // 1970-01-01T00:00:00+0000.
    val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
    dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormatter.format(Date(timestamp))
}

/**
 * Linkify all text that matches pattern, show it in bold and pass a clicked link's url to [onLinkClick].
 */
internal fun TextView.linkifyText(
    text: String,
    pattern: String,
    onLinkClick: (String) -> Unit,
) {
    val spannedString = SpannableStringBuilder()
    spannedString.append(text)
    // Linkify puts a URLSpan over each match, and a match that does not already start with the
    // scheme gets it prefixed. The callback therefore receives the scheme plus the matched text.
    Linkify.addLinks(spannedString, Pattern.compile(pattern), "telehealth-internal://")
    spannedString.getSpans(0, spannedString.length, URLSpan::class.java).forEach {
        // Start and end are read from the URLSpan before it is removed below, because a removed
        // span no longer reports a position.
        spannedString.setSpan(
            StyleSpan(Typeface.BOLD), spannedString.getSpanStart(it),
            spannedString.getSpanEnd(it),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Mode 0 makes the span call the callback on every tap, whatever the view's tag holds.
        spannedString.setSpan(
            UrlClickSpan(
                callback = onLinkClick,
                span = it,
                mode = 0,
            ), spannedString.getSpanStart(it),
            spannedString.getSpanEnd(it),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Without this removal, LinkMovementMethod would find two clickable spans on the range,
        // and the URLSpan would try to open the link itself.
        spannedString.removeSpan(it)
    }
    this.text = SpannedString(spannedString)
    this.isClickable = true
    // The movement method is what routes taps on the text to the ClickableSpan.
    this.movementMethod = LinkMovementMethod.getInstance()
}

internal fun TextView.setStartDrawableRes(res: Int) {
    // Relative means start is left in left-to-right layouts and right in right-to-left ones.
    // Passing 0 clears the other three drawables.
    setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
}

internal fun TextView.setTopAndBottomDrawables(
    top: Drawable? = null,
    bottom: Drawable? = null,
) {
    // Start and end are passed as null, so any existing side drawables are removed.
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, top, null, bottom)
}

internal fun setCheckedState(view: ImageView, checked: Boolean) {
    // Negating the attribute ID marks the state as not checked. With merge set to true, this state
    // is added to the view's own drawable state.
    view.setImageState(intArrayOf((if (checked) 1 else -1) * android.R.attr.state_checked), true)
}

internal fun Activity.openAppSettings() {
    val packageUri = "package:$packageName"
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(packageUri))
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // Assigning the flags replaces any set before. NEW_TASK opens the settings screen in its own
    // task.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

internal fun InsetsApplier.applyWithCallback(
    onProgress: (Any?) -> Unit,
) {
    // Only navigation bar and caption bar insets are routed to the given block.
    type(navigationBars = true, captionBar = true, f = onProgress)
}

/**
 * The pixel value is truncated, not rounded: 3 dp at a density of 2.625 gives 7.875, which becomes
 * 7.
 */
internal fun dpToPx(
    context: Context?,
    dp: Int,
): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context?.resources?.displayMetrics
).toInt()
