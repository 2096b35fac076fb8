/*
 * Reads the device identifier from the telephony service, but only once the phone-state permission
 * has been granted.
 */
package com.smart.attendance.system.supportPackageApplication;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

public class UniqueIdentifer {
    public static String getIMEI(Activity activity, Context context){
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Calling getDeviceId without READ_PHONE_STATE throws a SecurityException. Instead, this
        // starts a permission request and returns the sentinel "-1", and the caller has to try
        // again after the user answers.
        if(ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            UsesPermission.checkAndRequestPermissions(context,activity);
            return "-1";
        }
       return telephonyManager.getDeviceId();
    }
}
