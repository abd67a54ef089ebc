/*
 * Describes a use of a type with annotations, type arguments, nullability and its classifier.
 */
package app.di.registry;

import java.util.List;

public interface KTypeRef extends Annotated {
    List getArguments();

    boolean isMarkedNullable();

    TypeClassifier getClassifier();
}
