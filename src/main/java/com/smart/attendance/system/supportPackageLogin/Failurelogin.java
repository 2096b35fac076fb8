/*
 * Marks the user as logged out. It writes status "false", and "-1" for subject and roll, into the
 * private UserProfile preferences. commit writes synchronously, so the values are stored before
 * the method returns.
 */
package com.smart.attendance.system.supportPackageLogin;

import android.content.Context;
import android.content.SharedPreferences;

public class Failurelogin {
    public static void terminateSession(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("UserProfile", Context.MODE_PRIVATE).edit();
        editor.putString("status","false");
        editor.putString("subject","-1");
        editor.putString("roll","-1");
        editor.commit();
    }
}
