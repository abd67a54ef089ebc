/*
 * Marker interface that adds no members to ClassifierDescriptor.
 */
package descriptors;

public interface ConstructorMarker extends ClassifierDescriptor {
}
