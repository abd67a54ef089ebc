package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RatingCellViewHolder
import com.calvavex.shared.databinding.ViewRatingCellBinding

/**
 * The five rating stars: tapping one rates the call that many stars and tells [onRated] the rating
 * (each time); [selectedRating] is 0 until the user rates.
 */
class RatingAdapter(private val onRated: (Int) -> Unit) : RecyclerView.Adapter<RatingCellViewHolder>() {

    var selectedRating: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = STARS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingCellViewHolder =
        RatingCellViewHolder(ViewRatingCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RatingCellViewHolder, position: Int) {
        val rating = position + 1
        val cell = holder.binding.ratingCell
        cell.text = "\u2605"
        cell.contentDescription = rating.toString()
        // Every star up to the chosen one is lit
        cell.isSelected = rating <= selectedRating
        cell.setOnClickListener {
            selectedRating = rating
            onRated(rating)
        }
    }

    private companion object {
        const val STARS = 5
    }
}
