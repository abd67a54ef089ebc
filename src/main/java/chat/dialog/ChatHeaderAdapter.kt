/*
 * Supplies exactly one static header row, inflated from its view binding, with no data to bind.
 * The fragment puts it before the messages in a ConcatAdapter.
 */
package chat.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.shared.databinding.ViewChatDialogHeaderBinding

class ChatHeaderAdapter : RecyclerView.Adapter<ChatHeaderViewHolder>() {

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: ChatHeaderViewHolder, position: Int) {
        //Noop
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHeaderViewHolder {
        val root = ViewChatDialogHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        return ChatHeaderViewHolder(root)
    }
}
