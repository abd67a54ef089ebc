package app.json.binding

import Oh.o_2
import Oh.u_2
import je.l_2

/** Corresponds to a single field, either a JSON property or a Kotlin property.  */
data class FieldBinding(
    val name: String,
    val jsonName: String?,
    val adapter: l_2<*>?,
    val property: u_2<*, *>?,
    val parameter: o_2?,
    val propertyIndex: Int
) {
    /**
     * Prints as Binding rather than the data-class default FieldBinding.
     */
    override fun toString(): String {
        return "Binding(name=$name, jsonName=$jsonName, adapter=$adapter, property=$property, parameter=$parameter, propertyIndex=$propertyIndex)"
    }
}
