/*
 * Exposes AuthRecord's hasNewDocuments flag as a named mutable property reference.
 */
package app.auth.fields

import com.calvavex.clients.network.auth.AuthRecord
import kotlin.reflect.KMutableProperty1

data object HasNewDocumentsProperty : KMutableProperty1<AuthRecord, Boolean> by AuthRecord::hasNewDocuments
