/*
 * Broad function contract joining the class and function descriptor roles: parameters, context
 * receivers, overrides, the inline, tailrec, operator, external and data flags, plus modality,
 * visibility, kind and value class representation.
 */
package descriptors;

import declarations.ScriptDef;
import declarations.ValueDef;

import java.util.Collection;
import java.util.List;

import scopes.Declaration;

import types.SubstitutionContext;
import types.TypeHolder;

public interface FunctionLike extends ClassDescriptor, FunctionDescriptorLike {
    boolean isExternal();

    List getFunctionParameters();

    Collection getFunctionContextReceivers();

    boolean isOperator();

    ValueDef getReturnTypeDescriptor();

    boolean isData();

    Collection getFunctionOverrides();

    ScriptDef getScript();

    Declaration getContainerSource();

    /**
     * Narrows getOriginal to FunctionLike, so callers need no cast.
     */
    FunctionLike getOriginal();

    @Override
    Modality getModality();

    boolean isTailrec();

    FunctionKind getKind();

    @Override
    DescriptorVisibility getVisibility();

    boolean isInline();

    @Override
    TypeHolder getTypeHolder();

    Declaration getDispatchDeclaration();

    @Override
    List getDeclaredTypeParameters();

    ValueClassRepresentation getValueClassRepresentation();

    /**
     * Substitution here returns a Declaration, not a FunctionLike.
     */
    Declaration substituteFunction(SubstitutionContext substitutionContext);

    Declaration getExtensionDeclaration();
}
