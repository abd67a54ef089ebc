package com.calvavex.clients.network.auth

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * One signed-in client account on this device: its tokens, the practice it belongs to and what is
 * new there. The Realm compiler plugin generates the managed accessors.
 */
class AuthRecord : RealmObject {
    /**
     * The client id, which is also the key the current client is looked up by.
     */
    @PrimaryKey
    var id: Int = 0
    var accessToken: String = ""
    var refreshToken: String = ""
    var accessTokenExpirationTime: Long = 0
    var clientName: String = ""
    var email: String = ""
    var createdAt: Long = 0
    var lastSyncAt: Long = 0
    var practiceId: String = ""
    var practiceName: String = ""
    var practiceUrl: String = ""
    var primaryClinicianName: String? = null
    var eulaAgreementAccepted: Boolean = false
    var isVisible: Boolean = true
    var hasNewAnnouncements: Boolean = false
    var hasNewDocuments: Boolean = false
    var hasNewInvoices: Boolean = false
    var hasNewMessages: Boolean = false
    private var stateName: String = AuthRecordState.LOGGED_IN.name

    /**
     * Stored by name, as Realm keeps no enums.
     */
    var state: AuthRecordState
        get() = AuthRecordState.valueOf(stateName)
        set(value) {
            stateName = value.name
        }

    enum class AuthRecordState {
        LOGGED_IN,
        LOGGED_OUT
    }
}
