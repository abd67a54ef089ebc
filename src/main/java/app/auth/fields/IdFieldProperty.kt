/*
 * Wraps AuthRecord's id, the same property that IdProperty delegates to.
 */
package app.auth.fields

import com.calvavex.clients.network.auth.AuthRecord
import kotlin.reflect.KMutableProperty1

data object IdFieldProperty : KMutableProperty1<AuthRecord, Int> by AuthRecord::id
