/*
 * Function descriptor subclass that adds no behaviour: its one constructor passes all six
 * arguments unchanged to BaseFunctionDescriptor.
 */
package predicates;

import descriptorimpl.BaseFunctionDescriptor;

import descriptors.CallableKind;
import descriptors.ClassDescriptorWithTypes;
import descriptors.DescriptorConstants;
import descriptors.FunctionLike;

import Yh.h_2;

public final class ResultsProcessor extends BaseFunctionDescriptor {
    public ResultsProcessor(FunctionLike functionLike, ClassDescriptorWithTypes classDescriptorWithParameters, h_2 annotations, boolean flag, CallableKind callableKind2, DescriptorConstants descriptorConstants) {
        super(functionLike, classDescriptorWithParameters, annotations, flag, callableKind2, descriptorConstants);
    }
}
