/*
 * Holds the dependency-container wiring for the home, dashboard, telehealth session and messenger
 * screens, plus window-insets lambdas, in one Function1 that branches on id. Module bodies (ids
 * 12, 20 and 28) take a ModuleBuilder and register bindings by type, giving each binding a creator
 * that is another AppModules with a fixed id or a MessengerProviders or MessengerFactoryCreators
 * instance. When a creator runs, its BindingContext branch fetches each constructor argument from
 * the container by type and builds the object. So one object's dependencies can resolve through
 * other branches here. Every branch casts its receiver first, so the wrong receiver type throws
 * ClassCastException.
 */
package app.di4

import account.AccountManager
import analytics.AnalyticsTracker
import app.cards.CardMapper
import app.payment4.SettingsType
import app.payment4.SettingsTypeProvider
import backpress.BackPressedCallback
import clock.TimeProvider
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.module.messenger.conversation.view.ConversationArgs
import com.calvavex.clients.settings.IPreferenceRepository
import coroutine.resume.RepositoryAdapter
import coroutines.AppScope
import crash.CrashReporter
import dashboard.AppointmentCardProvider
import dashboard.DashboardCardProviders
import dashboard.MessageCardProvider
import dashboard.NotificationCardProvider
import dashboard.ReminderCardProvider
import dibinding.Binding
import dibinding.BindingContext
import dibinding.DefaultScope
import dibinding.FactoryBinding
import dibinding.ProviderBinding
import dibinding.SingletonBinding
import dicontainer.BindingKey
import dimodule.ModuleBuilder
import features.FeatureFlagsProvider
import features.MessagingFeature
import format.DateFormatter
import format.TimeFormatter
import home.AppStateManager
import home.DashboardViewModel
import home.InboxViewModel
import home.MainViewModel
import home.OnboardingViewModel
import home.ProfileViewModel
import insets.InsetTypeSelection
import insets.InsetterBuilder
import insetsutil.InsetterExtensions
import messagenotifications.MessageNotificationHandler
import messenger.AttachmentsViewModel
import messenger.ComposeMessageViewModel
import messenger.ConversationListViewModel
import messenger.ConversationThreadViewModel
import messenger.ConversationViewModel
import messenger.MessengerHomeViewModel
import messenger.RecipientsViewModel
import messengerdata.MessengerRepository
import messengerdi.MessengerProviders
import messengerfactory.MessengerFactoryCreators
import network.ConnectivityMonitor
import org.kodein.type.generic
import permissions.NotificationPermissions
import remoteconfig.RemoteConfig
import repositories.AccountRepository
import app.data.repository.AppointmentRepository
import repositories.ClinicianRepository
import repositories.ConversationListRepository
import repositories.MessageRepository
import repositories.ParticipantRepository
import resources.ResourceProvider
import session.UserSession
import telehealth.SessionAnalytics
import telehealth.SessionStateReader
import telehealth.SessionTimer
import telehealth.SessionTracker
import telehealthui.SessionViewModel

