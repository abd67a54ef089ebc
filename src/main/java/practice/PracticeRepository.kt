package practice

/**
 * The store of the clients' records, under the name the practice use cases take it by.
 */
typealias PracticeRepository = app.auth.fields.AuthRecordRepository
