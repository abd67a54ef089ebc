// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2;

/**
 * A to-one relationship: the identifier of the linked resource, or none.
 */
public class HasOne<T extends Resource> {
    ResourceIdentifier linkage;

    /**
     * The identifier of the linked resource; null when nothing is linked.
     */
    public ResourceIdentifier get() {
        return linkage;
    }

    /**
     * The linked resource from the document's data or included; null when nothing is linked or
     * the document lacks it.
     */
    @SuppressWarnings("unchecked")
    public T get(Document document) {
        return linkage == null || document == null ? null : (T) document.find(linkage);
    }
}