// Each id selects one module body, binding creator or insets lambda.
class AppModules(@JvmField val id: Int) : Function1<Any?, Any?> {
    /**
     * Module bodies and insets lambdas return Unit, and creators return the object they built. Ids
     * 0 to 28 each have their own branch. Any other id falls to the else branch and builds a
     * ConversationListViewModel; that includes the 29 used by bindModule and any negative value.
     */
    override fun invoke(receiver: Any?): Any? = when (id) {
        0 -> {
            receiver as InsetterBuilder
            // Hands branch 2 to systemInsets as its nested lambda; branch 0 itself makes no other
            // insets call and returns Unit.
            InsetterExtensions.systemInsets(receiver, AppModules(2))
            Unit
        }
        1 -> {
            receiver as InsetTypeSelection
            // The last argument is the default-argument mask.
            InsetTypeSelection.padding(receiver, true, false, false, false, false, 126)
            // The padding call's own result is dropped, so this branch returns Unit like the other
            // builder-style branches.
            Unit
        }
        2 -> {
            receiver as InsetTypeSelection
            // Passed into systemInsets by branch 0. It calls margin with six flags and the mask,
            // while the padding calls in branches 1 and 11 pass five. The flag values and mask are
            // passed as they stand.
            InsetTypeSelection.margin(receiver, false, false, false, true, false, false, 119)
            Unit
        }
        // Every BindingContext branch uses this pattern: each constructor argument is fetched with
        // direct().instance(generic<T>(), null) and cast to T, in the order written. A constructor
        // parameter added later needs one more fetch in the matching position.
        3 -> { receiver as BindingContext; SettingsType(receiver.directContainer.direct().instance(generic<AppScope>(), null) as AppScope)
        }
        4 -> { receiver as BindingContext; SessionAnalytics(receiver.directContainer.direct().instance(generic<AnalyticsTracker>(), null) as AnalyticsTracker)
        }
        // Makes three separate container lookups on every run, passed in the order UserSession,
        // DateFormatter, AnalyticsTracker.
        5 -> { receiver as BindingContext; SessionTracker(receiver.directContainer.direct().instance(generic<UserSession>(), null) as UserSession, receiver.directContainer.direct().instance(generic<DateFormatter>(), null) as DateFormatter, receiver.directContainer.direct().instance(generic<AnalyticsTracker>(), null) as AnalyticsTracker)
        }
        6 -> { receiver as BindingContext; SessionStateReader(receiver.directContainer.direct().instance(generic<UserSession>(), null) as UserSession)
        }
        // No container lookups here or in branch 9. The receiver is still cast, so a wrong
        // receiver fails the same way as in the other creators.
        7 -> { receiver as BindingContext; CardMapper()
        }
        8 -> { receiver as BindingContext; SessionViewModel(receiver.directContainer.direct().instance(generic<SettingsTypeProvider>(), null) as SettingsTypeProvider, receiver.directContainer.direct().instance(generic<SessionStateReader>(), null) as SessionStateReader, receiver.directContainer.direct().instance(generic<UserSession>(), null) as UserSession)
        }
        9 -> { receiver as BindingContext; SessionTimer()
        }
        10 -> {
            receiver as InsetterBuilder
            // Second insets pair, mirroring branch 0: branch 11 is handed to systemInsets as the
            // nested lambda.
            InsetterExtensions.systemInsets(receiver, AppModules(11))
            Unit
        }
        11 -> {
            receiver as InsetTypeSelection
            // Same padding call as branch 1 with a different flag pattern and mask, both kept as
            // they stand.
            InsetTypeSelection.padding(receiver, false, false, true, true, true, 15)
            Unit
        }
        // Module body for the home view models and app-level services; its bindings point at
        // creators 13 to 19.
        12 -> bindModule12(receiver)
        // bindModule12 registers this as the MainViewModel creator, with one lookup per
        // constructor argument.
        13 -> { receiver as BindingContext; MainViewModel(receiver.directContainer.direct().instance(generic<AccountRepository>(), null) as AccountRepository, receiver.directContainer.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository, receiver.directContainer.direct().instance(generic<AccountManager>(), null) as AccountManager, receiver.directContainer.direct().instance(generic<CrashReporter>(), null) as CrashReporter)
        }
        14 -> { receiver as BindingContext; OnboardingViewModel(receiver.directContainer.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository)
        }
        // In the shown code, ParticipantRepository, ConversationListRepository,
        // MessengerRepository and MessageRepository are registered only by bindModule (id 28).
        // This creator therefore relies on that module's bindings being in the same container.
        15 -> { receiver as BindingContext; InboxViewModel(receiver.directContainer.direct().instance(generic<ICoroutineDispatchers>(), null) as ICoroutineDispatchers, receiver.directContainer.direct().instance(generic<ParticipantRepository>(), null) as ParticipantRepository, receiver.directContainer.direct().instance(generic<ConversationListRepository>(), null) as ConversationListRepository, receiver.directContainer.direct().instance(generic<MessengerRepository>(), null) as MessengerRepository, receiver.directContainer.direct().instance(generic<MessageRepository>(), null) as MessageRepository)
        }
        16 -> { receiver as BindingContext; ProfileViewModel(receiver.directContainer.direct().instance(generic<AccountManager>(), null) as AccountManager, receiver.directContainer.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository)
        }
        // Builds a new RepositoryAdapter on each call. The binding that uses it in bindModule12 is
        // a SingletonBinding, so any reuse of the instance is decided there, not in this branch.
        17 -> { receiver as BindingContext; RepositoryAdapter(receiver.directContainer.direct().instance(generic<AccountManager>(), null) as AccountManager)
        }
        18 -> { receiver as BindingContext; FeatureFlagsProvider(receiver.directContainer.direct().instance(generic<RemoteConfig>(), null) as RemoteConfig, receiver.directContainer.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository)
        }
        19 -> { receiver as BindingContext; AppStateManager(receiver.directContainer.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository, receiver.directContainer.direct().instance(generic<ConnectivityMonitor>(), null) as ConnectivityMonitor)
        }
        // Module body for the four dashboard card providers, their aggregate and
        // DashboardViewModel, using creators 21 to 26.
        20 -> bindModule20(receiver)
        21 -> {
            receiver as BindingContext
            // The named locals make the lookups run in the order tracker, preferences, resources.
            // The constructor receives them as resources, tracker, preferences, so keep the
            // constructor order when editing.
            val tracker = receiver.directContainer.direct().instance(generic<AnalyticsTracker>(), null) as AnalyticsTracker
            val preferences = receiver.directContainer.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository
            val resources = receiver.directContainer.direct().instance(generic<ResourceProvider>(), null) as ResourceProvider
            ReminderCardProvider(resources, tracker, preferences)
        }
        22 -> { receiver as BindingContext; AppointmentCardProvider(receiver.directContainer.direct().instance(generic<AnalyticsTracker>(), null) as AnalyticsTracker, receiver.directContainer.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository, receiver.directContainer.direct().instance(generic<TimeFormatter>(), null) as TimeFormatter)
        }
        23 -> {
            receiver as BindingContext
            val tracker = receiver.directContainer.direct().instance(generic<AnalyticsTracker>(), null) as AnalyticsTracker
            // TimeProvider is looked up after the tracker but passed first to MessageCardProvider.
            val timeProvider = receiver.directContainer.direct().instance(generic<TimeProvider>(), null) as TimeProvider
            MessageCardProvider(timeProvider, tracker)
        }
        24 -> { receiver as BindingContext; NotificationCardProvider(receiver.directContainer.direct().instance(generic<AccountManager>(), null) as AccountManager, receiver.directContainer.direct().instance(generic<NotificationPermissions>(), null) as NotificationPermissions, receiver.directContainer.direct().instance(generic<AnalyticsTracker>(), null) as AnalyticsTracker)
        }
        // Aggregates the four card providers. Each is looked up through the container, and in the
        // shown code bindModule20 registers them with creators 21 to 24.
        25 -> { receiver as BindingContext; DashboardCardProviders(receiver.directContainer.direct().instance(generic<ReminderCardProvider>(), null) as ReminderCardProvider, receiver.directContainer.direct().instance(generic<AppointmentCardProvider>(), null) as AppointmentCardProvider, receiver.directContainer.direct().instance(generic<MessageCardProvider>(), null) as MessageCardProvider, receiver.directContainer.direct().instance(generic<NotificationCardProvider>(), null) as NotificationCardProvider)
        }
        // Last link of the dashboard chain. If each lookup runs the creator registered in
        // bindModule20, one DashboardViewModel costs its own 5 lookups plus 4 in branch 25 and 3 +
        // 3 + 2 + 3 in branches 21 to 24, for 20 lookups in all.
        26 -> { receiver as BindingContext; DashboardViewModel(receiver.directContainer.direct().instance(generic<AppointmentRepository>(), null) as AppointmentRepository, receiver.directContainer.direct().instance(generic<ClinicianRepository>(), null) as ClinicianRepository, receiver.directContainer.direct().instance(generic<UserSession>(), null) as UserSession, receiver.directContainer.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository, receiver.directContainer.direct().instance(generic<DashboardCardProviders>(), null) as DashboardCardProviders)
        }
        27 -> {
            receiver as BackPressedCallback
            Unit
        }
        // Module body for the messenger repositories, notification handler and view models; most
        // of its creators come from MessengerProviders and MessengerFactoryCreators.
        28 -> bindModule(receiver)
        else -> { receiver as BindingContext; ConversationListViewModel(receiver.directContainer.direct().instance(generic<MessengerRepository>(), null) as MessengerRepository, receiver.directContainer.direct().instance(generic<ConversationListRepository>(), null) as ConversationListRepository, receiver.directContainer.direct().instance(generic<ParticipantRepository>(), null) as ParticipantRepository, receiver.directContainer.direct().instance(generic<AnalyticsTracker>(), null) as AnalyticsTracker)
        }
    }

