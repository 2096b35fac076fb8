/*
 * Checks four runtime permissions (phone state, calls, fine and coarse location) and asks for all
 * the missing ones in one system dialog. Returns true only when none were missing. False means a
 * request has just been started, and the user's answer arrives later through the activity's
 * permission-result callback rather than from this call.
 */
package com.smart.attendance.system.supportPackageApplication;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class UsesPermission {
    public static boolean checkAndRequestPermissions(final Context context, final Activity activity) {

        int telephonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        int fine_location = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarse_location = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int call = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);

        // Only permissions that are not yet granted are collected, so the dialog never asks again
        // for one the user already gave.
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (telephonePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (call != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }

        if (fine_location != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (coarse_location != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // Request code: last four digits of the current time
            String dateTime = "" + System.currentTimeMillis();
            // Keeps the last four digits. For example, 1700000012345 becomes "2345", and "0042"
            // parses to 42, so the code always lies in 0 to 9999. That range fits the 16-bit limit
            // that support-library activities place on request codes, but the code varies from
            // call to call.
            dateTime = dateTime.substring(dateTime.length() - 4, dateTime.length());
            // requestPermissions needs a String array, so the list is copied into one sized to
            // match.
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), Integer.parseInt(dateTime));
            return false;
        }
        return true;
    }
}
