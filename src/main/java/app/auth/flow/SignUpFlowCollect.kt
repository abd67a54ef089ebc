/*
 * Collects source through a kind-0 SignUpCollector, so each value takes the phone-input branch,
 * and new checks are launched in scope.
 */
package app.auth.flow

import fj.T_2
import kotlinx.coroutines.CoroutineScope
import w0.I_2

class SignUpFlowCollect(
    val source: T_2,
    val state: I_2,
    val onFailure: Function1<*, *>,
    val onResult: Function1<*, *>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val collector = SignUpCollector(state, onFailure, scope, onResult)
        source.collect(collector)
    }
}
