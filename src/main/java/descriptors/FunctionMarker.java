/*
 * Marker interface that adds no members to FunctionDescriptorLike.
 */
package descriptors;

public interface FunctionMarker extends FunctionDescriptorLike {
}
