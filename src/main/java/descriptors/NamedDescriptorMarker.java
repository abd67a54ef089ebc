/*
 * Marker interface that adds no members to DeclarationDescriptorLike.
 */
package descriptors;

public interface NamedDescriptorMarker extends DeclarationDescriptorLike {
}
