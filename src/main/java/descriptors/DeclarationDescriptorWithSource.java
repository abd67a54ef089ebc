/*
 * Declaration that also reports its source as a DescriptorConstants value.
 */
package descriptors;

public interface DeclarationDescriptorWithSource extends DeclarationDescriptorLike {
    DescriptorConstants getSource();
}
