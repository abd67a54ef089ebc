package appointment.details.ui

import E0.W0_2
import I0.M0_2
import I1.y_2
import androidx.compose.runtime.Composer
import appointment.status.AppointmentStatusBadge
import callbacks.RecomposeCallback
import colors.AppColors
import com.calvavex.clients.R
import components.ButtonStyle
import components.Buttons
import images.AppImage
import interaction.AppointmentDetailsInteractionHandler
import java.util.TimeZone
import l0.k_2
import l0.t_2
import l0.v_2
import model.AppointmentStatus
import org.joda.time.DateTimeZone
import app.appointment.AppointmentDetailsScreenData
import typography.AppTypography
import app.functions.j

public object AppointmentDetailsContent {

    public fun Content(
        screenData: AppointmentDetailsScreenData,
        actionListener: AppointmentDetailsInteractionHandler,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as androidx.compose.runtime.c_2
        composerImpl.U(2073298240)
        // If the caller left the screenData bits unset, they are filled from a comparison with the
        // stored value: 4 marks changed, 2 unchanged.
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composerImpl.f(screenData)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            // The listener uses bits 4 to 6: bit 0x40 selects h over f for the check, then 32
            // marks changed, 16 unchanged.
            val listenerChanged = if ((changed and 0x40) == 0) {
                composerImpl.f(actionListener)
            } else {
                composerImpl.h(actionListener)
            }
            dirty = dirty or (if (listenerChanged) 32 else 16)
        }
        // 0x13 masks bit 0 and each parameter's low bit; 18 means both parameters unchanged, and
        // if the composer can skip, the whole body is skipped.
        if ((dirty and 0x13) == 18 && composerImpl.y()) {
            composerImpl.M()
        } else {
            // An empty location string hides the location row and its spacer.
            val hasLocation = screenData.location.length > 0
            val status = screenData.status
            // The add-to-calendar link is shown only for confirmed appointments.
            val isConfirmed = status == AppointmentStatus.CONFIRMED
            val base = V0.o_2.a

            // Column
            val columnPolicy = t_2.a(k_2.c, V0.b_2.c0, composerImpl, 0)
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.l()
            val columnModifier = V0.a_2.d(composerImpl, base)
            val nodeFactory = j.b
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.g0()
            }
            val setMeasurePolicy = j.f
            M0_2.a(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = j.e
            M0_2.a(composerImpl, columnLocals, setLocals)
            val setHash = j.i
            // The hash setter runs only on insert or when the stored value differs from
            // columnHash.
            if (composerImpl.O || composerImpl.H() != columnHash) {
                c0.a_2.w(columnHash, composerImpl, columnHash, setHash)
            }
            val setModifier = j.c
            M0_2.a(composerImpl, columnModifier, setModifier)

            // Header box with back button and image
            val headerModifier = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.c_2.e(base, 213f),
                    1.0f
                ),
                AppColors.headerBackground,
                c1.O_2.a
            )
            // The back button is pinned to the top start corner with 8 padding on start and top;
            // the image uses its own alignment.
            val topStart = V0.b_2.a
            val boxPolicy = l0.o_2.e(topStart, false)
            val boxHash = composerImpl.P
            val boxLocals = composerImpl.l()
            val boxModifier = V0.a_2.d(composerImpl, headerModifier)
            composerImpl.W()
            if (composerImpl.O) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.g0()
            }
            M0_2.a(composerImpl, boxPolicy, setMeasurePolicy)
            M0_2.a(composerImpl, boxLocals, setLocals)
            if (composerImpl.O || composerImpl.H() != boxHash) {
                c0.a_2.w(boxHash, composerImpl, boxHash, setHash)
            }
            M0_2.a(composerImpl, boxModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.a_2.a
            val iconButtons = Buttons.icon
            val backAligned = boxScope.a(base, topStart)
            val backPadding = 8f
            val backModifier = androidx.compose.foundation.layout.b_2.m(
                backAligned, backPadding, backPadding, 0.0f, 0.0f, 12
            )
            val backIcon = m0.b_2.t(R.drawable.ic_arrow_back, composerImpl, 0)
            composerImpl.S(366938176)
            // Each click handler is cached in its own slot and rebuilt only when the listener
            // changed (bits equal 32, or 0x40 set and h reports a change) or the slot still holds
            // the empty marker.
            val listenerBits = dirty and 0x70
            val backChanged = listenerBits == 32 || ((dirty and 0x40) != 0 && composerImpl.h(actionListener))
            var onBack: Any? = composerImpl.H()
            val empty = Composer.a_2.a
            if (backChanged || onBack == empty) {
                onBack = AppointmentDetailsClickHandler(actionListener, 0)
                composerImpl.d0(onBack)
            }
            val onBackClick = onBack as () -> Any?
            composerImpl.p(false)
            iconButtons.IconButton(backIcon, backModifier, null, 0L, onBackClick, composerImpl, 196608, 12)
            val appImage = AppImage
            val imageModifier = boxScope.a(base, V0.b_2.e)
            appImage.Image(m0.b_2.t(screenData.imageRes, composerImpl, 0), imageModifier, null, null, composerImpl, 24576, 12)
            composerImpl.p(true)

            // Date with time zone
            val sectionSpacing = 24f
            l0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(base, sectionSpacing))
            val horizontalPadding = 20f
            val dateModifier = androidx.compose.foundation.layout.b_2.k(base, horizontalPadding, 0.0f, 2)
            // The zone name is the short, standard-time form even during daylight time; the result
            // reads date, then the zone in parentheses, upper-cased.
            val displayName = DateTimeZone.f().t().getDisplayName(false, TimeZone.SHORT)
            val dateText = (screenData.date + " (" + displayName + ")").uppercase()
            val textColor = AppColors.allText
            W0_2.b(
                dateText, dateModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                AppTypography.caption, composerImpl, 432, 1572864, 65528
            )

            // Time
            l0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(base, sectionSpacing))
            val timeModifier = androidx.compose.foundation.layout.b_2.k(base, horizontalPadding, 0.0f, 2)
            val timeStyle = AppTypography.title
            W0_2.b(
                screenData.time, timeModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, timeStyle, composerImpl, 432, 1572864, 65528
            )

            // Location
            composerImpl.S(1730665191)
            if (hasLocation) {
                l0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(base, sectionSpacing))
                val locationModifier = androidx.compose.foundation.layout.b_2.k(base, horizontalPadding, 0.0f, 2)
                val locationColor = AppColors.lessImportantText
                val locationStyle = AppTypography.body
                W0_2.b(
                    screenData.location, locationModifier, locationColor, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, locationStyle, composerImpl, 432, 1572864, 65528
                )
            }
            composerImpl.p(false)

            // Add to calendar
            composerImpl.S(1730675146)
            if (isConfirmed) {
                l0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(base, sectionSpacing))
                val calendarModifier = androidx.compose.foundation.layout.b_2.k(base, horizontalPadding, 0.0f, 2)
                composerImpl.S(1730681258)
                val calendarChanged = listenerBits == 32 || ((dirty and 0x40) != 0 && composerImpl.h(actionListener))
                var onCalendar: Any? = composerImpl.H()
                if (calendarChanged || onCalendar == empty) {
                    onCalendar = AppointmentDetailsClickHandler(actionListener, 1)
                    composerImpl.d0(onCalendar)
                }
                val onCalendarClick = onCalendar as () -> Any?
                composerImpl.p(false)
                // Only the link text is clickable, not the full row.
                val clickableModifier = androidx.compose.foundation.a_2.e(calendarModifier, false, null, onCalendarClick, 7)
                W0_2.b(
                    m1.f_2.D(R.string.appointment_details_add_to_calendar, composerImpl), clickableModifier,
                    AppColors.pinkLight, Z6.f_2.J(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    D1.O_2(0L, 0L, y_2(600), null, 0L, O1.j.c, 0, 0L, 16773115), composerImpl, 3456, 1572864, 65520
                )
            }
            composerImpl.p(false)

            // Status
            AppointmentStatusBadge.Badge(
                status,
                androidx.compose.foundation.layout.b_2.m(
                    androidx.compose.foundation.layout.b_2.k(base, horizontalPadding, 0.0f, 2),
                    0.0f, sectionSpacing, 0.0f, 0.0f, 13
                ),
                composerImpl,
                432
            )
            l0.c_2.b(composerImpl, v_2.b(base))

            // Cancel appointment
            composerImpl.S(1730700908)
            val textButtons = Buttons.text
            // The cancel button spans the full width minus 20 horizontal padding on each side.
            if (screenData.showCancel) {
                val cancelModifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.c_2.d(base, 1.0f), horizontalPadding, 0.0f, 2
                )
                val gray = ButtonStyle.Gray
                val cancelText = m1.f_2.D(R.string.cancel_appointment, composerImpl)
                composerImpl.S(1730709539)
                val cancelChanged = listenerBits == 32 || ((dirty and 0x40) != 0 && composerImpl.h(actionListener))
                var onCancel: Any? = composerImpl.H()
                if (cancelChanged || onCancel == empty) {
                    onCancel = AppointmentDetailsClickHandler(actionListener, 2)
                    composerImpl.d0(onCancel)
                }
                val onCancelClick = onCancel as () -> Any?
                composerImpl.p(false)
                textButtons.TextButton(
                    cancelText, cancelModifier, null, false, false, gray, 0, onCancelClick, composerImpl, 100859952, 92
                )
            }
            composerImpl.p(false)

            // Join telehealth
            composerImpl.S(1730711785)
            if (screenData.showTelehealth) {
                l0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(base, sectionSpacing))
                val telehealthModifier = androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.c_2.d(base, 1.0f), horizontalPadding, 0.0f, 2
                )
                composerImpl.S(1730720323)
                val telehealthChanged = listenerBits == 32 || ((dirty and 0x40) != 0 && composerImpl.h(actionListener))
                var onTelehealth: Any? = composerImpl.H()
                if (telehealthChanged || onTelehealth == empty) {
                    // Kind 3 reaches the handler's default branch, which launches telehealth.
                    onTelehealth = AppointmentDetailsClickHandler(actionListener, 3)
                    composerImpl.d0(onTelehealth)
                }
                val onTelehealthClick = onTelehealth as () -> Any?
                composerImpl.p(false)
                textButtons.TextButton(
                    screenData.telehealthButtonText, telehealthModifier, null, false, false, null, 0,
                    onTelehealthClick, composerImpl, 100663344, 124
                )
            }
            composerImpl.p(false)
            l0.c_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(base, sectionSpacing))
            composerImpl.p(true)
        }
        // A null scope means nothing to register; otherwise the callback keeps this object and the
        // original arguments, including changed, for later recomposition.
        val scope = composerImpl.s()
        if (scope != null) {
            scope.d = RecomposeCallback(this, screenData, actionListener, changed, 7)
        }
    }
}
