/*
 * Shows signed-in accounts in a RecyclerView, each row with an avatar, a length-limited email and
 * a name marked when the account is a host. onCreateViewHolder inflates every row as an
 * AuthenticatedAccountHolder, onBindViewHolder fills it from items, and a tap passes that row's
 * account id to onItemSelected.
 */
package authdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.shared.R
import com.calvavex.shared.databinding.ItemAuthenticatedAccountBinding

public class AuthenticatedAccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Read when a click happens, so assigning a new lambda also affects rows that are already bound;
   * the default does nothing.
   */
  public var onItemSelected: (String) -> Unit = {}

  /**
   * Changing this list does not notify the RecyclerView, so callers must call the adapter's notify
   * methods after editing it.
   */
  public val items: ArrayList<AuthenticatedAccount> = ArrayList()

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder creates nothing but AuthenticatedAccountHolder.
    holder as AuthenticatedAccountHolder
    items[position].also { authenticatedAccount ->
      with(holder.binding) {
        // The second argument is the first letter of the trimmed, uppercased name, for example "
        // ada " gives "A".
        accountAvatar.loadAvatar(
          authenticatedAccount.avatarUrl,
          authenticatedAccount.name.trim().uppercase()
            .take(1),
        )

        // Long addresses keep the domain and shorten the local part with an ellipsis
        accountEmail.text = authenticatedAccount.email.let { email ->
          if (email.length > 28) {
            val domainIndex = email.indexOf("@")
            val domain = email.substring(domainIndex, email.length)
            // Example: a local part of 21 characters plus the 12-character domain "@example.org"
            // is 33 characters, so restAllowed is 16 and the row shows the first 16 local
            // characters, an ellipsis and the full domain.
            val restAllowed = 28 - domain.length
            val rest = email.substring(0, domainIndex).let {
              if (it.length >= restAllowed) {
                "${it.substring(0, restAllowed)}\u2026"
              } else {
                it
              }
            }
            "$rest$domain"
          } else {
            email
          }
        }

        // Host accounts show their name through a format string; all other accounts show the name
        // unchanged.
        accountFullName.text = if (authenticatedAccount.isHost) {
          root.context.getString(
            R.string.host_dispay_name_format,
            authenticatedAccount.name,
          )
        } else {
          authenticatedAccount.name
        }

        // Each bind replaces the listener, so a recycled row reports the id of the account it
        // shows now.
        root.setOnClickListener { onItemSelected.invoke(authenticatedAccount.id) }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    ItemAuthenticatedAccountBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false,
    ).run {
      AuthenticatedAccountHolder(this)
    }
}
