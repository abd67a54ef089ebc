/*
 * Collects the auth record data source's all-records flow into an ActionCollector and suspends
 * while collecting. The repository must be an AuthRecordRepository2, or the cast throws.
 */
package app.lifecycle2

import app.auth.fields.AuthRecordRepository2
import app.auth.flow.ActionCollector
import com.calvavex.clients.MonarchApplication

object RealmResultsObserver {
    suspend fun observe(application: MonarchApplication) {
        val repository = application.authRecordRepository as AuthRecordRepository2
        val flow = repository.dataSource.getAll().asFlow()
        flow.collect(ActionCollector(application, 28))
    }

}
