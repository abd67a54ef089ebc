/*
 * Owned, substitutable classifier-like declaration that can be suspend and lists declared type
 * parameters.
 */
package descriptors;

import java.util.List;

public interface FunctionDescriptorLike extends ClassifierLike, DescriptorWithOwner, TypeSubstitutable {
    boolean isSuspend();

    List getDeclaredTypeParameters();
}
