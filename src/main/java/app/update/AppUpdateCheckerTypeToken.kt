/*
 * Subclassing TypeReference keeps AppUpdateChecker's type available at runtime to Kodein.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.update

import org.kodein.type.TypeReference

class AppUpdateCheckerTypeToken() : TypeReference<AppUpdateChecker>() {
    constructor(marker: Int) : this()
}
