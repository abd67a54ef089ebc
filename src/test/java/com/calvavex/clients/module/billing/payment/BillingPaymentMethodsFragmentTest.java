/*
 * Exercises the payment methods screen reached from the dashboard drawer, against a stub portal
 * server that is started before each test and shut down after it. Each test seeds the stub with a
 * client whose billing is open. Some tests also add cards or turn on card acceptance for the
 * practice. The test then drives the screen by its visible text and checks both what is shown and
 * the stub's own list of cards. fillCard is public and static so that the pay-total-balance test
 * can reuse it to type a new card.
 */
package com.calvavex.clients.module.billing.payment;

import com.calvavex.clients.module.security.settings.ui.SecuritySettingsFragmentTest;
import static com.calvavex.clients.module.billing.BillingScreens.home;
import static com.calvavex.clients.module.billing.BillingScreens.shown;
import static com.calvavex.clients.module.billing.BillingScreens.waitFor;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvavex.clients.R;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.ScreenText;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.portal.PortalStubServer;

/** The drawer's payment methods: the saved cards, adding one, and making one the default. */
@RunWith(RobolectricTestRunner.class)
public class BillingPaymentMethodsFragmentTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    private PortalStubServer portal;
    private int clientId;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        // The client id is kept so the stub can be asked for this client's saved cards after the
        // screen acts.
        clientId = portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        portal.openBilling(clientId);
    }

    @After
    public void tearDown() throws Exception {
        portal.shutdown();
    }

    @Test
    public void aCardOpenedFromTheListBecomesTheDefault() throws Exception {
        // The last argument marks the card as default, so Visa 4242 starts as the default and
        // Mastercard 4444 does not.
        portal.addCard(clientId, "Visa", "4242", 4, 2031, true);
        portal.addCard(clientId, "Mastercard", "4444", 8, 2032, false);
        DashboardActivity dashboard = openPaymentMethods();
        // Both cards must be listed before one is opened, so the detail screen opened next is the
        // one that was tapped.
        waitFor(dashboard, "•••• 4444");
        assertTrue(shown(dashboard).contains("•••• 4242"));

        ScreenText.click(dashboard, "•••• 4444");
        waitFor(dashboard, "Card details");
        assertTrue(shown(dashboard).toString(), shown(dashboard).contains("•••• 4444"));
        ScreenText.click(dashboard, "Set as default");
        // The default toggle is let settle before Save card is pressed, so the save carries the
        // new default.
        idle();
        ScreenText.click(dashboard, "Save card");
        // portal.cards reports each card as "Brand last4", with " (default)" appended to the
        // default card. The wait ends once the stub has recorded the switch.
        waitFor(() -> portal.cards(clientId).contains("Mastercard 4444 (default)"));

        // The stub keeps its cards in the order they were added. Only Mastercard carries the mark,
        // so Visa lost its default status when the other card gained it.
        assertEquals(List.of("Visa 4242", "Mastercard 4444 (default)"), portal.cards(clientId));
        waitFor(dashboard, "Add card");
        // After the save, the list is back on screen and must put the new default card above the
        // other. The wait lets the list refresh before the order is checked.
        waitFor(() -> shown(dashboard).indexOf("•••• 4444") < shown(dashboard).indexOf("•••• 4242"));
        List<String> screen = shown(dashboard);
        assertTrue(screen.toString(), screen.indexOf("•••• 4444") < screen.indexOf("•••• 4242"));
    }

    @Test
    public void addCardPutsTheCardOnFile() throws Exception {
        // Without card acceptance for the practice, Add card shows a payments-unavailable dialog
        // instead of the form, as the last test shows.
        portal.acceptCards("Green Valley Therapy");
        DashboardActivity dashboard = openPaymentMethods();
        waitFor(dashboard, "No saved cards");

        ScreenText.click(dashboard, "Add card");
        waitFor(dashboard, "Cardholder's name");
        // The expiry is typed as MMYY, so "0431" is April 2031.
        fillCard(dashboard, "4242424242424242", "0431", "123");
        ScreenText.click(dashboard, "Save card");
        waitFor(() -> !portal.cards(clientId).isEmpty());

        // No default toggle was touched, yet the first card saved comes back as the default.
        assertEquals(List.of("Visa 4242 (default)"), portal.cards(clientId));
        waitFor(dashboard, "•••• 4242");
    }

    @Test
    public void aBadNumberExpiryOrSecurityCodeIsCaughtBeforeTheCardIsSent() throws Exception {
        portal.acceptCards("Green Valley Therapy");
        DashboardActivity dashboard = openPaymentMethods();
        waitFor(dashboard, "No saved cards");
        ScreenText.click(dashboard, "Add card");
        waitFor(dashboard, "Cardholder's name");

        // The last digit breaks the Luhn check; the expiry is past; Visa prints three digits.
        fillCard(dashboard, "4242424242424241", "0120", "12");
        ScreenText.click(dashboard, "Save card");
        // Nothing should reach the stub, so the test only lets the screen settle before reading
        // the errors.
        idle();

        List<String> screen = shown(dashboard);
        assertTrue(screen.toString(), screen.contains("Enter a valid card number"));
        assertTrue(screen.toString(), screen.contains("Enter a valid expiration date"));
        assertTrue(screen.toString(), screen.contains("Enter a valid security code"));
        // fillCard always types a ZIP code, so only the three bad fields raise errors.
        assertFalse(screen.toString(), screen.contains("Enter a ZIP code"));
        // The stub has no card, so validation stopped the request before it was sent.
        assertTrue(portal.cards(clientId).isEmpty());
    }

    @Test
    public void addCardWhereThePracticeTakesNoCardsSaysPaymentsAreUnavailable() throws Exception {
        // This test never calls acceptCards, so the practice takes no cards.
        DashboardActivity dashboard = openPaymentMethods();
        waitFor(dashboard, "No saved cards");

        ScreenText.click(dashboard, "Add card");
        idle();

        // The refusal is shown in a dialog, not on the screen, so it is read from the latest
        // dialog.
        assertTrue(ScreenText.ofDialog(ShadowDialog.getLatestDialog()).contains("Payments unavailable"));
        // The card form never opened, so its name field is absent.
        assertFalse(shown(dashboard).contains("Cardholder's name"));
    }

    /** Types a card into the card form: its number, expiry (MMYY) and security code, with a name and ZIP code. */
    public static void fillCard(DashboardActivity dashboard, String number, String expiry, String securityCode) {
        // Each field is found by its label text. The looper is idled after every entry so each
        // input is handled before the next field is typed.
        ScreenText.type(dashboard, "Cardholder's name", "Jane Doe");
        idle();
        ScreenText.type(dashboard, "Card number", number);
        idle();
        ScreenText.type(dashboard, "Expiration (MM/YY)", expiry);
        idle();
        ScreenText.type(dashboard, "Security code", securityCode);
        idle();
        ScreenText.type(dashboard, "ZIP code", "94107");
        idle();
    }

    private DashboardActivity openPaymentMethods() throws InterruptedException {
        // Starts from the dashboard home and taps the drawer's payment-methods item by its id.
        // Callers then wait for the list's own text.
        DashboardActivity dashboard = home(portal, "Appointments");
        SecuritySettingsFragmentTest.tapDrawerItem(dashboard, R.id.itemPaymentMethods);
        idle();
        return dashboard;
    }
}
