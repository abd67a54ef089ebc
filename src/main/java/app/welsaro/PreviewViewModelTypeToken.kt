/*
 * Fixes r_2's type argument to PreviewViewModel; the Int constructor ignores its value.
 */
package app.welsaro

import org.kodein.type.r_2

class PreviewViewModelTypeToken()
    : r_2<PreviewViewModel>() {
    constructor(ignored: Int) : this()
}
