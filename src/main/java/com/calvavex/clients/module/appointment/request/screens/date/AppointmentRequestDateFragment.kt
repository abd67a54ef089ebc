/*
 * Shows the date-and-time step of an appointment request as a three-column grid and reacts to
 * clicks on its cells. onViewCreated registers the cell types on the adapter. onStateChanged hands
 * each new list of items from the date view-model to that adapter. A day click raises
 * ShowSelectDate, which onDialogEvent turns into a constrained date picker whose pick goes back to
 * the date view-model. A time click either builds a call-to-book message and raises
 * ShowCallToBook, or toggles the chosen time and copies date, start and end into the parent's
 * request view-model and the "day" preference.
 */
package com.calvavex.clients.module.appointment.request.screens.date

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.di5.BaseViewModelFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.calvavex.clients.R
import com.calvavex.clients.databinding.FragmentAppointmentRequestDateBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestDateDayBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestDateTimeBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestEmptyResultBinding
import com.calvavex.clients.databinding.ItemAppointmentRequestSectionHeaderBinding
import com.calvavex.clients.module.appointment.request.AppointmentRequestFragment
import com.calvavex.clients.module.appointment.request.adapter.AppointmentRequestAdapter
import com.calvavex.clients.module.appointment.request.adapter.cell.AppointmentRequestEmptyResultCell
import com.calvavex.clients.module.appointment.request.adapter.cell.AppointmentRequestSectionHeaderCell
import com.calvavex.clients.module.appointment.request.screens.date.adapter.cell.AppointmentRequestDateDayCell
import com.calvavex.clients.module.appointment.request.screens.date.adapter.cell.AppointmentRequestDateDayCellListener
import com.calvavex.clients.module.appointment.request.screens.date.adapter.cell.AppointmentRequestDateTimeCell
import com.calvavex.clients.module.appointment.request.screens.date.adapter.cell.AppointmentRequestDateTimeCellListener
import com.calvavex.clients.module.appointment.request.screens.date.viewmodel.AppointmentRequestDateViewModel
import com.calvavex.clients.module.appointment.request.viewmodel.AppointmentRequestViewModel
import app.appointment.adapter.AppointmentRequestDateDayAdapterItem
import app.appointment.adapter.AppointmentRequestDateTimeAdapterItem
import app.spacing.SpacingItemDecoration
import app.messages.CancelPrompt as DialogEvent
import appointment.request.events.ShowCallToBook
import appointment.request.events.ShowSelectDate
import authdialog.ViewModelFactory
import appointment.request.adapter.AppointmentRequestEmptyResultAdapterItem
import appointment.request.adapter.AppointmentRequestSectionHeaderAdapterItem
import appointment.request.AppointmentRequestChildScreenData
import java.util.concurrent.TimeUnit

