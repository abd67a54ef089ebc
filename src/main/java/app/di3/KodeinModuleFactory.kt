/*
 * Builds the app's dependency graph from one function object whose constructor index picks a
 * branch. Each branch either fills a ModuleBuilder with bindings and returns Unit, or builds one
 * object for a ProviderScope and returns it. Module branches name their creators as new
 * KodeinModuleFactory instances with other indices, so defining a module and later resolving from
 * it run different branches of this same invoke. Creator branches pull dependencies through
 * scope.directInjector.direct().instance(...), which can in turn run further creator branches. The
 * argument must match the branch (ModuleBuilder, ProviderScope, Int or InsetsApplier), or the cast
 * throws ClassCastException.
 */
package app.di3

import documents.analytics.DocumentRequestAnalytics
import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.A0_2
import messaging4.ApiEndpointProvider
import messaging4.MessagingTokenHolder
import app.common.DateParser
import app.common.ServiceHolder
import app.appointments.settings.AppointmentsLoader
import app.auth.fields.AuthRecordRepository2
import app.billing2.BillingRepository
import billingdocument.BillingDocumentViewModel
import billingviewall.BillingModuleFactory
import binding.ContextScope
import binding.DefaultScope
import binding.ProviderBinding
import binding.ProviderScope
import binding.SetBinding
import binding.SingletonBinding
import builder.ModuleBuilder
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.module.appointment.details.AppointmentDetailsFragment
import com.calvavex.clients.module.billing.document.ui.BillingDocumentFragment
import com.calvavex.clients.module.billing.viewall.ui.BillingViewAllFragment
import com.calvavex.clients.network.resources.AppointmentResource
import com.calvavex.clients.network.resources.CfaTokenResource
import com.calvavex.clients.network.resources.ClientAccessResource
import com.calvavex.clients.network.resources.ClientBillingOverviewsResource
import com.calvavex.clients.network.resources.ClientContactRes
import com.calvavex.clients.network.resources.ClientCouplesRes
import com.calvavex.clients.network.resources.ClientResources
import com.calvavex.clients.network.resources.ClientsRes
import com.calvavex.clients.network.resources.ClinicianResource
import com.calvavex.clients.network.resources.CptCodeResource
import com.calvavex.clients.network.resources.EnvironmentResource
import com.calvavex.clients.network.resources.NotificationSettingsResource
import com.calvavex.clients.network.resources.OfficeResource
import com.calvavex.clients.network.resources.PracticeResource
import com.calvavex.clients.network.resources.RawBillingDocumentResource
import com.calvavex.clients.network.resources.ReservationsResource
import com.calvavex.clients.network.resources.SignInLinksResource
import com.calvavex.clients.network.resources.announcements.AnnouncementsResource
import com.calvavex.clients.network.resources.billing.ClientCardResource
import com.calvavex.clients.network.resources.documents.DocumentConsentResource
import com.calvavex.clients.network.resources.documents.DocumentRequestResource
import com.calvavex.clients.network.resources.documents.DocumentUploadResource
import com.calvavex.clients.network.resources.slots.SlotsResource
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.clients.settings.PreferenceRepository
import com.calvavex.messaging.common.model.Contact
import com.calvavex.messaging.common.model.Conversation
import com.calvavex.messaging.common.model.Message
import com.calvavex.messaging.common.model.MetaAdapter
import com.calvavex.messaging.common.model.Profile
import com.calvavex.messaging.common.model.SystemUser
import com.calvavex.messaging.common.model.User
import com.calvavex.messaging.common.network.ApiStyle
import network2.NetworkMonitor
import conversation.ConversationRepository
import app.messaging.api.ConversationRepositoryImpl
import injection.BindingKey
import injection.DiModule
import insets.InsetsApplier
import insetter.InsetterExtensions
import json.MoshiBuilder
import lock.LockStateHolder
import login2.LoginRepositories
import messaging.MessagingRepository
import messaging.OAuthTokenProviderImpl
import messaging.SuspendRunner
import app.messaging.MessagingTokenManager
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Policy
import moe.banana.jsonapi2.w_2
import moshi.Moshi
import moshi.ObjectAdapterFactory
import moshi.StandardAdapterFactory
import network3.CfaTokenRepository
import network3.TokenApi
import oauth.OAuthTokenProvider
import org.kodein.type.TypeToken
import org.kodein.type.erasedComp
import org.kodein.type.generic
import app.data.repository.ApiRepository
import app.data.repository.AppointmentRepository
import app.data.repository.EnvironmentRepository
import app.service.ServiceListener
import app.service.AuthSessionHolder
import session.SessionHolder
import storage.RealmManager
import app.messaging.store.ConversationQuery
import app.messaging.store.MessageRealmHolder
import app.messaging.store.ProfileQuery
import app.messaging.store.RealmProvider
import strings.StringProvider
import app.auth2.AuthTokenRefresher
import ui.AppModulesFactory

