package chat.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds the chat dialog's single header row, which binds nothing. */
class ChatHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
