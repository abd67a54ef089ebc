/*
 * Declaration that reports a DescriptorVisibility through getVisibility.
 */
package descriptors;

public interface DescriptorWithVisibility extends DeclarationDescriptorLike {
    DescriptorVisibility getVisibility();
}
