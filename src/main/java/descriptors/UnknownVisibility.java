/*
 * Singleton visibility named "unknown", not public API and absent from VisibilityPriorities.
 */
package descriptors;

public final class UnknownVisibility extends VisibilityBase {
    public static final UnknownVisibility INSTANCE = new UnknownVisibility("unknown", false);

    public UnknownVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
