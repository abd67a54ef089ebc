/*
 * Value class representation over several named properties. It indexes the list by name at
 * construction and rejects duplicate names, so containsName is a single map lookup.
 */
package descriptors;

import collections.MapFactory;

import java.util.ArrayList;
import java.util.Map;

import names.VisitorContext;

public final class MultiFieldValueClassRepresentation extends ValueClassRepresentation {
    public final ArrayList underlyingPropertyTypes;
    public final Map namesToTypes;

    public MultiFieldValueClassRepresentation(ArrayList list) {
        this.underlyingPropertyTypes = list;
        Map mapAssociateByName = MapFactory.associateByName(list);
        // A map smaller than the list means two entries shared a name. For example, three
        // properties named a, b and a give a two-entry map, so the constructor throws.
        if (mapAssociateByName.size() != list.size()) {
            throw new IllegalArgumentException("Some properties have the same names");
        }
        this.namesToTypes = mapAssociateByName;
    }

    @Override
    public final boolean containsName(VisitorContext name) {
        return this.namesToTypes.containsKey(name);
    }

    @Override
    public final String toString() {
        return "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=" + this.underlyingPropertyTypes + ")";
    }
}
