/*
 * Singleton visibility named "inherited", not public API and absent from VisibilityPriorities.
 */
package descriptors;

public final class InheritedVisibility extends VisibilityBase {
    public static final InheritedVisibility INSTANCE = new InheritedVisibility("inherited", false);

    public InheritedVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
