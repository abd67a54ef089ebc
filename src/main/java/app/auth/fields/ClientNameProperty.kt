/*
 * Exposes AuthRecord's clientName as a named, mutable property reference.
 */
package app.auth.fields

import com.calvavex.clients.network.auth.AuthRecord
import kotlin.reflect.KMutableProperty1

data object ClientNameProperty : KMutableProperty1<AuthRecord, String> by AuthRecord::clientName
