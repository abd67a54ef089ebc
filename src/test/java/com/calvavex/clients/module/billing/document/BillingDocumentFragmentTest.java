/*
 * Opens an invoice from the billing list and pays it. The stub portal has billing open, cards
 * accepted, and two invoices of 80.00 and 40.00, dated three days and one day back. openInvoice
 * signs in through BillingScreens.home, taps "View all", opens the INV #12 row and waits for "Pay
 * now". One test reads the PDF written to the cache directory; the other pays through the card
 * form and checks the payments and balance on the portal.
 */
package com.calvavex.clients.module.billing.document;

import static com.calvavex.clients.module.billing.BillingScreens.home;
import static com.calvavex.clients.module.billing.BillingScreens.shown;
import static com.calvavex.clients.module.billing.BillingScreens.tap;
import static com.calvavex.clients.module.billing.BillingScreens.waitFor;
import static com.calvavex.clients.module.billing.payment.BillingPaymentMethodsFragmentTest.fillCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.portal.PortalStubServer;

/** An invoice's PDF, opened from the billing list, and paying the invoice from it. */
@RunWith(RobolectricTestRunner.class)
public class BillingDocumentFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private int clientId;
    private int invoiceId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        portal.openBilling(clientId);
        portal.acceptCards("Green Valley Therapy");
        // The id is kept for the PDF file name and for polling the remaining amount.
        invoiceId = portal.addBillingItem(clientId, "Invoice", "INV #12", 80.0, Instant.now().minus(Duration.ofDays(3)));
        portal.addBillingItem(clientId, "Invoice", "INV #13", 40.0, Instant.now().minus(Duration.ofDays(1)));
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void anInvoiceRowOpensItsPdf() throws Exception {
        DashboardActivity dashboard = openInvoice();

        // The viewer writes the invoice under billing/invoice-<id>.pdf in the app's cache
        // directory.
        File pdf = new File(dashboard.getCacheDir(), "billing/invoice-" + invoiceId + ".pdf");
        // ISO-8859-1 maps each byte to one char, so the binary PDF decodes without loss and its
        // text can be searched.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-"));
        // Total and due are both 80.00 because nothing has been paid yet.
        assertTrue(text.contains("Invoice INV #12: total 80.00, due 80.00"));
        assertTrue(shown(dashboard).contains("INV #12"));
    }

    @Test
    public void payNowOnTheInvoicePaysWhatIsLeftOnIt() throws Exception {
        DashboardActivity dashboard = openInvoice();

        ScreenText.click(dashboard, "Pay now");
        // The pay button's label carries the amount left on this invoice.
        waitFor(dashboard, "Pay $80.00");
        fillCard(dashboard, "5555555555554444", "1230", "321");
        ScreenText.click(dashboard, "Pay $80.00");
        // Polls the portal until INV #12 is paid in full.
        waitFor(() -> portal.remainingAmount(invoiceId) == 0.0);

        assertEquals(List.of(80.0), portal.payments(clientId));
        // The balance is 40.0: the 120.00 owed minus the 80.00 paid, which leaves only INV #13.
        assertEquals(40.0, portal.balance(clientId), 0.0);
        // "Payment successful" shows a moment, then the form closes.
        waitFor(() -> !shown(dashboard).contains("Pay $80.00"));
    }

    private DashboardActivity openInvoice() throws InterruptedException {
        DashboardActivity dashboard = home(portal, "Billing");
        tap(dashboard, "View all");
        waitFor(dashboard, "INV #12");
        ScreenText.click(dashboard, "INV #12");
        waitFor(dashboard, "Pay now");
        return dashboard;
    }
}
