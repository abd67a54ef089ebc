package androidx.lifecycle;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures for sticky list headers: the list's orientation and a view's margins.
 */
public final class y0_2 {

    /** The orientation of the list's LinearLayoutManager; any other layout manager throws. */
    public static int i(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }

    /** Puts the view's margins into rect; a view without margin layout params has none. */
    public static void j(Rect rect, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) layoutParams;
            rect.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}
