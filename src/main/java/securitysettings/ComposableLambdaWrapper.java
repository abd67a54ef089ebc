/*
 * Stores a receiver, two arguments and a changed-flags int, and when called as a Function2 with a
 * Composer re-invokes one composable method chosen by type. Every branch casts the receiver and
 * both arguments to the types that method expects, sets bit 0 of the stored flags, passes the
 * value through ComposeHashing.updateChangedFlags and returns Unit. Types 0 to 24 each name one
 * screen, section or row; any other value reaches the default branch.
 */
package securitysettings;

import app.ui.AppointmentsScreen;

import recompose.ComposeHashing;

import ui.messaging.AnnouncementsScreen;

import app.payment.ui.PaymentScreen;

import app.delegate.TaggedDelegate;

import delegates.ScreenDelegate;

import app.security.SecuritySettings;

import app.announcements.AnnouncementsState;

import app.notifications.AppHelper;

import app.announcements.ui.AnnouncementBanner;

import app.announcements.Announcement;

import billing.BillingScreen;

import app.billing.BillingViewAllScreenData;

import app.billing.document.BillingDocumentScreenData;

import app.billing.viewall.BillingSummaryContent;

import app.billing.BillingDocumentsPageData;

import appointment.details.ui.AppointmentDetailsContent;

import app.appointment.AppointmentDetailsScreenData;

import app.appointment.list.AppointmentEntry;

import app.login.confirmation.LoginConfirmationScreen;

import app.billing.card.CardDetailsScreen;

import billing.paymentcard.BillingPaymentCardDetailsData;

import app.core2.PayloadHolder;

import app.appointment.ui.AppointmentItem;

import app.ui.appointments.AppointmentViewAllScreenData;

import appointment.status.AppointmentStatusBadge;

import app.appointment3.AppointmentStatus;

import paymentmethods.PaymentMethodsScreen;

import billing2.BillingPaymentMethodsScreenData;

import documents.DocumentScreen;

import app.document.viewer.DocumentPdfViewerScreenData;

import drawing.DashPath;

import app.ui.image.BitmapImage;

import invoices.InvoiceItemRow;

import billing3.BillingDocumentItem;

import app.notifications2.NotificationsSettingsScreen;

import app.notifications.settings.NotificationsSettingsState;

import documents.ui.DocumentsScreen;

import documents.state.DocumentsState;

import app.profile.select.ScreenView;

import app.clients.ProfileSelectScreenData;

import app.payments.internal.PaymentPayloadHolder;

import app.document.DocumentCard;

import documents.model.Document;

import app.payment.cardui.PaymentCardRow;

import billing.payment.BillingPaymentCard;

import app.clients.ui.ClientItemRow;

import app.clients.ClientItem;

import app.clients.section.ClientsSection;

import app.clients.ClientSectionData;

import app.clients.MissingProfileItem;

import app.ui.signout.SignOutSection;

import billing4.BillingPaymentSection;

import billing.payment.BillingPaymentAmountInfo;

import app.security2.ScreenContentRenderer;

import reminder.ReminderData;

import actions.ActionListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * One instance holds the captured values for a single call; invoke may run many times and reuses
 * the same final fields each time.
 */
public final class ComposableLambdaWrapper implements Function2 {
    public final int type;
    public final Object arg1;
    public final Object arg2;
    /**
     * Flags captured at creation; invoke ignores the changed value passed at call time and always
     * starts from this one.
     */
    public final int changedFlags;
    /**
     * Object whose method is invoked; its runtime class must match the branch picked by type.
     */
    public final Object receiver;


