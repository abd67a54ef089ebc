/*
 * Singleton visibility named "invisible_fake", created with the public API flag off and absent
 * from VisibilityPriorities.
 */
package descriptors;

public final class InvisibleFakeVisibility extends VisibilityBase {
    public static final InvisibleFakeVisibility INSTANCE = new InvisibleFakeVisibility("invisible_fake", false);

    public InvisibleFakeVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
