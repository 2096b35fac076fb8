/*
 * Turns a contact's details into intents and starts them from the given activity. mail and
 * reportBug use SENDTO with a mailto URI, and call uses ACTION_CALL behind a permission check.
 * LinkedIn, WhatsApp and Facebook all go through openLink as ACTION_VIEW web links. The given
 * strings are joined into the URI as they are.
 */
package com.smart.attendance.system.supportPackageContact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.smart.attendance.system.supportPackageAboutUs.DeveloperProfile;
import com.smart.attendance.system.supportPackageApplication.UsesPermission;

/**
 * Opens the mail, phone, LinkedIn, WhatsApp and Facebook apps for a contact.
 */
public class ContactClickAction {

    public static void mail(Activity activity, Context context, String mail) {
        // SENDTO with a mailto URI limits the handlers to mail apps and prefills the address as
        // the recipient.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mail)));
    }

    /**
     * Dials straight away when the call permission is granted; else asks for it.
     */
    public static void call(Activity activity, Context context, String number) {
        // Without the permission the request goes out and the method returns without dialing, so
        // the user has to tap again once it is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            UsesPermission.checkAndRequestPermissions(context, activity);
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * @param profileType "p" for a person's profile; anything else is a company page
     */
    public static void linkedIn(Activity activity, String profile, String profileType) {
        // For example, profile abc with type "p" gives the path in/abc, and with any other type it
        // gives company/abc. A null type throws here.
        String page = profileType.equals("p") ? "in/" : "company/";
        openLink(activity, "https://www.linkedin.com/" + page + profile);
    }

    public static void whatsApp(Activity activity, String number) {
        // The number is appended as the phone value unchanged, so 12345 becomes send?phone=12345.
        openLink(activity, "https://api.whatsapp.com/send?phone=" + number);
    }

    public static void facebook(Activity activity, String link) {
        openLink(activity, link);
    }

    public static void reportBug(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // The three developer addresses become the To list, since the bare mailto URI carries no
        // recipient of its own.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{DeveloperProfile.getMail(1),
                DeveloperProfile.getMail(2), DeveloperProfile.getMail(3)});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Bug report");
        activity.startActivity(intent);
    }

    private static void openLink(Activity activity, String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
