/*
 * Marks whether an element came from source or from binary.
 */
package descriptors2;

import enums.EntryList;
import util.OptionalUtils;

public enum BinaryOrigin {
    SOURCE,
    BINARY;

    private static final EntryList $ENTRIES = OptionalUtils.entriesOf(values());
}
