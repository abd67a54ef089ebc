/*
 * Singleton visibility named "public", counted as public API and ranked highest (2) in
 * VisibilityPriorities.
 */
package descriptors;

public final class PublicVisibility extends VisibilityBase {
    public static final PublicVisibility INSTANCE = new PublicVisibility("public", true);

    public PublicVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
