/*
 * Deletes an appointment by key through the token API: useCache true deletes a group appointment,
 * and false deletes a single one.
 */
package app.auth2

import okhttp3.ResponseBody

class FetchPatientRecord(val useCache: Boolean, val repository: ApiManager, val key: String) {

    suspend operator fun invoke(): ResponseBody {

        return if (useCache) {
            repository.tokenApi.deleteGroupAppointment(key)
        } else {
            repository.tokenApi.deleteAppointment(key)
        }
    }
}
