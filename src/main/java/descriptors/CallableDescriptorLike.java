/*
 * Contract for a callable declaration: its receivers, type and value parameters, return type,
 * overridden declarations and rendering, on top of source, visibility and type substitution.
 */
package descriptors;

import declarations.ValueDef;

import java.util.Collection;
import java.util.List;

import types.KotlinType;

public interface CallableDescriptorLike extends DeclarationDescriptorWithSource, DescriptorWithVisibility, TypeSubstitutable {
    boolean isExtension();

    Object render(DescriptorRenderer descriptorRenderer);

    CallableDescriptorLike getOriginal();

    List getContextReceivers();

    ValueDef getDispatchReceiver();

    KotlinType getReturnType();

    List getTypeParameters();

    ValueDef getExtensionReceiver();

    Collection getOverriddenDescriptors();

    List getValueParameters();
}
