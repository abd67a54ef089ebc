/*
 * Ranks visibilities once at class load: private_to_this and private get 0, internal and protected
 * get 1, and public gets 2, so equal numbers mean equal rank.
 */
package descriptors;

import collections.builders.PriorityMapBuilder;

public abstract class VisibilityPriorities {
    public static final PriorityMapBuilder visibilityOrder;

    static {
        PriorityMapBuilder priorityMapBuilder = new PriorityMapBuilder();
        priorityMapBuilder.put(PrivateToThisVisibility.INSTANCE, 0);
        priorityMapBuilder.put(PrivateVisibility.INSTANCE, 0);
        priorityMapBuilder.put(InternalVisibility.INSTANCE, 1);
        priorityMapBuilder.put(ProtectedVisibility.INSTANCE, 1);
        priorityMapBuilder.put(PublicVisibility.INSTANCE, 2);
        // Only these five visibilities are put in the map, so local, inherited, invisible_fake and
        // unknown have no entry.
        visibilityOrder = priorityMapBuilder.build();
    }
}
