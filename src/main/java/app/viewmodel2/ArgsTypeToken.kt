/*
 * Fixes r_2's type argument to Args; the Int constructor ignores its value.
 */
package app.viewmodel2

import app.args.Args
import org.kodein.type.r_2

class ArgsTypeToken()
    : r_2<Args>() {
    constructor(ignored: Int) : this()
}
