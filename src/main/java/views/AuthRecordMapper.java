package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups for the generated bindings: each finds the view with the given id below the root,
 * or returns null when the layout has none.
 */
public class AuthRecordMapper {

    public static <T extends View> T findViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
