/*
 * A single-line text view that shows a title made of names joined by "&" along with an away label,
 * and shortens the names so that the label stays readable. setTitle stores the raw title and asks
 * for layout. onMeasure then picks a shortening strategy from the number of names and the label's
 * position, cuts text with fitText, and colours the label.
 */
package com.calvavex.clients.module.messenger.messages.ui

import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calvavex.clients.R

class AwayUsersTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    /**
     * Raw title, never null; onMeasure always builds the shown text from this and not from text.
     */
    private var title: String = ""

    private fun getAwayText(): String = context.getString(R.string.messaging_away)

    /**
     * A title without "&", even an empty one, gives exactly one element.
     */
    private fun getUserNames(): List<String> {
        return title.split("&")
    }

    private fun getFirstUserText(): String {
        return if (getUserNames().size > 1) getUserNames()[0].trim() else title
    }

    private fun getSecondUserText(): String {
        return if (getUserNames().size > 1) getUserNames()[1].trim() else title
    }

    // Drops trailing characters until the text fits into the given width.
    fun fitText(width: Int, text: String): String {
        var textValue = text
        var end = text.length - 1
        var measureText = paint.measureText(textValue)
        // Drops one character per pass and measures again, stopping once all characters are gone,
        // so a width of zero or less gives an empty string; if only "An" of "Anna" fits, "An" is
        // returned.
        while (end >= 0 && measureText > width) {
            textValue = textValue.substring(0, end)
            measureText = paint.measureText(textValue)
            end = end - 1
        }
        return textValue.trim()
    }

    // When the title gets ellipsized, the names are shortened so that the away label stays visible.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var availableWidth =
            MeasureSpec.getSize(widthMeasureSpec) - compoundPaddingStart - compoundPaddingEnd
        if (availableWidth < 0) availableWidth = 0

        // Lays out the raw title on one line with end ellipsis only to learn whether it would be
        // shortened; titles that fit, or that lack the away label, are shown unchanged by the else
        // branch.
        val staticLayout =
            StaticLayout.Builder.obtain(title, 0, title.length, paint, availableWidth).apply {
                setIncludePad(false)
                setMaxLines(1)
                setAlignment(Layout.Alignment.ALIGN_NORMAL)
                setEllipsize(TextUtils.TruncateAt.END)
            }.build()

        val ellipsized = staticLayout.text.toString() != title
        val hasAway = title.contains(getAwayText()) && ellipsized
        val separator = " & "

        val txt = when {
            // With one name, the text before the label is cut to leave room for "… " and the
            // label, so "Anna Smith <label>" may become "Anna Sm… <label>".
            hasAway && getUserNames().size <= 1 -> {
                val index = title.indexOf(getAwayText())
                if (index == -1) {
                    title
                } else {
                    val awayPart = title.substring(0, index).trim()
                    val username = "\u2026 ${getAwayText()}"
                    val fitText = fitText(
                        availableWidth - paint.measureText(username).toInt(),
                        awayPart
                    )
                    fitText + username
                }
            }

            // The label is inside the first name here. If that name fits, the whole title is cut
            // and ends in an ellipsis; otherwise the text before the label is cut and followed by
            // "… ", the label and a second ellipsis.
            hasAway && getFirstUserText().contains(getAwayText()) -> {
                val index = title.indexOf(getAwayText())
                if (index == -1) {
                    title
                } else {
                    if (paint.measureText(getFirstUserText()) <= availableWidth) {
                        val fitText = fitText(
                            availableWidth - paint.measureText(ELLIPSIS).toInt(),
                            title
                        )
                        fitText + ELLIPSIS
                    } else {
                        val username = "\u2026 ${getAwayText()}$ELLIPSIS"
                        val awayPart = title.substring(0, index).trim()
                        val fitText = fitText(
                            availableWidth - paint.measureText(username).toInt(),
                            awayPart
                        )
                        fitText + username
                    }
                }
            }

            hasAway -> {
                val index = title.indexOf(getAwayText())
                if (index == -1) {
                    title
                } else {
                    // The probe is the first name, " & ", two characters of the second name and "…
                    // " plus the label. If it fits, the text before the label is cut to sit beside
                    // "… " and the label; otherwise the whole title is cut and ends in an
                    // ellipsis.
                    val short = getSecondUserText().take(2)
                    val username = "\u2026 ${getAwayText()}"
                    val shortName = "${getFirstUserText()}$separator$short$username"
                    if (paint.measureText(shortName) <= availableWidth) {
                        val awayPart = title.substring(0, index).trim()
                        val fitText = fitText(
                            availableWidth - paint.measureText(username).toInt(),
                            awayPart
                        )
                        fitText + username
                    } else {
                        val fitText = fitText(
                            availableWidth - paint.measureText(ELLIPSIS).toInt(),
                            title
                        )
                        fitText + ELLIPSIS
                    }
                }
            }

            else -> title
        }

        val spannable = SpannableString(txt)
        val awayColor = context.getColor(R.color.messaging_away)
        val awayText = context.getString(R.string.messaging_away)
        // Only the first occurrence of the label in the final text is coloured, and none is if
        // shortening removed it.
        val awayIndex = spannable.indexOf(awayText)
        if (awayIndex != -1) {
            spannable.setSpan(
                ForegroundColorSpan(awayColor),
                awayIndex,
                awayIndex + awayText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Set before super.onMeasure so that the base class measures the text that will actually
        // be shown.
        text = spannable

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setTitle(title: String?) {
        this.title = title ?: ""
        // Shows the raw title until the next measure pass replaces it; a null title shows as
        // empty.
        text = title
        requestLayout()
    }

    companion object {
        private const val ELLIPSIS = "\u2026"
    }
}