    /**
     * Registers thirteen messenger bindings under the builder's module name: eleven
     * ProviderBinding entries and two FactoryBinding entries. Each key is built from the binding's
     * own contextType() and argType(), so the key always agrees with what the binding declares.
     * The only AppModules creator used here is id 29.
     */
    private fun bindModule(receiver: Any?): Any? {
        val builder = receiver as ModuleBuilder
        // This one context type goes into every binding below, so all thirteen share the builder's
        // context type.
        val contextType = builder.contextType
        val containerBuilder = builder.containerBuilder
        val moduleName = builder.moduleName

        // The key type and the type given to the binding are separate generic<T>() calls. Changing
        // one without the other would register a binding under a key that does not match what it
        // builds.
        val messengerRepositoryKey = generic<MessengerRepository>()
        // MessengerProviders ids do not follow registration order. The repositories and handler
        // use 2, 6, 7, 8 and 9, and the view models and feature use 0, 1, 3, 4 and 5. Each id has
        // to match the type its branch builds.
        val messengerRepositoryBinding: Binding = ProviderBinding(contextType, generic<MessengerRepository>(), MessengerProviders(2))
        // The fourth BindingKey component is null for every binding in this file.
        containerBuilder.bind(BindingKey(messengerRepositoryBinding.contextType(), messengerRepositoryBinding.argType(), messengerRepositoryKey, null), messengerRepositoryBinding, moduleName)

        val conversationListRepositoryKey = generic<ConversationListRepository>()
        val conversationListRepositoryBinding: Binding = ProviderBinding(contextType, generic<ConversationListRepository>(), MessengerProviders(6))
        containerBuilder.bind(BindingKey(conversationListRepositoryBinding.contextType(), conversationListRepositoryBinding.argType(), conversationListRepositoryKey, null), conversationListRepositoryBinding, moduleName)

        val messageRepositoryKey = generic<MessageRepository>()
        val messageRepositoryBinding: Binding = ProviderBinding(contextType, generic<MessageRepository>(), MessengerProviders(7))
        containerBuilder.bind(BindingKey(messageRepositoryBinding.contextType(), messageRepositoryBinding.argType(), messageRepositoryKey, null), messageRepositoryBinding, moduleName)

        val participantRepositoryKey = generic<ParticipantRepository>()
        val participantRepositoryBinding: Binding = ProviderBinding(contextType, generic<ParticipantRepository>(), MessengerProviders(8))
        containerBuilder.bind(BindingKey(participantRepositoryBinding.contextType(), participantRepositoryBinding.argType(), participantRepositoryKey, null), participantRepositoryBinding, moduleName)

        val notificationHandlerKey = generic<MessageNotificationHandler>()
        val notificationHandlerBinding: Binding = ProviderBinding(contextType, generic<MessageNotificationHandler>(), MessengerProviders(9))
        containerBuilder.bind(BindingKey(notificationHandlerBinding.contextType(), notificationHandlerBinding.argType(), notificationHandlerKey, null), notificationHandlerBinding, moduleName)

        val threadViewModelKey = generic<ConversationThreadViewModel>()
        // A factory binding with String as its argument type, so this key's argType is String
        // rather than the provider bindings' argType.
        val threadViewModelBinding: Binding = FactoryBinding(contextType, generic<String>(), generic<ConversationThreadViewModel>(), MessengerFactoryCreators(3))
        containerBuilder.bind(BindingKey(threadViewModelBinding.contextType(), threadViewModelBinding.argType(), threadViewModelKey, null), threadViewModelBinding, moduleName)

        val conversationViewModelKey = generic<ConversationViewModel>()
        // Same factory shape, keyed by ConversationArgs. MessengerFactoryCreators ids 3 and 2 pair
        // with these two view models respectively.
        val conversationViewModelBinding: Binding = FactoryBinding(contextType, generic<ConversationArgs>(), generic<ConversationViewModel>(), MessengerFactoryCreators(2))
        containerBuilder.bind(BindingKey(conversationViewModelBinding.contextType(), conversationViewModelBinding.argType(), conversationViewModelKey, null), conversationViewModelBinding, moduleName)

        val listViewModelKey = generic<ConversationListViewModel>()
        // AppModules(29) has no case of its own and reaches the else branch. Adding a case 29 to
        // invoke would change what this binding creates.
        val listViewModelBinding: Binding = ProviderBinding(contextType, generic<ConversationListViewModel>(), AppModules(29))
        containerBuilder.bind(BindingKey(listViewModelBinding.contextType(), listViewModelBinding.argType(), listViewModelKey, null), listViewModelBinding, moduleName)

        val homeViewModelKey = generic<MessengerHomeViewModel>()
        val homeViewModelBinding: Binding = ProviderBinding(contextType, generic<MessengerHomeViewModel>(), MessengerProviders(0))
        containerBuilder.bind(BindingKey(homeViewModelBinding.contextType(), homeViewModelBinding.argType(), homeViewModelKey, null), homeViewModelBinding, moduleName)

        val composeViewModelKey = generic<ComposeMessageViewModel>()
        val composeViewModelBinding: Binding = ProviderBinding(contextType, generic<ComposeMessageViewModel>(), MessengerProviders(1))
        containerBuilder.bind(BindingKey(composeViewModelBinding.contextType(), composeViewModelBinding.argType(), composeViewModelKey, null), composeViewModelBinding, moduleName)

        val recipientsViewModelKey = generic<RecipientsViewModel>()
        val recipientsViewModelBinding: Binding = ProviderBinding(contextType, generic<RecipientsViewModel>(), MessengerProviders(3))
        containerBuilder.bind(BindingKey(recipientsViewModelBinding.contextType(), recipientsViewModelBinding.argType(), recipientsViewModelKey, null), recipientsViewModelBinding, moduleName)

        val attachmentsViewModelKey = generic<AttachmentsViewModel>()
        val attachmentsViewModelBinding: Binding = ProviderBinding(contextType, generic<AttachmentsViewModel>(), MessengerProviders(4))
        containerBuilder.bind(BindingKey(attachmentsViewModelBinding.contextType(), attachmentsViewModelBinding.argType(), attachmentsViewModelKey, null), attachmentsViewModelBinding, moduleName)

        val messagingFeatureKey = generic<MessagingFeature>()
        val messagingFeatureBinding: Binding = ProviderBinding(contextType, generic<MessagingFeature>(), MessengerProviders(5))
        containerBuilder.bind(BindingKey(messagingFeatureBinding.contextType(), messagingFeatureBinding.argType(), messagingFeatureKey, null), messagingFeatureBinding, moduleName)
        // Module bodies return Unit, so invoke yields Unit for ids 12, 20 and 28.
        return Unit
    }

