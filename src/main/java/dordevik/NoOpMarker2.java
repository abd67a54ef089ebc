/*
 * Stateless PaneMarker with a single shared instance, created once in the static initializer.
 */
package dordevik;

public final class NoOpMarker2 implements PaneMarker {
    public static final NoOpMarker2 instance;

    static {
        NoOpMarker2 noOpMarker2 = new NoOpMarker2();
        instance = noOpMarker2;
    }
}
