/*
 * Sends the CreateReservation request inside safeCall and closes the response when it is non-null,
 * so it is released. The returned Result is whatever safeCall builds.
 */
package app.data.repository

import app.auth2.CreateReservation
import app.result.Result
import app.result.safeCall
import java.io.Closeable

internal class SaveContactContinuation(
    private val repository: ContactSaver,
    private val clientId: String,
    private val contactName: String,
    private val relationship: String,
    private val mrn: String,
) : suspend () -> Result {
    override suspend fun invoke(): Result {
        // All four fields reach CreateReservation exactly as passed in.
        return safeCall { (CreateReservation(repository.apiManager, clientId, contactName, relationship, mrn)() as Closeable?)?.close() }
    }
}
