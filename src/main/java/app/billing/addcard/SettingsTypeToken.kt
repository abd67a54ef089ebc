/*
 * A Kodein TypeReference subclass whose type argument is SettingsType.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.billing.addcard

import app.payment4.SettingsType
import org.kodein.type.TypeReference as r_2

class SettingsTypeToken() : r_2<SettingsType>() {
    constructor(i: Int) : this()
}
