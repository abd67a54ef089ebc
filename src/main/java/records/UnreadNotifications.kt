package records

import com.calvavex.clients.network.auth.AuthRecord

/**
 * True when the profile has anything new: messages, documents, invoices or announcements.
 */
fun hasUnreadNotifications(record: AuthRecord): Boolean =
    record.hasNewMessages || record.hasNewDocuments || record.hasNewInvoices || record.hasNewAnnouncements