class AppointmentRequestDateFragment :
    BaseViewModelFragment<AppointmentRequestChildScreenData, AppointmentRequestDateViewModel>() {

    /**
     * Scoped to the parent fragment, so this is the same request view-model instance the parent
     * holds for this class, not a private copy.
     */
    private val requestViewModel: AppointmentRequestViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Scoped to this fragment, but its factory comes from the parent's dependencies; the cast
     * throws if the parent is not an AppointmentRequestFragment.
     */
    private val dateViewModel: AppointmentRequestDateViewModel by viewModels(
        factoryProducer = { ViewModelFactory((parentFragment as AppointmentRequestFragment).factoryDependencies) }
    )

    override fun getViewModel() = dateViewModel

    /**
     * Built once per fragment instance and kept across view re-creation, while the RecyclerView it
     * is attached to is rebuilt with each view.
     */
    val adapter: AppointmentRequestAdapter by lazy {
        AppointmentRequestAdapter()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes the view
     * currently exists.
     */
    var binding: FragmentAppointmentRequestDateBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAppointmentRequestDateBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to a destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, not only on first display, so data is re-requested after
        // returning from the dialer or another screen.
        getViewModel().refresh(false)
        binding!!.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.registerCell(
            itemClass = AppointmentRequestSectionHeaderAdapterItem::class.java,
            bindingClass = ItemAppointmentRequestSectionHeaderBinding::class.java,
            cellClass = AppointmentRequestSectionHeaderCell::class.java
        )
        adapter.registerCell(
            itemClass = AppointmentRequestEmptyResultAdapterItem::class.java,
            bindingClass = ItemAppointmentRequestEmptyResultBinding::class.java,
            cellClass = AppointmentRequestEmptyResultCell::class.java
        )
        adapter.registerCell(
            itemClass = AppointmentRequestDateDayAdapterItem::class.java,
            bindingClass = ItemAppointmentRequestDateDayBinding::class.java,
            cellClass = AppointmentRequestDateDayCell::class.java,
            listener = DayItemClickListener()
        )
        adapter.registerCell(
            itemClass = AppointmentRequestDateTimeAdapterItem::class.java,
            bindingClass = ItemAppointmentRequestDateTimeBinding::class.java,
            cellClass = AppointmentRequestDateTimeCell::class.java,
            listener = TimeItemClickListener()
        )

        // The span-size lookup gets the fragment itself, so it can decide per position how many of
        // the 3 columns an item spans.
        with(binding!!) {
            with(rvInfo) {
                val context = context
                addItemDecoration(SpacingItemDecoration(context))
                layoutManager = GridLayoutManager(context, /* spanCount = */ 3).apply {
                    spanSizeLookup = DateSpanSizeLookup(this@AppointmentRequestDateFragment)
                }
                adapter = this@AppointmentRequestDateFragment.adapter
            }
        }
    }

    override fun onStateChanged(state: AppointmentRequestChildScreenData) {
        adapter.displayData(state.listItems)
    }

    override fun isBackHandled(): Boolean {
        // Drops the chosen time and reports the back press as handled, since this always returns
        // true.
        getViewModel().selectedTimeId = ""
        return true
    }

    override fun onDialogEvent(dialogEvent: DialogEvent) {
        if (dialogEvent is ShowSelectDate) {
            val calendarInfo = dialogEvent.calendarInfo
            // The picker allows only the range start..end, and within it only the exact values in
            // availableDates, through DateListValidator.
            val constraints = CalendarConstraints.Builder()
                .setStart(calendarInfo.start)
                .setEnd(calendarInfo.end)
                .setValidator(DateListValidator(calendarInfo.availableDates))
                .build()
            val datePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.select_date)
                .setCalendarConstraints(constraints)
                .setSelection(dialogEvent.selectedDay)
                .build()
            datePicker.show(parentFragmentManager, "")
            // The listener is added after show(); a confirmed pick is passed to the date
            // view-model as the selection value.
            datePicker.addOnPositiveButtonClickListener { selection ->
                getViewModel().onDateSelected(selection)
            }
        } else if (dialogEvent is ShowCallToBook) {
            val alertDialogBuilder = AlertDialog.Builder(requireContext())
            alertDialogBuilder.setTitle(R.string.call_to_request)
            alertDialogBuilder.setMessage(dialogEvent.message)
            alertDialogBuilder.setCancelable(false)
            // With a practice number the dialog offers Cancel and a Call now button that opens the
            // dialer prefilled with that number; without one it offers only a dismiss button.
            // setCancelable(false) means a button must be pressed.
            if (dialogEvent.practiceNumber != null) {
                alertDialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                alertDialogBuilder.setPositiveButton(R.string.call_now) { _, _ ->
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${dialogEvent.practiceNumber}")))
                }
            } else {
                alertDialogBuilder.setPositiveButton(R.string.got_it) { dialog, _ -> dialog.dismiss() }
            }
            alertDialogBuilder.show()
        }
    }

    inner class TimeItemClickListener : AppointmentRequestDateTimeCellListener {

        /**
         * callToBook decides between the two paths: show the call-to-book dialog, or toggle this
         * time as the selection.
         */
        override fun onTimeClicked(id: String, callToBook: Boolean, date: String, startTime: String, endTime: String) {
            val appointmentRequestDateViewModel = getViewModel()
            if (callToBook) {
                // The message parts are read from the message builder's preference repository and
                // string provider rather than built by the view-model.
                val messageBuilder = appointmentRequestDateViewModel.callToBookMessageBuilder
                val isServiceCallToBook = appointmentRequestDateViewModel.preferences().sharedPreferences
                    .getBoolean("serviceCallToBook", false)
                val preferenceRepository = messageBuilder.preferenceRepository
                val clinicianPhoneNumber = preferenceRepository.currentEnvironments.practice?.phoneNumber
                // Lead time is in seconds and falls back to 0 when there is no practice or no
                // value, which gives the hours wording with a count of 0.
                val minimumLeadTime =
                    preferenceRepository.currentEnvironments.practice?.selfScheduleMinimumLeadTime?.toLong() ?: 0L
                val leadTimeHours = TimeUnit.SECONDS.toHours(minimumLeadTime)
                val leadTimeDays = TimeUnit.SECONDS.toDays(minimumLeadTime)
                val stringProvider = messageBuilder.stringProvider
                val callInstruction = if (clinicianPhoneNumber != null) {
                    stringProvider.getString(R.string.you_must_call_number, clinicianPhoneNumber)
                } else {
                    stringProvider.getString(R.string.you_must_call_your_clinician)
                }
                // The service setting wins over the practice's minimum lead time.
                val leadTimeText = if (isServiceCallToBook) {
                    stringProvider.getString(R.string.for_this_service)
                } else if (leadTimeDays > 1L) {
                    stringProvider.getStringWithCount(R.string.call_to_book_within_days, leadTimeDays)
                } else if (leadTimeHours == 1L) {
                    stringProvider.getStringWithCount(R.string.call_to_book_within_hour, leadTimeHours)
                } else {
                    stringProvider.getStringWithCount(R.string.within_hours_format, leadTimeHours)
                }
                val callToBookMessage =
                    stringProvider.getString(R.string.call_to_book_message_format, leadTimeText, callInstruction)
                appointmentRequestDateViewModel.sendDialogEvent(ShowCallToBook(clinicianPhoneNumber, callToBookMessage))
            } else {
                // Toggle: clicking the already selected id sets it to the empty string, clicking
                // any other id selects that id, and selectTime receives the result.
                appointmentRequestDateViewModel.selectedTimeId =
                    if (appointmentRequestDateViewModel.selectedTimeId == id) "" else id
                appointmentRequestDateViewModel.selectTime(appointmentRequestDateViewModel.selectedTimeId)
            }
            if (!callToBook) {
                // Clicking the stored time again clears the selection.
                val isSelected = requestViewModel.preferences().sharedPreferences.getString("day", null) == startTime
                val currentData = requestViewModel.currentData()
                // If the request view-model has no data yet, null is passed to updateData
                // unchanged.
                val updatedData = if (currentData != null) {
                    val dateFormatter = requestViewModel.dateFormatter
                    // When selecting, the date is formatted for display and the times as ISO, and
                    // Next is enabled; when deselecting, all three are nulled and Next is
                    // disabled.
                    currentData.copy(
                        date = if (!isSelected) dateFormatter.formatDisplayDate(date, true) else null,
                        startTime = if (!isSelected) dateFormatter.formatIsoDate(startTime) else null,
                        endTime = if (!isSelected) dateFormatter.formatIsoDate(endTime) else null,
                        nextButtonEnabled = !isSelected
                    )
                } else {
                    null
                }
                requestViewModel.updateData(updatedData)
                // commit() writes synchronously, so the next click already reads the updated "day"
                // value for its comparison.
                requestViewModel.preferences().sharedPreferences.edit()
                    .putString("day", if (isSelected) null else startTime)
                    .commit()
            }
        }
    }

    inner class DayItemClickListener : AppointmentRequestDateDayCellListener {

        override fun onDayClicked(day: Long) {
            val appointmentRequestDateViewModel = getViewModel()
            val selectedDay = appointmentRequestDateViewModel.selectedDay
            val calendarInfo = appointmentRequestDateViewModel.calendarInfo
            // The picker opens only once the view-model has both a selected day and calendar info;
            // before that the click does nothing. The clicked day value itself is not used.
            if (selectedDay != null && calendarInfo != null) {
                appointmentRequestDateViewModel.sendDialogEvent(ShowSelectDate(selectedDay, calendarInfo))
            }
        }
    }
}
