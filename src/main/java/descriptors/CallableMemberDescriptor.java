/*
 * Callable member with an owner and a kind. Its overridden set can be replaced, and it can be
 * copied with a new FunctionLike, modality, visibility and kind.
 */
package descriptors;

import java.util.Collection;

public interface CallableMemberDescriptor extends CallableDescriptorLike, DescriptorWithOwner {
    CallableMemberDescriptor copy(FunctionLike functionLike, Modality modality, DescriptorVisibility descriptorVisibility, CallableKind callableKind);

    @Override
    CallableMemberDescriptor getOriginal();

    CallableKind getKind();

    @Override
    Collection getOverriddenDescriptors();

    void setOverriddenDescriptors(Collection collection);
}
