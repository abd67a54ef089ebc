package app.callbacks

import kotlin.jvm.internal.Lambda

/**
 * Supplies null for kind 0 and [DefaultValues.fallback] for any other kind.
 */
class ConstantSupplier(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    companion object {
        /**
         * These are shared instances of arity 0. Kind 0 yields null and kind 1 yields the
         * fallback.
         */
        @JvmField val NULL_SUPPLIER = ConstantSupplier(0, 0)
        @JvmField val DEFAULT_SUPPLIER = ConstantSupplier(0, 1)
    }

    override fun invoke(): Any? {
        // Any kind other than 0, not only 1, returns the fallback.
        return when (this.kind) {
            0 -> null
            else -> DefaultValues.fallback
        }
    }
}
