package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.B0_2;

public final class PlaceholderViewHolder extends B0_2 {
    /**
     * Adds no fields or methods and simply wraps the given view.
     */
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
