/*
 * Kodein type token that captures AuthRecordRepository2 through TypeReference; the Int constructor
 * ignores its argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di.types2

import app.auth.fields.AuthRecordRepository2
import org.kodein.type.TypeReference

internal class AppTypeTokenQ2(): TypeReference<AuthRecordRepository2>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
