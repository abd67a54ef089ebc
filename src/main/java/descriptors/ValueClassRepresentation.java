/*
 * Base for value class layouts that only answers whether a name is present.
 */
package descriptors;

import names.VisitorContext;

public abstract class ValueClassRepresentation {
    public abstract boolean containsName(VisitorContext visitorContext);
}
