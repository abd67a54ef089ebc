/*
 * Renders one screen's Compose content as a two-argument function that takes a composer and a
 * changed-flags number. The integer kind, fixed at construction, picks which host object to cast
 * and which screen to draw. Most kinds cast the host to a fragment or activity, collect its view
 * model's state flow as Compose state, unwrap the screen data and pass it with the host's
 * callbacks to a screen object. A few kinds use card number data, an intent extra, a plain string
 * or a card state instead. Every state-driven branch throws when the collected value or its data
 * is null, so the view model must have published data before the content is first composed.
 */
package app.di;

import app.addcard.CardState;
import app.billing.addcard.BillingAddCardLambda;
import billing.ui.SetAsDefaultCheckbox;
import app.announcements.AnnouncementsState;
import ui.messaging.AnnouncementsScreen;
import app.appointment.AppointmentDetailsScreenData;
import appointment.details.ui.AppointmentDetailsContent;
import app.ui.appointments.AppointmentViewAllScreenData;
import app.ui.AppointmentsScreen;
import app.billing.document.BillingDocumentScreenData;
import app.payment.ui.PaymentScreen;
import app.billing.BillingViewAllScreenData;
import billing.BillingScreen;
import billing.payment.BillingPaymentAmountInfo;
import billing.payment.BillingPaymentBaseScreenData;
import billing.payment.CardNumberData;
import appointment.request.ui.AppointmentRequestScreen;
import billing4.BillingPaymentSection;
import app.billing.typetokens.BillingPaymentBaseFragment;
import billing.paymentcard.BillingPaymentCardDetailsData;
import app.billing.card.CardDetailsScreen;
import app.documentlist.DocumentsScreenData;
import documents.ui.DocumentsScreen;
import app.flow.StateCollector;
import app.ui.painter.PainterImage;
import login.LoginScreenData;
import app.login.confirmation.LoginConfirmationScreen;
import app.ui.login.LoginScreen;
import app.notificationsettings.NotificationsSettingsScreenData;
import app.notifications2.NotificationsSettingsScreen;
import app.passcode.ReminderScreenData;
import app.passcodeui.PasscodeRequireScreen;
import billing2.BillingPaymentMethodsScreenData;
import paymentmethods.PaymentMethodsScreen;
import app.document.viewer.DocumentPdfViewerScreenData;
import documents.DocumentScreen;
import app.clients.ProfileSelectScreenData;
import app.profile.select.ScreenView;
import app.resources.ImageResourcesKt;
import app.messages.ScreenState;
import app.security.SecuritySettings;
import securitysettings.SecuritySettingsScreens;
import app.typography.AppTextStyles;

import app.textstyle.TypographyStyle;

import app.material.Text;

import app.runtime.ComposeState;

