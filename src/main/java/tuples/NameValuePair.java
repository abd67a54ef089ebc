package tuples;

/**
 * A name with its value, as the analytics events build their properties.
 */
public final class NameValuePair {
    public final Object first;
    public final Object second;

    public NameValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
