/*
 * Exposes AuthRecord's createdAt as a named, mutable property reference.
 */
package app.auth.fields

import com.calvavex.clients.network.auth.AuthRecord
import kotlin.reflect.KMutableProperty1

data object CreatedAtProperty : KMutableProperty1<AuthRecord, Long> by AuthRecord::createdAt
