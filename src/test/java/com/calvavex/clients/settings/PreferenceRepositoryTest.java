/*
 * Runs PreferenceRepository over a Robolectric SharedPreferences file named "test" with Gson. It
 * checks that clear() keeps only the database encryption key and resets the other values to their
 * defaults. It also checks that a stored login source no enum value matches, or a value never
 * stored, reads back as a default.
 */
package com.calvavex.clients.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import login.LogInSource;

/** The stored settings' rules: what sign-out clears, and what an unknown stored value reads as. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceRepositoryTest {
    private final SharedPreferences prefs =
            ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("test", 0);
    private final PreferenceRepository repository = new PreferenceRepository(prefs, new Gson());

    @Test
    public void clearKeepsOnlyTheDatabaseKey() {
        repository.setDbEncryptionKey("key");
        repository.setCurrentClientId(7);
        repository.setApiEndpoint("http://localhost:1/");
        // After clear(), the key survives, the client id reads 0 and the endpoint falls back to
        // the built-in portal URL.
        repository.clear();
        assertEquals("key", repository.getDbEncryptionKey());
        assertEquals(0, repository.getCurrentClientId());
        assertEquals("https://portal.example/client-portal-api/", repository.getApiEndpoint());
    }

    @Test
    public void unknownStoredValuesReadAsDefaults() {
        // Written straight into the preferences, bypassing the repository, so that no LogInSource
        // matches the stored string; it then reads back as NONE.
        prefs.edit().putString("login_source", "carrier-pigeon").commit();
        assertEquals(LogInSource.NONE, repository.getLogInSource());
        repository.setLogInSource(LogInSource.GOOGLE);
        assertEquals(LogInSource.GOOGLE, repository.getLogInSource());
        // Nothing was ever stored for these, so the environment equals a default Environment and
        // the passcode reads false.
        assertEquals(new Environment(), repository.getCurrentEnvironments());
        assertFalse(repository.getPassCode());
    }
}
