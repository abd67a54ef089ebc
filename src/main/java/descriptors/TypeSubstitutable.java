/*
 * Yields a declaration with source after applying a type substitution.
 */
package descriptors;

import types.TypeSubstitution;

public interface TypeSubstitutable {
    DeclarationDescriptorWithSource substituteWith(TypeSubstitution typeSubstitution);
}
