package authdialog

import androidx.recyclerview.widget.RecyclerView
import com.calvavex.shared.databinding.ItemAuthenticatedAccountBinding

/** One account row of the sign-in dialog. */
class AuthenticatedAccountHolder(val binding: ItemAuthenticatedAccountBinding) : RecyclerView.ViewHolder(binding.root)
