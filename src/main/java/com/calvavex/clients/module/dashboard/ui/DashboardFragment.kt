/*
 * Shows the dashboard as one vertical list whose rows come from the screen state's item list, with
 * each item class tied to a binding, a cell and, where rows are tappable, a listener. The
 * listeners turn taps into events sent to the fragment-scoped view model. The view model reports
 * back through onStateChanged, which replaces the rows and the refresh indicator, and through
 * onDestinationChanged, which maps each navigation event to a graph destination or opens a file.
 * Tapping the selected profile goes to the activity-scoped view model instead. The binding exists
 * only between onCreateView and onDestroyView, so every binding!! access must stay inside that
 * window.
 */
package com.calvavex.clients.module.dashboard.ui

import analytics.NavigationTarget
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import appointments2.AppointmentItem
import background.ItemBackgroundDecoration
import app.di5.BaseViewModelFragment
import billing3.BillingDocumentItem
import billingevents.BillingDocumentClickedEvent
import com.calvavex.clients.OpenAppointmentDetailsScreen as NavigateToAppointmentDetails
import com.calvavex.clients.OpenInvoiceDetailsScreen as NavigateToBillingDocument
import com.calvavex.clients.OpenConsentDocumentScreen as NavigateToDocumentsConsent
import com.calvavex.clients.OpenDocumentFormsBrowserScreen as NavigateToDocumentsFormsBrowser
import com.calvavex.clients.OpenAppointmentRequestFlow
import com.calvavex.clients.OpenBillingPaymentPayWithCardScreen
import com.calvavex.clients.OpenDocumentPdfViewerScreen
import com.calvavex.clients.R
import com.calvavex.clients.core.celladapter.CellAdapter
import com.calvavex.clients.databinding.FragmentDashboardBinding
import com.calvavex.clients.databinding.ItemAppointmentBinding
import com.calvavex.clients.databinding.ItemBillingDocumentBinding
import com.calvavex.clients.databinding.ItemDashboardButtonBinding
import com.calvavex.clients.databinding.ItemDashboardImageBinding
import com.calvavex.clients.databinding.ItemDashboardSectionHeaderBinding
import com.calvavex.clients.databinding.ItemDashboardSelectedProfileBinding
import com.calvavex.clients.databinding.ItemDocumentBinding
import com.calvavex.clients.databinding.ItemInfoTextBinding
import com.calvavex.clients.module.appointment.details.AppointmentDetailsArgs
import com.calvavex.clients.module.appointment.request.AppointmentRequestStartingPoint
import com.calvavex.clients.module.billing.document.model.BillingDocumentArgs
import com.calvavex.clients.module.billing.payment.screens.pay.card.BillingPaymentPayWithCardArgs
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardImageViewCell
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardInfoTextCell
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardNewAppointmentButtonCell
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardNewAppointmentButtonCellClickListener
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardSectionHeaderCell
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardSectionHeaderCellClickListener
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardSelectedProfileCell
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardSelectedProfileCellClickListener
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardUnpaidTotalBalanceItemCell
import com.calvavex.clients.module.dashboard.ui.adapter.cell.DashboardUnpaidTotalBalanceItemCellClickListener
import com.calvavex.clients.module.dashboard.viewmodel.DashboardActivityViewModel
import com.calvavex.clients.module.dashboard.viewmodel.DashboardFragmentViewModel
import com.calvavex.clients.module.documents.consent.DocumentsConsentArgs
import com.calvavex.clients.utils.appointment.adapter.cell.AppointmentItemCellClickListener
import com.calvavex.clients.utils.appointment.adapter.cell.AppointmentItemCell
import com.calvavex.clients.utils.billing.adapter.cell.BillingDocumentItemCell
import com.calvavex.clients.utils.billing.adapter.cell.BillingDocumentItemCellClickListener
import com.calvavex.clients.utils.documents.adapter.cell.DocumentItemCell
import com.calvavex.clients.utils.documents.adapter.cell.DocumentItemCellClickListener
import dashboard.DashboardFragmentScreenData
import dashboardevents.DocumentCompletedError
import app.navigation.OpenAppointmentDetailsScreen
import dashboardevents.OpenAppointmentRequest
import app.navigation.AppointmentViewAllDestination as OpenAppointmentsViewAll
import app.navigation.OpenBillingPayWithCardScreen
import dashboardevents.OpenBillingPaymentScreen
import app.navigation.BillingViewAllDestination as OpenBillingViewAll
import app.navigation.OpenConsentDocumentScreen
import app.documents6.OpenDocumentFormsBrowser as OpenDocumentFormsBrowserScreen
import app.navigation.OpenDocumentInPdfViewer as OpenDocumentInPdfViewerScreen
import app.navigation.DocumentViewAllDestination as OpenDocumentsViewAll
import app.navigation.OpenDownloadableDocument as OpenDownloadableDocumentScreen
import app.navigation.OpenInvoiceDetailsScreen
import app.ui.model.ImageItem as DashboardImage
import app.ui.model.InfoText
import app.ui.model.NewAppointmentButton
import app.ui.model.SectionHeader
import app.ui.model.SectionType
import app.ui.model.ProfileSection as SelectedProfile
import app.ui.model.UnpaidTotalBalance
import decoration.SpacingItemDecoration
import app.document.Document
import app.documents.DocumentRequestOptions
import app.documents.model.DocumentState
import fileutils.createFileName
import fileutils.openFile
import java.io.File
import kotlinx.coroutines.launch
import app.messages.AppointmentAction as DestinationEvent
import app.messages.ErrorEvent as MessagingError
import paytracking.PayNowTrackingEvent
import spacing.TopSpacingItemDecoration
import tracking.BillingTrackingEvent
import tracking.TrackingEvent

