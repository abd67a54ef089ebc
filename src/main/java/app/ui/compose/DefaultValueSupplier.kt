/*
 * Provides twelve zero-argument default providers, each a DefaultValueSupplier whose fixed type
 * code invoke maps to a value. Types 3, 6, 9 and 11 call a constructor on every invocation. The
 * others return constants, shared objects or the result of defaultColors.
 */
package app.ui.compose

import app.ui.graphics.ColorValue
import app.ui.shape.roundedCornerShape
import app.ui.unit.Level

val EMPTY_MODIFIER_STATE: () -> Any? = DefaultValueSupplier(0)
val ONE_FLOAT: () -> Any? = DefaultValueSupplier(1)
val EMPTY_INPUT_STREAM_STATE: () -> Any? = DefaultValueSupplier(2)
val EMPTY_INSTANCE_ID: () -> Any? = DefaultValueSupplier(3)
val DEFAULT_PADDING_VALUES: () -> Any? = DefaultValueSupplier(4)
val EMPTY_LAWS_REQUEST: () -> Any? = DefaultValueSupplier(5)
val EMPTY_LAWS_STATE: () -> Any? = DefaultValueSupplier(6)
val EMPTY_LAWS_RESULT: () -> Any? = DefaultValueSupplier(7)
val FIVE_FLOAT_ARRAY: () -> Any? = DefaultValueSupplier(8)
val ZERO_FLOAT_ARRAY: () -> Any? = DefaultValueSupplier(9)
val DEFAULT_TOUCH_POINTS: () -> Any? = DefaultValueSupplier(10)
val DEFAULT_TRANSFORM_OPS: () -> Any? = DefaultValueSupplier(11)

class DefaultValueSupplier(val type: Int) : () -> Any? {
    // A type outside 0 to 11 throws NullPointerException, while type 8 deliberately yields null.
    override fun invoke(): Any? = when (type) {
        0 -> defaultColors()
        1 -> 1.0f
        2 -> ColorValue.DEFAULT
        3 -> Level(0)
        4 -> DefaultIndication
        5 -> true
        6 -> SelectionStyle()
        7 -> false
        8 -> null
        9 -> ShapeSet(roundedCornerShape(4f), roundedCornerShape(4f), roundedCornerShape(0f))
        10 -> DefaultTextStyle
        11 -> TypeScale()
        else -> throw NullPointerException()
    }
}
