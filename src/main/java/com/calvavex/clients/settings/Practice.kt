/*
 * Holds a practice's settings as one immutable value: contact details, keys, URLs, and switches
 * for scheduling, the client portal and the website. Every property is nullable except
 * featureProspectiveClient, so readers must handle a missing value for each other one.
 */
package com.calvavex.clients.settings

/**
 * No parameter has a default, so callers pass all 29 values and write null explicitly when one is
 * unknown.
 */
data class Practice(
  val fullName: String?,
  val mixpanelKey: String?,
  val customStripePublishableKey: String?,
  val clientPortalEnabled: Boolean?,
  val selfSchedulingEnabled: Boolean?,
  val isNewContactsAllowedToBookAppt: Boolean?,
  val isNewCouplesAllowedToBookAppt: Boolean?,
  val isNewIndividualClientsAllowedToBookAppt: Boolean?,
  val requireCreditCardForNewClients: Boolean?,
  val documentsUpload: Boolean?,
  val selfScheduleMinimumLeadTime: String?,
  val practiceUrl: String?,
  val schedulingWidgetUrl: String?,
  val schedulingWidgetScopeId: String?,
  val schedulingWidgetApplicationId: String?,
  val hasCustomDomain: Boolean?,
  val phoneNumber: String?,
  val hasCustomStripeAccount: Boolean?,
  val timeZone: String?,
  val isClientAllowedToConfirmAppt: Boolean?,
  val isClientAllowedToCancelAppt: Boolean?,
  val clientCancellableHrs: String?,
  val websiteEnabled: Boolean?,
  val websitePublished: Boolean?,
  val telehealthEnabled: Boolean?,
  val recaptchaSiteKey: String?,
  val featureClientPortalSocialSignIn: Boolean?,
  val announcementsAvailable: Boolean?,
  val featureProspectiveClient: Boolean
)
