/*
 * Classifier that reports whether it is inner, its kind and its this-type.
 */
package descriptors;

public interface ClassDescriptorWithTypes extends ClassifierDescriptor {
    boolean isInner();

    FunctionLike getKindOfClass();

    FunctionDescriptorLike getThisType();
}
