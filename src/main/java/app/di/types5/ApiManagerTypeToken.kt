package app.di.types5

import app.auth2.ApiManager
import org.kodein.type.r_2 as TypeReference

/**
 * Subclassing TypeReference lets Kodein read ApiManager from the generic supertype.
 */
class ApiManagerTypeToken : TypeReference<ApiManager>()
