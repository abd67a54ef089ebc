package com.calvavex.clients

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.calvavex.clients.core.di.dispatchers.CoroutineDispatchers
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.clients.settings.PreferenceRepository
import com.google.gson.Gson
import deeplinks.DeepLinkParser
import mixpanel.MixpanelTracker
import mixpanel.TrackMixpanelUseCase
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import utils.GoogleSignInClientWrapper

/**
 * The application: holds the root DI container that the activities find with closestDI().
 */
class MonarchApplication : Application(), DIAware {

    override val di: DI = DI.lazy {
        bindSingleton<SharedPreferences> { getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }
        bindSingleton { Gson() }
        bindSingleton<IPreferenceRepository> { PreferenceRepository(instance(), instance()) }
        bindSingleton<ICoroutineDispatchers> { CoroutineDispatchers() }
        bindSingleton { DeepLinkParser() }
        bindSingleton { TrackMixpanelUseCase(MixpanelTracker()) }
        bindSingleton { GoogleSignInClientWrapper(this@MonarchApplication) }
    }

    private companion object {
        const val PREFERENCES_NAME = "preferences"
    }
}
