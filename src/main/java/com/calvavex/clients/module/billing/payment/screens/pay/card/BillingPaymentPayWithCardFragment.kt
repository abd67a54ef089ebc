/*
 * Shows a payment screen that lists an optional invoice amount cell, the user's saved cards and an
 * add-card cell, and pays by card when the pay button is tapped. The view model is built from the
 * invoice id in the navigation arguments and holds the screen data. The fragment writes new data
 * through updateData, and onStateChanged redraws the list and the button text. Cell listeners
 * change the card selection, the button text and the balance choice, or route to adding a card.
 * Navigation events from the view model close the screen, open add-card, or report success through
 * a fragment result before popping back.
 */
package com.calvavex.clients.module.billing.payment.screens.pay.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.PaymentSectionType
import app.di5.BaseViewModelFragment
import app.di.billing.BillingPaymentDialogPresenter
import app.di.billing.DialogDismissable
import billing.payment.BillingPaymentCard
import app.amount.Amount
import app.amount.IdleState
import app.amount.PaymentItem
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.CellAdapter
import com.calvavex.clients.databinding.FragmentBillingPaymentPayWithCardBinding
import com.calvavex.clients.databinding.ItemBillingPaymentCardCellBinding
import com.calvavex.clients.databinding.ItemBillingPaymentPayWithCardAddCardCellBinding
import com.calvavex.clients.databinding.ItemBillingPaymentPayWithCardAmountCellBinding
import com.calvavex.clients.module.billing.payment.screens.pay.card.ui.adapter.cell.BillingPaymentPayWithCardAddCardCell
import com.calvavex.clients.module.billing.payment.screens.pay.card.ui.adapter.cell.BillingPaymentPayWithCardAddCardCellListener
import com.calvavex.clients.module.billing.payment.screens.pay.card.ui.adapter.cell.BillingPaymentPayWithCardAmountCell
import com.calvavex.clients.module.billing.payment.screens.pay.card.ui.adapter.cell.BillingPaymentPayWithCardAmountCellListener
import com.calvavex.clients.module.billing.payment.screens.pay.card.viewmodel.BillingPaymentPayWithCardViewModel
import com.calvavex.clients.module.billing.payment.ui.adapter.BillingPaymentCardCell
import com.calvavex.clients.module.billing.payment.ui.adapter.BillingPaymentCardCellListener
import app.ui.decoration.SectionSpacingDecoration
import com.calvavex.clients.module.billing.payment.screens.methods.AddCardDestination
import destinations.PaymentResultDestination
import app.messages.AppointmentAction
import app.messages.CancelPrompt
import app.messages.DismissDestination
import app.billing.payment2.BillingPaymentPayWithCardScreenData
import tracking.AddCardEvent

class BillingPaymentPayWithCardFragment : BaseViewModelFragment<BillingPaymentPayWithCardScreenData, BillingPaymentPayWithCardViewModel>() {

    /**
     * Set only between onCreateView and onDestroyView; the !! uses below assume the view exists at
     * that point.
     */
    private var binding: FragmentBillingPaymentPayWithCardBinding? = null

    private val navArgs: BillingPaymentPayWithCardFragmentArgs by navArgs()

    /**
     * JvmName renames the generated getter so it does not clash with the getViewModel override
     * below.
     */
    @get:JvmName("payWithCardViewModel")
    private val viewModel: BillingPaymentPayWithCardViewModel by viewModels {
        viewModelFactory {
            // Runs on first access of viewModel, when navArgs can be read, and passes the invoice
            // id, which may be null.
            initializer { BillingPaymentPayWithCardViewModel(navArgs.billingPaymentPayWithCardArgs.invoiceId, di) }
        }
    }

    override fun getViewModel(): BillingPaymentPayWithCardViewModel = viewModel

    /**
     * Lazy because requireContext throws before the fragment is attached.
     */
    private val dialogHelper by lazy {
        BillingPaymentDialogPresenter(requireContext())
    }