/**
 * The base class is typed on the screen-state class and the view-model class, and it dispatches
 * state, errors and navigation events to the overrides below.
 */
class DashboardFragment :
    BaseViewModelFragment<DashboardFragmentScreenData, DashboardFragmentViewModel>() {

    /**
     * On the JVM the property's getter would be named getViewModel and clash with the override
     * below, so the getter is renamed; viewModels() scopes the instance to this fragment.
     */
    @get:JvmName("dashboardViewModel") private val viewModel: DashboardFragmentViewModel by viewModels()
    /**
     * Hands the fragment-scoped model to the base class, which drives onStateChanged, onError and
     * onDestinationChanged from it.
     */
    override fun getViewModel() = viewModel

    /**
     * Shared with the host activity; here it is used only to reload the dashboard for another
     * client.
     */
    private val activityViewModel: DashboardActivityViewModel by activityViewModels()

    /**
     * Built on first access in onViewCreated and kept as a fragment field, so the same adapter is
     * attached again whenever the view is recreated.
     */
    private val cellAdapter = lazy { CellAdapter() }

    /**
     * Non-null only from onCreateView until onDestroyView; a binding!! outside that window throws.
     */
    private var binding: FragmentDashboardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is ignored; the fragment's own inflated layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it stops the adapter and the destroyed
        // RecyclerView from keeping references to each other.
        binding?.recyclerView?.adapter = null
        // Cleared before super so no later callback can reach the destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each registration ties a model class to a binding class, a cell class and an optional
        // click listener, and the adapter renders every item in its list with the cell registered
        // for that item's class.
        cellAdapter.value.apply {
            registerCell(
                AppointmentItem::class.java,
                ItemAppointmentBinding::class.java,
                AppointmentItemCell::class.java,
                AppointmentItemClickListener()
            )
            registerCell(
                Document::class.java,
                ItemDocumentBinding::class.java,
                DocumentItemCell::class.java,
                DocumentItemClickListener()
            )
            registerCell(
                BillingDocumentItem::class.java,
                ItemBillingDocumentBinding::class.java,
                BillingDocumentItemCell::class.java,
                BillingDocumentItemClickListener()
            )
            // This row and the new-appointment row share the same button layout but use different
            // cells and listeners.
            registerCell(
                UnpaidTotalBalance::class.java,
                ItemDashboardButtonBinding::class.java,
                DashboardUnpaidTotalBalanceItemCell::class.java,
                UnpaidTotalBalanceItemClickListener()
            )
            registerCell(
                NewAppointmentButton::class.java,
                ItemDashboardButtonBinding::class.java,
                DashboardNewAppointmentButtonCell::class.java,
                AppointmentRequestNowButtonClickListener()
            )
            registerCell(
                SectionHeader::class.java,
                ItemDashboardSectionHeaderBinding::class.java,
                DashboardSectionHeaderCell::class.java,
                SectionHeaderClickListener()
            )
            // Image and info-text rows get no listener, so they do nothing here when tapped.
            registerCell(
                DashboardImage::class.java,
                ItemDashboardImageBinding::class.java,
                DashboardImageViewCell::class.java
            )
            registerCell(
                InfoText::class.java,
                ItemInfoTextBinding::class.java,
                DashboardInfoTextCell::class.java
            )
            registerCell(
                SelectedProfile::class.java,
                ItemDashboardSelectedProfileBinding::class.java,
                DashboardSelectedProfileCell::class.java,
                SelectedProfileClickListener()
            )
        }

        // RecyclerView applies item decorations in the order they are added, so the background
        // decoration sits between the two spacing variants.
        binding!!.recyclerView.apply {
            // the second argument selects the decoration variant
            addItemDecoration(SpacingItemDecoration(requireContext(), 1))
            addItemDecoration(ItemBackgroundDecoration(requireContext()))
            addItemDecoration(SpacingItemDecoration(requireContext(), 0))
            // Adds extra top spacing whose size comes from the named dimension resource.
            addItemDecoration(
                TopSpacingItemDecoration(
                    requireContext(),
                    R.dimen.dashboard_items_header_top_margin
                )
            )
            // A plain vertical list, not reversed.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = cellAdapter.value
        }

        // A pull asks the model to reload; the spinner stops only when a later state arrives with
        // isRefreshing false.
        binding!!.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        (requireActivity() as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
    }

    /**
     * Every new state replaces the whole row list, so the state must always carry the complete
     * list, including rows that have not changed.
     */
    override fun onStateChanged(data: DashboardFragmentScreenData) {
        cellAdapter.value.items = data.listItems
        binding!!.refreshLayout.isRefreshing = data.isRefreshing
    }

    /**
     * Only a DocumentCompletedError gets this titled dialog; every other error falls through to
     * the base handling.
     */
    override fun onError(messagingError: MessagingError) {
        if (messagingError is DocumentCompletedError) {
            showErrorFromFragment(
                currentFragment = this,
                title = getString(R.string.document_completed_title),
                text = getString(R.string.document_completed_text)
            )
        } else {
            super.onError(messagingError)
        }
    }

    /**
     * Most events navigate either by a fixed destination id or by generated directions that carry
     * the event's arguments; downloadable documents are opened as local files outside the
     * navigation graph.
     */
    override fun onDestinationChanged(destination: DestinationEvent) {
        when (destination) {
            is OpenDocumentFormsBrowserScreen -> getNavController().navigate(
                directions = NavigateToDocumentsFormsBrowser(destination.args)
            )

            is OpenAppointmentsViewAll -> getNavController().navigate(
                resId = R.id.navAppointmentViewAll
            )

            is OpenBillingPaymentScreen -> getNavController().navigate(
                resId = R.id.navBillingPayment
            )

            is OpenAppointmentRequest -> getNavController().navigate(
                directions = OpenAppointmentRequestFlow(AppointmentRequestStartingPoint.DASHBOARD)
            )

            is OpenAppointmentDetailsScreen -> getNavController().navigate(
                directions = NavigateToAppointmentDetails(destination.appointmentDetailsArgs)
            )

            is OpenBillingViewAll -> getNavController().navigate(
                resId = R.id.navBillingViewAll
            )

            is OpenInvoiceDetailsScreen -> getNavController().navigate(
                directions = NavigateToBillingDocument(destination.billingDocumentArgs)
            )

            is OpenBillingPayWithCardScreen -> getNavController().navigate(
                directions = OpenBillingPaymentPayWithCardScreen(destination.arguments)
            )

            is OpenDocumentsViewAll -> getNavController().navigate(
                resId = R.id.navDocumentViewAll
            )

            is OpenConsentDocumentScreen -> getNavController().navigate(
                directions = NavigateToDocumentsConsent(destination.arguments)
            )

            is OpenDownloadableDocumentScreen -> {
                // The path comes from the download branch below, where the model wrote the file
                // before raising this event; the MIME type selects which app opens it.
                val file = File(destination.arguments.filePath)
                file.openFile(requireContext(), destination.arguments.mimeType)
            }

            is OpenDocumentInPdfViewerScreen -> getNavController()
                .navigate(OpenDocumentPdfViewerScreen(destination.arguments))
        }
    }

    /**
     * Returns a handler that ignores whatever it is given.
     */
    override fun createEventHandler(): Function1<*, *> = { _: Any? -> }

    /**
     * Looks up the controller of the activity's drawer nav host rather than one found from this
     * fragment; it throws if the activity has no such host.
     */
    fun getNavController(): NavController {
        return requireActivity().findNavController(R.id.nav_host_fragment_content_main_drawer)
    }

    inner class SelectedProfileClickListener :
        DashboardSelectedProfileCellClickListener {

        /**
         * Sent to the activity model so the reload applies at activity scope, with the tapped
         * client's id.
         */
        override fun onSelectedProfileClicked(clientId: Int) {
            activityViewModel.loadDashboard(clientId)
        }
    }

    inner class AppointmentItemClickListener : AppointmentItemCellClickListener {

        /**
         * Wraps the tapped appointment in arguments for the details screen and sends it as a
         * navigation event.
         */
        override fun onAppointmentClicked(item: AppointmentItem) {
            viewModel.send(
                event = OpenAppointmentDetailsScreen(
                    appointmentDetailsArgs = AppointmentDetailsArgs(
                        appointmentItem = item
                    )
                )
            )
        }
    }

    inner class DocumentItemClickListener : DocumentItemCellClickListener {

        /**
         * Consent documents that are neither completed nor downloadable always open the consent
         * screen; anything else is routed by PDF first, then downloadable, then the forms browser.
         * Example: a completed consent document that is a PDF takes the PDF branch.
         */
        override fun onDocumentClicked(item: Document) {
            // Captured once so every branch and each launched coroutine use the same instance.
            val model = viewModel
            val isConsentDocument =
                item.type == DocumentRequestOptions.CONSENT && (item.state != DocumentState.COMPLETED && !item.isDownloadable)
            val title = item.title
            if (isConsentDocument) {
                model.send(
                    event = OpenConsentDocumentScreen(
                        arguments = DocumentsConsentArgs(
                            id = item.id,
                            title = title,
                            url = item.url
                        )
                    )
                )
            } else {
                when {
                    // Runs on the view model's scope, so the work is tied to the model's lifetime
                    // rather than to this view.
                    item.isPdf -> model.viewModelScope.launch {
                        model.openPdfDocument(item)
                    }

                    item.isDownloadable -> {
                        // Built from the model's file directory plus the document title and file
                        // name; an empty result means no usable path, and the tap is then dropped
                        // without any message.
                        val filePath =
                            model.fileDirectory.createFileName(title, item.fileName)
                        if (filePath.isNotEmpty()) {
                            model.viewModelScope.launch {
                                model.downloadDocument(
                                    filePath = filePath,
                                    document = item
                                )
                            }
                        }
                    }

                    else -> model.viewModelScope.launch {
                        // Any document that is neither consent-routed, PDF nor downloadable opens
                        // in the forms browser.
                        model.openDocumentFormsBrowserScreen(item)
                    }
                }
            }
        }
    }

    inner class BillingDocumentItemClickListener :
        BillingDocumentItemCellClickListener {
        override fun onBillingDocumentClicked(item: BillingDocumentItem) {
            // The click is tracked with the dashboard as its source before the details event is
            // sent.
            viewModel.analytics.tracker.track(BillingDocumentClickedEvent(NavigationTarget.DASHBOARD))
            viewModel.send(OpenInvoiceDetailsScreen(BillingDocumentArgs(item)))
        }
    }

    inner class AppointmentRequestNowButtonClickListener :
        DashboardNewAppointmentButtonCellClickListener {

        override fun requestNowClicked() {
            viewModel.send(OpenAppointmentRequest)
        }
    }

    inner class UnpaidTotalBalanceItemClickListener :
        DashboardUnpaidTotalBalanceItemCellClickListener {

        override fun onPayNowClicked() {
            // Tracked with fixed arguments before the choice of payment screen is made.
            viewModel.analytics.tracker.track(PayNowTrackingEvent("Dashboard", 5))
            viewModel.send(
                event = if (viewModel.billingSettings.shouldPayWithCard()) {
                    OpenBillingPayWithCardScreen(BillingPaymentPayWithCardArgs(null))
                } else {
                    OpenBillingPaymentScreen
                }
            )
        }
    }

    inner class SectionHeaderClickListener : DashboardSectionHeaderCellClickListener {

        override fun onViewAllClicked(type: SectionType) {
            // Each section logs its own tracking event and then sends the matching view-all event;
            // billing uses its own tracking-event type.
            when (type) {
                SectionType.APPOINTMENTS -> {
                    viewModel.analytics.tracker.track(TrackingEvent(20))
                    viewModel.send(OpenAppointmentsViewAll)
                }

                SectionType.DOCUMENTS -> {
                    viewModel.analytics.tracker.track(TrackingEvent(21))
                    viewModel.send(OpenDocumentsViewAll)
                }

                SectionType.BILLING -> {
                    viewModel.analytics.tracker.track(BillingTrackingEvent(20))
                    viewModel.send(OpenBillingViewAll)
                }
            }
        }
    }
}
