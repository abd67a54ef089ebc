package accessibility

import android.text.Editable
import android.text.TextWatcher
import com.calvavex.clients.databinding.ViewDialogInputBinding

/**
 * Clears the input field's error as soon as its text changes.
 */
class InputTextWatcher(private val binding: ViewDialogInputBinding, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.inputLayout.error = null
    }
}
