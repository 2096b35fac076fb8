/*
 * Checks and changes three device conditions: Wi-Fi on, location on and hotspot off. Every check
 * catches its own exceptions and falls back to a fixed answer. Wi-Fi reads as off, a failing
 * location provider reads as off, and a failing hotspot query reads as disabled. The Enable
 * methods only request Wi-Fi or prompt the user, so the checks may still fail right after them.
 */
package com.smart.attendance.system.supportPackageAttendance;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import com.smart.attendance.system.R;

import java.lang.reflect.Method;

public class Requirement {

    //Check whether the device's wifi connection is on or not.//
    public static Boolean isWifiEnable(Context context) {
        // The application context is used to fetch the Wi-Fi service, so the manager never holds
        // on to an activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            if (wifiManager.isWifiEnabled()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    //Enables the connection if that is switched off.//
    public static void EnableWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // This only asks for the change, and the radio turns on asynchronously, so isWifiEnable
        // can still return false immediately afterwards; the boolean result is ignored.
        wifiManager.setWifiEnabled(true);
    }

    //Check whether the location is enable or not.//
    public static Boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        // Either provider being on counts as location enabled. A null manager, or a provider query
        // that throws, leaves that flag false.
        if (locationManager != null) {
            try {
                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                Log.d("TAG", "GPS PROBLEM");
            }
        }
        if (locationManager != null) {
            try {
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                Log.d("TAG", "LOCATION PROBLEM");
            }
        }
        if (gps_enabled || network_enabled) {
            return true;
        }
        return false;
    }

    //Asks the user to switch location on.//
    public static void EnableLocation(Context context) {
        // Location cannot be switched on from here; this only shows a toast asking the user to do
        // it.
        Toast.makeText(context, context.getText(R.string.turnOnGPS), Toast.LENGTH_SHORT).show();
    }

    //Checks whether the device hotspot is disabled on not.//
    public static boolean checkHotspotDisabled(Context context) {
        try {
            WifiManager wifi_manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // getWifiApState is not part of the public WifiManager API, so it is looked up by
            // reflection. If the method is missing or the call fails, the empty catch falls
            // through to true.
            Method method = wifi_manager.getClass().getMethod("getWifiApState");
            int actual_state = (Integer) method.invoke(wifi_manager);
            // 13 is the hidden WIFI_AP_STATE_ENABLED value
            if (actual_state == 13) {
                return false;
            }
        } catch (Exception ex) {
        }
        return true;
    }
}
