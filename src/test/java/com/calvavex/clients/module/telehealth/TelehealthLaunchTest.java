/*
 * Runs the telehealth launch routine end to end under Robolectric, with a portal stub and a
 * telehealth stub started fresh for each test. A client signs in through the dashboard and accepts
 * the agreement, and the app's telehealth preferences are pointed at the telehealth stub. Each
 * test then registers a link with the stub and runs LaunchTelehealthRoutine to completion on the
 * screen's view model. It reads back the connection information and screen state the routine left,
 * and in the success case also the client name written to those same preferences.
 */
package com.calvavex.clients.module.telehealth;

import static com.calvavex.clients.module.eula.ui.EulaFragmentTest.acceptAgreement;
import static com.calvavex.clients.module.login.EmailSignInTest.idle;
import static com.calvavex.clients.module.login.EmailSignInTest.signInToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.calvavex.clients.MonarchApplication;
import com.calvavex.clients.RealmDirectory;
import com.calvavex.clients.core.base.viewmodel.KodeinViewModelFactory;
import com.calvavex.clients.module.dashboard.ui.DashboardActivity;
import com.calvavex.clients.module.telehealth.viewmodel.TelehealthLaunchingViewModel;
import com.calvavex.shared.models.BaseConnectionInformation;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.messages.GeneralError;
import app.messages.ScreenState;
import common.provider.LaunchTelehealthRoutine;
import common.provider.TelehealthState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.portal.PortalStubServer;
import stubs.telehealth.TelehealthStubServer;

/**
 * A telehealth link opened the way the appointment details' join button opens it: its
 * LaunchTelehealthRoutine on the screen's TelehealthLaunchingViewModel, against the telehealth stub.
 */
@RunWith(RobolectricTestRunner.class)
public class TelehealthLaunchTest {
    @Rule
    public final RealmDirectory realmDirectory = new RealmDirectory();

    /**
     * Both stubs are created in setUp and discarded in tearDown, so each test's rooms().get(0) is
     * the room its own addLink created.
     */
    private PortalStubServer portal;
    private TelehealthStubServer telehealth;

    @Before
    public void setUp() throws Exception {
        portal = PortalStubServer.start();
        telehealth = TelehealthStubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs tearDown even when the test fails, so neither stub's server outlives its
        // test.
        telehealth.shutdown();
        portal.shutdown();
    }

    @Test
    public void aTelehealthLinkLoadsTheCallsConnectionInformation() throws Exception {
        TelehealthLaunchingViewModel viewModel = signedInLauncher();
        // The link carries appointment 42, the start time, clinician 7 and the clinician's name;
        // the assertions below expect these values back, with 42 read as a long.
        String link = telehealth.addLink(42, "2030-03-22T15:05:00+0000", 7, "Ann Lee");

        launch(viewModel, link);

        BaseConnectionInformation information = viewModel.getConnectionInformation();
        // The stub made exactly one room, for this link, so its first room is the one the routine
        // has to resolve.
        assertEquals(telehealth.rooms().get(0), information.getRoomId());
        assertEquals(42L, information.getAppointmentId());
        assertEquals(7, information.getClinicianId());
        assertEquals("Ann Lee", information.getClinicianFullName());
        assertEquals("2030-03-22T15:05:00+0000", information.getAppointmentStartTime());
        ScreenState<TelehealthState> state = viewModel.getScreenState().getValue();
        // assertSame fits because the default-provider state is a single shared instance.
        assertSame(TelehealthState.DefaultProvider.INSTANCE, state.getData());
        // The client's first name is what the call shows by default
        assertEquals("Jane", telehealthPreferences().getString("clientName", null));
    }

    @Test
    public void anExpiredLinkSaysItExpired() throws Exception {
        TelehealthLaunchingViewModel viewModel = signedInLauncher();
        String link = telehealth.addLink(42, "2030-03-22T15:05:00+0000", 7, "Ann Lee");
        // Expired before the launch, so the routine meets the expired link on its first request.
        telehealth.expireLink(link);

        launch(viewModel, link);

        // On failure no connection information is set, and the first screen-state error must be a
        // GeneralError; any other type first makes the cast throw and the test fail.
        assertNull(viewModel.getConnectionInformation());
        GeneralError error = (GeneralError) viewModel.getScreenState().getValue().getErrors().get(0);
        assertEquals("Link expired", error.getTitle());
    }

    private TelehealthLaunchingViewModel signedInLauncher() throws InterruptedException {
        // Order matters: the client must exist in the portal before sign-in, and the endpoint is
        // written after sign-in but before any launch runs.
        portal.addClient("jane@example.com", "Jane Doe", "Green Valley Therapy");
        DashboardActivity dashboard = signInToDashboard(portal, "jane@example.com");
        acceptAgreement(dashboard);
        // The telehealth server the app reaches is its telehealth settings' apiEndpoint
        telehealthPreferences().edit().putString("apiEndpoint", telehealth.url()).commit();
        MonarchApplication application = (MonarchApplication) dashboard.getApplication();
        // The factory takes the application's DI, so the view model's dependencies come from the
        // app's own container, scoped to the dashboard activity.
        return new ViewModelProvider(dashboard, new KodeinViewModelFactory(application::getDi))
                .get(TelehealthLaunchingViewModel.class);
    }

    /** Runs the routine the join button launches, to its end. */
    private static void launch(TelehealthLaunchingViewModel viewModel, String link) throws InterruptedException {
        // runBlocking holds the test thread until the routine's suspending invoke returns; idle
        // afterwards runs the main-thread work it posted, so state updates land before the
        // assertions.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new LaunchTelehealthRoutine(viewModel, link).invoke(continuation));
        idle();
    }

    private static android.content.SharedPreferences telehealthPreferences() {
        // Robolectric gives each test a new application, so these preferences start empty every
        // test.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("telehealth", Context.MODE_PRIVATE);
    }
}
