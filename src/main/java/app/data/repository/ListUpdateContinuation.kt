/*
 * Forwards clinician contacts to fetchConversationsByCoupleIds through the repository's
 * apiManager.
 */
package app.data.repository

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ContactRepository.updateListItems(clinicianContacts: List<ConversationData>) =
    apiManager.fetchConversationsByCoupleIds(clinicianContacts)
