/*
 * Property contract joining the callable member and value parameter roles: delegation flag,
 * getter, setter, backing and delegate fields and accessor list, with getOriginal and
 * substituteWith narrowed to this type.
 */
package descriptors;

import declarations.FieldRef;
import declarations.PropertyGetter;
import declarations.PropertySetter;

import java.util.ArrayList;

import types.TypeSubstitution;

public interface PropertyDescriptorLike extends CallableMemberDescriptor, ValueParameterLike {
    boolean isDelegated();

    @Override
    PropertyDescriptorLike getOriginal();

    @Override
    PropertyDescriptorLike substituteWith(TypeSubstitution typeSubstitution);

    PropertyGetter getGetter();

    PropertySetter getSetter();

    FieldRef getBackingField();

    FieldRef getDelegateField();

    ArrayList getAccessors();
}
