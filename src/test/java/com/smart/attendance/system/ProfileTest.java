/*
 * Checks the Profile section against the test server. A known roll fills name, email, number,
 * subject, attendance count and roll, and an unknown roll shows rollNotRegister with no progress
 * dialog left showing. A failed request followed by a switch to Contacts still ends in the
 * serverError dialog and empty contacts. The class link opens the subject's WhatsApp group, or
 * says there is none.
 */
package com.smart.attendance.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProfileTest extends WithServer {

    /**
     * The wait ends once the name is filled, which is taken as the sign that the profile has been
     * bound.
     */
    private MainMenu openProfile(String roll, String subject) throws Exception {
        session(roll, subject);
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        menu.findViewById(R.id.profile_button).performClick();
        waitFor(() -> text(screen(menu), R.id.name_text_view).length() > 0);
        return menu;
    }

    @Test
    public void showsTheStudentsDetails() throws Exception {
        MainMenu menu = openProfile("1700002", "Physics");
        assertEquals("Vikram Sen", text(screen(menu), R.id.name_text_view));
        assertEquals("vikram.sen@example.com", text(screen(menu), R.id.email_text_view));
        assertEquals("5550200002", text(screen(menu), R.id.number_text_view));
        assertEquals("Physics", text(screen(menu), R.id.subject_text_view));
        // Attendance reads 0 because this test marks nothing, while AttendanceTest's 1 follows its
        // own mark.
        assertEquals("0", text(screen(menu), R.id.attendance_text_view));
        assertEquals("1700002", text(screen(menu), R.id.roll_text_view));
    }

    @Test
    public void unknownRollSaysSoAndEndsTheWait() throws Exception {
        session("1799999", "Physics");
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        menu.findViewById(R.id.profile_button).performClick();
        assertEquals(app.getString(R.string.rollNotRegister), dialogMessage());
        // Checks every dialog shown so far rather than just the latest, so a progress dialog left
        // open behind the error would fail the test.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void leavingBeforeTheRequestFailsIsQuiet() throws Exception {
        // With the server stopped before the click, the profile request fails, and the Contacts
        // section opened next fails too.
        server.stop();
        session("1700002", "Physics");
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        menu.findViewById(R.id.profile_button).performClick();
        leaveFor(menu, R.id.contacts_button);
        assertEquals(app.getString(R.string.serverError), dialogMessage());
        assertEquals(app.getString(R.string.noContact), text(screen(menu), R.id.contacts_empty_view));
    }

    @Test
    public void linkOpensTheClassWhatsAppGroup() throws Exception {
        MainMenu menu = openProfile("1700002", "Physics");
        menu.findViewById(R.id.link_text_view).performClick();
        // The group link is opened only after the tap has been handled, hence the wait before
        // reading the started intent.
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent group = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, group.getAction());
        assertEquals("https://chat.whatsapp.com/PhysicsClassGroup", group.getDataString());
    }

    @Test
    public void subjectWithoutGroupSaysSo() throws Exception {
        MainMenu menu = openProfile("1700003", "History");
        menu.findViewById(R.id.link_text_view).performClick();
        // History has no group, so the tap shows the nowhatsappgroup message.
        assertEquals(app.getString(R.string.nowhatsappgroup), dialogMessage());
    }
}
