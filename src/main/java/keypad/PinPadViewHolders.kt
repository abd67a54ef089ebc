package keypad

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The pad's delete key. */
internal class DeleteViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The pad's cancel key. */
internal class CancelViewHolder(view: View) : RecyclerView.ViewHolder(view)
