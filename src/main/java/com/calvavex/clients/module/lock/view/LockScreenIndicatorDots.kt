/*
 * Draws a fixed row of PIN_LENGTH circles as child views and repaints them whenever updateDots
 * gets the number of digits entered. The error flag is read once from the XML attributes and sets
 * the colour for good, and an error view starts with every dot filled.
 */
package com.calvavex.clients.module.lock.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calvavex.clients.R

/**
 * One dot per PIN digit, filled for each digit entered. With app:errorDots all dots are filled in
 * the error colour.
 */
class LockScreenIndicatorDots(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val error: Boolean
    private val dotColor: Int

    /**
     * The attributes are read and recycled before anything else, because the colour depends on the
     * error flag.
     */
    init {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.LockScreenIndicatorDots)
        error = styled.getBoolean(R.styleable.LockScreenIndicatorDots_errorDots, false)
        styled.recycle()
        dotColor = ContextCompat.getColor(context, if (error) R.color.pin_error else R.color.primary)
        orientation = HORIZONTAL
        val size = resources.getDimensionPixelSize(R.dimen.pin_dot_size)
        repeat(PIN_LENGTH) {
            // Each dot is square and gets half its size of margin on both sides, which spaces dots
            // a full size apart.
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        updateDots(if (error) PIN_LENGTH else 0)
    }

    /**
     * Rebuilds every dot's background: dots before length are filled and the rest are only
     * outlined. For example, length 2 fills dots 0 and 1 and outlines 2 and 3; 0 or less fills
     * none, and 4 or more fills all. A fill colour of 0 is transparent.
     */
    fun updateDots(length: Int) {
        for (index in 0 until childCount) {
            getChildAt(index).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setStroke(resources.getDimensionPixelSize(R.dimen.pin_dot_stroke), dotColor)
                setColor(if (index < length) dotColor else 0)
            }
        }
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
