// A stand-in for Firebase Authentication's entry point (com.google.firebase:firebase-auth), which
// no registry here serves: it signs nobody in and fetches no reCAPTCHA config.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The sign-in service, with the members the callers use: [e], its backend, and [i], the tenant id.
 */
class FirebaseAuth internal constructor() {
    /** The backend the reCAPTCHA config is asked of. */
    @JvmField
    val e = Backend()

    /** The tenant id; none is set. */
    @JvmField
    var i: String? = null

    /** The Firebase Auth backend, which can't be reached here. */
    class Backend internal constructor() {
        /** Asks for the reCAPTCHA config of [tenantId]; the task fails, as no backend answers. */
        fun zza(tenantId: String?, recaptchaVersion: String): Task<Any?> =
            Tasks.forException(
                UnsupportedOperationException(
                    "Firebase Authentication isn't available: no $recaptchaVersion config for tenant $tenantId"
                )
            )
    }
}
