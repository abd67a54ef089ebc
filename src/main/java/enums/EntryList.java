package enums;

import java.util.AbstractList;

/**
 * An enum's constants in declaration order, as the enums keep them for their entries.
 */
public final class EntryList<E extends Enum<E>> extends AbstractList<E> {
    private final E[] entries;

    EntryList(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
