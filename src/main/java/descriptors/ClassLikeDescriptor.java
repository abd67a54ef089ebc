/*
 * Declaration with a type constructor and supertypes that can be substituted, tested for subtyping
 * and asked for a member scope by name.
 */
package descriptors;

import java.util.List;

import names.SimpleName;

import substitution.TypeSubstitutor;

import typesystem.TypeConstructor;

public interface ClassLikeDescriptor extends DeclarationDescriptorLike {
    TypeConstructor getTypeConstructor();

    List getSupertypes();

    Object substitute(TypeSubstitutor typeSubstitutor);

    boolean isSubtypeOf(ClassLikeDescriptor classLikeDescriptor);

    NamedDescriptorMarker getMemberScope(SimpleName simpleName);
}
