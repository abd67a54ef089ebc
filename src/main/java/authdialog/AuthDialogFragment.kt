package authdialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import auth.AuthManager
import com.calvavex.auth.AuthActivity
import com.calvavex.shared.R
import com.calvavex.shared.databinding.LayoutAuthenticationDialogBinding
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/**
 * The waiting room's clinician sign-in: lists the clinician account signed in on this device (the
 * call's host when it is the room's clinician). Tapping it keeps it for the call; with nobody
 * signed in, the row-less dialog's label opens the web sign-in instead.
 */
class AuthDialogFragment : DialogFragment(), DIAware {
    override val di: DI by closestDI()
    private val authManager: AuthManager by instance()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = LayoutAuthenticationDialogBinding.inflate(layoutInflater)
        val credentials = authManager.credentialsStore.getCredentials()
        val adapter = AuthenticatedAccountAdapter()
        if (credentials != null) {
            adapter.items.add(
                AuthenticatedAccount(credentials.userId.toString(), credentials.name, credentials.email, credentials.profileImage, true),
            )
            binding.dialogLabel.setText(R.string.auth_dialog_signed_in_as)
        } else {
            binding.dialogLabel.setText(R.string.auth_dialog_sign_in)
            binding.dialogLabel.setOnClickListener {
                startActivity(Intent(requireContext(), AuthActivity::class.java))
                dismiss()
            }
        }
        adapter.onItemSelected = { dismiss() }
        binding.accountsList.layoutManager = LinearLayoutManager(requireContext())
        binding.accountsList.adapter = adapter
        binding.closeBtn.setOnClickListener { dismiss() }
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }
}
