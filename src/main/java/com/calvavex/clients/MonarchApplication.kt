/*
 * Builds the app-wide dependency container and installs the lock-screen activity callbacks at
 * startup. The container is lazy: the block of bindings runs the first time `di` is used, which
 * onCreate does when it resolves the lock-screen callbacks. Singletons are made once, on first
 * request, and then shared; providers make a new object on every request; the one factory makes a
 * session per configuration. Each instance() argument is resolved by its parameter type, or by tag
 * where one is given, so a missing binding fails only when something requests it.
 */
package com.calvavex.clients

import android.app.Application
import app.auth.fields.AuthRecordRepository2
import app.auth2.ApiManager
import app.auth2.PortalApiManager
import app.data.repository.ApiRepository
import app.data.repository.EnvironmentRepository
import com.calvavex.clients.network.resources.CfaTokenResource
import com.calvavex.clients.network.resources.ClientAccessResource
import com.calvavex.clients.network.resources.ClientResources
import com.calvavex.clients.network.resources.EnvironmentResource
import com.calvavex.clients.network.resources.NotificationSettingsResource
import com.calvavex.clients.network.resources.PracticeResource
import com.calvavex.clients.network.resources.SignInLinksResource
import com.calvavex.clients.network.resources.announcements.AnnouncementsResource
import com.squareup.moshi.Moshi
import config.UrlProvider
import login2.LoginRepositories
import login2.LoginUseCase
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.w_2
import storage.realm.AuthRecordDAO
import storage.realm.PreferenceDatabaseConfig
import storage.realm.RealmManager
import storage.realm.RealmManagerImpl
import android.content.Context
import android.content.SharedPreferences
import com.calvavex.clients.core.di.dispatchers.CoroutineDispatchers
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.clients.settings.PreferenceRepository
import com.google.gson.Gson
import deeplinks.DeepLinkParser
import eula.GatewayEulaUseCase
import eula.PracticeEulaUseCase
import gateway.ApiGateway
import mixpanel.MixpanelTracker
import mixpanel.TrackMixpanelUseCase
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bindSingleton
import appointment.AppointmentItemSource
import appointment.datetime.AppointmentDateFormatter
import appointment.display.AppointmentDisplayFormatter
import strings.StringProvider
import app.billing.text.BalanceTextFormatter
import app.billing.text.BillingDocumentMapper
import app.billing2.BillingRepository
import app.billing.payment.PaymentService
import app.di.billing.PaymentDataFactory
import app.pagination.BillingPaymentService
import app.payment4.StripeTokenizer
import app.stripe.Stripe
import billing.list.BillingListBuilder
import com.calvavex.clients.network.resources.billing.BillingItemResource
import com.calvavex.clients.network.resources.billing.ClientBillingOverviewResource
import com.calvavex.clients.network.resources.billing.ClientCardResource
import com.calvavex.clients.network.resources.billing.PaymentResource
import com.calvavex.clients.repository.factory.RepositoryFactory
import logout.LogOutUseCase
import app.prefs.SharedPreferencesHolder
import app.data.repository.UserRepository
import app.messaging.store.RealmHolder
import app.messaging2.MessagingSync
import usecase.DashboardProfileUseCase
import app.conversation.ConversationRepository
import app.data.repository.AppointmentRepository
import app.appointments.list.AppointmentListData
import org.kodein.di.bindProvider
import app.data.repository.ContactRepository
import app.data.repository.ProfileRepository
import app.messaging.api.MessagingApiManager
import app.messaging.store.ConversationQuery
import app.messaging.store.MessageRealmHolder
import app.messaging.store.ProfileQuery
import com.calvavex.clients.network.resources.AppointmentResource
import com.calvavex.clients.network.resources.ClientContactRes
import com.calvavex.clients.network.resources.ClientCouplesRes
import com.calvavex.messaging.common.model.Profile
import clientswitch.ClientSwitchUseCase
import app.connection.MessagingSocket
import app.messaging.MessagingTokenManager
import app.service.AuthSessionHolder
import com.calvavex.messaging.common.model.Contact
import com.calvavex.messaging.common.model.Conversation
import com.calvavex.messaging.common.model.Message
import com.calvavex.messaging.common.model.User
import com.calvavex.messaging.common.model.SystemUser
import com.calvavex.messaging.common.model.ReadMembership
import com.calvavex.messaging.common.network.ApiStyle
import messaging.MessagingWebSocket
import messaging.MessagingWebSocketManager
import messaging.OAuthTokenProviderImpl
import messaging4.MessagingTokenStorage
import announcements3.AnnouncementsRepository
import app.data.repository.NotificationSettingsRepository
import app.messaging2.AnnouncementsBannerLoader
import app.messaging2.EnvironmentSyncUseCase
import app.messaging2.NewMessagesInOtherProfilesChecker
import app.pushnotifications.PushRegistrationManager
import app.update.AppUpdateChecker
import notifications.UnreadNotificationUseCase
import storage.realm.RealmSession
import telehealth.TelehealthSyncTargetEnvironmentsUseCase
import app.deeplink.DeepLinkResolver
import org.kodein.di.instance
import utils.GoogleSignInClientWrapper
import app.lifecycle2.LockScreenLifecycleCallbacks
import org.kodein.di.direct
import com.calvavex.clients.module.messenger.messages.usecase.ShowConversationsListUseCase
import app.data.repository.DocumentRepository
import app.document.adapter.DocumentAdapterItemFactoryHolder
import app.documents.list.DocumentsLoader
import app.documents5.DocumentService
import com.calvavex.clients.network.resources.documents.DocumentRequestResource
import com.calvavex.clients.network.resources.documents.DocumentUploadResource
import documents.mapping.DocumentRequestMapper
import api.ApiService
import app.meeting2.RemoteDataRepository
import app.prefs.LocalPreferences
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import valvidor.ClientNameInitializer
import api.ApiSocketService
import app.meeting2.RequestMediaRegionUseCase
import app.meeting2.StartMeetingUseCase
import okhttp3.OkHttpClient
import com.calvavex.shared.analytic.AnalyticsManager
import app.injection3.eulaFragmentDiModule
import app.injection3.practiceListBindings
import app.injection3.trackMixpanelUseCaseCreator
import org.kodein.di.bind
import org.kodein.di.singleton
import org.kodein.di.bindInstance
import org.kodein.di.bindFactory
import app.telehealth.waitingroom.waitingRoomBindings

