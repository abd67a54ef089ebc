/*
 * Binds ParticipantViewState rows into participant list cells, each with an avatar, a name
 * carrying host and self suffixes, a screen-sharing label and a trailing option button. Callers
 * change the public participants list, selectedParticipant and isSelectionPending, and must notify
 * the adapter so that rows rebind, because each bind reads their values again. Tapping a row or
 * its option button passes the participant to the ActionListener and moves a single highlight,
 * tracked by position, which redraws both the old and the new row.
 */
package app.call.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.ImageComposable
import app.prefs.LocalPreferences
import app.actions.ActionListener
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ItemParticipantsListCellBinding
import java.util.ArrayList
import java.util.regex.Pattern

class ParticipantsAdapter(
  val participants: ArrayList<ParticipantViewState>,
  private val callbacks: ActionListener,
  private val prefsRepo: LocalPreferences,
  private val showMoreOptions: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * When set, each row hides its option button and is disabled, unless the more-options branch
   * below re-enables it.
   */
  var selectedParticipant: ParticipantViewState? = null
  var isSelectionPending = false
  /**
   * Position of the highlighted row. -1 means that no row is highlighted.
   */
  private var highlightedPosition = -1

  override fun getItemCount(): Int = participants.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ParticipantViewHolder).apply {
      val participant = participants[position]
      val displayName = participant.participantDisplayName
      val isLocal = participant.local
      val isHost = participant.host

      binding.participantAvatarView.apply {
        loadAvatar(participant.participantTag, ImageComposable.initialsOf(displayName))
        background.setTint(participant.color)
      }
      binding.participantName.apply {
        text = ImageComposable.formatName(displayName).let { name ->
          val context = binding.root.context
          // With a participant who is both host and local, the text is "Name (<host suffix>, <self
          // suffix>)" from the two string resources. With neither role, it is "Name " with a
          // trailing space.
          name + " " + buildString {
            if (isLocal || isHost) {
              append("(")
              if (isHost) append(context.getString(R.string.list_host_suffix))
              if (isLocal) {
                if (isHost) {
                  append(", ")
                }
                append(context.getString(R.string.list_self_name_suffix))
              }
              append(")")
            }
          }
        }
      }
      if (selectedParticipant != null) {
        binding.participantViewMoreOption.visibility = View.GONE
        // Takes the first UUID-shaped substring (hex digits in either case, grouped 8-4-4-4-12) of
        // the selected participant's name. It is null when the name is empty or contains none.
        val displayName = selectedParticipant?.displayName?.takeIf { it.isNotEmpty() }?.let {
          Pattern.compile(
            "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-" +
              "[0-9a-fA-F]{4}-[0-9a-fA-F]{12}"
          ).matcher(it)
        }?.let { matcher ->
          if (matcher.find()) matcher.group() else null
        }
        // The local row is compared against the stored username, and other rows against their
        // participant name.
        val participantId = if (isLocal) prefsRepo.getUsername() else participant.displayName
        // The label appears only on a remote row whose name equals the UUID taken from the
        // selection. A null UUID never matches there, because participantId is then a non-null
        // String.
        if (!isLocal && displayName == participantId) {
          binding.participantScreenSharingLabel.visibility = View.VISIBLE
        } else {
          binding.participantScreenSharingLabel.visibility = View.GONE
        }
        // The more-options branch below can enable the row again.
        binding.root.isEnabled = false
      } else {
        binding.participantScreenSharingLabel.visibility = View.GONE
      }

      // Local rows return true whenever a selection exists. Remote rows also require that no
      // selection is pending. The option button is shown and wired only when this returns false.
      fun shouldShowMoreOptions(): Boolean {
        return if (isLocal) {
          selectedParticipant != null
        } else {
          !isSelectionPending && selectedParticipant != null
        }
      }

      if (showMoreOptions) {
        if (!shouldShowMoreOptions()) {
          binding.participantViewMoreOption.setImageResource(R.drawable.vd_more_options)
          binding.participantViewMoreOption.visibility = View.VISIBLE
          binding.root.isEnabled = true
          // If row 2 is highlighted and row 5 is tapped, rows 2 and 5 both rebind, so the old tint
          // clears and the new one applies. Tapping row 5 again rebinds only row 5.
          binding.root.setOnClickListener { view ->
            callbacks.performAlternateAction(participant)
            val previous = highlightedPosition
            highlightedPosition = position
            if (previous != -1 && previous != position) notifyItemChanged(previous)
            notifyItemChanged(position)
          }
          binding.participantViewMoreOption.setOnClickListener { view ->
            callbacks.performAlternateAction(participant)
            val previous = highlightedPosition
            highlightedPosition = position
            if (previous != -1 && previous != position) notifyItemChanged(previous)
            notifyItemChanged(position)
          }
        } else {
          binding.participantViewMoreOption.visibility = View.GONE
        }
      } else {
        // The button shows a pin and calls performAction instead. Its visibility is not set in
        // this branch.
        binding.participantViewMoreOption.setImageResource(R.drawable.vd_pin)
        binding.participantViewMoreOption.setOnClickListener { callbacks.performAction(participant) }
      }

      if (position == highlightedPosition) {
        binding.root.background.setTint(
          binding.root.context.getColor(
            R.color.smoke_700
          )
        )
      } else {
        // Recycled views keep their earlier tint, so rows that are not highlighted clear it with a
        // null tint list.
        binding.root.background.setTintList(null)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val viewBinding = ItemParticipantsListCellBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
    return ParticipantViewHolder(viewBinding)
  }
}
