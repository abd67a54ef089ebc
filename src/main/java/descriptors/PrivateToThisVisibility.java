/*
 * Singleton visibility named "private_to_this", not public API and ranked 0 alongside private.
 */
package descriptors;

public final class PrivateToThisVisibility extends VisibilityBase {
    public static final PrivateToThisVisibility INSTANCE = new PrivateToThisVisibility("private_to_this", false);

    /**
     * Shows as plain private followed by an inline note, rather than under its own name.
     */
    @Override
    public final String getInternalDisplayName() {
        return "private/*private to this*/";
    }

    public PrivateToThisVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
