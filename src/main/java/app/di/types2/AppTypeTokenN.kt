package app.di.types2

import app.factories.DocumentsFactory
import org.kodein.type.r_2 as TypeReference

/**
 * This is another DocumentsFactory token; its type argument matches AppTypeTokenH.
 */
internal class AppTypeTokenN(): TypeReference<DocumentsFactory>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : this()
}
