/*
 * Collects the access-point BSSIDs (MAC addresses) from the Wi-Fi manager's latest scan results as
 * a list of strings.
 */
package com.smart.attendance.system.supportPackageAttendance;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MacAddressScan {

    //This methods scans the current MAC address list.
    public static ArrayList<String> get_list(Context context) {
        ArrayList<String> scanner_list = new ArrayList<>();
        List<ScanResult> results;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            // getScanResults returns the last cached scan and does not start a new one.
            results = wifiManager.getScanResults();
            if (results != null) {
                // An empty scan yields the one-element list ["-1"]. That keeps it distinct from
                // the empty list returned when results are null or an exception is caught.
                if (results.size() == 0) {
                    scanner_list.add("-1");
                } else {
                    for (ScanResult result : results) {
                         Log.d("Scanned List",result.BSSID);
                         // The "" + prefix turns a null BSSID into the text "null" instead of
                         // adding a null element.
                         scanner_list.add(""+result.BSSID);
                    }
                }
            }
        } catch (Exception e) {
            Log.i("Exception", e.getMessage());
        }
        return scanner_list;
    }
}
