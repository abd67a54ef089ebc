/*
 * Posts a sign-in-link resource that carries only the email through the API returned by getApi and
 * returns the untyped reply.
 */
package app.auth2

import com.calvavex.clients.network.resources.SignInLinksResource

class RequestSignInLinks(val repository: ApiManager, val email: String) {

    suspend operator fun invoke(): Any? {
        return repository.getApi().createSignInLink(SignInLinksResource().also {
            it.email = email
        })
    }
}
