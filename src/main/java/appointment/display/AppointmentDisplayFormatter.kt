/*
 * Turns one AppointmentData into the AppointmentItem a list row shows. It formats the start and
 * end as a date range, builds the clinician's name from string resources, and joins the office
 * fields into a one-line address. The three Boolean options are never inspected here:
 * dateRangeOption goes only to the date formatter, and the other two are copied into the item
 * unchanged.
 */
package appointment.display

import com.calvavex.clients.R
import app.appointment3.AppointmentData
import strings.StringProvider
import strings.StringProvider as StringResolver
import appointment.datetime.AppointmentDateFormatter
import appointments2.AppointmentItem

class AppointmentDisplayFormatter(private val stringProvider: StringProvider, private val appointmentDateTimeFormatter: AppointmentDateFormatter) {

    fun buildDisplayData(appointmentData: AppointmentData, itemOption: Boolean, extraItemOption: Boolean, dateRangeOption: Boolean): AppointmentItem {
        val formattedDateRange = appointmentDateTimeFormatter.formatRange(appointmentData.startDate, appointmentData.endDate, dateRangeOption)
        val clinicianMiddleName = appointmentData.clinicianMiddleName
        val clinicianSecondName = appointmentData.clinicianSecondName
        val clinicianFirstName = appointmentData.clinicianFirstName
        // A non-empty middle name picks the three-part resource (first, middle, second). An empty
        // one picks the two-part resource, so no blank gap is left where the middle name would go.
        val clinicianName = if (clinicianMiddleName.length > 0) {
            (stringProvider as StringResolver).resolve(R.string.name_format_full, clinicianFirstName, clinicianMiddleName, clinicianSecondName)
        } else {
            (stringProvider as StringResolver).resolve(R.string.name_format, clinicianFirstName, clinicianSecondName)
        }

        // Street S, city C, state T and zip Z become "S C, T Z". With no office data the address
        // is an empty string rather than null.
        val officeAddress = appointmentData.officeData?.run {
            String.format("%s %s, %s %s", street, city, state, zip)
        } ?: ""
        // Arguments are positional, so their order must match the AppointmentItem constructor.
        return AppointmentItem(appointmentData.id, formattedDateRange, appointmentData.startDate, appointmentData.endDate, clinicianName, officeAddress, appointmentData.confirmationStatus, appointmentData.isVideoOffice, itemOption, extraItemOption, appointmentData.videoAppointmentUrl, appointmentData.isGroup)
    }
}
