/*
 * Exposes AuthRecord's hasNewAnnouncements flag as a named, mutable property reference.
 */
package app.auth.fields

import com.calvavex.clients.network.auth.AuthRecord
import kotlin.reflect.KMutableProperty1

data object HasNewAnnouncementsProperty : KMutableProperty1<AuthRecord, Boolean> by AuthRecord::hasNewAnnouncements
