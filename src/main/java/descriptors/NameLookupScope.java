/*
 * Looks up functions by name through a filter, and variables by name alone.
 */
package descriptors;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import names.SimpleName;

public interface NameLookupScope {
    Collection getContributedFunctions(SimpleName simpleName, Function1 filter);

    List getContributedVariables(SimpleName simpleName);
}
