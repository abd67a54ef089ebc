/*
 * Callable descriptor that also reports its KotlinType through getType.
 */
package descriptors;

import types.KotlinType;

public interface ValueDescriptorLike extends CallableDescriptorLike {
    KotlinType getType();
}