    /**
     * Registers seven app-level bindings. Five are ProviderBinding entries with creators 13, 14,
     * 15, 16 and 18. RepositoryAdapter (17) and AppStateManager (19) use SingletonBinding, with
     * false as the third argument and null as the fifth.
     */
    private fun bindModule12(receiver: Any?): Any? {
        val builder = receiver as ModuleBuilder
        val contextType = builder.contextType
        val containerBuilder = builder.containerBuilder
        val moduleName = builder.moduleName

        val mainViewModelKey = generic<MainViewModel>()
        val mainViewModelBinding: Binding = ProviderBinding(contextType, generic<MainViewModel>(), AppModules(13))
        containerBuilder.bind(BindingKey(mainViewModelBinding.contextType(), mainViewModelBinding.argType(), mainViewModelKey, null), mainViewModelBinding, moduleName)

        val onboardingViewModelKey = generic<OnboardingViewModel>()
        val onboardingViewModelBinding: Binding = ProviderBinding(contextType, generic<OnboardingViewModel>(), AppModules(14))
        containerBuilder.bind(BindingKey(onboardingViewModelBinding.contextType(), onboardingViewModelBinding.argType(), onboardingViewModelKey, null), onboardingViewModelBinding, moduleName)

        val inboxViewModelKey = generic<InboxViewModel>()
        val inboxViewModelBinding: Binding = ProviderBinding(contextType, generic<InboxViewModel>(), AppModules(15))
        containerBuilder.bind(BindingKey(inboxViewModelBinding.contextType(), inboxViewModelBinding.argType(), inboxViewModelKey, null), inboxViewModelBinding, moduleName)

        val profileViewModelKey = generic<ProfileViewModel>()
        val profileViewModelBinding: Binding = ProviderBinding(contextType, generic<ProfileViewModel>(), AppModules(16))
        containerBuilder.bind(BindingKey(profileViewModelBinding.contextType(), profileViewModelBinding.argType(), profileViewModelKey, null), profileViewModelBinding, moduleName)

        val repositoryAdapterKey = generic<RepositoryAdapter>()
        // Each SingletonBinding gets its own new DefaultScope instance rather than sharing one
        // across the two bindings.
        val repositoryAdapterBinding: Binding = SingletonBinding(DefaultScope(), builder.contextType, false, generic<RepositoryAdapter>(), null, AppModules(17))
        containerBuilder.bind(BindingKey(repositoryAdapterBinding.contextType(), repositoryAdapterBinding.argType(), repositoryAdapterKey, null), repositoryAdapterBinding, moduleName)

        val featureFlagsKey = generic<FeatureFlagsProvider>()
        val featureFlagsBinding: Binding = ProviderBinding(contextType, generic<FeatureFlagsProvider>(), AppModules(18))
        containerBuilder.bind(BindingKey(featureFlagsBinding.contextType(), featureFlagsBinding.argType(), featureFlagsKey, null), featureFlagsBinding, moduleName)

        val appStateManagerKey = generic<AppStateManager>()
        val appStateManagerBinding: Binding = SingletonBinding(DefaultScope(), builder.contextType, false, generic<AppStateManager>(), null, AppModules(19))
        containerBuilder.bind(BindingKey(appStateManagerBinding.contextType(), appStateManagerBinding.argType(), appStateManagerKey, null), appStateManagerBinding, moduleName)
        return Unit
    }

