/*
 * Fixes r_2's type argument to Outcome; the Int constructor ignores its value.
 */
package app.viewmodel2

import app.outcome.Outcome
import org.kodein.type.r_2

class OutcomeTypeToken()
    : r_2<Outcome>() {
    constructor(ignored: Int) : this()
}
