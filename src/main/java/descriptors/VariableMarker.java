/*
 * Marker interface that adds no members to ValueDescriptorLike.
 */
package descriptors;

public interface VariableMarker extends ValueDescriptorLike {
}
