/*
 * Supplies the twelve keys of a PIN pad to a RecyclerView: digit keys in 1–9 then 0 order, a
 * cancel key at position 9 and a delete key at position 11. The click listeners read the three
 * PinPadTarget values to reach the lock-screen view or the cancel context. pinLength and
 * cancelVisible are read when holders are created, so they decide whether the delete key gets
 * listeners and whether the cancel key is shown.
 */
package keypad

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.clients.R
import extensions.inflateLayout
import com.calvavex.clients.module.lock.view.LockScreenPinView

class PinPadAdapter(
  val onItemClickListener: PinPadTarget,
  val onDeleteClickListener: PinPadTarget,
  val onCancelClickedListener: PinPadTarget
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var pinLength = 0

  // Digits 1-9, a -1 placeholder for the cancel slot, then 0
  private val buttonOrder: IntArray = run {
    val digits = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0)
    val order = IntArray(11)
    for (index in 0 until 10) {
      if (index < 9) {
        order[index] = digits[index]
      } else {
        // At index 9 the loop writes -1 and also fills index 10 with 0, so the array ends 8, 9,
        // -1, 0. The -1 is never displayed, because position 9 is the cancel key.
        order[index] = -1
        order[index + 1] = digits[index]
      }
    }
    order
  }
  var cancelVisible = true

  override fun getItemCount() = 12

  // Position 11 is the delete key, position 9 the cancel key, the rest are digits
  override fun getItemViewType(position: Int) =
    if (position == 11) 1 else if (position == 9) 2 else 0

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder = when (viewType) {
    0 -> {
      val view: View = parent.inflateLayout(R.layout.layout_number_item)
      NumberViewHolder(this, view)
    }
    1 -> {
      val view = parent.inflateLayout(R.layout.layout_delete_item)
      val viewHolder = DeleteViewHolder(view)
      val deleteButton: Button = view.findViewById(R.id.button)
      if (pinLength > 0) {
        deleteButton.setOnClickListener(KeypadClickListener(this, 1))
        deleteButton.setOnLongClickListener { (onDeleteClickListener.target as LockScreenPinView).clearPin(); true }
      }
      viewHolder
    }
    else -> {
      val view = parent.inflateLayout(R.layout.layout_delete_item)
      val viewHolder = CancelViewHolder(view)
      val cancelButton: Button = view.findViewById(R.id.button)
      cancelButton.visibility = if (cancelVisible) View.VISIBLE else View.GONE
      if (cancelVisible) {
        cancelButton.setText(R.string.cancel)
        cancelButton.setOnClickListener(KeypadClickListener(this, 0))
      }
      viewHolder
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    if (holder.itemViewType == 0) {
      val buttonItem = holder as NumberViewHolder
      // Only digit holders are bound, and position 11 is never looked up here, so 11 entries are
      // enough for 12 items.
      val buttonTitle = buttonOrder[position].toString()
      buttonItem.button.text = buttonTitle
      buttonItem.button.visibility = View.VISIBLE
      buttonItem.button.tag = buttonOrder[position]
    }
  }
}
