/*
 * Covers logging in by roll against the test server. A registered roll opens MainMenu and stores
 * status, subject and roll in UserProfile. A five-digit roll is answered with validRoll, and an
 * unregistered roll is refused and leaves status "false". A stopped server gives serverError.
 */
package com.smart.attendance.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends WithServer {

    /**
     * Returns as soon as the button is clicked, so each test waits for its own outcome.
     */
    private MainActivity typeRollAndLogin(String roll) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.roll)).setText(roll);
        main.findViewById(R.id.loginBtn).performClick();
        return main;
    }

    @Test
    public void registeredRollOnItsDeviceOpensMainMenu() throws Exception {
        MainActivity main = typeRollAndLogin("1700002");
        // peek leaves the intent in place so that getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        assertEquals("true", app.getSharedPreferences("UserProfile", 0).getString("status", ""));
        // Only the roll was typed, so the stored subject must come from the server's reply for
        // that roll.
        assertEquals("Physics", app.getSharedPreferences("UserProfile", 0).getString("subject", ""));
        assertEquals("1700002", app.getSharedPreferences("UserProfile", 0).getString("roll", ""));
    }

    @Test
    public void shortRollAsksForAValidOne() throws Exception {
        typeRollAndLogin("17000");
        assertEquals(app.getString(R.string.validRoll), dialogMessage());
    }

    @Test
    public void unregisteredRollIsRefusedAndTheSessionCleared() throws Exception {
        typeRollAndLogin("1700003");
        assertEquals(app.getString(R.string.rollNotRegister), dialogMessage());
        // Reading "false" rather than the "" default shows that the key was actually written when
        // the login was refused.
        assertEquals("false", app.getSharedPreferences("UserProfile", 0).getString("status", ""));
    }

    @Test
    public void unreachableServerShowsServerError() throws Exception {
        server.stop();
        typeRollAndLogin("1700002");
        assertEquals(app.getString(R.string.serverError), dialogMessage());
    }
}
