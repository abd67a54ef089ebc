/*
 * Holds a width and a height; its ZERO constant holds UndefinedDimension on both sides.
 */
package ui.size

import analytics.core.m_2

public data class Size(val width: m_2, val height: m_2) {
    public companion object {
        public val ZERO: Size = Size(UndefinedDimension, UndefinedDimension)
    }
}