import app.modifier.ModifierCompanion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import com.calvavex.clients.module.announcements.AnnouncementsFragment;
import com.calvavex.clients.module.appointment.details.AppointmentDetailsFragment;
import com.calvavex.clients.module.appointment.viewall.AppointmentViewAllFragment;
import com.calvavex.clients.module.billing.document.ui.BillingDocumentFragment;
import com.calvavex.clients.module.billing.payment.screens.card.add.BillingPaymentAddCardFragment;
import com.calvavex.clients.module.billing.payment.screens.card.add.viewmodel.BillingPaymentAddCardViewModel;
import com.calvavex.clients.module.billing.payment.screens.card.details.BillingPaymentCardDetailsFragment;
import com.calvavex.clients.module.billing.payment.screens.methods.BillingPaymentMethodsFragment;
import com.calvavex.clients.module.billing.payment.screens.pay.invoice.BillingPaymentPayInvoiceFragment;
import com.calvavex.clients.module.billing.viewall.ui.BillingViewAllFragment;
import com.calvavex.clients.module.confirmation.view.LoginConfirmationActivity;
import com.calvavex.clients.module.documents.pdfviewer.ui.DocumentPdfViewerFragment;
import com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragment;
import com.calvavex.clients.module.login.LoginActivity;
import com.calvavex.clients.module.notifications.ui.NotificationsSettingsFragment;
import com.calvavex.clients.module.profile.ProfileSelectFragment;
import com.calvavex.clients.module.security.passcode.ui.PasscodeRequireActivity;
import com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 18 each have their own case, and any other value
     * falls to the passcode branch.
     */
    public final int kind;
    /**
     * The host object's type must match kind: a fragment or activity for most kinds, card number
     * data for 18 and a String for 10. A mismatch is not caught here; it fails with
     * ClassCastException only when invoke runs that branch.
     */
    public final Object fragment;

    /**
     * Both values are stored as given, and nothing checks that obj fits i.
     */
    public ScreenContentRenderer(Object obj, int i) {
        this.kind = i;
        this.fragment = obj;
    }

    /**
     * Compose calls this with the composer first and the changed flags as a Number second. Every
     * branch returns Unit whether it drew content or skipped, and each case ends in a return, so
     * no case falls through into the next.
     */
    @Override
    public final Object invoke(Object composer, Object obj) {
        // changed flags of 2 mean no input changed, so the group is skipped when the composer allows it
        switch (kind) {
            // Draws the card brand image only when cardBrandImageVisible is true. When it is false
            // the branch runs but emits nothing. The painter is loaded by resource id from
            // cardBrandImageRes.
            case 18: {
                Composer composer2 = (Composer) composer;
                // The low two bits decide skipping. For example, flags 6 give 6 & 3 = 2, so with
                // skipping on the branch jumps to skipToGroupEnd. Flags 5 give 1, which always
                // draws.
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    CardNumberData component = (CardNumberData) this.fragment;
                    if (component.cardBrandImageVisible) {
                        Modifier modifier = androidx.compose.foundation.layout.c_2.l(ModifierCompanion.INSTANCE, 24, 16);
                        int cardBrandImageRes = component.cardBrandImageRes;
                        PainterImage.INSTANCE.Image(ImageResourcesKt.painterResource(cardBrandImageRes, composer2, 0), modifier, null, null, composer2, 24624, 12);
                    }
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Profile selection. collectAsState subscribes to the view model's state flow, so a
            // new emission recomposes this branch, and the current value is read on every pass.
            case 16: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    ProfileSelectFragment fragment = (ProfileSelectFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    ProfileSelectScreenData data;
                    // A null ScreenState and a ScreenState with null data both end in the same
                    // IllegalStateException. Data of some other type would instead fail the cast
                    // with ClassCastException.
                    if (screenState == null || (data = (ProfileSelectScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    ScreenView.instance.content(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Documents list. It follows the same collect, unwrap and throw sequence as the
            // profile case, but the fragment hands over backCallback instead of a callbacks
            // object.
            case 15: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    DocumentsViewAllFragment fragment = (DocumentsViewAllFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    DocumentsScreenData data;
                    if (screenState == null || (data = (DocumentsScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    DocumentsScreen.instance.Content(data, fragment.backCallback, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Card details for a saved payment card. The data unwrapped here is
            // BillingPaymentCardDetailsData, so the view model's ScreenState must carry exactly
            // that type.
            case 11: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    BillingPaymentCardDetailsFragment fragment = (BillingPaymentCardDetailsFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    BillingPaymentCardDetailsData data;
                    if (screenState == null || (data = (BillingPaymentCardDetailsData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    CardDetailsScreen.INSTANCE.show(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // PDF viewer. The branch does no loading of its own; it only reflects whatever state
            // the view model last emitted, and it throws if that state is still empty.
            case 13: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    DocumentPdfViewerFragment fragment = (DocumentPdfViewerFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    DocumentPdfViewerScreenData data;
                    if (screenState == null || (data = (DocumentPdfViewerScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    DocumentScreen.INSTANCE.Content(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // This case differs from its neighbours in two ways: state is read through
            // getViewModel2 rather than getViewModel, and the fragment also supplies a content
            // builder that the screen receives as an extra argument.
            case 7: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    BillingPaymentBaseFragment fragment = (BillingPaymentBaseFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel2().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    BillingPaymentBaseScreenData data;
                    if (screenState == null || (data = (BillingPaymentBaseScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    // getContentBuilder is called again on every recomposition of this branch, so
                    // whatever it returns at that moment is what the screen receives on that pass.
                    Function2 contentBuilder = fragment.getContentBuilder();
                    AppointmentRequestScreen.INSTANCE.Content(data, fragment.callbacks, contentBuilder, composer2, 3072);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Billing document screen, drawn by PaymentScreen from BillingDocumentScreenData and
            // the fragment's callbacks.
            case 5: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    BillingDocumentFragment fragment = (BillingDocumentFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    BillingDocumentScreenData data;
                    if (screenState == null || (data = (BillingDocumentScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    PaymentScreen.INSTANCE.Content(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // The host here is the login activity rather than a fragment. The third argument to
            // the login screen is passed explicitly as null.
            case 3: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    LoginActivity activity = (LoginActivity) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(activity.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    LoginScreenData data;
                    if (screenState == null || (data = (LoginScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    LoginScreen.INSTANCE.Content(data, activity.callbacks, null, composer2, 3072);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Login confirmation needs no view model; it reads the EMAIL string extra from the
            // activity's intent on each recomposition. When the extra is absent, getStringExtra
            // returns null and the literal "email" is shown instead. Unlike the state-driven
            // screens, this branch has no missing-data exception.
            case 8: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    LoginConfirmationActivity activity = (LoginConfirmationActivity) this.fragment;
                    String email = activity.getIntent().getStringExtra("EMAIL");
                    LoginConfirmationScreen.instance.Content(email == null ? "email" : email, activity.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for any kind without a case label, such as 19 or -1. Java tries default only
            // after no label fits, so its place between case 8 and case 2 changes nothing. Its
            // skip test is the negation of the usual one (equal to 2 and skipping means skip),
            // which gives the same decision.
            default: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                    PasscodeRequireActivity fragment = (PasscodeRequireActivity) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    ReminderScreenData data;
                    if (screenState == null || (data = (ReminderScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    // Passcode reminder data and the activity's callbacks go to the passcode
                    // screen. Note that the variable named fragment actually holds an activity.
                    PasscodeRequireScreen.instance.renderContent(data, fragment.callbacks, composer2, 384);
                }
                return Unit.INSTANCE;
            }
            // Security settings. Here SecuritySettings itself is the type stored inside
            // ScreenState, rather than a separate screen-data class.
            case 2: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    SecuritySettingsFragment fragment = (SecuritySettingsFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    SecuritySettings data;
                    if (screenState == null || (data = (SecuritySettings) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    SecuritySettingsScreens.INSTANCE.ShowSecuritySettings(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Billing view-all list, shown with BillingScreen and the fragment's callbacks.
            case 4: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    BillingViewAllFragment fragment = (BillingViewAllFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    BillingViewAllScreenData data;
                    if (screenState == null || (data = (BillingViewAllScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    BillingScreen.INSTANCE.Content(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Appointment view-all list. The unwrap and throw rules match the profile case.
            case 0: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    AppointmentViewAllFragment fragment = (AppointmentViewAllFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    AppointmentViewAllScreenData data;
                    if (screenState == null || (data = (AppointmentViewAllScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    AppointmentsScreen.Instance.Content(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Appointment details. A null state, for instance before the view model has loaded
            // anything, throws rather than showing a placeholder.
            case 6: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    AppointmentDetailsFragment fragment = (AppointmentDetailsFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    AppointmentDetailsScreenData data;
                    if (screenState == null || (data = (AppointmentDetailsScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    AppointmentDetailsContent.INSTANCE.Content(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Saved payment methods list, drawn by PaymentMethodsScreen.
            case 12: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    BillingPaymentMethodsFragment fragment = (BillingPaymentMethodsFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    BillingPaymentMethodsScreenData data;
                    if (screenState == null || (data = (BillingPaymentMethodsScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    PaymentMethodsScreen.INSTANCE.Content(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // The pay-invoice screen reads paymentState rather than state. Its value is the amount
            // info itself rather than a ScreenState wrapper, so only one null check applies, and
            // the message says view instead of UI.
            case 17: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                    BillingPaymentPayInvoiceFragment fragment = (BillingPaymentPayInvoiceFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().paymentState, composer2);
                    BillingPaymentAmountInfo amountInfo = (BillingPaymentAmountInfo) composeState.getValue();
                    if (amountInfo == null) {
                        throw new IllegalStateException("Can't build view without data");
                    }
                    BillingPaymentSection.INSTANCE.renderContent(amountInfo, fragment.callbacks, composer2, 384);
                }
                return Unit.INSTANCE;
            }
            // Add-card checkbox. The view model comes from viewModelDelegate.getValue(), cast to
            // BillingPaymentAddCardViewModel. Only cardState.setAsDefault reaches the composable,
            // so other card state changes still recompose this branch but pass the same flag.
            case 9: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                    BillingPaymentAddCardFragment fragment = (BillingPaymentAddCardFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(((BillingPaymentAddCardViewModel) fragment.viewModelDelegate.getValue()).cardState, composer2);
                    CardState cardState = (CardState) composeState.getValue();
                    if (cardState == null) {
                        throw new IllegalStateException("Can't build view without data");
                    }
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    // the callback is remembered and only rebuilt when the fragment changes
                    composerImpl.S(762013968);
                    boolean changed = composerImpl.h(fragment);
                    Object callback = composerImpl.rememberedValue();
                    // The remembered slot holds the empty marker on first composition, so the
                    // lambda is created then. Later passes reuse the stored one unless changed is
                    // true.
                    if (changed || callback == Composer.Companion.getEmpty()) {
                        callback = new BillingAddCardLambda(fragment, 1);
                        composerImpl.updateRememberedValue(callback);
                    }
                    Function1 onChange = (Function1) callback;
                    composerImpl.p(false);
                    // The remembered Function1 becomes the change handler of SetAsDefaultContent,
                    // alongside the current setAsDefault value.
                    SetAsDefaultCheckbox.INSTANCE.SetAsDefaultContent(cardState.setAsDefault, onChange, composerImpl, 384);
                }
                return Unit.INSTANCE;
            }
            // Notification settings screen, driven by NotificationsSettingsScreenData and the
            // fragment's callbacks.
            case 14: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    NotificationsSettingsFragment fragment = (NotificationsSettingsFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    NotificationsSettingsScreenData data;
                    if (screenState == null || (data = (NotificationsSettingsScreenData) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    NotificationsSettingsScreen.INSTANCE.Content(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // The host object here is a plain String, drawn as text in AppTextStyles.textStyle
            // with every other text parameter left null or zero. A host of another type throws
            // ClassCastException at the cast below.
            case 10: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                    TypographyStyle style = AppTextStyles.textStyle;
                    String str = (String) this.fragment;
                    Text.render(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer2, 0, 1572864, 65534);
                }
                return Unit.INSTANCE;
            }
            // Announcements. AnnouncementsState is the data unwrapped from ScreenState and passed
            // with the fragment's callbacks to render.
            case 1: {
                Composer composer2 = (Composer) composer;
                if ((((Number) obj).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    AnnouncementsFragment fragment = (AnnouncementsFragment) this.fragment;
                    ComposeState composeState = StateCollector.collectAsState(fragment.getViewModel().state, composer2);
                    ScreenState screenState = (ScreenState) composeState.getValue();
                    AnnouncementsState data;
                    if (screenState == null || (data = (AnnouncementsState) screenState.data) == null) {
                        throw new IllegalStateException("Can't build UI without state");
                    }
                    AnnouncementsScreen.instance.render(data, fragment.callbacks, composer2, 384);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
