package R;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class e_2 {

    /**
     * Finds the view with the given id below the root, or null when the layout has none.
     */
    public static <T extends View> T C(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
