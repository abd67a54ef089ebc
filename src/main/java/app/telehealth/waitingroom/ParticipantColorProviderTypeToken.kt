/*
 * Subclasses r_2 with ParticipantColorProviderUseCase as its type argument; the Int constructor
 * ignores its argument.
 */
package app.telehealth.waitingroom

import com.calvavex.shared.usecase.ParticipantColorProviderUseCase
import org.kodein.type.r_2

class ParticipantColorProviderTypeToken() : r_2<ParticipantColorProviderUseCase>() {
    constructor(i: Int) : this()
}
