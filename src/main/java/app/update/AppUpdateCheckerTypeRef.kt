package app.update

import org.kodein.type.TypeReference

/**
 * Captures AppUpdateChecker as a type reference. The Int constructor argument is ignored.
 */
class AppUpdateCheckerTypeRef() : TypeReference<AppUpdateChecker>() {
    constructor(marker: Int) : this()
}
