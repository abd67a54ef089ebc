/*
 * Root contract for annotatable declarations: a name, a containing declaration, an original, and
 * visitor dispatch that passes caller data through.
 */
package descriptors;

import annotations.Annotatable;

import names.VisitorContext;

public interface DeclarationDescriptorLike extends Annotatable {
    Object accept(DescriptorVisitor descriptorVisitor, Object data);

    DeclarationDescriptorLike getOriginal();

    VisitorContext getName();

    DeclarationDescriptorLike getContainingDeclaration();
}
