/*
 * Two-argument predicate over declaration descriptors that returns false for every pair, whichever
 * of its two shared instances is used.
 */
package predicates;

import descriptors.DeclarationDescriptorLike;

import kotlin.jvm.functions.Function2;

public final class ConstantFalseFunction implements Function2<DeclarationDescriptorLike, DeclarationDescriptorLike, Boolean> {
    public static final ConstantFalseFunction ALWAYS_FALSE_LEFT = new ConstantFalseFunction(0);
    public static final ConstantFalseFunction ALWAYS_FALSE_RIGHT = new ConstantFalseFunction(1);
    public final int variant;

    public ConstantFalseFunction(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Boolean invoke(DeclarationDescriptorLike declarationDescriptorLike, DeclarationDescriptorLike declarationDescriptorLike2) {
        // Variants 0 and 1 both just break here, so invoke(a, b) yields FALSE for any a and b,
        // null included.
        switch (this.variant) {
            case 0:
                break;
            default:
                break;
        }
        return Boolean.FALSE;
    }
}
