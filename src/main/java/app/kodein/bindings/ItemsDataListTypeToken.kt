package app.kodein.bindings

import app.billing.items.ItemsData
import org.kodein.type.r_2 as TypeReference

/**
 * Runtime-preserved type token for ItemsData, the same type as ItemsDataTypeToken.
 */
class ItemsDataListTypeToken : TypeReference<ItemsData>()
