/*
 * Wraps AuthRecord's id, the same property that IdFieldProperty delegates to.
 */
package app.auth.fields

import com.calvavex.clients.network.auth.AuthRecord
import kotlin.reflect.KMutableProperty1

data object IdProperty : KMutableProperty1<AuthRecord, Int> by AuthRecord::id
