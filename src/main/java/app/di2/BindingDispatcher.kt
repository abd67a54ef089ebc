/*
 * Implements the container's module definitions and instance factories as a single Function1,
 * where kind selects the branch that runs. Module kinds 9, 12, 14 and 25 take a ModuleBuilder,
 * register ProviderBindings whose creators are new BindingDispatcher instances of other kinds, and
 * return Unit. Factory kinds take a BindingScope or a DirectContainer, look their dependencies up
 * by generic type plus an optional tag string, and return the built object. A tag used in a lookup
 * has to equal the tag used at binding time; for example, kind 9 binds "User-Agent" and
 * "Application-Version", and kind 0 reads them.
 */
package app.di2

import account.AuthRepository
import app.analytics.TelehealthAnalytics
import android.content.Context
import api.ApiService
import api.ApiSocketService
import api.NullSafeTypeAdapterFactory
import app.auth3.AuthCallbackRegistry
import app.auth3.AuthStateReader
import app.auth3.SocketConfigHolder
import binding.Binding
import binding.BindingScope
import binding.ProviderBinding
import chat.ChatViewModel
import colors.ColorArray
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.calvavex.auth.model.response.UserResponse
import com.calvavex.auth.network.UserResponseDeserializer
import com.calvavex.shared.R
import com.calvavex.shared.websocket.SocketEvent
import com.calvavex.shared.websocket.SocketEventsConverter
import com.calvavex.shared.websocket.THSocket
import com.calvavex.shared.websocket.THSocketMessagesDeserializer
import container.BindingKey
import container.DirectContainer
import coroutines.Coroutines
import coroutines.DispatcherRegistry
import errors.ErrorReporter
import headers.RequestHeaderInterceptor
import http.HttpClient
import http.HttpClientBuilder
import http.HttpInterceptor
import httplogging.HttpLoggingInterceptor
import httplogging.HttpLoggingLevel
import java.util.concurrent.TimeUnit
import app.meeting2.ChimeJoinTokensFactory
import app.meeting2.ChimeSessionConfigMapper
import app.meeting2.GsonProvider
import app.meeting2.LogsUploader
import app.meeting2.MeetingFeaturesUpdater
import app.meeting2.RandomUnusedNumberPicker
import app.meeting2.RemoteDataRepository
import app.meeting2.RequestMediaRegionUseCase
import app.meeting2.StartMeetingUseCase
import app.meeting2.StopMeetingUseCase
import module.ModuleBuilder
import org.kodein.type.generic
import pool.ConnectionPoolConfig
import app.prefs.CacheStore
import app.prefs.LocalPreferences
import app.prefs.SharedPreferencesHolder
import app.welsaro.PreviewViewModel
import app.resources.StringResourceProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import scheduling.IoDispatcher
import app.telehealth.waitingroom.TelehealthWaitingRoomViewModel

/**
 * Module definitions and instance factories of the dependency container; [kind] selects
 * which one [invoke] runs.
 */
