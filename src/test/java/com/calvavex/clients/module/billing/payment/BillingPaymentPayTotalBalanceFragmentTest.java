/*
 * Exercises paying the whole unpaid balance from the home's Pay now with a newly typed card. The
 * tests use a tall screen configuration so the whole form fits. setUp seeds two invoices of $80
 * and $40, giving a $120 balance, and keeps the first invoice's id for checks on what remains due
 * on it. One test pays and keeps the card. The other changes the stub's amounts after the form has
 * opened, so the form's $120 is more than is due and the stub refuses it.
 */
package com.calvavex.clients.module.billing.payment;

import static com.calvavex.clients.module.billing.BillingScreens.home;
import static com.calvavex.clients.module.billing.BillingScreens.shown;
import static com.calvavex.clients.module.billing.BillingScreens.tap;
import static com.calvavex.clients.module.billing.BillingScreens.waitFor;
import static com.calvavex.clients.module.billing.payment.BillingPaymentMethodsFragmentTest.fillCard;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** The home's "Pay now": the whole balance paid with a new card (on a screen tall enough to show it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class BillingPaymentPayTotalBalanceFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private int clientId;
    /**
     * Id of the $80 invoice, used to check its remaining amount and the id named in the refusal
     * message.
     */
    private int invoiceId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        portal.openBilling(clientId);
        portal.acceptCards("Green Valley Therapy");
        // $80 here plus $40 below makes the $120.00 total that the home and the pay button show.
        invoiceId = portal.addBillingItem(clientId, "Invoice", "INV #12", 80.0, Instant.now().minus(Duration.ofDays(3)));
        portal.addBillingItem(clientId, "Invoice", "INV #13", 40.0, Instant.now().minus(Duration.ofDays(1)));
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void payNowPaysTheBalanceAndKeepsTheCard() throws Exception {
        DashboardActivity dashboard = home(portal, "Pay now");
        assertTrue(shown(dashboard).contains("Total unpaid balance: $120.00"));

        tap(dashboard, "Pay now");
        waitFor(dashboard, "Pay $120.00");
        fillCard(dashboard, "4242424242424242", "0431", "123");
        // Ticking this keeps the card after payment, which is checked below: it becomes the
        // client's only card and therefore the default.
        ScreenText.click(dashboard, "Save card for later");
        ScreenText.click(dashboard, "Pay $120.00");
        // The stub's balance drops to 0 once the single $120 payment is applied.
        waitFor(() -> portal.balance(clientId) == 0.0);

        // A single payment covers both invoices, and the first invoice has nothing left due.
        assertEquals(List.of(120.0), portal.payments(clientId));
        assertEquals(0.0, portal.remainingAmount(invoiceId), 0.0);
        assertEquals(List.of("Visa 4242 (default)"), portal.cards(clientId));
        // "Payment successful" shows a moment, then the form closes.
        waitFor(() -> !shown(dashboard).contains("Pay $120.00"));
    }

    @Test
    public void aPaymentOverWhatIsStillDueIsRefusedAndSaysWhy() throws Exception {
        DashboardActivity dashboard = home(portal, "Pay now");
        tap(dashboard, "Pay now");
        waitFor(dashboard, "Pay $120.00");
        // Meanwhile part of the first invoice is paid elsewhere, so $120 is more than is due.
        portal.addCard(clientId, "Visa", "1881", 1, 2032, true);
        // Paying $30 on the first invoice leaves $90 due overall, while the open form still offers
        // to pay $120.
        portal.payInvoice(clientId, invoiceId, 30.0);

        fillCard(dashboard, "4242424242424242", "0431", "123");
        ScreenText.click(dashboard, "Pay $120.00");
        // No dialog may exist yet, so null is checked before the dialog's text is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ScreenText.ofDialog(ShadowDialog.getLatestDialog()).contains("Payment failed"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The refusal names the first invoice's id, the one on which less is now due than the form
        // assumed.
        assertTrue(ScreenText.ofDialog(dialog).toString(),
                ScreenText.ofDialog(dialog).contains("The amount exceeds what is due on invoice " + invoiceId));
        // $120 − $30 = $90: the refused payment changed nothing, and only the outside $30 payment
        // is recorded.
        assertEquals(90.0, portal.balance(clientId), 0.0);
        assertEquals(List.of(30.0), portal.payments(clientId));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog is dismissed and the looper idled so nothing from it is left pending at
        // teardown.
        idle();
    }
}
