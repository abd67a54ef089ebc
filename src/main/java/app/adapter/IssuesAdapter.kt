package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ViewRatingAnswerCellBinding

/**
 * The things that could have been better in the call, each selected or not by a tap;
 * [selectionTracker] holds the selected positions.
 */
class IssuesAdapter : RecyclerView.Adapter<IssuesAdapter.IssueViewHolder>() {

    val selectionTracker = mutableMapOf<Int, Boolean>()

    private val issues = intArrayOf(
        R.string.audio_was_slow,
        R.string.video_was_frozen,
        R.string.presentation_was_blurry,
        R.string.your_connection_could_be_better,
        R.string.other,
    )

    /** The string resources of the selected issues, in the order shown. */
    fun selectedIssues(): List<Int> = issues.filterIndexed { position, _ -> selectionTracker[position] == true }

    override fun getItemCount(): Int = issues.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder =
        IssueViewHolder(ViewRatingAnswerCellBinding.inflate(LayoutInflater.from(parent.context), parent, false).root as TextView)

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        holder.answer.setText(issues[position])
        holder.answer.isSelected = selectionTracker[position] == true
        holder.answer.setOnClickListener {
            selectionTracker[position] = selectionTracker[position] != true
            notifyItemChanged(position)
        }
    }

    class IssueViewHolder(val answer: TextView) : RecyclerView.ViewHolder(answer)
}