class BindingDispatcher(@JvmField val kind: Int) : Function1<Any, Any> {
    /**
     * Each branch casts p1 to the argument type its registration supplies, so a dispatcher handed
     * the wrong kind of argument fails with ClassCastException. Kinds 7, 10, 11, 20 and 21 never
     * read p1.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        // Builds the shared HTTP client by adding four interceptors in sequence and then fixing
        // the timeouts and the connection pool before construction.
        0 -> {
            val scope = p1 as BindingScope
            val builder = HttpClientBuilder()

            // The logging interceptor is added first, with its level set to NONE.
            builder.addInterceptor(HttpLoggingInterceptor().apply { level(HttpLoggingLevel.NONE) })

            // This interceptor receives the whole scope rather than a single resolved dependency.
            builder.addInterceptor(RequestHeaderInterceptor(scope))

            val container = scope.directContainer
            // The tagged interceptors are the ones that kind 9 binds, created by kind 11 for
            // "User-Agent" and kind 10 for "Application-Version". If either tag is unbound here,
            // the lookup fails.
            builder.addInterceptor(
                container.lookup().instance(generic<HttpInterceptor>(), "User-Agent") as HttpInterceptor)

            builder.addInterceptor(container.lookup()
                .instance(generic<HttpInterceptor>(), "Application-Version") as HttpInterceptor)

            // Both the read and connect timeouts are given only a TimeUnit here.
            builder.readTimeout(TimeUnit.MINUTES)

            builder.connectTimeout(TimeUnit.MINUTES)

            builder.connectionPool = ConnectionPoolConfig(2)

            // All builder settings have to be applied before this call, because the client is
            // created from the builder's state at this point.
            HttpClient(builder)
        }
        // Builds the websocket client from the authorized HTTP client, the "SocketUrlBase" string,
        // the event converter, the auth callbacks, the "th gson" instance and the logs uploader.
        1 -> {
            val scope = p1 as BindingScope
            val defaultDispatcher = DispatcherRegistry.defaultDispatcher
            val dispatcher = Coroutines.dispatcher(IoDispatcher.main)
            val container = scope.directContainer
            // This uses the client tagged "With authorization header", not the untagged client
            // that Retrofit receives in kind 5.
            val httpClient = container.lookup()
                .instance(generic<HttpClient>(), "With authorization header") as HttpClient
            val socketUrl = container.lookup().instance(generic<String>(), "SocketUrlBase") as String
            val converter = container.lookup()
                .instance(generic<SocketEventsConverter>(), null) as SocketEventsConverter
            val authCallbacks = container.lookup()
                .instance(generic<AuthCallbackRegistry>(), null) as AuthCallbackRegistry
            val gson = container.lookup().instance(generic<Gson>(), "th gson") as Gson
            val logsUploader = container.lookup().instance(generic<LogsUploader>(), null) as LogsUploader
            // The constructor order differs from the lookup order, with gson placed before
            // converter, so the arguments follow the constructor and not the lookups above.
            THSocket(dispatcher, httpClient, socketUrl, authCallbacks, gson, converter, logsUploader)
        }
        // The converter and the socket share the "th gson" instance, so both parse with the same
        // naming and adapter rules.
        2 -> {
            val scope = p1 as BindingScope
            SocketEventsConverter(scope.directContainer.lookup()
                .instance(generic<Gson>(), "th gson") as Gson)
        }
        // Kinds 3 and 4 each wrap the untagged Context from the container.
        3 -> {
            val scope = p1 as BindingScope
            CacheStore(scope.directContainer.lookup().instance(generic<Context>(), null) as Context)
        }
        4 -> {
            val scope = p1 as BindingScope
            StringResourceProvider(scope.directContainer.lookup()
                .instance(generic<Context>(), null) as Context)
        }
        // Builds Retrofit from the "UrlBase" string, the untagged HttpClient and a Gson converter
        // over "th gson". Retrofit rejects a base URL whose path does not end in "/".
        5 -> {
            val scope = p1 as BindingScope
            val builder = Retrofit.Builder()
            val container = scope.directContainer
            builder.baseUrl(container.lookup()
                .instance(generic<String>(), "UrlBase") as String).client(
                container.lookup().instance(generic<HttpClient>(), null) as HttpClient)
                .addConverterFactory(GsonConverterFactory.create(container.lookup()
                    .instance(generic<Gson>(), "th gson") as Gson)).build()
        }
        // Creates the ApiService implementation from whatever Retrofit is bound untagged, so it
        // inherits that instance's base URL, client and converter.
        6 -> {
            val scope = p1 as BindingScope
            (scope.directContainer.lookup().instance(generic<Retrofit>(), null) as Retrofit)
                .create(ApiService::class.java)
        }
        // Builds a Gson that maps a field such as firstName to the JSON key "first_name", writes
        // null fields instead of leaving them out, and parses leniently. The two type adapters
        // apply to exactly UserResponse and SocketEvent.
        7 -> GsonBuilder().setFieldNamingPolicy(
            FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).serializeNulls()
            .registerTypeAdapter(UserResponse::class.java, UserResponseDeserializer())
            .registerTypeAdapter(SocketEvent::class.java, THSocketMessagesDeserializer())
            .registerTypeAdapterFactory(NullSafeTypeAdapterFactory())
            .setLenient().create()
        8 -> {
            val scope = p1 as BindingScope
            val localPrefs = scope.directContainer.lookup()
                .instance(generic<LocalPreferences>(), null) as LocalPreferences
            "https://video.telehealth.example"
        }
        // Registers the two header interceptors under one type, told apart only by their tags.
        // Each key is made from the binding's own context and argument types, so it matches the
        // binding it is stored with.
        9 -> {
            val builder = p1 as ModuleBuilder
            val versionKeyType = generic<HttpInterceptor>()
            val versionCreator = BindingDispatcher(10)
            val versionType = generic<HttpInterceptor>()
            val contextType = builder.contextType
            // A provider binding calls its creator again for each lookup, passing the scope that
            // kinds 0 and 1 cast from p1.
            val versionBinding: Binding = ProviderBinding(contextType, versionType, versionCreator)
            val containerBuilder = builder.containerBuilder
            val versionKey = BindingKey(versionBinding.contextType(), versionBinding.argType(),
                versionKeyType, "Application-Version")
            val moduleName = builder.moduleName
            // The binding is recorded under the module's name, which ties the
            // "Application-Version" key to this module.
            containerBuilder.bind(versionKey, versionBinding, moduleName)
            val agentKeyType = generic<HttpInterceptor>()
            val agentCreator = BindingDispatcher(11)
            val agentType = generic<HttpInterceptor>()
            val agentBinding: Binding = ProviderBinding(contextType, agentType, agentCreator)
            containerBuilder.bind(BindingKey(agentBinding.contextType(), agentBinding.argType(),
                agentKeyType, "User-Agent"), agentBinding, moduleName)
            Unit
        }
        // Kind 10 is the creator for "Application-Version" and kind 11 is the creator for
        // "User-Agent", as registered by kind 9.
        10 -> HeaderInterceptor(0)
        11 -> HeaderInterceptor(1)
        // This module binds through builder.bind with a null tag rather than through
        // containerBuilder with an explicit key, so its creator, kind 13, receives a
        // DirectContainer.
        12 -> {
            val builder = p1 as ModuleBuilder
            val creator = BindingDispatcher(13)
            val createdType = generic<TelehealthWaitingRoomViewModel>()
            val contextType = builder.contextType
            builder.bind(ProviderBinding(contextType, createdType, creator), null)
            Unit
        }
        // The view model gets the underlying container itself instead of individual resolved
        // dependencies.
        13 -> TelehealthWaitingRoomViewModel((p1 as DirectContainer).container())
        // Registers the nine meeting-related types, all untagged, through containerBuilder. The
        // kinds used are 16 through 24 in sequence, with StopMeetingUseCase last on kind 15.
        14 -> {
            val builder = p1 as ModuleBuilder
            val repositoryKeyType = generic<RemoteDataRepository>()
            val repositoryCreator = BindingDispatcher(16)
            val repositoryType = generic<RemoteDataRepository>()
            val contextType = builder.contextType
            val repositoryBinding: Binding =
                ProviderBinding(contextType, repositoryType, repositoryCreator)
            val containerBuilder = builder.containerBuilder
            val repositoryKey = BindingKey(repositoryBinding.contextType(),
                repositoryBinding.argType(), repositoryKeyType, null)
            val moduleName = builder.moduleName
            containerBuilder.bind(repositoryKey, repositoryBinding, moduleName)

            val mediaRegionKeyType = generic<RequestMediaRegionUseCase>()
            val mediaRegionCreator = BindingDispatcher(17)
            val mediaRegionType = generic<RequestMediaRegionUseCase>()
            val mediaRegionBinding: Binding =
                ProviderBinding(contextType, mediaRegionType, mediaRegionCreator)
            containerBuilder.bind(BindingKey(mediaRegionBinding.contextType(),
                mediaRegionBinding.argType(), mediaRegionKeyType, null), mediaRegionBinding, moduleName)

            val numberPickerKeyType = generic<RandomUnusedNumberPicker>()
            val numberPickerCreator = BindingDispatcher(18)
            val numberPickerType = generic<RandomUnusedNumberPicker>()
            val numberPickerBinding: Binding =
                ProviderBinding(contextType, numberPickerType, numberPickerCreator)
            containerBuilder.bind(BindingKey(numberPickerBinding.contextType(),
                numberPickerBinding.argType(), numberPickerKeyType, null), numberPickerBinding,
                moduleName)

            val startMeetingKeyType = generic<StartMeetingUseCase>()
            val startMeetingCreator = BindingDispatcher(19)
            val startMeetingType = generic<StartMeetingUseCase>()
            val startMeetingBinding: Binding =
                ProviderBinding(contextType, startMeetingType, startMeetingCreator)
            containerBuilder.bind(BindingKey(startMeetingBinding.contextType(),
                startMeetingBinding.argType(), startMeetingKeyType, null), startMeetingBinding,
                moduleName)

            val configMapperKeyType = generic<ChimeSessionConfigMapper>()
            val configMapperCreator = BindingDispatcher(20)
            val configMapperType = generic<ChimeSessionConfigMapper>()
            val configMapperBinding: Binding =
                ProviderBinding(contextType, configMapperType, configMapperCreator)
            containerBuilder.bind(BindingKey(configMapperBinding.contextType(),
                configMapperBinding.argType(), configMapperKeyType, null), configMapperBinding,
                moduleName)

            val joinTokensKeyType = generic<ChimeJoinTokensFactory>()
            val joinTokensCreator = BindingDispatcher(21)
            val joinTokensType = generic<ChimeJoinTokensFactory>()
            val joinTokensBinding: Binding =
                ProviderBinding(contextType, joinTokensType, joinTokensCreator)
            containerBuilder.bind(BindingKey(joinTokensBinding.contextType(),
                joinTokensBinding.argType(), joinTokensKeyType, null), joinTokensBinding, moduleName)

            val gsonProviderKeyType = generic<GsonProvider>()
            val gsonProviderCreator = BindingDispatcher(22)
            val gsonProviderType = generic<GsonProvider>()
            val gsonProviderBinding: Binding =
                ProviderBinding(contextType, gsonProviderType, gsonProviderCreator)
            containerBuilder.bind(BindingKey(gsonProviderBinding.contextType(),
                gsonProviderBinding.argType(), gsonProviderKeyType, null), gsonProviderBinding,
                moduleName)

            val logsUploaderKeyType = generic<LogsUploader>()
            val logsUploaderCreator = BindingDispatcher(23)
            val logsUploaderType = generic<LogsUploader>()
            val logsUploaderBinding: Binding =
                ProviderBinding(contextType, logsUploaderType, logsUploaderCreator)
            containerBuilder.bind(BindingKey(logsUploaderBinding.contextType(),
                logsUploaderBinding.argType(), logsUploaderKeyType, null), logsUploaderBinding,
                moduleName)

            val featuresKeyType = generic<MeetingFeaturesUpdater>()
            val featuresCreator = BindingDispatcher(24)
            val featuresType = generic<MeetingFeaturesUpdater>()
            val featuresBinding: Binding = ProviderBinding(contextType, featuresType, featuresCreator)
            containerBuilder.bind(BindingKey(featuresBinding.contextType(),
                featuresBinding.argType(), featuresKeyType, null), featuresBinding, moduleName)

            val stopMeetingKeyType = generic<StopMeetingUseCase>()
            // Kind 15 is used here because kinds 16 to 24 are already assigned to the bindings
            // above.
            val stopMeetingCreator = BindingDispatcher(15)
            val stopMeetingType = generic<StopMeetingUseCase>()
            val stopMeetingBinding: Binding =
                ProviderBinding(contextType, stopMeetingType, stopMeetingCreator)
            containerBuilder.bind(BindingKey(stopMeetingBinding.contextType(),
                stopMeetingBinding.argType(), stopMeetingKeyType, null), stopMeetingBinding,
                moduleName)
            Unit
        }
        15 -> {
            val scope = p1 as BindingScope
            StopMeetingUseCase(scope.directContainer.lookup()
                .instance(generic<ApiService>(), null) as ApiService)
        }
        // RemoteDataRepository resolves RequestMediaRegionUseCase, which this same module binds
        // via kind 17. The two bindings therefore have to stay together.
        16 -> {
            val scope = p1 as BindingScope
            val container = scope.directContainer
            val apiSocket = container.lookup()
                .instance(generic<ApiSocketService>(), null) as ApiSocketService
            val api = container.lookup().instance(generic<ApiService>(), null) as ApiService
            val localPreferences = container.lookup()
                .instance(generic<LocalPreferences>(), null) as LocalPreferences
            val sharedPreferences = container.lookup()
                .instance(generic<SharedPreferencesHolder>(), null) as SharedPreferencesHolder
            val requestMediaRegionUseCase = container.lookup()
                .instance(generic<RequestMediaRegionUseCase>(), null) as RequestMediaRegionUseCase
            val analytics = container.lookup()
                .instance(generic<TelehealthAnalytics>(), null) as TelehealthAnalytics
            RemoteDataRepository(apiSocket, api, localPreferences, sharedPreferences,
                requestMediaRegionUseCase, analytics)
        }
        17 -> {
            val scope = p1 as BindingScope
            RequestMediaRegionUseCase(scope.directContainer.lookup()
                .instance(generic<HttpClient>(), null) as HttpClient)
        }
        // Reads the personalized_avatar_colors integer array through the Context's resources and
        // wraps it in a ColorArray that the picker uses.
        18 -> {
            val scope = p1 as BindingScope
            val avatarColors = (scope.directContainer.lookup()
                .instance(generic<Context>(), null) as Context).resources
                .getIntArray(R.array.personalized_avatar_colors)
            RandomUnusedNumberPicker(ColorArray(avatarColors, 1))
        }
        // Kinds 16 and 19 both resolve RequestMediaRegionUseCase from the container, so they
        // depend on whatever binding is current for it.
        19 -> {
            val scope = p1 as BindingScope
            val container = scope.directContainer
            val api = container.lookup().instance(generic<ApiService>(), null) as ApiService
            val requestMediaRegionUseCase = container.lookup()
                .instance(generic<RequestMediaRegionUseCase>(), null) as RequestMediaRegionUseCase
            val socketApiService = container.lookup()
                .instance(generic<ApiSocketService>(), null) as ApiSocketService
            StartMeetingUseCase(api, socketApiService, requestMediaRegionUseCase)
        }
        // Kinds 20 and 21 build objects without any dependencies, so p1 is ignored.
        20 -> ChimeSessionConfigMapper()
        21 -> ChimeJoinTokensFactory()
        // GsonProvider wraps the same "th gson" instance that the socket and Retrofit use.
        22 -> {
            val scope = p1 as BindingScope
            GsonProvider(scope.directContainer.lookup().instance(generic<Gson>(), "th gson") as Gson)
        }
        23 -> {
            val scope = p1 as BindingScope
            LogsUploader(scope.directContainer.lookup()
                .instance(generic<ApiService>(), null) as ApiService)
        }
        24 -> {
            val scope = p1 as BindingScope
            MeetingFeaturesUpdater(scope.directContainer.lookup()
                .instance(generic<ApiService>(), null) as ApiService)
        }
        // Binds four types untagged through builder.bind, using creators of kinds 26 to 29. Those
        // creators receive a DirectContainer, not a BindingScope.
        25 -> {
            val builder = p1 as ModuleBuilder
            val repositoryCreator = BindingDispatcher(26)
            val repositoryType = generic<AuthRepository>()
            val contextType = builder.contextType
            builder.bind(ProviderBinding(contextType, repositoryType, repositoryCreator), null)
            val previewCreator = BindingDispatcher(27)
            val previewType = generic<PreviewViewModel>()
            builder.bind(ProviderBinding(contextType, previewType, previewCreator), null)
            val chatCreator = BindingDispatcher(28)
            val chatType = generic<ChatViewModel>()
            builder.bind(ProviderBinding(contextType, chatType, chatCreator), null)
            val errorReporterCreator = BindingDispatcher(29)
            val errorReporterType = generic<ErrorReporter>()
            builder.bind(ProviderBinding(contextType, errorReporterType, errorReporterCreator), null)
            Unit
        }
        // AuthRepository, like the waiting-room view model, receives the underlying container.
        26 -> AuthRepository((p1 as DirectContainer).container())
        27 -> {
            val ctx = p1 as DirectContainer
            val localPrefs = ctx.lookup()
                .instance(generic<LocalPreferences>(), null) as LocalPreferences
            val authCallbacks = ctx.lookup()
                .instance(generic<AuthCallbackRegistry>(), null) as AuthCallbackRegistry
            val cacheStore = ctx.lookup().instance(generic<CacheStore>(), null) as CacheStore
            val analytics = ctx.lookup()
                .instance(generic<TelehealthAnalytics>(), null) as TelehealthAnalytics
            // The constructor takes authCallbacks first, even though localPrefs is looked up
            // first.
            PreviewViewModel(authCallbacks, localPrefs, cacheStore, analytics)
        }
        // Kind 28 builds the chat view model from the untagged SharedPreferencesHolder.
        28 -> {
            val ctx = p1 as DirectContainer
            ChatViewModel(ctx.lookup()
                .instance(generic<SharedPreferencesHolder>(), null) as SharedPreferencesHolder)
        }
        else -> {
            // Kind 29, registered by kind 25, ends up in this branch, and so does any other kind
            // outside 0 to 28. In every such case p1 must be a DirectContainer.
            val ctx = p1 as DirectContainer
            val authCallbacks = ctx.lookup()
                .instance(generic<AuthCallbackRegistry>(), null) as AuthCallbackRegistry
            val socketConfig = ctx.lookup()
                .instance(generic<SocketConfigHolder>(), null) as SocketConfigHolder
            val authState = ctx.lookup()
                .instance(generic<AuthStateReader>(), null) as AuthStateReader
            ErrorReporter(authCallbacks, socketConfig, authState)
        }
    }
}
