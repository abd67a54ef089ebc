/*
 * Subclasses r_2 with TelehealthRepository as its type argument; the Int constructor ignores its
 * argument.
 */
package app.telehealth.waitingroom

import com.calvavex.shared.repo.TelehealthRepository
import org.kodein.type.r_2

class ClinicianInfoTypeToken() : r_2<TelehealthRepository>() {
    constructor(i: Int) : this()
}
