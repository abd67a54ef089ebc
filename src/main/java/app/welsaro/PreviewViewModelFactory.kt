/*
 * Builds view models by kind from the activity. Kind 0 looks up a PreviewViewModel binding through
 * its type token, and any other kind looks up an ErrorReporter. The result is cast to the
 * requested type.
 */
package app.welsaro

import a.a_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.errors.ErrorReporter
import com.calvavex.shared.ui.waitingroom.WelsaRoActivity
import org.kodein.type.c_2
import org.kodein.type.n_2
import org.kodein.type.v_2

class PreviewViewModelFactory(val activity: WelsaRoActivity, val kind: Int) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            // The looked-up binding is invoked to produce the instance.
            0 -> a_2.t(activity).g(c_2(v_2.e(PreviewViewModelTypeToken(0).a) as n_2<PreviewViewModel>, PreviewViewModel::class.java))()
            else -> a_2.t(activity).g(c_2(v_2.e(PreviewStreamTypeToken(0).a) as n_2<ErrorReporter>, ErrorReporter::class.java))()
        } as T
    }
}
