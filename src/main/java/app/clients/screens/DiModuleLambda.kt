/*
 * Builds dependency-injection registrations and the objects behind them, choosing the work by
 * caseId inside one invoke. Cases 0, 2, 4, 7, 9, 11, 13 and 15 cast p1 to Vk.b_2, add a group of
 * bindings through its container under moduleName, and return Unit. Each binding pairs a Kodein
 * type token from generic<T>() with a creator, which is either a class from another package or a
 * new DiModuleLambda over the same context with a different caseId. The other cases are those
 * creators: they build one object from context and return it, and some first resolve
 * IPreferenceRepository from p1 cast to Uk.g_2. Module cases and the creator cases they name must
 * stay in step, so renumbering a case means updating every DiModuleLambda(context, n) that points
 * at it.
 */
package app.clients.screens

import Qk.fa_2
import Uk.s_2
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.analytics4.AnalyticsTracker
import app.auth2.ApiManager
import app.auth2.AuthTokenRefresher
import app.billing.BillingCreators
import app.billing.payment.PaymentService
import app.cards.CardMapper
import app.clinicians.ClinicianListLoader
import app.core2.CoreBindingCreators
import app.core2.SingletonScope
import app.di.billing.BillingStringsHolder
import app.di.billing.CardExpiryValidator
import app.di.billing.PaymentDataFactory
import app.di.billing.PaymentStateFactory
import app.di.types3.MessagingListRepository
import app.documents.DocumentCreators
import app.injection3.ServiceBindings
import app.lockscreen.LockscreenCreators
import app.offices.OfficeListLoader
import app.payment4.SettingsType
import app.payment4.StripeTokenizer
import app.reservation.result.ReservationService
import app.resources.StringProvider
import app.resources.StringResolver
import app.scheduling.AppointmentRequestDependencies
import scheduling.DateTimeHolder
import app.scheduling.TimeSlotCalendarLoader
import app.scheduling.calendar.TimeSlotCalendarStore
import app.service.AuthSessionHolder
import app.service.ServiceListener
import app.settings.DateFormatUtils
import app.settings.SettingsDependencies
import app.slots.data.TimeSlotsRepository
import app.update.AppUpdateChecker
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.clients.settings.Practice
import com.calvavex.clients.settings.PreferenceRepository
import crypto.Sha256Hex
import documents.analytics.DocumentRequestAnalytics
import me.W
import network2.NetworkMonitor
import network3.CfaTokenRepository
import network3.TokenApi
import org.kodein.type.generic
import scheduling.AppointmentSlotBuilder
import session2.SessionIdStore

/**
 * Kodein module bodies and singleton creators selected by [caseId]: module bodies receive the
 * module builder, creators receive the binding scope.
 */
