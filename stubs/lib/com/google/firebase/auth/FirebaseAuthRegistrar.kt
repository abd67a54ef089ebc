// A stand-in for Firebase Authentication's component registrar (com.google.firebase:firebase-auth),
// which no registry here serves.
package com.google.firebase.auth

/**
 * Builds the [FirebaseAuth] stand-in for the component container.
 */
class FirebaseAuthRegistrar {
    companion object {
        /**
         * The factory of the FirebaseAuth component: takes five qualified dependencies and the
         * component container and returns a [FirebaseAuth] that signs nobody in (it needs none of
         * them).
         */
        @JvmStatic
        fun `_lambda$getComponents$0`(
            qualified1: Any?,
            qualified2: Any?,
            qualified3: Any?,
            qualified4: Any?,
            qualified5: Any?,
            container: Any?,
        ): FirebaseAuth = FirebaseAuth()
    }
}
