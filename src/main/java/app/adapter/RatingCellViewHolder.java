/*
 * Holds the generated binding for a rating cell and uses the binding's root as the row view, so
 * callers reach child views through binding.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.shared.databinding.ViewRatingCellBinding;

/**
 * ViewHolder for a single rating cell.
 */
public final class RatingCellViewHolder extends RecyclerView.ViewHolder {
    public final ViewRatingCellBinding binding;

    public RatingCellViewHolder(ViewRatingCellBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
