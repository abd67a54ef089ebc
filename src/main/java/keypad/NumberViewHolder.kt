/*
 * Holds one digit key of the PIN pad and wires its button to the digit-entry tap handler.
 */
package keypad

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.clients.R

internal class NumberViewHolder(
  owner: PinPadAdapter,
  view: View
) : RecyclerView.ViewHolder(view) {
  val button: Button = view.findViewById(R.id.button)

  init {
    button.setOnClickListener(KeypadClickListener(owner, 2))
  }
}
