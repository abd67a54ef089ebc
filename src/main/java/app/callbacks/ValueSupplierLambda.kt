package app.callbacks

import app.common.NumericStepperField

/**
 * Reports whether the offset currently provided by [source] is specified.
 */
class ValueSupplierLambda(
    @JvmField val source: OffsetSource,
    @JvmField val switchIndex: Int,
) : Function0<Any> {

    /**
     * Both indices return the same value; switchIndex has no effect on the result.
     */
    override fun invoke(): Any = when (switchIndex) {
        0 -> NumericStepperField.isSpecified(source.provide())
        else -> NumericStepperField.isSpecified(source.provide())
    }
}