/**
 * The application: holds the root DI container that the activities find with closestDI().
 */
open class MonarchApplication : Application(), DIAware {

    /**
     * Kodein resolves bindings by their declared type, so the two Gson bindings are kept apart
     * only by the "th gson" tag. The order of the bindings does not affect resolution, since each
     * lambda runs only when its binding is first requested.
     */
    override val di: DI = DI.lazy {
        // The tree's own modules: the licence agreement's use cases (EulaFragmentModule), the
        // profile and practice lists, and the analytics use case's creator.
        eulaFragmentDiModule()
        practiceListBindings()
        bindSingleton { MixpanelTracker() }
        // The singleton's creator is passed in as a value rather than written here; it still runs
        // only once, on first request.
        bind<TrackMixpanelUseCase>() with singleton(creator = trackMixpanelUseCaseCreator)
        // The practice list's settings source, which the tree binds in no module.
        bindSingleton { app.call.settings.UpdateCallSettingsUseCase(instance(), instance(), instance()) }
        // Bound as the SharedPreferences interface, so every untagged request for that type gets
        // this one file named by PREFERENCES_NAME; the appointment request store below opens a
        // file of its own.
        bindSingleton<SharedPreferences> { getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }
        // The untagged Gson keeps Gson's defaults; the telehealth API's snake_case Gson is reached
        // only through the "th gson" tag.
        bindSingleton { Gson() }
        bindSingleton<IPreferenceRepository> { PreferenceRepository(instance(), instance()) }
        bindSingleton<ICoroutineDispatchers> { CoroutineDispatchers() }
        bindSingleton { DeepLinkParser() }
        bindSingleton { GoogleSignInClientWrapper(this@MonarchApplication) }
        // Bound under the RealmManager interface only; a request for RealmManagerImpl itself finds
        // no binding.
        bindSingleton<RealmManager> { RealmManagerImpl(PreferenceDatabaseConfig(instance())) }
        bindSingleton { AuthRecordDAO(instance()) }
        bindSingleton { AuthRecordRepository2(instance(), instance()) }
        bindSingleton { UrlProvider(instance()) }
        // Each class in RESOURCES is entered under the type from its JsonApi annotation; the !!
        // throws while this singleton is built if a listed class lacks that annotation, so a new
        // resource class needs both the annotation and a place in RESOURCES.
        bindSingleton { Moshi.Builder().add(w_2().apply { RESOURCES.forEach { a[it.getAnnotation(JsonApi::class.java)!!.type] = it } }).build() }
        // As with RealmManager, only the interface is bound, and its four constructor arguments
        // come from the container by type.
        bindSingleton<ApiManager> { PortalApiManager(instance(), instance(), instance(), instance()) }
        bindSingleton { ApiRepository(instance(), instance(), instance(), instance()) }
        bindSingleton { EnvironmentRepository(instance(), instance(), instance(), instance()) }
        bindSingleton { LoginUseCase(LoginRepositories(instance(), instance(), instance())) }
        bindSingleton { LogOutUseCase(instance(), instance(), instance(), instance()) }
        // DeepLinkResolver is referenced as a value with no constructor call, so this singleton
        // hands out that single object.
        bindSingleton { DeepLinkResolver }
        bindSingleton { EnvironmentSyncUseCase(instance(), instance(), instance(), instance()) }
        bindSingleton { NewMessagesInOtherProfilesChecker(instance()) }
        // The explicit type argument selects the AuthRecordRepository2 binding for the first
        // parameter; the second is resolved by its own type.
        bindSingleton { UnreadNotificationUseCase(instance<AuthRecordRepository2>(), instance()) }
        bindSingleton { TelehealthSyncTargetEnvironmentsUseCase(instance(), SharedPreferencesHolder(instance())) }
        bindSingleton { NotificationSettingsRepository(instance(), RealmSession(instance()), instance()) }
        bindSingleton { AnnouncementsRepository(instance(), instance()) }
        bindSingleton { AnnouncementsBannerLoader(instance(), instance()) }
        bindSingleton { PushRegistrationManager(instance(), instance(), instance(), instance()) }
        // appUpdateManager() is called when this singleton is first built, so a subclass that
        // overrides it decides which update manager the checker is given.
        bindSingleton { AppUpdateChecker(this@MonarchApplication, instance(), appUpdateManager()) }
        bindSingleton { MessagingTokenStorage(instance()) }
        bindSingleton { ClientSwitchUseCase(instance(), instance(), instance(), instance()) }
        bindSingleton { MessagingApiManager(instance(), instance()) }
        // A request for app.messaging.api.ApiManager returns the same MessagingApiManager
        // singleton as a request by the class, so both share one object; this type is distinct
        // from the app.auth2 ApiManager bound above.
        bindSingleton<app.messaging.api.ApiManager> { instance<MessagingApiManager>() }
        bindSingleton { AppointmentRepository(instance(), instance()) }
        // Each list of appointments keeps the pages it fetched.
        bindProvider { AppointmentListData(instance(), instance(), instance()) }
        // The holder and query helpers in these repositories are built inline, so each repository
        // gets its own helper rather than one shared through the container.
        bindSingleton { ContactRepository(instance(), MessageRealmHolder(instance()), instance(), instance()) }
        bindSingleton { ProfileRepository(instance(), ProfileQuery(instance()), instance()) }
        bindSingleton { ConversationRepository(instance(), instance(), ConversationQuery(instance())) }
        bindSingleton { UserRepository(RealmHolder(instance()), instance(), instance()) }
        bindSingleton { MessagingSync(instance(), instance(), instance(), instance(), instance()) }
        bindSingleton { DashboardProfileUseCase(instance(), instance()) }
        bindSingleton { AuthSessionHolder(instance(), instance()) }
        // Built once: the token manager and the socket are given the same AuthSessionHolder and
        // the same MessagingTokenStorage singleton, and the token manager itself is not bound, so
        // it can't be requested on its own.
        bindSingleton<MessagingWebSocket> {
            val endpoints = instance<AuthSessionHolder>()
            val tokens = MessagingTokenManager(OAuthTokenProviderImpl(instance(), instance()), endpoints, instance<MessagingTokenStorage>(), ApiStyle.MONARCH)
            MessagingWebSocketManager(MessagingSocket(tokens, endpoints, instance<MessagingTokenStorage>(), instance()))
        }
        // Any untagged request for a Context receives the application object, never an activity.
        bindSingleton<Context> { this@MonarchApplication }
        bindSingleton { StringProvider(this@MonarchApplication) }
        // The display and date formatters are built inline and belong to this single item source.
        bindSingleton { AppointmentItemSource(AppointmentDisplayFormatter(instance(), AppointmentDateFormatter(instance()))) }
        // Appointment details and requests
        bindSingleton { app.common.ServiceHolder(instance(), instance()) }
        // app.common.DateParser is passed as a value, not resolved from the container.
        bindSingleton { app.appointments.settings.AppointmentsLoader(instance(), app.common.DateParser, instance()) }
        // Uses its own preferences file, separate from PREFERENCES_NAME, so clearing one leaves
        // the other's values in place.
        bindSingleton { session2.SessionIdStore(getSharedPreferences("appointment_request", Context.MODE_PRIVATE)) }
        bindSingleton { app.slots.data.TimeSlotsRepository(instance(), instance(), app.settings.DateFormatUtils) }
        bindSingleton { app.data.repository.ContactSaver(instance(), instance()) }
        bindSingleton { app.reservation.result.ReservationService(instance(), instance(), instance()) }
        bindSingleton { scheduling.AppointmentSlotBuilder(instance(), instance(), app.settings.DateFormatUtils) }
        // The one DateFormatUtils object goes to the dependencies holder, to the loader and,
        // wrapped in a DateTimeHolder built here, to the loader again.
        bindSingleton {
            val dates = app.settings.DateFormatUtils
            app.scheduling.TimeSlotCalendarLoader(app.scheduling.AppointmentRequestDependencies(instance(), instance(), dates),
                instance(), instance(), instance(), dates, scheduling.DateTimeHolder(dates))
        }
        // Secure messages
        bindSingleton { ShowConversationsListUseCase(instance(), ConversationQuery(instance()), ProfileQuery(instance()), instance(), instance()) }
        // Documents: the client's requests and uploads
        bindSingleton { DocumentRepository(instance(), instance()) }
        // DocumentRequestMapper is passed as a value, and the item factory holder is built inline
        // for this loader alone.
        bindSingleton { DocumentsLoader(instance(), DocumentAdapterItemFactoryHolder(DocumentRequestMapper, instance())) }
        bindSingleton { DocumentService(instance()) }
        // Telehealth: the call's own settings, and the telehealth server's API at their apiEndpoint.
        bindSingleton { LocalPreferences(this@MonarchApplication) }
        bindSingleton { ClientNameInitializer(instance(), instance(), instance()) }
        // Field names map to lower case with underscores (userName is written as user_name), nulls
        // are written rather than dropped, and lenient parsing accepts JSON that strict mode
        // rejects; this Gson serves ApiService, AuthApi, the socket events converter and the room
        // socket.
        bindSingleton<Gson>(tag = "th gson") {
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).serializeNulls().setLenient().create()
        }
        // apiEndpoint is read once, when this singleton is first made, so a later change to it
        // does not reach this service; Retrofit rejects a base URL whose path does not end in '/'.
        bindSingleton<ApiService> {
            Retrofit.Builder().baseUrl(instance<LocalPreferences>().apiEndpoint)
                .addConverterFactory(GsonConverterFactory.create(instance<Gson>("th gson"))).build().create(ApiService::class.java)
        }
        bindSingleton { RemoteDataRepository(instance(), instance()) }
        bindSingleton { ApiSocketService() }
        // Gets an OkHttpClient of its own, not shared with the other HTTP clients built in this
        // block.
        bindSingleton { RequestMediaRegionUseCase(OkHttpClient()) }
        bindSingleton { StartMeetingUseCase(instance(), instance(), instance()) }
        // The call's room socket at the telehealth server's websocket, with its log uploads
        bindSingleton { app.meeting2.LogsUploader(instance()) }
        bindSingleton { app.meeting2.StopMeetingUseCase(instance()) }
        // The tagged lookup keeps socket events on the snake_case Gson rather than the default
        // one.
        bindSingleton { com.calvavex.shared.websocket.SocketEventsConverter(instance("th gson")) }
        // The call's chat (one per call screen): its preview setting lives with the call's settings
        bindProvider {
            // A new chat view model per request; its holder wraps the prefs of the singleton
            // SettingsRepository, so every chat reads and writes that one store.
            chat.ChatViewModel(SharedPreferencesHolder(instance<com.calvavex.shared.repo.SettingsRepository>().prefs))
        }
        bindProvider {
            com.calvavex.shared.websocket.THSocket(
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default),
                OkHttpClient(), instance<LocalPreferences>().apiEndpoint.trimEnd('/'), instance(), instance("th gson"), instance(), instance()
            )
        }
        bindSingleton { AnalyticsManager() }
        // The waiting room's view models, made by the call screens' factory
        bindSingleton { com.calvavex.shared.providers.TelehealthViewModelFactory(this@MonarchApplication.di) }
        bindSingleton { app.prefs.CacheStore(this@MonarchApplication) }
        bindSingleton { com.calvavex.shared.repo.THNetworkObserver(this@MonarchApplication) }
        // The call's meeting (SessionActivity's session): joining the room's meeting at the telehealth server and
        // its media through the Chime SDK
        bindSingleton { com.calvavex.shared.usecase.StartMeetingRoomUseCase(instance()) }
        bindSingleton { com.calvavex.shared.usecase.ConvertBaseConnectionInformationToJoinTokensUseCase() }
        // bindInstance registers the object as it is when the block runs, rather than building it
        // on first request.
        bindInstance { app.meeting2.ChimeSessionConfigMapper }
        // Each call with a MeetingSessionConfiguration builds a new DefaultMeetingSession on the
        // application context; nothing caches it, so two calls with the same configuration give
        // two sessions.
        bindFactory<com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration,
            com.amazonaws.services.chime.sdk.meetings.session.MeetingSession> { configuration ->
            com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession(configuration, "ChimeMeetingController", this@MonarchApplication)
        }
        // Each request gets a fresh collector, so none is shared between requesters.
        bindProvider { app.meeting3.ChimeDataMessageChunkCollector() }
        bindProvider { com.calvavex.shared.analytic.ChimeMetricsCollector() }
        bindProvider { app.meeting3.ChimeMeetingController(di) }
        // A SessionViewModel request runs the ChimeMeetingController provider above, so it yields
        // a new controller, never one already handed out under the class's own type.
        bindProvider<viewmodel.SessionViewModel> { instance<app.meeting3.ChimeMeetingController>() }
        bindSingleton { app.credentials.UserCredentialsStore(this@MonarchApplication, instance()) }
        bindSingleton { app.auth3.AuthCallbackRegistry(instance()) }
        bindProvider { app.welsaro.PreviewViewModel(instance(), instance(), instance(), instance(), instance()) }
        bindProvider { app.welsaro.WaitingRoomClinicianViewModel(instance()) }
        // The call screen's own settings and its rate-the-app prompt's counts
        bindSingleton { com.calvavex.shared.repo.SettingsRepository(this@MonarchApplication) }
        bindSingleton { com.calvavex.shared.ui.RateAppDialog(instance()) }
        // The telehealth web sign-in (AuthActivity): AppAuth at the telehealth server's oauth endpoints, and
        // its account API called with the signed-in clinician's access token (kept under "auth-state").
        bindSingleton { app.oauth.AuthResolver(this@MonarchApplication, instance()) }
        // Built once; the interceptor reads "auth-state" on every request, so a new sign-in or
        // refreshed token takes effect without rebuilding the client.
        bindSingleton<app.oauth.AuthApi> {
            val credentials = instance<app.credentials.UserCredentialsStore>()
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val token = credentials.preferences.getString("auth-state", null)
                    ?.let { net.openid.appauth.AuthState.jsonDeserialize(it).accessToken }
                // With no stored state, or a state that has no access token, the request goes out
                // without an Authorization header.
                chain.proceed(chain.request().newBuilder().apply { if (token != null) header("Authorization", "Bearer $token") }.build())
            }.build()
            Retrofit.Builder().baseUrl(instance<LocalPreferences>().apiEndpoint).client(client)
                .addConverterFactory(GsonConverterFactory.create(instance<Gson>("th gson"))).build().create(app.oauth.AuthApi::class.java)
        }
        // The call's recording (the server confirms it) and the local camera and microphone it publishes
        bindSingleton { recording.RecordingStatus() }
        bindSingleton { com.calvavex.shared.usecase.StartRecordingUseCase(instance(), instance()) }
        bindSingleton { com.calvavex.shared.usecase.StopRecordingUseCase(instance(), instance()) }
        bindProvider { recording.RecordingViewModel(instance()) }
        // The call's publisher (LocalVideoPresenter, which shows the local video in its view), made by the
        // call screens' factory under either name, and each remote participant's video tile binder
        bindProvider<meeting.DefaultPublisherViewModel> { app.meeting3.LocalVideoPresenter(this@MonarchApplication.di) }
        bindProvider<viewmodel.PublisherViewModel> { app.meeting3.LocalVideoPresenter(this@MonarchApplication.di) }
        // Each request for a stream view model gets a new VideoTileBinder.
        bindProvider<app.meeting.session.VideoStreamViewModel> { app.meeting3.VideoTileBinder() }
        bindSingleton { com.calvavex.shared.usecase.ConvertChatMessageToChimeChunkUseCase() }
        // The call's rating, sent to the telehealth server from the post-call screen
        bindSingleton { com.calvavex.shared.ui.postcall.RatingSender(instance()) }
        // A new auth view model per request; its two dependency holders are built inline, with the
        // user repository's work on Dispatchers.IO.
        bindProvider {
            app.auth.ui.AuthViewModel(instance(), app.auth3.UserRepositoryDeps(instance(), instance(), kotlinx.coroutines.Dispatchers.IO),
                app.auth3.AuthHandlerDeps(instance(), instance()))
        }
        // The call's participants and its waiting room's messages
        waitingRoomBindings(this@MonarchApplication)
        // Billing: the client's billing items, cards and payments.
        bindSingleton { BillingRepository(instance(), instance(), RepositoryFactory()) }
        bindSingleton { BalanceTextFormatter(instance()) }
        bindSingleton { BillingDocumentMapper(instance(), instance()) }
        bindSingleton { BillingListBuilder(instance(), instance(), instance()) }
        bindSingleton { PaymentDataFactory(instance()) }
        // Cards are tokenized for the current practice's account, whose key can change.
        bindProvider { StripeTokenizer(Stripe(instance(), instance<IPreferenceRepository>().currentEnvironments.practice?.customStripePublishableKey.orEmpty())) }
        bindProvider { BillingPaymentService(instance(), instance(), instance()) }
        bindProvider { PaymentService(instance(), instance(), instance()) }
    }

    /**
     * Registered callbacks see every activity started afterwards; resolving them here is also the
     * container's first use unless something earlier used it.
     */
    override fun onCreate() {
        super.onCreate()
        // Shows the lock screen when the app comes back after the PIN timeout.
        registerActivityLifecycleCallbacks(LockScreenLifecycleCallbacks(di.direct.instance()))
    }

    /** Google Play's in-app updates, which the update check asks. */
    open fun appUpdateManager(): com.google.android.play.core.appupdate.AppUpdateManager =
        com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this)

    /**
     * Private to the class: the preferences file name and the resource list are used only by the
     * container's bindings.
     */
    private companion object {
        // Renaming it points the bound SharedPreferences at a different file, and values stored
        // under the old name are no longer read.
        const val PREFERENCES_NAME = "preferences"

        /**
         * The portal's JSON:API resource types the app reads.
         */
        val RESOURCES = listOf(
            SignInLinksResource::class.java, CfaTokenResource::class.java, ClientAccessResource::class.java,
            ClientResources::class.java, PracticeResource::class.java, EnvironmentResource::class.java,
            NotificationSettingsResource::class.java, AnnouncementsResource::class.java,
            Message::class.java, Conversation::class.java, Contact::class.java, User::class.java,
            Profile::class.java, ClientCouplesRes::class.java, ClientContactRes::class.java,
            SystemUser::class.java, ReadMembership::class.java,
            AppointmentResource.Appointment::class.java, AppointmentResource.GroupAppointment::class.java
            , com.calvavex.clients.network.resources.ClinicianResource::class.java,
            com.calvavex.clients.network.resources.CptCodeResource::class.java,
            com.calvavex.clients.network.resources.OfficeResource::class.java,
            com.calvavex.clients.network.resources.slots.SlotsResource::class.java,
            com.calvavex.clients.network.resources.ReservationsResource::class.java,
            DocumentRequestResource.CreditCard::class.java, DocumentRequestResource.Consent::class.java,
            DocumentRequestResource.Contact::class.java, DocumentRequestResource.Questionnaires::class.java,
            DocumentRequestResource.RequestGoodFaithEstimates::class.java, DocumentRequestResource.RequestNotes::class.java,
            DocumentRequestResource.Stored::class.java, DocumentUploadResource::class.java,
            com.calvavex.clients.network.resources.AuthorizedUrlResource::class.java,
            BillingItemResource::class.java, ClientBillingOverviewResource::class.java, ClientCardResource::class.java,
            PaymentResource::class.java
        )
    }
}
