/*
 * Singleton visibility named "internal", not public API and ranked 1 in VisibilityPriorities.
 */
package descriptors;

public final class InternalVisibility extends VisibilityBase {
    public static final InternalVisibility INSTANCE = new InternalVisibility("internal", false);

    public InternalVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
