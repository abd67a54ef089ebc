package com.calvavex.clients.network.resources

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A practice and its portal settings, one attribute for each setting the app keeps in
 * [com.calvavex.clients.settings.Practice].
 */
@JsonApi(type = "practices")
data class PracticeResource(
    val fullName: String? = null,
    val mixpanelKey: String? = null,
    val customStripePublishableKey: String? = null,
    val clientPortalEnabled: Boolean? = null,
    val selfSchedulingEnabled: Boolean? = null,
    val isNewContactsAllowedToBookAppt: Boolean? = null,
    val isNewCouplesAllowedToBookAppt: Boolean? = null,
    val isNewIndividualClientsAllowedToBookAppt: Boolean? = null,
    val requireCreditCardForNewClients: Boolean? = null,
    val documentsUpload: Boolean? = null,
    val selfScheduleMinimumLeadTime: String? = null,
    val practiceUrl: String? = null,
    val schedulingWidgetUrl: String? = null,
    val schedulingWidgetScopeId: String? = null,
    val schedulingWidgetApplicationId: String? = null,
    val hasCustomDomain: Boolean? = null,
    val phoneNumber: String? = null,
    val hasCustomStripeAccount: Boolean? = null,
    val timeZone: String? = null,
    val isClientAllowedToConfirmAppt: Boolean? = null,
    val isClientAllowedToCancelAppt: Boolean? = null,
    val clientCancellableHrs: String? = null,
    val websiteEnabled: Boolean? = null,
    val websitePublished: Boolean? = null,
    val telehealthEnabled: Boolean? = null,
    val recaptchaSiteKey: String? = null,
    val featureClientPortalSocialSignIn: Boolean? = null,
    val announcementsAvailable: Boolean? = null,
    val featureProspectiveClient: Boolean? = null
) : Resource()
