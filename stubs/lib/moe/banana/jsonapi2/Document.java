// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON:API document: the primary data, the included resources and the meta.
 */
public class Document {
    final List<ResourceIdentifier> data;
    final List<Resource> included;
    /**
     * Whether the data is one object rather than an array.
     */
    boolean single;
    l_2 meta;

    public Document() {
        data = new ArrayList<>();
        included = new ArrayList<>();
    }

    /**
     * A document sharing the other's data, included and meta.
     */
    Document(Document source) {
        data = source.data;
        included = source.included;
        meta = source.meta;
    }

    public List<Resource> getIncluded() {
        return included;
    }

    /**
     * Adds the resource to the included ones; null adds nothing.
     */
    public void addInclude(Resource resource) {
        if (resource != null) {
            included.add(resource);
        }
    }

    public <T extends ResourceIdentifier> ArrayDocument<T> asArrayDocument() {
        return new ArrayDocument<>(this);
    }

    public l_2 getMeta() {
        return meta;
    }

    public void setMeta(l_2 meta) {
        this.meta = meta;
    }

    /**
     * The resource with the identifier's type and id, from the data or else the included.
     */
    Resource find(ResourceIdentifier identifier) {
        for (ResourceIdentifier candidate : data) {
            if (candidate instanceof Resource && same(candidate, identifier)) {
                return (Resource) candidate;
            }
        }
        for (Resource candidate : included) {
            if (same(candidate, identifier)) {
                return candidate;
            }
        }
        return null;
    }

    private static boolean same(ResourceIdentifier a, ResourceIdentifier b) {
        return a.getType() != null && a.getType().equals(b.getType()) && a.getId() != null && a.getId().equals(b.getId());
    }
}
