/*
 * Type parameter contract: position index, variance, upper bounds, default type and the reified
 * and crossinline flags, with getOriginal narrowed to this type.
 */
package descriptors;

import java.util.List;

import storage.SimpleType;

import types.Variance;

public interface TypeParameterDescriptorLike extends ClassifierLike {
    boolean isCrossinline();

    Variance getVariance();

    @Override
    TypeParameterDescriptorLike getOriginal();

    int getIndex();

    List getUpperBounds();

    SimpleType getDefaultType();

    boolean isReified();
}
