/*
 * Checks the Contacts section against the test server. Two cards load, and the first shows the
 * subject, a person and the same picture on both faces. Its buttons fire mail, call, LinkedIn and
 * WhatsApp intents, the second card's LinkedIn opens a company page, and a tap flips a card. It
 * also covers leaving before the list arrives, and a stopped server, which gives an error dialog
 * and the empty view.
 */
package com.smart.attendance.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContactsTest extends WithServer {

    private MainMenu menu;

    /**
     * openContacts returns right after the click, before any data arrives, so callers wait on the
     * child count themselves.
     */
    private ListView openContacts() {
        session("1700002", "Physics");
        menu = Robolectric.setupActivity(MainMenu.class);
        menu.findViewById(R.id.contacts_button).performClick();
        return menu.findViewById(R.id.list_view);
    }

    @Test
    public void contactCardsShowPictureAndOpenEachApp() throws Exception {
        openContacts();
        // The ListView is looked up again on each poll because the section's views may be built
        // after the wait starts.
        waitFor(() -> ((ListView) menu.findViewById(R.id.list_view)).getChildCount() == 2);
        ListView list = menu.findViewById(R.id.list_view);
        View person = list.getChildAt(0), office = list.getChildAt(1);
        assertEquals("Physics", text(person, R.id.heading));
        assertEquals("Dr. Nila Shah", text(person, R.id.details));
        // The expected colour comes from the Physics.jpg picture, and both the front and back
        // image views must match it.
        int picture = pictureColour("Physics.jpg");
        waitFor(() -> pixel(person, R.id.contacts_image) == picture && pixel(person, R.id.contacts_image_back) == picture);

        assertEquals(Intent.ACTION_SENDTO + " mailto:nila.shah@example.com", intentOf(menu, person.findViewById(R.id.mail_button)));
        assertEquals(Intent.ACTION_CALL + " tel:5550300001", intentOf(menu, person.findViewById(R.id.call_button)));
        assertEquals(Intent.ACTION_VIEW + " https://www.linkedin.com/in/nila-shah-000000011", intentOf(menu, person.findViewById(R.id.linkedin_button)));
        // The second card is a company, so ContactClickAction.linkedIn builds a company/ path
        // instead of in/.
        assertEquals(Intent.ACTION_VIEW + " https://www.linkedin.com/company/placement-cell-example", intentOf(menu, office.findViewById(R.id.linkedin_button)));
        assertEquals(Intent.ACTION_VIEW + " https://api.whatsapp.com/send?phone=5550300001", intentOf(menu, person.findViewById(R.id.whatsapp_button)));

        View front = person.findViewById(R.id.heading);
        person.performClick();
        // The heading's grandparent is the front face, and its turning GONE after the tap is how
        // the flip is seen.
        assertEquals(View.GONE, ((View) front.getParent().getParent()).getVisibility());
    }

    @Test
    public void leavingBeforeTheContactsArriveIsQuiet() throws Exception {
        openContacts();
        leaveFor(menu, R.id.profile_button);
        waitFor(() -> text(screen(menu), R.id.name_text_view).length() > 0);
    }

    @Test
    public void noServerShowsErrorAndNoContact() throws Exception {
        // Stopping the server before the menu opens makes the contacts request fail from the
        // start.
        server.stop();
        openContacts();
        assertEquals(app.getString(R.string.serverError), dialogMessage());
        // After the failure the list stays empty and the empty view shows noContact, alongside the
        // serverError dialog.
        assertEquals(app.getString(R.string.noContact), text(screen(menu), R.id.contacts_empty_view));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.contacts_empty_view).getVisibility());
    }
}
