// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A to-many relationship: the identifiers of the linked resources, in order.
 */
public class HasMany<T extends Resource> extends AbstractList<ResourceIdentifier> {
    public final List<ResourceIdentifier> c = new ArrayList<>();

    @Override
    public ResourceIdentifier get(int index) {
        return c.get(index);
    }

    @Override
    public int size() {
        return c.size();
    }

    public void add(T resource) {
        c.add(new ResourceIdentifier(resource.getType(), resource.getId()));
    }

    /**
     * The linked resources the document holds, in order; those it lacks are left out.
     */
    @SuppressWarnings("unchecked")
    public List<T> get(Document document) {
        List<T> resources = new ArrayList<>();
        for (ResourceIdentifier identifier : c) {
            Resource resource = document == null ? null : document.find(identifier);
            if (resource != null) {
                resources.add((T) resource);
            }
        }
        return resources;
    }
}
