/*
 * Kodein type token for Activity; the Int constructor argument is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.clients.screens

import android.app.Activity
import org.kodein.type.TypeReference

class ActivityRefTypeToken() : TypeReference<Activity>() {
    constructor(mode: Int) : this()
}