    /**
     * Argument order is receiver, first argument, second argument, flags, then the type code last.
     */
    public ComposableLambdaWrapper(Object obj, Object obj2, Object obj3, int changedFlags, int i) {
        this.type = i;
        this.receiver = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        // Each branch assigns newFlags exactly once before its call.
        final int newFlags;
        Composer $composer;
        switch (this.type) {
            // Type 0: security settings screen given its settings and a TaggedDelegate; a receiver
            // or argument of another class throws ClassCastException at the cast.
            case 0:
                // composerParam must be a Composer; the int in changedParam is unboxed and
                // dropped, so a null there throws NullPointerException.
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                // OR with 1 forces the lowest bit: stored flags 6 become 7 and 7 stays 7, before
                // updateChangedFlags maps the value.
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((SecuritySettingsScreens) this.receiver).ShowSecuritySettings((SecuritySettings) this.arg1, (TaggedDelegate) this.arg2, $composer, newFlags);
                // Function2 must return an object, so each branch returns Unit.INSTANCE rather
                // than a result.
                return Unit.INSTANCE;
            // Type 1: appointments view-all content, taking screen data and a TaggedDelegate.
            case 1:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((AppointmentsScreen) this.receiver).Content((AppointmentViewAllScreenData) this.arg1, (TaggedDelegate) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 2: announcements list rendered from AnnouncementsState, with an AppHelper as
            // second argument.
            case 2:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((AnnouncementsScreen) this.receiver).render((AnnouncementsState) this.arg1, (AppHelper) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 3: a single Announcement shown by AnnouncementBanner, also with an AppHelper.
            case 3:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((AnnouncementBanner) this.receiver).Content((Announcement) this.arg1, (AppHelper) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 4: billing view-all data shown by BillingScreen with an AppHelper.
            case 4:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((BillingScreen) this.receiver).Content((BillingViewAllScreenData) this.arg1, (AppHelper) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 5: PaymentScreen content for one billing document, paired with a TaggedDelegate
            // rather than an AppHelper.
            case 5:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((PaymentScreen) this.receiver).Content((BillingDocumentScreenData) this.arg1, (TaggedDelegate) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 6: billing documents page data handed to BillingSummaryContent with an
            // AppHelper.
            case 6:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((BillingSummaryContent) this.receiver).Content((BillingDocumentsPageData) this.arg1, (AppHelper) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 7: appointment details data for AppointmentDetailsContent with an AppHelper.
            case 7:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((AppointmentDetailsContent) this.receiver).Content((AppointmentDetailsScreenData) this.arg1, (AppHelper) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 8: the only branch whose first argument is a plain String, given to
            // LoginConfirmationScreen with an AppHelper.
            case 8:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((LoginConfirmationScreen) this.receiver).Content((String) this.arg1, (AppHelper) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 9: payment card details for CardDetailsScreen, with a PayloadHolder as second
            // argument.
            case 9:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((CardDetailsScreen) this.receiver).show((BillingPaymentCardDetailsData) this.arg1, (PayloadHolder) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 10: one AppointmentEntry rendered by AppointmentItem with a TaggedDelegate.
            case 10:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((AppointmentItem) this.receiver).render((AppointmentEntry) this.arg1, (TaggedDelegate) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 11: AppointmentStatus badge; here the second argument is a Modifier, as in
            // types 14 and 20.
            case 11:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((AppointmentStatusBadge) this.receiver).render((AppointmentStatus) this.arg1, (Modifier) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 12: payment methods data for PaymentMethodsScreen with a ScreenDelegate.
            case 12:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((PaymentMethodsScreen) this.receiver).Content((BillingPaymentMethodsScreenData) this.arg1, (ScreenDelegate) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 13: PDF viewer data for DocumentScreen with a PayloadHolder.
            case 13:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((DocumentScreen) this.receiver).Content((DocumentPdfViewerScreenData) this.arg1, (PayloadHolder) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 14: BitmapImage content taking a DashPath and a Modifier.
            case 14:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((BitmapImage) this.receiver).Content((DashPath) this.arg1, (Modifier) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 15: one BillingDocumentItem rendered by InvoiceItemRow with an AppHelper.
            case 15:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((InvoiceItemRow) this.receiver).render((BillingDocumentItem) this.arg1, (AppHelper) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 16: notifications settings state for NotificationsSettingsScreen with a
            // PayloadHolder.
            case 16:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((NotificationsSettingsScreen) this.receiver).Content((NotificationsSettingsState) this.arg1, (PayloadHolder) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 17: DocumentsState for DocumentsScreen with a ScreenDelegate.
            case 17:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((DocumentsScreen) this.receiver).Content((DocumentsState) this.arg1, (ScreenDelegate) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 18: profile select data shown through ScreenView.content with a
            // PaymentPayloadHolder.
            case 18:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((ScreenView) this.receiver).content((ProfileSelectScreenData) this.arg1, (PaymentPayloadHolder) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 19: one Document card rendered with a ScreenDelegate.
            case 19:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((DocumentCard) this.receiver).render((Document) this.arg1, (ScreenDelegate) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 20: one BillingPaymentCard row drawn via renderCard, with a Modifier.
            case 20:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((PaymentCardRow) this.receiver).renderCard((BillingPaymentCard) this.arg1, (Modifier) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 21: one ClientItem row whose second argument is a Function0, as in types 22 and
            // 23.
            case 21:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((ClientItemRow) this.receiver).ClientItemRow((ClientItem) this.arg1, (Function0) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 22: clients section data with a Function0.
            case 22:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((ClientsSection) this.receiver).render((ClientSectionData) this.arg1, (Function0) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 23: SignOutSection given a MissingProfileItem and a Function0.
            case 23:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((SignOutSection) this.receiver).render((MissingProfileItem) this.arg1, (Function0) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Type 24: payment amount info for BillingPaymentSection with a PaymentPayloadHolder.
            case 24:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((BillingPaymentSection) this.receiver).renderContent((BillingPaymentAmountInfo) this.arg1, (PaymentPayloadHolder) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
            // Every other type, negatives and values above 24 included, renders reminder data
            // through ScreenContentRenderer with an ActionListener, so an unexpected type code
            // fails only at these casts.
            default:
                $composer = (Composer) composerParam;
                ((Integer) changedParam).intValue();
                newFlags = ComposeHashing.updateChangedFlags(this.changedFlags | 1);
                ((ScreenContentRenderer) this.receiver).renderContent((ReminderData) this.arg1, (ActionListener) this.arg2, $composer, newFlags);
                return Unit.INSTANCE;
        }
    }
}
