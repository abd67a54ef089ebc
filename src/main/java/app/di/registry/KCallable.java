/*
 * Describes an annotated callable that can be invoked positionally or with a map of arguments, and
 * reports its name, parameters, return type, type parameters, visibility and modifiers.
 */
package app.di.registry;

import java.util.List;
import java.util.Map;

public interface KCallable extends Annotated {
    Object call(Object... args);

    Object callBy(Map args);

    String getName();

    List getParameters();

    KTypeRef getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
