/*
 * Builds one of four view models for Android's ViewModelProvider. Each constructor stores its
 * first argument in arg and its second in kodein, and sets a kind number from 0 to 3. The create
 * method switches on that number. Kinds 0 to 2 check the requested class and cast the stored
 * values back to the argument types of the matching view model. Kind 3 passes both stored values
 * to PaymentViewModel without a class check.
 */
package app.appointment2

import Qk.Da_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payments.internal.PaymentArgs
import app.payments.internal.PaymentViewModel
import com.calvavex.clients.module.appointment.details.AppointmentDetailsArgs
import com.calvavex.clients.module.appointment.details.viewmodel.AppointmentDetailsViewModel
import com.calvavex.clients.module.documents.consent.DocumentsConsentArgs
import com.calvavex.clients.module.documents.consent.viewmodel.DocumentsConsentViewModel
import com.calvavex.clients.module.documents.formsbrowser.DocumentsFormsBrowserArgs
import com.calvavex.clients.module.documents.formsbrowser.viewmodel.DocumentsFormsBrowserViewModel
import me.W

/**
 * A [ViewModelProvider.Factory] which creates [AppointmentDetailsViewModel], [DocumentsConsentViewModel],
 * [DocumentsFormsBrowserViewModel] or [PaymentViewModel], depending on the constructor used.
 */
internal class ViewModelFactory : ViewModelProvider.Factory {

    /**
     * Holds the constructor's first argument; kind fixes its real type, which create recovers by a
     * cast.
     */
    private val arg: Any
    /**
     * Holds a Da_2 for kinds 0 to 2 but the PaymentArgs for kind 3, so its meaning also depends on
     * kind.
     */
    private val kodein: Any?

    private val kind: Int

    constructor(arg: AppointmentDetailsArgs, kodein: Da_2) {
        kind = 0

        this.arg = arg
        this.kodein = kodein
    }

    constructor(arg: DocumentsConsentArgs, kodein: Da_2) {
        kind = 1

        this.arg = arg
        this.kodein = kodein
    }

    constructor(arg: DocumentsFormsBrowserArgs, kodein: Da_2) {
        kind = 2

        this.arg = arg
        this.kodein = kodein
    }

    /**
     * This constructor takes no Da_2; the PaymentArgs is kept in the kodein field.
     */
    constructor(arg: W, args: PaymentArgs) {
        kind = 3

        this.arg = arg
        this.kodein = args
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T {
        // Each branch casts only to the types its own constructor stored, so kind and the stored
        // values must stay in step.
        return when (kind) {
            0 -> {
                // isAssignableFrom passes when c is the view model's class or one of its
                // supertypes, so asking for ViewModel itself also succeeds.
                if (c.isAssignableFrom(AppointmentDetailsViewModel::class.java)) {
                    AppointmentDetailsViewModel(
                        args = arg as AppointmentDetailsArgs,
                        kodein = kodein as Da_2
                    ) as T
                } else {
                    throw IllegalStateException("AppointmentDetailsViewModelFactory can create only AppointmentDetailsViewModel")
                }
            }
            1 -> {
                if (c.isAssignableFrom(DocumentsConsentViewModel::class.java)) {
                    DocumentsConsentViewModel(
                        args = arg as DocumentsConsentArgs,
                        kodein = kodein as Da_2
                    ) as T
                } else {
                    throw IllegalStateException("DocumentsConsentViewModelFactory can create only DocumentsConsentViewModel")
                }
            }
            2 -> {
                if (c.isAssignableFrom(DocumentsFormsBrowserViewModel::class.java)) {
                    DocumentsFormsBrowserViewModel(
                        args = arg as DocumentsFormsBrowserArgs,
                        kodein = kodein as Da_2
                    ) as T
                } else {
                    throw IllegalStateException("DocumentsFormsBrowserViewModelFactory can create only DocumentsFormsBrowserViewModel")
                }
            }
            else ->
                PaymentViewModel(arg as W, kodein as PaymentArgs) as T
        }
    }
}
