package app.auth.fields

/**
 * The store of the signed-in accounts' auth records.
 */
interface IAuthRecordRepository

typealias AuthRecordRepository2 = AuthRecordRepository

typealias AuthRecordRepositoryImpl = AuthRecordRepository
