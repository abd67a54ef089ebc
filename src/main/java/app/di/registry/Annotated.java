/*
 * Exposes the annotations on an element as an untyped list.
 */
package app.di.registry;

import java.util.List;

public interface Annotated {
    List getAnnotations();
}
