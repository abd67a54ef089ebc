/*
 * Singleton visibility named "private", not public API and ranked lowest (0) in
 * VisibilityPriorities.
 */
package descriptors;

public final class PrivateVisibility extends VisibilityBase {
    public static final PrivateVisibility INSTANCE = new PrivateVisibility("private", false);

    public PrivateVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
