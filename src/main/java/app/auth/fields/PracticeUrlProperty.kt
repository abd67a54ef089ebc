/*
 * Exposes AuthRecord's practiceUrl as a named, mutable property reference.
 */
package app.auth.fields

import com.calvavex.clients.network.auth.AuthRecord
import kotlin.reflect.KMutableProperty1

data object PracticeUrlProperty : KMutableProperty1<AuthRecord, String> by AuthRecord::practiceUrl
