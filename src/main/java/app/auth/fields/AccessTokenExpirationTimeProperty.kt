/*
 * Exposes AuthRecord's accessTokenExpirationTime as a named, mutable property reference object.
 */
package app.auth.fields

import com.calvavex.clients.network.auth.AuthRecord
import kotlin.reflect.KMutableProperty1

data object AccessTokenExpirationTimeProperty :
    KMutableProperty1<AuthRecord, Long> by AuthRecord::accessTokenExpirationTime
