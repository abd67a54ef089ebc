/*
 * Captures ItemsData as a Kodein TypeReference whose superType keeps the generic type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein.bindings

import app.billing.items.ItemsData
import org.kodein.type.TypeReference

class ItemsDataTypeToken : TypeReference<ItemsData>()
