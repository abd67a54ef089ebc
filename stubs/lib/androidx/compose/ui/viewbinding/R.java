// A stand-in for the resource class of Compose's ui-viewbinding (androidx.compose.ui:ui-viewbinding),
// which no registry here serves.
package androidx.compose.ui.viewbinding;

/**
 * The one id the callers use.
 */
public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        /**
         * The view-tag key a ViewBinding is kept under on its root view. Package 0x7e holds no
         * resource of this app, so the key is a valid tag key that can't clash with a real id.
         */
        public static final int binding_reference = 0x7e000001;
    }
}
