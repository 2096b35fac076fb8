/*
 * Covers the Register page reached from the Login page. Typing a roll fills name and subject from
 * the server, and registering shows success_registered and restarts MainActivity. A taken roll
 * shows roll_already_registered, and its negative button leads to contact_mentor and back to
 * MainActivity. An empty roll asks for one.
 */
package com.smart.attendance.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends WithServer {

    private MainActivity main;

    /** Opens the Register tab (through the register text on Login) and returns its page. */
    private View registerPage() {
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.register_text).performClick();
        // The register page is found among the activity's fragments by type, because the click
        // switches pager tabs instead of opening a new screen.
        for (Object fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof RegisterFragment)
                return ((RegisterFragment) fragment).getView();
        // Reached only when no RegisterFragment is among the fragments, which fails the test with
        // a clear message.
        throw new AssertionError("no register page");
    }

    private void typeRollAndRegister(View page, String roll) throws Exception {
        ((EditText) page.findViewById(R.id.roll)).setText(roll);
        EditText subject = page.findViewById(R.id.subject);
        // Register is clicked only after the subject field fills, which follows the typed roll.
        waitFor(() -> subject.length() > 0);
        page.findViewById(R.id.registerBtn).performClick();
    }

    @Test
    public void rollFillsNameAndSubjectAndRegisterGoesBackToLogin() throws Exception {
        View page = registerPage();
        typeRollAndRegister(page, "1700001");
        assertEquals("Asha Rao", ((EditText) page.findViewById(R.id.name)).getText().toString());
        assertEquals("Physics", ((EditText) page.findViewById(R.id.subject)).getText().toString());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.success_registered), ShadowToast.getTextOfLatestToast());
        // Success starts MainActivity afresh and finishes the current one, which returns the user
        // to Login.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void takenRollIsReportedToTheMentor() throws Exception {
        typeRollAndRegister(registerPage(), "1700002");
        // The negative button of this dialog is the one that sends the case to the mentor.
        assertEquals(app.getString(R.string.roll_already_registered), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.contact_mentor), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyRollAsksForIt() throws Exception {
        // The roll is left blank, so there is no subject to wait for and the click comes at once.
        registerPage().findViewById(R.id.registerBtn).performClick();
        assertEquals(app.getString(R.string.enterRoll), dialogMessage());
    }
}
