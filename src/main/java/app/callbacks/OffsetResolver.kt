/*
 * Takes the boundary range around offset, confines both ends to the line held in offsetState, and
 * returns layout.c of one end; the fields are fixed at construction and read on each invoke.
 */
package app.callbacks

import A0.d0_2
import A0.m_2
import A0.r_2

class OffsetResolver(
    val layout: r_2,
    val offset: Int,
    val targetOffset: Int,
    val crossedState: d0_2,
    val offsetState: vh.i_2) :
    Function0<Any?> {

    override operator fun invoke(): Any? {
        val currentLine: Int = (offsetState.value as Number).toInt()
        val isCrossed: Boolean = (crossedState.k() ==
                m_2.CROSSED)
        val textLayout = layout.e as D1.L_2
        val wordBoundary: Long = textLayout.l(offset)
        D1.N_2.c

        // Clamp the word's start and end to the current line
        var start: Int = (wordBoundary shr 32).toInt()
        val startLine: Int = textLayout.f(start)
        val lineCount: Int = textLayout.b.f
        if (startLine != currentLine) {
            start = if (currentLine >= lineCount) {
                textLayout.i(lineCount - 1)
            } else {
                textLayout.i(currentLine)
            }
        }

        var end: Int = (wordBoundary and 0xffffffffL).toInt()
        if (textLayout.f(end) != currentLine) {
            end = if (currentLine >= lineCount) {
                textLayout.e(lineCount - 1, false)
            } else {
                textLayout.e(currentLine, false)
            }
        }

        return if (start == targetOffset) {
            layout.c(end)
        } else if (end == targetOffset) {
            layout.c(start)
        } else {
            // When neither end matches the target and crossedState.b differs from isCrossed, the
            // end is chosen only if offset lies past it; otherwise it is chosen whenever offset is
            // at or after start.
            val pickEnd = if (crossedState.b xor isCrossed) offset > end else offset >= start
            layout.c(if (pickEnd) end else start)
        }
    }
}
