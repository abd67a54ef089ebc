package enums;

/**
 * Builds the entries list of an enum from its values().
 */
public final class OptionalUtils {
    private OptionalUtils() {
    }

    public static <E extends Enum<E>> EntryList<E> entriesOf(E[] values) {
        return new EntryList<>(values);
    }
}
