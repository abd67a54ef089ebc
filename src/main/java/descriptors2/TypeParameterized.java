/*
 * Contract for model elements that report their type parameters as a list.
 */
package descriptors2;

import java.util.ArrayList;

public interface TypeParameterized extends ModelElement {
    ArrayList getTypeParameters();
}
