/*
 * Opens Our Alumni from the main menu and checks its three-card grid against the test server. The
 * first card's name, company, year and picture are checked, then its profile dialog's message,
 * LinkedIn, mail and Facebook intents, and sharing through a chooser. The second and third cards
 * check LinkedIn links. With the server stopped, the empty view shows internetconnection and the
 * back button finishes the activity.
 */
package com.smart.attendance.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OurAlumniTest extends WithServer {

    private OurAlumniActivity alumni;

    private void openAlumni() {
        session("1700002", "Physics");
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        menu.findViewById(R.id.alumni_button).performClick();
        // The alumni activity is built from the intent the menu recorded, the same way AboutUsTest
        // opens About Us.
        alumni = Robolectric.buildActivity(OurAlumniActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /**
     * Each call waits for all three cards before clicking, so it also works as the first step
     * after openAlumni.
     */
    private Dialog openCard(int position) throws Exception {
        RecyclerView grid = alumni.findViewById(R.id.alumni_recv);
        waitFor(() -> grid.getChildCount() == 3);
        grid.getChildAt(position).performClick();
        // Returns the newest dialog, which is expected to be the one this click opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gridOpensEachAlumnisProfileAndWaysToReachThem() throws Exception {
        openAlumni();
        Dialog dialog = openCard(0);
        // The card is read after openCard, which has already waited for the grid to fill.
        View card = ((RecyclerView) alumni.findViewById(R.id.alumni_recv)).getChildAt(0);
        assertEquals("Ravi Kumar", text(card, R.id.alumni_name));
        assertEquals("Acme Optics", text(card, R.id.alumni_company));
        assertEquals("Year of passing: 2019", text(card, R.id.alumni_yop));
        waitFor(() -> pixel(card, R.id.alumni_pic) == pictureColour("alumni_1.jpg"));

        assertEquals("Ravi Kumar", text(dialog.findViewById(android.R.id.content), R.id.al_name));
        assertEquals("Keep building things.", text(dialog.findViewById(android.R.id.content), R.id.alumni_message));
        assertEquals(Intent.ACTION_VIEW + " https://www.linkedin.com/in/ravi-kumar-000000021",
                intentOf(alumni, dialog.findViewById(R.id.al_linkedin)));
        assertEquals(Intent.ACTION_SENDTO + " mailto:ravi.kumar@example.com", intentOf(alumni, dialog.findViewById(R.id.al_mail)));
        assertEquals(Intent.ACTION_VIEW + " https://www.facebook.com/ravi.kumar.example",
                intentOf(alumni, dialog.findViewById(R.id.al_facebook)));
        dialog.findViewById(R.id.al_share_profile).performClick();
        // ShareProfile starts a chooser, so the ACTION_SEND intent is unwrapped from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(alumni).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the name is checked in the shared text, not the other four lines.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ravi Kumar"));

        assertEquals(Intent.ACTION_VIEW + " https://www.linkedin.com/in/sara-thomas-000000022",
                intentOf(alumni, openCard(1).findViewById(R.id.al_linkedin)));
        // Nothing follows in/ here, so the LinkedIn value of the third alumnus adds no characters
        // to the path.
        assertEquals(Intent.ACTION_VIEW + " https://www.linkedin.com/in/",
                intentOf(alumni, openCard(2).findViewById(R.id.al_linkedin)));
    }

    @Test
    public void noServerSaysCheckConnectionAndBackCloses() throws Exception {
        server.stop();
        openAlumni();
        // The empty view becomes visible only once the failed load is handled, so the test waits
        // on its visibility.
        waitFor(() -> alumni.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.internetconnection), text(screen(alumni), R.id.empty_view));
        alumni.findViewById(R.id.back_button).performClick();
        assertTrue(alumni.isFinishing());
    }
}
