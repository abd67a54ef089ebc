/*
 * Exercises paying with a card already on file, both from the home's Pay now and from a single
 * invoice's Pay now. The tests use a tall screen configuration. setUp seeds invoices of $80 and
 * $40 and two saved cards, with Visa as the default. Each test taps through the payment screen and
 * then checks the stub's recorded payments, balance and per-invoice remaining amounts.
 * openInvoicePayment is the shared path from the home through the billing list to one invoice's
 * payment screen.
 */
package com.calvavex.clients.module.billing.payment;

import static com.calvavex.clients.module.billing.BillingScreens.home;
import static com.calvavex.clients.module.billing.BillingScreens.shown;
import static com.calvavex.clients.module.billing.BillingScreens.tap;
import static com.calvavex.clients.module.billing.BillingScreens.tapRow;
import static com.calvavex.clients.module.billing.BillingScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import stubs.portal.PortalStubServer;

/** A client with cards on file pays with one of them: the home's "Pay now", and an invoice's (the list shows it paid). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class BillingPaymentPayWithCardFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private int clientId;
    /**
     * Id of the $80 invoice, which the invoice tests pay.
     */
    private int invoiceId;
    /**
     * Id of the $40 invoice, checked to be untouched when only the $80 one is paid.
     */
    private int otherInvoiceId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        portal.openBilling(clientId);
        portal.acceptCards("Green Valley Therapy");
        invoiceId = portal.addBillingItem(clientId, "Invoice", "INV #12", 80.0, Instant.now().minus(Duration.ofDays(3)));
        otherInvoiceId = portal.addBillingItem(clientId, "Invoice", "INV #13", 40.0, Instant.now().minus(Duration.ofDays(1)));
        portal.addCard(clientId, "Visa", "4242", 4, 2031, true);
        // MasterCard is added without the default flag, so picking it in the tests moves away from
        // the preselected default.
        portal.addCard(clientId, "MasterCard", "4444", 12, 2030, false);
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void payNowPaysTheBalanceWithTheCardPicked() throws Exception {
        DashboardActivity dashboard = home(portal, "Pay now");

        tap(dashboard, "Pay now");
        waitFor(dashboard, "Pay $120.00");
        List<String> screen = shown(dashboard);
        assertTrue(screen.toString(), screen.containsAll(List.of("Make a payment", "Visa •••• 4242", "Default",
                "MasterCard •••• 4444", "Add card")));
        // tapRow taps the MasterCard row and returns it, so the assertion confirms the tap
        // selected the non-default card.
        assertTrue(tapRow(dashboard, "MasterCard •••• 4444").isSelected());
        tap(dashboard, "Pay $120.00");
        // $80 + $40 = $120 is paid, leaving a balance of 0.
        waitFor(() -> portal.balance(clientId) == 0.0);

        assertEquals(List.of(120.0), portal.payments(clientId));
        // "Payment successful" shows a moment, then the screen closes back to the home.
        waitFor(() -> !shown(dashboard).contains("Make a payment"));
        // Confirms that the wait ended because the payment screen closed.
        assertTrue(shown(dashboard).toString(), !shown(dashboard).contains("Make a payment"));
    }

    @Test
    public void anInvoiceIsPaidForItsOwnBalanceByDefault() throws Exception {
        DashboardActivity dashboard = openInvoicePayment();
        // An invoice's payment screen starts with that invoice's own $80 as the amount, not the
        // $120 total.
        assertTrue(shown(dashboard).toString(), shown(dashboard).contains("Pay $80.00"));
        tap(dashboard, "Pay $80.00");
        waitFor(() -> portal.remainingAmount(invoiceId) == 0.0);
        assertEquals(List.of(80.0), portal.payments(clientId));
        // Only the paid invoice changed, and the other still has its full $40 due.
        assertEquals(40.0, portal.remainingAmount(otherInvoiceId), 0.0);

        // Back from the invoice, the list shows the new balance and the invoice under Paid.
        waitFor(() -> !shown(dashboard).contains("Make a payment"));
        // Once the payment screen has closed, pressing back leaves the invoice for the billing
        // list.
        dashboard.onBackPressed();
        // $120 − $80 leaves $40.00 as the list's balance.
        waitFor(dashboard, "Balance: $40.00");
        List<String> screen = shown(dashboard);
        // The paid invoice is now listed below the Paid heading.
        assertTrue(screen.toString(), screen.indexOf("INV #12") > screen.indexOf("Paid"));
    }

    @Test
    public void pickingTheTotalBalancePaysEveryInvoice() throws Exception {
        DashboardActivity dashboard = openInvoicePayment();
        // Tapping the total-balance option switches the amount from the invoice's $80 to $120,
        // which the button text then reflects.
        tap(dashboard, "Total Balance: $120.00");
        waitFor(dashboard, "Pay $120.00");
        tap(dashboard, "Pay $120.00");
        waitFor(() -> portal.balance(clientId) == 0.0);
        assertEquals(List.of(120.0), portal.payments(clientId));
    }

    /**
     * The path runs from the home's billing section to View all, the invoice row, the invoice's
     * Pay now, and finally the payment screen titled Make a payment.
     */
    private DashboardActivity openInvoicePayment() throws InterruptedException {
        DashboardActivity dashboard = home(portal, "Billing");
        tap(dashboard, "View all");
        waitFor(dashboard, "INV #12");
        ScreenText.click(dashboard, "INV #12");
        waitFor(dashboard, "Pay now");
        ScreenText.click(dashboard, "Pay now");
        waitFor(dashboard, "Make a payment");
        return dashboard;
    }
}
