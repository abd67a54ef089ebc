/*
 * Maps the portal's environment into the app's Environment. Each relationship is looked up in the
 * document this resource was parsed from, so a linked resource that GET environment did not
 * include comes out null. The client access's own client is resolved from that same document. The
 * couple and contact flags depend only on which subclass the parser created for the current
 * client, which is chosen by its JSON:API type.
 */
package com.calvavex.clients.network.resources

import com.calvavex.clients.settings.Client
import com.calvavex.clients.settings.ClientAccess
import com.calvavex.clients.settings.Environment
import com.calvavex.clients.settings.Practice
import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import org.joda.time.DateTime

/**
 * What the portal tells about one client of a session: the client, the clients the session may
 * switch to, the client access and the practice. The linked resources are read from the document
 * when GET environment includes them.
 */
@JsonApi(type = "environments")
data class EnvironmentResource(
    val currentClient: HasOne<ClientResources>? = null,
    val currentClientOptions: HasMany<ClientResources>? = null,
    val currentClientAccess: HasOne<ClientAccessResource>? = null,
    val currentPractice: HasOne<PracticeResource>? = null
) : Resource()

/**
 * The environment as the app keeps it; without an included practice it has none.
 */
fun EnvironmentResource.asEnvironment(): Environment =
    Environment(
        practice = currentPractice?.get(document)?.asPractice(),
        clientOptions = currentClientOptions?.get(document)?.map { it.asClient() },
        client = currentClient?.get(document)?.asClient(),
        clientAccess = currentClientAccess?.get(document)?.let { access ->
            ClientAccess(access.id, access.eulaAgreementAccepted == true, access.client?.get(document)?.asClient())
        },
        isCoupleProfile = currentClient?.get(document) is ClientCouplesRes,
        isContactsProfile = currentClient?.get(document) is ClientContactRes
    )

/**
 * createdAt is parsed with Joda's DateTime.parse into epoch millis, which becomes 0 when the text
 * is missing; text that does not parse makes the call throw. messagingEnabled and hasNewDocuments
 * turn null into false, while the other flags pass through as they are. lastName is not used.
 * Because the arguments are positional, their order must match Client's constructor.
 */
private fun ClientResources.asClient() =
    Client(
        id, createdAt?.let { DateTime.parse(it).millis } ?: 0, hashedId, messagingEnabled == true,
        hasNewDocuments == true, hasNewAnnouncements, hasNewMessages, hasNewInvoices, billingDocumentsAccess,
        firstName, preferredName
    )

/**
 * A field-for-field copy in which null settings stay null; the one exception is
 * featureProspectiveClient, which defaults to false.
 */
private fun PracticeResource.asPractice() = Practice(
    fullName = fullName,
    mixpanelKey = mixpanelKey,
    customStripePublishableKey = customStripePublishableKey,
    clientPortalEnabled = clientPortalEnabled,
    selfSchedulingEnabled = selfSchedulingEnabled,
    isNewContactsAllowedToBookAppt = isNewContactsAllowedToBookAppt,
    isNewCouplesAllowedToBookAppt = isNewCouplesAllowedToBookAppt,
    isNewIndividualClientsAllowedToBookAppt = isNewIndividualClientsAllowedToBookAppt,
    requireCreditCardForNewClients = requireCreditCardForNewClients,
    documentsUpload = documentsUpload,
    selfScheduleMinimumLeadTime = selfScheduleMinimumLeadTime,
    practiceUrl = practiceUrl,
    schedulingWidgetUrl = schedulingWidgetUrl,
    schedulingWidgetScopeId = schedulingWidgetScopeId,
    schedulingWidgetApplicationId = schedulingWidgetApplicationId,
    hasCustomDomain = hasCustomDomain,
    phoneNumber = phoneNumber,
    hasCustomStripeAccount = hasCustomStripeAccount,
    timeZone = timeZone,
    isClientAllowedToConfirmAppt = isClientAllowedToConfirmAppt,
    isClientAllowedToCancelAppt = isClientAllowedToCancelAppt,
    clientCancellableHrs = clientCancellableHrs,
    websiteEnabled = websiteEnabled,
    websitePublished = websitePublished,
    telehealthEnabled = telehealthEnabled,
    recaptchaSiteKey = recaptchaSiteKey,
    featureClientPortalSocialSignIn = featureClientPortalSocialSignIn,
    announcementsAvailable = announcementsAvailable,
    featureProspectiveClient = featureProspectiveClient ?: false
)
