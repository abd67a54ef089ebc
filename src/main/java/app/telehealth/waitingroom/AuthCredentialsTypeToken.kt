/*
 * Subclasses r_2 with GetStoredCredentialsUseCase as its type argument; the Int constructor
 * ignores its argument.
 */
package app.telehealth.waitingroom

import com.calvavex.auth.domain.GetStoredCredentialsUseCase
import org.kodein.type.r_2

class AuthCredentialsTypeToken() : r_2<GetStoredCredentialsUseCase>() {
    constructor(i: Int) : this()
}
