/*
 * Visitor over declaration kinds. Each method receives one kind of declaration plus a
 * caller-chosen data object and returns a caller-chosen result, and
 * DeclarationDescriptorLike.accept is the entry point that takes a visitor and that data.
 */
package descriptors;

import declarations.ClassDef;
import declarations.ConstructorDef;
import declarations.FunctionDef;
import declarations.PackageDef;
import declarations.PropertyAccessor;
import declarations.PropertyGetter;
import declarations.PropertySetter;
import declarations.ReceiverParameterDef;
import declarations.ScriptDef;
import declarations.TypeAliasDef;
import declarations.ValueDef;
import declarations.ValueParameterDef;

public interface DescriptorVisitor {
    Object visitClassDescriptor(ClassDef classDef, Object data);

    Object visitConstructor(ConstructorDef constructorDef, Object data);

    Object visitFunction(FunctionDef functionDef, Object data);

    Object visitPackageFragment(PackageDef packageDef, Object data);

    /**
     * Type parameters arrive as a plain ClassifierDescriptor rather than a dedicated declaration
     * class.
     */
    Object visitTypeParameter(ClassifierDescriptor classifierDescriptor, Object data);

    /**
     * Setters and getters each have their own method besides visitPropertyAccessor, so an
     * implementation has three accessor-related entry points to cover.
     */
    Object visitSetter(PropertySetter propertySetter, Object data);

    Object visitPropertyAccessor(PropertyAccessor propertyAccessor, Object data);

    Object visitReceiverParameter(ReceiverParameterDef receiverParameterDef, Object data);

    Object visitScript(ScriptDef scriptDef, Object data);

    Object visitTypeAlias(TypeAliasDef typeAliasDef, Object data);

    Object visitProperty(ValueDef valueDef, Object data);

    Object visitGetter(PropertyGetter propertyGetter, Object data);

    Object visitValueParameter(ValueParameterDef valueParameterDef, Object data);
}
