/*
 * Builds a five-line plain-text card for an Alumni: name, company, year of passing formatted
 * through the yop string, email and LinkedIn value. It hands the card to a system chooser titled
 * Share profile, so the user picks the target app each time.
 */
package com.smart.attendance.system.supportPackageOurAlumni;

import android.app.Activity;
import android.content.Intent;

import com.smart.attendance.system.R;

/**
 * Shares an alumni's profile as plain text through the apps the user picks.
 */
public class ShareProfile {

    public static void share(Activity activity, Alumni alumni) {
        String profile = alumni.getAlumniName() + "\n" + alumni.getAlumniCompany()
                + "\n" + activity.getString(R.string.yop, alumni.getAlumniYearOfPassing())
                + "\nEmail: " + alumni.getAlumniEmail()
                + "\nLinkedIn: " + alumni.getAlumniLinkedIn();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, profile);
        // createChooser makes the started intent the chooser, which carries the ACTION_SEND intent
        // inside as its EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(intent, "Share profile"));
    }
}
