/*
 * Contract for model elements that can list their annotations and look one up by qualified name.
 */
package descriptors2;

import annotations.AnnotationInfo;
import java.util.Collection;
import names.QualifiedName;

public interface Annotated extends ModelElement {
    AnnotationInfo findAnnotation(QualifiedName name);

    Collection getAnnotations();
}
