package app.di5

import org.kodein.type.r_2

// Captures the generic type of KodeinActivity for building its type token.
class ParentTypeToken() : r_2<KodeinActivity>() {
    /**
     * The Int is ignored; this builds the same token as the no-argument constructor.
     */
    constructor(unused: Int) : this()
}
