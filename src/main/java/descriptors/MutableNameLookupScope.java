/*
 * Lookup scope that can also record results for a name and report whether it holds any.
 */
package descriptors;

import java.util.ArrayList;

import names.SimpleName;

public interface MutableNameLookupScope extends NameLookupScope {
    void recordLookup(SimpleName simpleName, ArrayList results);

    boolean hasLookup(SimpleName simpleName);
}