    /**
     * The adapter outlives each view, so onDestroyView detaches it from the old RecyclerView.
     */
    private val cellAdapter by lazy { CellAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBillingPaymentPayWithCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps each item class to its binding, cell and listener, so setItems can render
        // BillingPaymentCard, Amount and IdleState items in one list.
        cellAdapter.also {
            it.registerCell(BillingPaymentCard::class.java, ItemBillingPaymentCardCellBinding::class.java,
                BillingPaymentCardCell::class.java, CardCellClickListener())
            it.registerCell(Amount::class.java, ItemBillingPaymentPayWithCardAmountCellBinding::class.java,
                BillingPaymentPayWithCardAmountCell::class.java, AmountCellClickListener())
            it.registerCell(IdleState::class.java, ItemBillingPaymentPayWithCardAddCardCellBinding::class.java,
                BillingPaymentPayWithCardAddCardCell::class.java, AddCardCellClickListener())
        }
        binding!!.recyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.adapter = cellAdapter
            it.addItemDecoration(SectionSpacingDecoration(requireContext()))
        }
        // Any open dialog is cancelled before the payment starts.
        binding!!.bPay.setOnClickListener {
            dialogHelper.dialog?.cancel()
            viewModel.payByCard()
        }
        binding!!.toolbar.also {
            it.title = getString(R.string.billing_make_payment)
            it.setNavigationOnClickListener {
                // Goes through the same DismissDestination path as back, which cancels dialogs and
                // pops the screen.
                viewModel.sendEvent(DismissDestination)
            }
        }
        val model = viewModel
        // If currentData is null, updateData receives null. If billingInfo or its cards are null,
        // this throws IllegalStateException, so the card list must be loaded before the view is
        // created.
        model.updateData(
            model.currentData()?.let { data ->
                val submitter = model.paymentSubmitter
                val cards = submitter.billingInfo?.cards
                    ?: throw IllegalStateException("There are not cards for user")
                val itemsMapper = submitter.itemsMapper
                // amount cell (only with an invoice), then the cards, then the add card cell
                val items = ArrayList<PaymentItem>()
                val invoiceId = submitter.invoiceId
                if (invoiceId != null) {
                    // With an invoice and two cards, the list is Amount, card, card, IdleState
                    // (four items); without an invoice it is the two cards and IdleState (three
                    // items).
                    items.add(Amount(itemsMapper.paymentAmountFactory.buildPaymentState(invoiceId)))
                }
                items.addAll(itemsMapper.cardListFactory.toCardItems(cards, true))
                items.add(IdleState.INSTANCE)
                data.copy(listItems = items)
            }
        )
        // Runs after the list update so it copies the data that already holds the new items. The
        // button shows the invoice amount when an invoice id exists, otherwise the balance text.
        val invoiceId = model.invoiceId
        val buttonText = if (invoiceId == null) {
            model.paymentStateFactory.getBalanceText()
        } else {
            model.paymentStateFactory.getInvoiceAmountText(invoiceId)
        }
        model.updateData(model.currentData()?.copy(payButtonText = buttonText))
    }

    override fun createEventHandler(): (Any?) -> Unit = { event ->
        viewModel.handleEvent(event)
    }

    /**
     * Every data change replaces the whole list and the button text.
     */
    override fun onStateChanged(data: BillingPaymentPayWithCardScreenData) {
        cellAdapter.setItems(data.listItems)
        binding!!.bPay.text = data.payButtonText
    }

    /**
     * Back is always consumed here and turned into a DismissDestination event, the same close path
     * the toolbar uses.
     */
    override fun isBackHandled(): Boolean {
        viewModel.sendEvent(DismissDestination)
        return true
    }

    override fun onDialogEvent(dialogEvent: CancelPrompt) {
        // Only dialog events that are DialogDismissable reach the presenter; other events are
        // ignored.
        if (dialogEvent is DialogDismissable) dialogHelper.handleDialogEvent(dialogEvent)
    }

    override fun onDestinationChanged(destination: AppointmentAction) {
        when (destination) {
            is AddCardDestination -> {
                findNavController().navigate(R.id.navBillingPaymentAddCard, null, null)
            }
            is PaymentResultDestination -> {
                // The result is set before popping, so the screen listening on PAY_BY_CARD_KEY
                // receives true under PAY_BY_CARD_RESULT_KEY.
                setFragmentResult(PAY_BY_CARD_KEY, bundleOf(PAY_BY_CARD_RESULT_KEY to true))
                dialogHelper.dialog?.cancel()
                findNavController().popBackStack()
            }
            is DismissDestination -> {
                dialogHelper.dialog?.cancel()
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Keeps card selection single-choice. Every card is copied with isChecked true only when its
     * id matches, so clicking card B while A is checked unchecks A. Items that are not cards pass
     * through unchanged. The listener does nothing when there is no data.
     */
    inner class CardCellClickListener : BillingPaymentCardCellListener {
        override fun onCardClicked(id: String) {
            val model = viewModel
            val data = model.currentData() ?: return
            // only the clicked card is marked as selected
            val items = data.listItems.map { item ->
                if (item is BillingPaymentCard) item.copy(isChecked = item.id == id) else item
            }
            model.updateData(data.copy(listItems = items))
        }
    }

    inner class AddCardCellClickListener : BillingPaymentPayWithCardAddCardCellListener {
        /**
         * Analytics records the invoice or total balance section depending on whether an invoice
         * id exists. This happens before the access check, so it is tracked even when adding a
         * card is refused.
         */
        override fun onAddCardClick() {
            val model = viewModel
            val invoiceId = model.invoiceId
            if (invoiceId != null) {
                model.analytics.tracker.track(AddCardEvent(PaymentSectionType.INVOICE_BALANCE))
            } else {
                model.analytics.tracker.track(AddCardEvent(PaymentSectionType.TOTAL_BALANCE))
            }
            val preferences = model.preferenceRepository
            // Opening add-card needs both that payments are allowed for the current client and
            // that a custom Stripe account exists. Otherwise an error dialog with a title, a
            // message and an OK button is shown.
            if (preferences.currentEnvironments.isAllowedPayments(preferences.currentClientId) &&
                preferences.currentEnvironments.hasCustomStripeAccount()
            ) {
                model.sendEvent(AddCardDestination)
            } else {
                val message = model.stringProvider.resolve(R.string.billing_access_error_message)
                val title = model.stringProvider.resolve(R.string.billing_access_error_title)
                model.showErrorDialog(message, title, model.stringProvider.resolve(R.string.ok_upper_case))
            }
        }
    }

    inner class AmountCellClickListener : BillingPaymentPayWithCardAmountCellListener {
        /**
         * Without an invoice id this does nothing. Otherwise it shows the invoice amount on the
         * button and tells the view model that the invoice balance is chosen.
         */
        override fun onInvoiceBalanceClick() {
            val model = viewModel
            val invoiceId = model.invoiceId
            if (invoiceId != null) {
                model.updateData(
                    model.currentData()?.copy(payButtonText = model.paymentStateFactory.getInvoiceAmountText(invoiceId))
                )
                model.setInvoiceBalanceSelected(true)
            }
        }

        /**
         * Always switches to the total balance text and clears the invoice choice, even when an
         * invoice exists.
         */
        override fun onTotalBalanceClick() {
            val model = viewModel
            model.updateData(
                model.currentData()?.copy(payButtonText = model.paymentStateFactory.getBalanceText())
            )
            model.setInvoiceBalanceSelected(false)
        }
    }

    companion object {
        /**
         * Result key and bundle key shared with the screen that receives the pay-by-card outcome.
         */
        const val PAY_BY_CARD_KEY: String = "PAY_BY_CARD_KEY"
        const val PAY_BY_CARD_RESULT_KEY: String = "PAY_BY_CARD_RESULT_KEY"
    }
}
