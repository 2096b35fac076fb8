/*
 * Drives About Us from a logged-in main menu and checks the version text. It then checks the
 * bug-report mail addressed to all three developers. Finally it opens the second developer's
 * profile dialog and checks its picture colour and the intent each contact button fires.
 */
package com.smart.attendance.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AboutUsTest extends WithServer {

    private AboutUsActivity about;

    @Test
    public void showsTheAppAndReachesItsDevelopers() {
        session("1700002", "Physics");
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        menu.findViewById(R.id.about_button).performClick();
        // Clicking the button only records the intent, so About Us is opened by building an
        // activity from that recorded intent.
        about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals("Smart Attendance\nVersion 1.0", text(screen(about), R.id.app_version));

        about.findViewById(R.id.report_bug).performClick();
        Intent bug = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, bug.getAction());
        assertArrayEquals(new String[]{"dev.one@example.com", "dev.two@example.com", "dev.three@example.com"},
                bug.getStringArrayExtra(Intent.EXTRA_EMAIL));

        about.findViewById(R.id.dev2).performClick();
        // The developer profile opens as a dialog, so its views are found through the latest shown
        // dialog rather than the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View profile = dialog.findViewById(android.R.id.content);
        assertEquals("Jordan Lee", text(profile, R.id.dev_name));
        assertEquals(0xff43a047, pixel(profile, R.id.dev_image));
        assertEquals(Intent.ACTION_VIEW + " https://api.whatsapp.com/send?phone=5550100002", intentOf(about, dialog.findViewById(R.id.whatsapp)));
        assertEquals(Intent.ACTION_VIEW + " https://www.linkedin.com/in/jordan-lee-000000002", intentOf(about, dialog.findViewById(R.id.linkedin)));
        // ACTION_CALL here means the tap got past the permission check in ContactClickAction.call,
        // which starts nothing when CALL_PHONE is not granted.
        assertEquals(Intent.ACTION_CALL + " tel:5550100002", intentOf(about, dialog.findViewById(R.id.call)));
        assertEquals(Intent.ACTION_SENDTO + " mailto:dev.two@example.com", intentOf(about, dialog.findViewById(R.id.mail)));
    }
}
