/*
 * Value with a default value, a flag for declaring one, and const and noinline flags.
 */
package descriptors;

import constants.ConstantValue;

public interface ValueParameterLike extends ValueDescriptorLike {
    ConstantValue getDefaultValue();

    boolean isConst();

    boolean isNoinline();

    boolean declaresDefaultValue();
}
