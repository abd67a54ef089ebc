/*
 * Captures ItemsState as a Kodein TypeReference whose superType keeps the generic type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.kodein.bindings

import app.billing.items.ItemsState
import org.kodein.type.TypeReference

class ItemsResultTypeToken : TypeReference<ItemsState>()
