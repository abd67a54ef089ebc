// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2

/**
 * A document whose data is a list, read as that list. One made from another document shares its
 * data and included, so later changes to either show in both.
 */
@Suppress("UNCHECKED_CAST")
class ArrayDocument<T : ResourceIdentifier> internal constructor(source: Document) :
    Document(source), MutableList<T> by (source.data as MutableList<T>) {

    constructor() : this(Document())
}
