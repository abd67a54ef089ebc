/*
 * Declaration with source that narrows getOriginal to ClassifierLike and exposes a type holder and
 * classifier info.
 */
package descriptors;

import types.ClassifierTypeInfo;
import types.TypeHolder;

public interface ClassifierLike extends DeclarationDescriptorWithSource {
    @Override
    ClassifierLike getOriginal();

    TypeHolder getTypeHolder();

    ClassifierTypeInfo getClassifierTypeInfo();
}