/**
 * Module definitions and binding creators for dependency injection; [index] selects which one this instance runs.
 */
class KodeinModuleFactory(val index: Int) : (Any?) -> Any {

    /**
     * Returns Unit from branches that register bindings or configure something, and the created
     * object from creator branches; the caller casts that object back to the bound type.
     */
    override fun invoke(o: Any?): Any {
        // Module definers are 0, 3, 6, 8, 15, 17, 18, 23 and 24; the other indices up to 27 are
        // creators, 28 takes an Int, and every other value falls to the else branch.
        when (this.index) {
            0 -> {
                val builder = o as ModuleBuilder
                // Declares a set binding of ServerConfig for any context (TypeToken.Any), so
                // resolving Set<ServerConfig> gathers the providers added below; it is declared
                // before the two addToSet calls that join it.
                builder.bindSet(
                    SetBinding(TypeToken.Any, generic<ServerConfig>(), erasedComp(Set::class, generic<ServerConfig>())),
                    null
                )
                val contextType = builder.contextType
                // Both elements are ProviderBindings using the builder's context type, so each
                // resolution of the set runs branches 1 and 2 and yields two ServerConfig values.
                builder.addToSet(ProviderBinding(contextType, generic<ServerConfig>(), KodeinModuleFactory(1)))
                builder.addToSet(ProviderBinding(contextType, generic<ServerConfig>(), KodeinModuleFactory(2)))
                return Unit
            }
            1 -> {
                o as ProviderScope<*>
                // The scope is cast but not used, since ServerConfig here needs no injected
                // dependencies.
                return ServerConfig(1)
            }
            2 -> {
                o as ProviderScope<*>
                return ServerConfig(0)
            }
            3 -> {
                val builder = o as ModuleBuilder
                val loginType = generic<LoginRepositories>()
                // Singleton in a DefaultScope under the builder's own context type; branch 4
                // builds the LoginRepositories value that this binding holds.
                val loginBinding = SingletonBinding(
                    DefaultScope(), builder.contextType, false, generic<LoginRepositories>(), null, KodeinModuleFactory(4)
                )
                val container = builder.containerBuilder
                val moduleName = builder.moduleName
                // The key pairs the binding's context and argument types with the bound type and a
                // null tag, so a lookup must ask for LoginRepositories with no tag to reach it.
                container.bind(BindingKey(loginBinding.contextType, loginBinding.argType, loginType, null), loginBinding, moduleName)

                // Bound per Activity context
                val listenerType = generic<ServiceListener>()
                // The context type is Activity, and branch 5 relies on this when it casts the
                // injector's context to Activity to build the listener.
                val listenerBinding = SingletonBinding(
                    ContextScope, generic<Activity>(), true, generic<ServiceListener>(), null, KodeinModuleFactory(5)
                )
                container.bind(BindingKey(listenerBinding.contextType, listenerBinding.argType, listenerType, null), listenerBinding, moduleName)
                return Unit
            }
            4 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                // Each dependency is resolved with no tag and cast to its type; a binding that
                // yields another type makes the cast throw before LoginRepositories is built.
                val apiRepository = injector.direct().instance(generic<ApiRepository>(), null) as ApiRepository
                val environmentRepository = injector.direct().instance(generic<EnvironmentRepository>(), null) as EnvironmentRepository
                val authRecordRepository = injector.direct().instance(generic<AuthRecordRepository2>(), null) as AuthRecordRepository2
                return LoginRepositories(apiRepository, environmentRepository, authRecordRepository)
            }
            5 -> {
                val scope = o as ProviderScope<*>
                // Takes the Activity from the injector context supplied through the ContextScope
                // binding in branch 3, so each ServiceListener is built around the Activity it was
                // resolved for.
                val activity = scope.directInjector.context as Activity
                return ServiceListener(activity)
            }
            6 -> {
                val builder = o as ModuleBuilder
                val lockType = generic<LockStateHolder>()
                // LockStateHolder is a singleton under the builder's context type; its creator is
                // branch 7.
                val binding = SingletonBinding(
                    DefaultScope(), builder.contextType, false, generic<LockStateHolder>(), null, KodeinModuleFactory(7)
                )
                builder.containerBuilder.bind(BindingKey(binding.contextType, binding.argType, lockType, null), binding, builder.moduleName)
                return Unit
            }
            7 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                // LockStateHolder needs MessagingRepository, which branch 18 binds to a
                // SuspendRunner built by branch 20, so building it can also build the messaging
                // token manager, Realm stores and network monitor.
                val dispatchers = injector.direct().instance(generic<ICoroutineDispatchers>(), null) as ICoroutineDispatchers
                val repository = injector.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository
                val messagingRepository = injector.direct().instance(generic<MessagingRepository>(), null) as MessagingRepository
                val realmManager = injector.direct().instance(generic<RealmManager>(), null) as RealmManager
                val analytics = injector.direct().instance(generic<DocumentRequestAnalytics>(), null) as DocumentRequestAnalytics
                return LockStateHolder(dispatchers, repository, messagingRepository, realmManager, analytics)
            }
            8 -> {
                val builder = o as ModuleBuilder
                val flag = BillingViewAllFragment.stableFlag
                // Imports a module named BillingViewAllModule whose body is
                // BillingModuleFactory(11), a separate factory class, rather than a branch of this
                // one.
                builder.importModule(DiModule("BillingViewAllModule", false, BillingModuleFactory(11), 6), false)
                return Unit
            }
            9 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                // Builds CfaTokenRepository from the session holder, the auth record repository
                // and both JSON libraries; it looks up SessionHolder and AuthRecordRepository2
                // just as branch 10 does.
                val sessionHolder = injector.direct().instance(generic<SessionHolder>(), null) as SessionHolder
                val authRecordRepository = injector.direct().instance(generic<AuthRecordRepository2>(), null) as AuthRecordRepository2
                val moshi = injector.direct().instance(generic<Moshi>(), null) as Moshi
                val gson = injector.direct().instance(generic<Gson>(), null) as Gson
                return CfaTokenRepository(sessionHolder, authRecordRepository, moshi, gson)
            }
            10 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                val sessionHolder = injector.direct().instance(generic<SessionHolder>(), null) as SessionHolder
                val authRecordRepository = injector.direct().instance(generic<AuthRecordRepository2>(), null) as AuthRecordRepository2
                val tokenApi = injector.direct().instance(generic<TokenApi>(), null) as TokenApi
                // AuthTokenRefresher depends on LockStateHolder from branch 7, so resolving it
                // also resolves everything LockStateHolder needs, including the messaging
                // repository and Realm manager.
                val lockStateHolder = injector.direct().instance(generic<LockStateHolder>(), null) as LockStateHolder
                val moshi = injector.direct().instance(generic<Moshi>(), null) as Moshi
                val gson = injector.direct().instance(generic<Gson>(), null) as Gson
                return AuthTokenRefresher(sessionHolder, authRecordRepository, tokenApi, lockStateHolder, moshi, gson)
            }
            11 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                val repository = injector.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository
                val authRecordRepository = injector.direct().instance(generic<AuthRecordRepository2>(), null) as AuthRecordRepository2
                // Arguments go in the reverse of lookup order: AuthRecordRepository2 first, the
                // preference repository second.
                return AuthSessionHolder(authRecordRepository, repository)
            }
            12 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                val preferences = injector.direct().instance(generic<SharedPreferences>(), null) as SharedPreferences
                val gson = injector.direct().instance(generic<Gson>(), null) as Gson
                // PreferenceRepository receives both SharedPreferences and Gson, so the Gson it
                // gets is whichever instance the container binds to Gson.
                return PreferenceRepository(preferences, gson)
            }
            13 -> {
                o as ProviderScope<*>

                val builder = GsonBuilder()
                // Maps Kotlin field names to snake_case JSON keys, so a field named firstName
                // reads and writes the key first_name.
                builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                builder.c()
                // LENIENT lets Gson accept JSON outside the strict grammar, such as unquoted names
                // or single-quoted strings, instead of throwing.
                builder.setStrictness(Strictness.LENIENT)
                return builder.create()
            }
            14 -> {
                o as ProviderScope<*>

                // These classes have their @JsonApi type names registered below; list order
                // matters, because a later class with the same type name is judged against the one
                // already in the map.
                val l = ArrayList<Class<*>>()
                val lifecycleHolder = A0_2()
                l.addAll(
                    listOf<Class<*>>(
                        SignInLinksResource::class.java, Profile::class.java, Conversation::class.java,
                        User::class.java, SystemUser::class.java, Message::class.java, Contact::class.java,
                        OfficeResource::class.java, ClinicianResource::class.java, ClientResources::class.java,
                        EnvironmentResource::class.java, ClientsRes::class.java, ClientContactRes::class.java,
                        ClientCouplesRes::class.java, PracticeResource::class.java, ClientAccessResource::class.java,
                        CfaTokenResource::class.java, AppointmentResource.Appointment::class.java,
                        AppointmentResource.GroupAppointment::class.java, ClientCardResource::class.java,
                        DocumentRequestResource.Consent::class.java, DocumentRequestResource.Stored::class.java,
                        DocumentRequestResource.Contact::class.java, DocumentRequestResource.Questionnaires::class.java,
                        DocumentRequestResource.CreditCard::class.java, DocumentRequestResource.RequestNotes::class.java,
                        DocumentRequestResource.RequestGoodFaithEstimates::class.java, NotificationSettingsResource::class.java,
                        ClientBillingOverviewsResource::class.java, CptCodeResource::class.java, SlotsResource::class.java,
                        ReservationsResource::class.java, DocumentUploadResource::class.java, DocumentConsentResource::class.java,
                        RawBillingDocumentResource.InvoiceResource::class.java, RawBillingDocumentResource.StatementResource::class.java,
                        RawBillingDocumentResource.SuperbillResource::class.java, AnnouncementsResource::class.java
                    )
                )
                // The loop fills adapterFactory.a as a map from type name to class, starting
                // empty; b receives the A0_2 instance created above.
                val adapterFactory = w_2()
                adapterFactory.a = HashMap()
                adapterFactory.b = lifecycleHolder

                // Registers each JSON:API type; on a clash between two full declarations the lower priority value wins,
                // any other clash with a deserializing declaration is an error.
                for (clazz in l) {
                    // Every listed class must carry @JsonApi; the !! throws NullPointerException
                    // for one that does not.
                    val jsonApi = clazz.getAnnotation(JsonApi::class.java)!!
                    val type: String = jsonApi.type
                    // Serialization-only classes never enter the map, so they take part in no
                    // clash.
                    if (jsonApi.policy == Policy.SERIALIZATION_ONLY) {
                        continue
                    }

                    if (adapterFactory.a.containsKey(type)) {
                        val old = (adapterFactory.a.get(type) as Class<*>).getAnnotation(JsonApi::class.java)
                        var replace = false
                        // Example: an existing full declaration with priority 1 and a new full one
                        // with priority 2 hits continue and the old class stays; old 3 and new 2
                        // sets replace; equal priorities leave replace false and lead to the
                        // exception.
                        when (old.policy) {
                            Policy.SERIALIZATION_AND_DESERIALIZATION -> {
                                if (jsonApi.policy == Policy.SERIALIZATION_AND_DESERIALIZATION) {
                                    if (old.priority < jsonApi.priority) continue
                                    if (old.priority > jsonApi.priority) replace = true
                                }
                            }
                            // An existing deserialization-only entry is never replaced, so any
                            // later non-serialization-only declaration with the same type name
                            // throws.
                            Policy.DESERIALIZATION_ONLY -> {}
                            else -> replace = true
                        }
                        // Reaching this point with replace still false means no rule lets either
                        // class win, so building the Moshi instance stops with an exception naming
                        // both classes.
                        if (!replace) {
                            throw IllegalArgumentException("@JsonApi(type = \"" + type + "\") declaration of [" +
                                    clazz.canonicalName + "] conflicts with [" +
                                    (adapterFactory.a.get(type) as Class<*>).canonicalName + "].")
                        }
                    }

                    // Runs both for a new type name and for a replacement, overwriting the earlier
                    // class under that name.
                    adapterFactory.a.put(type, clazz)
                }

                val moshiBuilder = MoshiBuilder()
                // Factories are added in this order: the JSON:API factory holding the type map,
                // then StandardAdapterFactory(5), then an ObjectAdapterFactory wrapping a
                // MetaAdapter.
                moshiBuilder.add(adapterFactory)
                moshiBuilder.add(StandardAdapterFactory(5))
                val metaAdapter = MetaAdapter()
                val builtInFactories = Moshi.builtInFactories
                moshiBuilder.add(ObjectAdapterFactory(metaAdapter))

                // The Moshi instance is built from everything added to moshiBuilder, so a clash
                // exception above means no Moshi is returned from this branch.
                return Moshi(moshiBuilder)
            }
            15 -> {
                val builder = o as ModuleBuilder
                val viewModelType = generic<BillingDocumentViewModel>()
                // A ProviderBinding, not a singleton, so each lookup of BillingDocumentViewModel
                // runs branch 16 and gets a new view model.
                val binding = ProviderBinding(builder.contextType, generic<BillingDocumentViewModel>(), KodeinModuleFactory(16))
                builder.containerBuilder.bind(BindingKey(binding.contextType, binding.argType, viewModelType, null), binding, builder.moduleName)
                return Unit
            }
            16 -> {
                val scope = o as ProviderScope<*>
                val billingRepository = scope.directInjector.direct().instance(generic<BillingRepository>(), null) as BillingRepository
                // The only dependency is BillingRepository, resolved with no tag from whatever
                // container imports this module.
                return BillingDocumentViewModel(billingRepository)
            }
            17 -> {
                val builder = o as ModuleBuilder
                val flag = BillingDocumentFragment.stableFlag
                // Imports a module named BillingDocumentModule whose body is branch 15 of this
                // class, so the view model binding exists only in containers where this import
                // runs.
                builder.importModule(DiModule("BillingDocumentModule", false, KodeinModuleFactory(15), 6), false)
                return Unit
            }
            18 -> {
                val builder = o as ModuleBuilder
                val container = builder.containerBuilder
                val moduleName = builder.moduleName

                val conversationType = generic<ConversationRepository>()
                // Keyed by the ConversationRepository type but created as
                // ConversationRepositoryImpl by branch 19, so callers must ask for the interface
                // type to reach it.
                val conversationBinding = SingletonBinding(
                    DefaultScope(), builder.contextType, false, generic<ConversationRepositoryImpl>(), null, KodeinModuleFactory(19)
                )
                container.bind(BindingKey(conversationBinding.contextType, conversationBinding.argType, conversationType, null), conversationBinding, moduleName)

                val messagingType = generic<MessagingRepository>()
                // The MessagingRepository key is served by a SuspendRunner singleton created by
                // branch 20.
                val messagingBinding = SingletonBinding(
                    DefaultScope(), builder.contextType, false, generic<SuspendRunner>(), null, KodeinModuleFactory(20)
                )
                container.bind(BindingKey(messagingBinding.contextType, messagingBinding.argType, messagingType, null), messagingBinding, moduleName)

                val tokenManagerType = generic<MessagingTokenManager>()
                // MessagingTokenManager is bound under its own type; branches 19 and 20 both
                // resolve it, so they share this one singleton.
                val tokenManagerBinding = SingletonBinding(
                    DefaultScope(), builder.contextType, false, generic<MessagingTokenManager>(), null, KodeinModuleFactory(21)
                )
                container.bind(BindingKey(tokenManagerBinding.contextType, tokenManagerBinding.argType, tokenManagerType, null), tokenManagerBinding, moduleName)

                val tokenProviderType = generic<OAuthTokenProvider>()
                // OAuthTokenProvider is served by OAuthTokenProviderImpl from branch 22, which
                // branch 21 resolves; the first lookup of ConversationRepository therefore builds
                // the token provider, then the token manager, then the repository.
                val tokenProviderBinding = SingletonBinding(
                    DefaultScope(), builder.contextType, false, generic<OAuthTokenProviderImpl>(), null, KodeinModuleFactory(22)
                )
                container.bind(BindingKey(tokenProviderBinding.contextType, tokenProviderBinding.argType, tokenProviderType, null), tokenProviderBinding, moduleName)
                return Unit
            }
            19 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                // Needs a MessagingTokenManager, ApiEndpointProvider and MessagingTokenHolder,
                // plus both Moshi and Gson.
                val tokenManager = injector.direct().instance(generic<MessagingTokenManager>(), null) as MessagingTokenManager
                val endpointProvider = injector.direct().instance(generic<ApiEndpointProvider>(), null) as ApiEndpointProvider
                val tokenHolder = injector.direct().instance(generic<MessagingTokenHolder>(), null) as MessagingTokenHolder
                val moshi = injector.direct().instance(generic<Moshi>(), null) as Moshi
                val gson = injector.direct().instance(generic<Gson>(), null) as Gson
                return ConversationRepositoryImpl(tokenManager, endpointProvider, tokenHolder, moshi, gson)
            }
            20 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                val tokenManager = injector.direct().instance(generic<MessagingTokenManager>(), null) as MessagingTokenManager
                val endpointProvider = injector.direct().instance(generic<ApiEndpointProvider>(), null) as ApiEndpointProvider
                val tokenHolder = injector.direct().instance(generic<MessagingTokenHolder>(), null) as MessagingTokenHolder
                val moshi = injector.direct().instance(generic<Moshi>(), null) as Moshi
                // On top of the token and endpoint parts shared with branch 19, SuspendRunner gets
                // Realm-backed conversation, message and profile stores, a network monitor and
                // dispatchers, but no Gson.
                val conversationQuery = injector.direct().instance(generic<ConversationQuery>(), null) as ConversationQuery
                val messageRealmHolder = injector.direct().instance(generic<MessageRealmHolder>(), null) as MessageRealmHolder
                val profileQuery = injector.direct().instance(generic<ProfileQuery>(), null) as ProfileQuery
                val realmProvider = injector.direct().instance(generic<RealmProvider>(), null) as RealmProvider
                val networkMonitor = injector.direct().instance(generic<NetworkMonitor>(), null) as NetworkMonitor
                val dispatchers = injector.direct().instance(generic<ICoroutineDispatchers>(), null) as ICoroutineDispatchers
                return SuspendRunner(
                    tokenManager, endpointProvider, tokenHolder, moshi, conversationQuery,
                    messageRealmHolder, profileQuery, realmProvider, networkMonitor, dispatchers
                )
            }
            21 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                val tokenProvider = injector.direct().instance(generic<OAuthTokenProvider>(), null) as OAuthTokenProvider
                val endpointProvider = injector.direct().instance(generic<ApiEndpointProvider>(), null) as ApiEndpointProvider
                val tokenHolder = injector.direct().instance(generic<MessagingTokenHolder>(), null) as MessagingTokenHolder
                // The style is fixed here rather than injected, so every MessagingTokenManager
                // built by this branch uses ApiStyle.MONARCH.
                val style = ApiStyle.MONARCH
                return MessagingTokenManager(tokenProvider, endpointProvider, tokenHolder, style)
            }
            22 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                // OAuthTokenProviderImpl needs only AuthRecordRepository2 and TokenApi, so the
                // chain from branch 21 does not lead back into the messaging bindings.
                val authRecordRepository = injector.direct().instance(generic<AuthRecordRepository2>(), null) as AuthRecordRepository2
                val tokenApi = injector.direct().instance(generic<TokenApi>(), null) as TokenApi
                return OAuthTokenProviderImpl(authRecordRepository, tokenApi)
            }
            23 -> {
                val builder = o as ModuleBuilder
                val flag = AppointmentDetailsFragment.stableFlag
                // Imports a module named AppointmentDetailsModule whose body is branch 24 of this
                // class.
                builder.importModule(DiModule("AppointmentDetailsModule", false, KodeinModuleFactory(24), 6), false)
                return Unit
            }
            24 -> {
                val builder = o as ModuleBuilder
                val container = builder.containerBuilder
                val moduleName = builder.moduleName

                val holderType = generic<ServiceHolder>()
                // ServiceHolder, DateParser and AppointmentsLoader are singletons under the
                // builder's context type, created by branches 25, 26 and 27.
                val holderBinding = SingletonBinding(
                    DefaultScope(), builder.contextType, false, generic<ServiceHolder>(), null, KodeinModuleFactory(25)
                )
                container.bind(BindingKey(holderBinding.contextType, holderBinding.argType, holderType, null), holderBinding, moduleName)

                val parserType = generic<DateParser>()
                val parserBinding = SingletonBinding(
                    DefaultScope(), builder.contextType, false, generic<DateParser>(), null, KodeinModuleFactory(26)
                )
                container.bind(BindingKey(parserBinding.contextType, parserBinding.argType, parserType, null), parserBinding, moduleName)

                val loaderType = generic<AppointmentsLoader>()
                // AppointmentsLoader depends on the DateParser bound just above, so the loader
                // gets the same parser as other lookups in this container.
                val loaderBinding = SingletonBinding(
                    DefaultScope(), builder.contextType, false, generic<AppointmentsLoader>(), null, KodeinModuleFactory(27)
                )
                container.bind(BindingKey(loaderBinding.contextType, loaderBinding.argType, loaderType, null), loaderBinding, moduleName)
                return Unit
            }
            25 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                val repository = injector.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository
                val stringProvider = injector.direct().instance(generic<StringProvider>(), null) as StringProvider
                // ServiceHolder combines the preference repository with a StringProvider resolved
                // from the container.
                return ServiceHolder(repository, stringProvider)
            }
            26 -> {
                o as ProviderScope<*>
                // DateParser needs nothing from the injector; its singleton binding in branch 24
                // holds the instance built here.
                return DateParser()
            }
            27 -> {
                val scope = o as ProviderScope<*>
                val injector = scope.directInjector
                val repository = injector.direct().instance(generic<IPreferenceRepository>(), null) as IPreferenceRepository
                // Resolves the DateParser singleton from branch 24 rather than creating a new
                // parser.
                val dateParser = injector.direct().instance(generic<DateParser>(), null) as DateParser
                val appointmentRepository = injector.direct().instance(generic<AppointmentRepository>(), null) as AppointmentRepository
                return AppointmentsLoader(repository, dateParser, appointmentRepository)
            }
            28 -> {
                // Only checks that the argument is an Int, throwing ClassCastException for
                // anything else, and returns Unit.
                o as Int
                return Unit
            }
            else -> {
                // Every index not matched above, including negative values and those above 28,
                // lands here and configures the InsetsApplier through InsetterExtensions with
                // AppModulesFactory(1).
                val applier = o as InsetsApplier
                InsetterExtensions.configure(applier, AppModulesFactory(1))
                return Unit
            }
        }
    }
}
