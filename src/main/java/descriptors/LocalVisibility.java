/*
 * Singleton visibility named "local", not public API and absent from VisibilityPriorities.
 */
package descriptors;

public final class LocalVisibility extends VisibilityBase {
    public static final LocalVisibility INSTANCE = new LocalVisibility("local", false);

    public LocalVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
