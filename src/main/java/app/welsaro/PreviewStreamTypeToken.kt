/*
 * Fixes r_2's type argument to ErrorReporter; the Int constructor ignores its value.
 */
package app.welsaro

import app.errors.ErrorReporter
import org.kodein.type.r_2

class PreviewStreamTypeToken()
    : r_2<ErrorReporter>() {
    constructor(ignored: Int) : this()
}
