package app.data.repository

import app.auth.fields.AuthRecordRepository
import app.auth2.ApiManager
import app.ui.util.UiHelpers
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.settings.IPreferenceRepository

/**
 * Repository for loading up anything other than AuthRecords related to api calls.
 */
class ApiRepository constructor(
  internal val authRecordRepository: AuthRecordRepository,
  internal val apiManager: ApiManager,
  private val dispatchers: ICoroutineDispatchers,
  private val preferenceRepository: IPreferenceRepository
) : UiHelpers()
