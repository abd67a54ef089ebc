package app.call.ui

import androidx.recyclerview.widget.RecyclerView
import com.calvavex.shared.databinding.ItemParticipantsListCellBinding

/** One row of the call's participants list. */
class ParticipantViewHolder(val binding: ItemParticipantsListCellBinding) : RecyclerView.ViewHolder(binding.root)