class DiModuleLambda(
    @JvmField val context: Context,
    @JvmField val caseId: Int
) : Function1<Any?, Any> {
    /**
     * The case decides both what p1 must be and what comes back. If the argument is the wrong
     * kind, the first cast throws ClassCastException, for example when case 3 gets anything that
     * is not a Uk.g_2.
     */
    override fun invoke(p1: Any?): Any = when (caseId) {
        0 -> {
            val builder = p1 as Vk.b_2
            // Case 0 is the only module here that passes SingletonScope, an Activity type token
            // and true to s_2. Every other module passes Uk.h_2(), builder.e and false.
            val prefsType = generic<SharedPreferences>()
            val scope = SingletonScope
            val activityType = generic<Activity>()
            // The case 1 creator is only constructed and handed to the binding at this point. It
            // is not invoked in this branch.
            val prefsCreator = DiModuleLambda(context, 1)
            val prefsBinding = s_2(scope, activityType, true, generic<SharedPreferences>(), null, prefsCreator)
            val container = builder.d
            val moduleName = builder.a
            // The tag "com.amirarcane.lockscreen" keeps this SharedPreferences binding apart from
            // the untagged SharedPreferences that case 4 registers.
            container.a(fa_2(prefsBinding.a(), prefsBinding.c(), prefsType, "com.amirarcane.lockscreen"), prefsBinding, moduleName)
            val hashType = generic<Sha256Hex>()
            val hashBinding = s_2(scope, generic<Activity>(), true, generic<Sha256Hex>(), null, LockscreenCreators(9))
            // Sha256Hex is registered with a null tag and comes from LockscreenCreators(9), not
            // from this class.
            container.a(fa_2(hashBinding.a(), hashBinding.c(), hashType, null), hashBinding, moduleName)
            Unit
        }
        // This case opens the preferences file whose name equals the case 0 tag. MODE_PRIVATE
        // limits the file to this app.
        1 -> context.getSharedPreferences("com.amirarcane.lockscreen", Context.MODE_PRIVATE)

        2 -> {
            val builder = p1 as Vk.b_2
            val checkerType = generic<AppUpdateChecker>()
            // This is the only binding in this module, and its creator is case 3.
            val checkerBinding = s_2(Uk.h_2(), builder.e, false, generic<AppUpdateChecker>(), null, DiModuleLambda(context, 3))
            builder.d.a(fa_2(checkerBinding.a(), checkerBinding.c(), checkerType, null), checkerBinding, builder.a)
            Unit
        }

        3 -> {
            // Resolution uses a null tag, so it relies on an untagged IPreferenceRepository
            // binding, such as the one registered in case 4.
            val directDi = (p1 as Uk.g_2<*>).a.d()
            val repository = directDi.c(generic<IPreferenceRepository>(), null) as IPreferenceRepository
            AppUpdateChecker(context, repository)
        }

        4 -> {
            val builder = p1 as Vk.b_2
            val container = builder.d
            val moduleName = builder.a

            val tokenApiType = generic<TokenApi>()
            // Here the key type and the creator's declared type differ: the key is TokenApi, while
            // the creator is declared for CfaTokenRepository. The next three bindings follow the
            // same pattern with ApiManager/AuthTokenRefresher, ServiceListener/AuthSessionHolder
            // and IPreferenceRepository/PreferenceRepository. Lookups must use the key types.
            val tokenApiBinding = s_2(Uk.h_2(), builder.e, false, generic<CfaTokenRepository>(), null, ServiceBindings(9))
            container.a(fa_2(tokenApiBinding.a(), tokenApiBinding.c(), tokenApiType, null), tokenApiBinding, moduleName)

            val apiManagerType = generic<ApiManager>()
            val apiManagerBinding = s_2(Uk.h_2(), builder.e, false, generic<AuthTokenRefresher>(), null, ServiceBindings(10))
            container.a(fa_2(apiManagerBinding.a(), apiManagerBinding.c(), apiManagerType, null), apiManagerBinding, moduleName)

            val listenerType = generic<ServiceListener>()
            val listenerBinding = s_2(Uk.h_2(), builder.e, false, generic<AuthSessionHolder>(), null, ServiceBindings(11))
            container.a(fa_2(listenerBinding.a(), listenerBinding.c(), listenerType, null), listenerBinding, moduleName)

            val preferencesType = generic<IPreferenceRepository>()
            // This IPreferenceRepository binding is what cases 3, 8 and the else branch look up
            // with a null tag.
            val preferencesBinding = s_2(Uk.h_2(), builder.e, false, generic<PreferenceRepository>(), null, ServiceBindings(12))
            container.a(fa_2(preferencesBinding.a(), preferencesBinding.c(), preferencesType, null), preferencesBinding, moduleName)

            val gsonType = generic<com.google.gson.j>()
            // The Gson binding and the je.D_2 binding below both come from ServiceBindings,
            // numbers 13 and 14. The four bindings before them use numbers 9 to 12.
            val gsonBinding = s_2(Uk.h_2(), builder.e, false, generic<com.google.gson.j>(), null, ServiceBindings(13))
            container.a(fa_2(gsonBinding.a(), gsonBinding.c(), gsonType, null), gsonBinding, moduleName)

            val jsonType = generic<je.D_2>()
            val jsonBinding = s_2(Uk.h_2(), builder.e, false, generic<je.D_2>(), null, ServiceBindings(14))
            container.a(fa_2(jsonBinding.a(), jsonBinding.c(), jsonType, null), jsonBinding, moduleName)

            val prefsType = generic<SharedPreferences>()
            // This untagged SharedPreferences binding is backed by the "prefs" file from case 5.
            val prefsBinding = s_2(Uk.h_2(), builder.e, false, generic<SharedPreferences>(), null, DiModuleLambda(context, 5))
            container.a(fa_2(prefsBinding.a(), prefsBinding.c(), prefsType, null), prefsBinding, moduleName)

            val monitorType = generic<NetworkMonitor>()
            // NetworkMonitor is built by case 6 from the context alone.
            val monitorBinding = s_2(Uk.h_2(), builder.e, false, generic<NetworkMonitor>(), null, DiModuleLambda(context, 6))
            container.a(fa_2(monitorBinding.a(), monitorBinding.c(), monitorType, null), monitorBinding, moduleName)
            Unit
        }

        // "prefs" is a separate file from the case 1 and case 10 files, so values written through
        // one binding do not appear in the others.
        5 -> context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

        6 -> NetworkMonitor(context)

        7 -> {
            val builder = p1 as Vk.b_2
            val container = builder.d
            val moduleName = builder.a

            val stripeType = generic<W>()
            // The creator is case 8, which needs IPreferenceRepository to be resolvable when it
            // runs.
            val stripeBinding = s_2(Uk.h_2(), builder.e, false, generic<W>(), null, DiModuleLambda(context, 8))
            container.a(fa_2(stripeBinding.a(), stripeBinding.c(), stripeType, null), stripeBinding, moduleName)

            val settingsType = generic<SettingsType>()
            // The key is SettingsType, while the creator is declared for StripeTokenizer and comes
            // from BillingCreators(3).
            val settingsBinding = s_2(Uk.h_2(), builder.e, false, generic<StripeTokenizer>(), null, BillingCreators(3))
            container.a(fa_2(settingsBinding.a(), settingsBinding.c(), settingsType, null), settingsBinding, moduleName)

            val stringsType = generic<BillingStringsHolder>()
            val stringsBinding = s_2(Uk.h_2(), builder.e, false, generic<BillingStringsHolder>(), null, BillingCreators(4))
            container.a(fa_2(stringsBinding.a(), stringsBinding.c(), stringsType, null), stringsBinding, moduleName)

            val stateFactoryType = generic<PaymentStateFactory>()
            val stateFactoryBinding = s_2(Uk.h_2(), builder.e, false, generic<PaymentStateFactory>(), null, BillingCreators(5))
            container.a(fa_2(stateFactoryBinding.a(), stateFactoryBinding.c(), stateFactoryType, null), stateFactoryBinding, moduleName)

            val dataFactoryType = generic<PaymentDataFactory>()
            val dataFactoryBinding = s_2(Uk.h_2(), builder.e, false, generic<PaymentDataFactory>(), null, BillingCreators(6))
            container.a(fa_2(dataFactoryBinding.a(), dataFactoryBinding.c(), dataFactoryType, null), dataFactoryBinding, moduleName)

            val cardMapperType = generic<CardMapper>()
            val cardMapperBinding = s_2(Uk.h_2(), builder.e, false, generic<CardMapper>(), null, BillingCreators(7))
            container.a(fa_2(cardMapperBinding.a(), cardMapperBinding.c(), cardMapperType, null), cardMapperBinding, moduleName)

            // A new PaymentService is created on every lookup
            val paymentServiceType = generic<PaymentService>()
            val paymentServiceBinding = Uk.i_2(builder.e, generic<PaymentService>(), BillingCreators(8))
            container.a(fa_2(paymentServiceBinding.a(), paymentServiceBinding.c(), paymentServiceType, null), paymentServiceBinding, moduleName)

            val validatorType = generic<CardExpiryValidator>()
            val validatorBinding = s_2(Uk.h_2(), builder.e, false, generic<CardExpiryValidator>(), null, BillingCreators(9))
            // CardExpiryValidator uses BillingCreators(9). BillingCreators numbers 3 to 9 appear
            // in registration order in this module.
            container.a(fa_2(validatorBinding.a(), validatorBinding.c(), validatorType, null), validatorBinding, moduleName)
            Unit
        }

        8 -> {
            val pRef = (p1 as Uk.g_2<*>).a.d()
            // The practice is read from currentEnvironments when this creator runs, not when the
            // module is registered.
            val practice: Practice? = (pRef.c(generic<IPreferenceRepository>(), null) as IPreferenceRepository)
                .currentEnvironments.practice
            // If the practice is null or has no customStripePublishableKey, an empty string is
            // passed instead, and W is still constructed.
            val stripePublishableKey = practice?.customStripePublishableKey ?: ""
            W(context, stripePublishableKey)
        }

        9 -> {
            val builder = p1 as Vk.b_2
            val container = builder.d
            val moduleName = builder.a

            val sessionType = generic<SessionIdStore>()
            // SessionIdStore is the only binding in this module built here, through case 10. All
            // the others come from CoreBindingCreators.
            val sessionBinding = s_2(Uk.h_2(), builder.e, false, generic<SessionIdStore>(), null, DiModuleLambda(context, 10))
            container.a(fa_2(sessionBinding.a(), sessionBinding.c(), sessionType, null), sessionBinding, moduleName)

            val slotsType = generic<TimeSlotsRepository>()
            val slotsBinding = s_2(Uk.h_2(), builder.e, false, generic<TimeSlotsRepository>(), null, CoreBindingCreators(19))
            // CoreBindingCreators numbers do not follow registration order. This module uses 19,
            // 20 and 21 first and then 8 to 18, so find each creator by its number, not by its
            // position.
            container.a(fa_2(slotsBinding.a(), slotsBinding.c(), slotsType, null), slotsBinding, moduleName)

            val dateFormatType = generic<DateFormatUtils>()
            val dateFormatBinding = s_2(Uk.h_2(), builder.e, false, generic<DateFormatUtils>(), null, CoreBindingCreators(20))
            container.a(fa_2(dateFormatBinding.a(), dateFormatBinding.c(), dateFormatType, null), dateFormatBinding, moduleName)

            val dateTimeType = generic<DateTimeHolder>()
            val dateTimeBinding = s_2(Uk.h_2(), builder.e, false, generic<DateTimeHolder>(), null, CoreBindingCreators(21))
            container.a(fa_2(dateTimeBinding.a(), dateTimeBinding.c(), dateTimeType, null), dateTimeBinding, moduleName)

            val settingsType = generic<SettingsDependencies>()
            val settingsBinding = s_2(Uk.h_2(), builder.e, false, generic<SettingsDependencies>(), null, CoreBindingCreators(8))
            container.a(fa_2(settingsBinding.a(), settingsBinding.c(), settingsType, null), settingsBinding, moduleName)

            val reservationType = generic<ReservationService>()
            val reservationBinding = s_2(Uk.h_2(), builder.e, false, generic<ReservationService>(), null, CoreBindingCreators(9))
            container.a(fa_2(reservationBinding.a(), reservationBinding.c(), reservationType, null), reservationBinding, moduleName)

            val stringsType = generic<app.strings.StringProviderHolder>()
            // Three types named StringProviderHolder are registered, from app.strings,
            // app.strings3 and app.strings2. Their fully qualified types differ, so they are
            // separate keys, built by CoreBindingCreators 10, 11 and 13.
            val stringsBinding = s_2(Uk.h_2(), builder.e, false, generic<app.strings.StringProviderHolder>(), null, CoreBindingCreators(10))
            container.a(fa_2(stringsBinding.a(), stringsBinding.c(), stringsType, null), stringsBinding, moduleName)

            val strings3Type = generic<app.strings3.StringProviderHolder>()
            val strings3Binding = s_2(Uk.h_2(), builder.e, false, generic<app.strings3.StringProviderHolder>(), null, CoreBindingCreators(11))
            container.a(fa_2(strings3Binding.a(), strings3Binding.c(), strings3Type, null), strings3Binding, moduleName)

            val cliniciansType = generic<ClinicianListLoader>()
            // ClinicianListLoader sits between the strings3 and strings2 holders and uses number
            // 12, so the numbers stay consecutive across the string holders.
            val cliniciansBinding = s_2(Uk.h_2(), builder.e, false, generic<ClinicianListLoader>(), null, CoreBindingCreators(12))
            container.a(fa_2(cliniciansBinding.a(), cliniciansBinding.c(), cliniciansType, null), cliniciansBinding, moduleName)

            val strings2Type = generic<app.strings2.StringProviderHolder>()
            val strings2Binding = s_2(Uk.h_2(), builder.e, false, generic<app.strings2.StringProviderHolder>(), null, CoreBindingCreators(13))
            container.a(fa_2(strings2Binding.a(), strings2Binding.c(), strings2Type, null), strings2Binding, moduleName)

            val officesType = generic<OfficeListLoader>()
            val officesBinding = s_2(Uk.h_2(), builder.e, false, generic<OfficeListLoader>(), null, CoreBindingCreators(14))
            container.a(fa_2(officesBinding.a(), officesBinding.c(), officesType, null), officesBinding, moduleName)

            val slotBuilderType = generic<AppointmentSlotBuilder>()
            val slotBuilderBinding = s_2(Uk.h_2(), builder.e, false, generic<AppointmentSlotBuilder>(), null, CoreBindingCreators(15))
            container.a(fa_2(slotBuilderBinding.a(), slotBuilderBinding.c(), slotBuilderType, null), slotBuilderBinding, moduleName)

            val requestDepsType = generic<AppointmentRequestDependencies>()
            val requestDepsBinding = s_2(Uk.h_2(), builder.e, false, generic<AppointmentRequestDependencies>(), null, CoreBindingCreators(16))
            // AppointmentRequestDependencies uses number 16. Case 10's "appointmentRequestPrefs"
            // file is a separate binding and is not passed in here.
            container.a(fa_2(requestDepsBinding.a(), requestDepsBinding.c(), requestDepsType, null), requestDepsBinding, moduleName)

            val calendarLoaderType = generic<TimeSlotCalendarLoader>()
            val calendarLoaderBinding = s_2(Uk.h_2(), builder.e, false, generic<TimeSlotCalendarLoader>(), null, CoreBindingCreators(17))
            container.a(fa_2(calendarLoaderBinding.a(), calendarLoaderBinding.c(), calendarLoaderType, null), calendarLoaderBinding, moduleName)

            val calendarStoreType = generic<TimeSlotCalendarStore>()
            val calendarStoreBinding = s_2(Uk.h_2(), builder.e, false, generic<TimeSlotCalendarStore>(), null, CoreBindingCreators(18))
            container.a(fa_2(calendarStoreBinding.a(), calendarStoreBinding.c(), calendarStoreType, null), calendarStoreBinding, moduleName)
            Unit
        }

        // This case wraps the "appointmentRequestPrefs" file in a SessionIdStore through a
        // constructor reference. It is distinct from the "prefs" and lockscreen files.
        10 -> context.getSharedPreferences("appointmentRequestPrefs", Context.MODE_PRIVATE).let(::SessionIdStore)

        11 -> {
            val builder = p1 as Vk.b_2
            val messagingType = generic<MessagingListRepository>()
            // MessagingListRepository is built by case 12 from the context alone.
            val messagingBinding = s_2(Uk.h_2(), builder.e, false, generic<MessagingListRepository>(), null, DiModuleLambda(context, 12))
            builder.d.a(fa_2(messagingBinding.a(), messagingBinding.c(), messagingType, null), messagingBinding, builder.a)
            Unit
        }

        12 -> MessagingListRepository(context)

        13 -> {
            val builder = p1 as Vk.b_2
            val providerType = generic<StringProvider>()
            // The key is StringProvider, while the creator is declared for StringResolver, through
            // case 14.
            val providerBinding = s_2(Uk.h_2(), builder.e, false, generic<StringResolver>(), null, DiModuleLambda(context, 14))
            builder.d.a(fa_2(providerBinding.a(), providerBinding.c(), providerType, null), providerBinding, builder.a)
            Unit
        }

        14 -> {
            // The local is typed as StringProvider, but the object returned is a StringResolver.
            val stringResolver: StringProvider = StringResolver(context)
            stringResolver
        }

        15 -> {
            val builder = p1 as Vk.b_2
            val container = builder.d
            val moduleName = builder.a

            val trackerType = generic<AnalyticsTracker>()
            // Case 16 has no explicit branch, so this creator lands in the else branch.
            val trackerBinding = s_2(Uk.h_2(), builder.e, false, generic<AnalyticsTracker>(), null, DiModuleLambda(context, 16))
            container.a(fa_2(trackerBinding.a(), trackerBinding.c(), trackerType, null), trackerBinding, moduleName)

            val documentsType = generic<DocumentRequestAnalytics>()
            // DocumentRequestAnalytics comes from DocumentCreators(10), not from this class.
            val documentsBinding = s_2(Uk.h_2(), builder.e, false, generic<DocumentRequestAnalytics>(), null, DocumentCreators(10))
            container.a(fa_2(documentsBinding.a(), documentsBinding.c(), documentsType, null), documentsBinding, moduleName)
            Unit
        }

        else -> {
            // The else branch takes caseId 16 and every other unmatched value, negatives included.
            // In this file only case 15 refers to it.
            val directDi = (p1 as Uk.g_2<*>).a.d()
            val repository = directDi.c(generic<IPreferenceRepository>(), null) as IPreferenceRepository
            // AnalyticsTracker gets the same context and the IPreferenceRepository resolved with a
            // null tag, just as AppUpdateChecker does in case 3.
            AnalyticsTracker(context, repository)
        }
    }
}
