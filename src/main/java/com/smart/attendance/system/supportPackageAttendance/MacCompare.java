/*
 * Reports whether any address in the fetched list also appears in the scanned list, comparing
 * their toString forms exactly.
 */
package com.smart.attendance.system.supportPackageAttendance;

import android.util.Log;

import java.util.ArrayList;

public class MacCompare {
    public static boolean startComparing(ArrayList scan_list, ArrayList fetched_list) {
        Log.i("Fetched size",""+fetched_list.size());
        Log.i("Scan size",""+scan_list.size());
        int fetch = 0, scan = 0;
        // Nested loops make up to fetched × scanned comparisons (5 and 20 give 100) and return at
        // the first match. If either list is empty, the result is false. The comparison is
        // case-sensitive, so "AA" and "aa" differ.
        for (; fetch < fetched_list.size(); fetch++) {
            for (scan = 0; scan < scan_list.size(); scan++) {
                if (fetched_list.get(fetch).toString().equals(scan_list.get(scan).toString())) {
                    Log.i("Mac",fetched_list.get(fetch).toString()+"  "+scan_list.get(scan).toString());
                    return true;
                }
                Log.i("Mac1",fetched_list.get(fetch).toString()+"  "+scan_list.get(scan).toString());
            }
        }
        return false;
    }
}