    /**
     * Registers six dashboard bindings, all ProviderBinding, with creators 21 to 26 in order.
     * Branches 25 and 26 look up the types registered by the earlier entries in this same method.
     */
    private fun bindModule20(receiver: Any?): Any? {
        val builder = receiver as ModuleBuilder
        val contextType = builder.contextType
        val containerBuilder = builder.containerBuilder
        val moduleName = builder.moduleName

        val reminderCardKey = generic<ReminderCardProvider>()
        val reminderCardBinding: Binding = ProviderBinding(contextType, generic<ReminderCardProvider>(), AppModules(21))
        containerBuilder.bind(BindingKey(reminderCardBinding.contextType(), reminderCardBinding.argType(), reminderCardKey, null), reminderCardBinding, moduleName)

        val appointmentCardKey = generic<AppointmentCardProvider>()
        val appointmentCardBinding: Binding = ProviderBinding(contextType, generic<AppointmentCardProvider>(), AppModules(22))
        containerBuilder.bind(BindingKey(appointmentCardBinding.contextType(), appointmentCardBinding.argType(), appointmentCardKey, null), appointmentCardBinding, moduleName)

        val messageCardKey = generic<MessageCardProvider>()
        val messageCardBinding: Binding = ProviderBinding(contextType, generic<MessageCardProvider>(), AppModules(23))
        containerBuilder.bind(BindingKey(messageCardBinding.contextType(), messageCardBinding.argType(), messageCardKey, null), messageCardBinding, moduleName)

        val notificationCardKey = generic<NotificationCardProvider>()
        val notificationCardBinding: Binding = ProviderBinding(contextType, generic<NotificationCardProvider>(), AppModules(24))
        containerBuilder.bind(BindingKey(notificationCardBinding.contextType(), notificationCardBinding.argType(), notificationCardKey, null), notificationCardBinding, moduleName)

        val cardProvidersKey = generic<DashboardCardProviders>()
        val cardProvidersBinding: Binding = ProviderBinding(contextType, generic<DashboardCardProviders>(), AppModules(25))
        containerBuilder.bind(BindingKey(cardProvidersBinding.contextType(), cardProvidersBinding.argType(), cardProvidersKey, null), cardProvidersBinding, moduleName)

        val dashboardViewModelKey = generic<DashboardViewModel>()
        val dashboardViewModelBinding: Binding = ProviderBinding(contextType, generic<DashboardViewModel>(), AppModules(26))
        containerBuilder.bind(BindingKey(dashboardViewModelBinding.contextType(), dashboardViewModelBinding.argType(), dashboardViewModelKey, null), dashboardViewModelBinding, moduleName)
        return Unit
    }
}
