/*
 * Makes a Property1Ref usable as a one-argument getter function: invoke reads the property from
 * the given instance, while getProperty and getReference both return the wrapped reference.
 */
package app.handlers

import app.di.registry.KGetterFunction1
import app.di.registry.KPropertyWithGetter

class PropertyRefAdapter(@JvmField val property: Property1Ref) : PropertyAccessorBase(), KGetterFunction1 {
    override fun getProperty(): KPropertyWithGetter {
        return property
    }

    override fun invoke(instance: Any?): Any? {
        return property.get(instance)
    }

    override fun getReference(): KPropertyGetter {
        return property
    }

}
