/*
 * Singleton visibility named "protected", counted as public API and ranked 1 beside internal.
 */
package descriptors;

public final class ProtectedVisibility extends VisibilityBase {
    public static final ProtectedVisibility INSTANCE = new ProtectedVisibility("protected", true);

    public ProtectedVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
