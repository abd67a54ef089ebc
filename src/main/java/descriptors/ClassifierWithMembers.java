/*
 * Class descriptor that also exposes a static scope as a Declaration.
 */
package descriptors;

import scopes.Declaration;

public interface ClassifierWithMembers extends ClassDescriptor {
    Declaration getStaticScope();
}
