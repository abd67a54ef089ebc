/*
 * Holds Kodein DI wiring and a text formatter for one JSON object entry. The EULA module binds
 * singletons, so ApiGateway is built once and then shared by GatewayEulaUseCase. The practice-list
 * bindings are providers instead, so each lookup runs the lambda again and builds new objects.
 * PracticeListUseCase gets its two list factories from those provider bindings and its other
 * dependencies from the same container.
 */
package app.injection3

import mixpanel.MixpanelTracker
import app.auth2.ApiManager
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.settings.IPreferenceRepository
import eula.GatewayEulaUseCase
import eula.PracticeEulaUseCase
import gateway.ApiGateway
import jsontext.JsonKeyWriter
import kotlinx.serialization.json.JsonElement
import auth.records.AuthRecordsHolder as HidePracticeListFactory
import auth.records.AuthRecordGrouper as SelectProfileListFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import practice.PracticeRepository
import practicelist.PracticeListUseCase
import app.call.settings.UpdateCallSettingsUseCase as PracticeSource
import strings.StringProvider
import mixpanel.TrackMixpanelUseCase

// Renders one JsonObject entry as <key>:<value>
internal val jsonObjectEntryToString: (Map.Entry<String, JsonElement>) -> String = { (key, value) ->
    buildString {
        // The key goes through JsonKeyWriter rather than being appended raw, while the value is
        // appended as its own text. An entry renders as the written key, then a colon, then the
        // value's string form.
        JsonKeyWriter.write(key, this)
        append(':')
        append(value)
    }
}

internal val eulaFragmentDiModule: DI.Builder.() -> Unit = {
    import(DI.Module("EulaFragmentModule") {
        bind<ApiGateway>() with singleton {
            val dispatchers = instance<ICoroutineDispatchers>()
            ApiGateway(instance<ApiManager>(), dispatchers)
        }
        bind<PracticeEulaUseCase>() with singleton { PracticeEulaUseCase(instance<PracticeRepository>()) }
        bind<GatewayEulaUseCase>() with singleton { GatewayEulaUseCase(instance<ApiGateway>()) }
    })
}

/**
 * Provider bindings create a new factory or use case on every instance lookup, so none of these
 * objects is shared between callers.
 */
internal val practiceListBindings: DI.Builder.() -> Unit = {
    bind<SelectProfileListFactory>() with provider {
        SelectProfileListFactory(instance<PracticeRepository>(), instance<StringProvider>())
    }
    bind<HidePracticeListFactory>() with provider { HidePracticeListFactory(instance<PracticeRepository>()) }
    bind<PracticeListUseCase>() with provider {
        // Each new PracticeListUseCase also gets a new SelectProfileListFactory and
        // HidePracticeListFactory, because both resolve through the provider bindings above.
        PracticeListUseCase(
            instance<SelectProfileListFactory>(),
            instance<HidePracticeListFactory>(),
            instance<PracticeRepository>(),
            instance<IPreferenceRepository>(),
            instance<PracticeSource>(),
            instance<TrackMixpanelUseCase>(),
            instance<ICoroutineDispatchers>()
        )
    }
}

// Creator used for the TrackMixpanelUseCase singleton binding
internal val trackMixpanelUseCaseCreator: NoArgBindingDI<Any>.() -> TrackMixpanelUseCase = {
    TrackMixpanelUseCase(instance<MixpanelTracker>(), instance<IPreferenceRepository>())
}
