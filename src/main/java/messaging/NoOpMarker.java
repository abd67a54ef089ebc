/*
 * Stateless EventMarker with one shared instance, created once in the static initializer.
 */
package messaging;

public final class NoOpMarker implements EventMarker {
    public static final NoOpMarker instance;

    static {
        NoOpMarker noOpMarker = new NoOpMarker();
        instance = noOpMarker;
    }
}
