/*
 * Checks the billing list opened from the home's billing section against a stub portal server that
 * is started before and shut down after each test. The test seeds one invoice and one statement,
 * opens View all, and checks the invoice tab's header, balance and unpaid row. It then switches to
 * the Statements tab to find the statement.
 */
package com.calvavex.clients.module.billing.viewall;

import static com.calvavex.clients.module.billing.BillingScreens.home;
import static com.calvavex.clients.module.billing.BillingScreens.shown;
import static com.calvavex.clients.module.billing.BillingScreens.tap;
import static com.calvavex.clients.module.billing.BillingScreens.waitFor;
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

import stubs.portal.PortalStubServer;

/** The client's billing, opened from the home's billing section. */
@RunWith(RobolectricTestRunner.class)
public class BillingViewAllFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void viewAllShowsTheInvoicesUnderTheBalanceAndTheStatementsTab() throws Exception {
        // The client is created inside the test rather than in setUp.
        int clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        portal.openBilling(clientId);
        Instant now = Instant.now();
        // The invoice and the statement are both $120, so a balance of $120.00 rather than $240.00
        // shows that the statement is not added to the balance.
        portal.addBillingItem(clientId, "Invoice", "INV #12", 120.0, now.minus(Duration.ofDays(3)));
        portal.addBillingItem(clientId, "Statement", "Statement for March", 120.0, now.minus(Duration.ofDays(2)));
        DashboardActivity dashboard = home(portal, "Billing");

        tap(dashboard, "View all");
        waitFor(dashboard, "INV #12");

        List<String> screen = shown(dashboard);
        assertTrue(screen.toString(), screen.contains("Invoices"));
        assertTrue(screen.toString(), screen.contains("Balance: $120.00"));
        // The unpaid invoice row shows its status and its $120.00 amount.
        assertTrue(screen.toString(), screen.contains("Unpaid"));
        assertTrue(screen.toString(), screen.contains("$120.00"));
        // The statement appears only after switching to its tab.
        ScreenText.click(dashboard, "Statements");
        waitFor(dashboard, "Statement for March");
    }
}
