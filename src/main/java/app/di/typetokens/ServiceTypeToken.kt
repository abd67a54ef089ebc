package app.di.typetokens

import app.strings.StringProvider
import org.kodein.type.r_2 as TypeReference

internal class ServiceTypeToken() : TypeReference<StringProvider>() {
    /**
     * The Int argument is ignored and builds the same token.
     */
    constructor(i: Int) : this()
}
