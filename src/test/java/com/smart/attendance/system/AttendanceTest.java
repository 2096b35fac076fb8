/*
 * Exercises attendance marking from the main menu against the test server. With one BSSID in
 * range, marking succeeds once, the next tap is refused as already marked, and the profile count
 * reads 1. Another BSSID fails, and leaving mid-request leaves the next section working. With
 * Wi-Fi and location off, Wi-Fi is switched on and a toast asks for location. Each test sets up
 * the phone through phoneNear before the menu starts.
 */
package com.smart.attendance.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class AttendanceTest extends WithServer {

    private MainMenu menu;

    /** A logged-in student's phone with the hotspot off and one access point in range. */
    private WifiManager phoneNear(String bssid, boolean wifiOn, boolean locationOn) {
        session("1700002", "Physics");
        ScanResult accessPoint = new ScanResult();
        accessPoint.BSSID = bssid;
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The scan list holds just this one access point, so its BSSID is the only one the app can
        // see.
        shadowOf(wifi).setScanResults(Collections.singletonList(accessPoint));
        wifi.setWifiEnabled(wifiOn);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS and network providers are always set together, so locationOn switches both of
        // them.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, locationOn);
        // The menu is built last so it starts with the Wi-Fi and location state already in place.
        menu = Robolectric.setupActivity(MainMenu.class);
        return wifi;
    }

    /** Taps markAttendance and returns the text of the result dialog. */
    private String markAttendance() throws Exception {
        // The previous dialog is captured first because the wait below needs a newer dialog, not
        // one left from an earlier tap.
        Dialog before = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.markAttendance).performClick();
        // Requiring dialog_textview skips any other dialog that shows up before the result.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_textview) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_textview)).getText().toString();
    }

    @Test
    public void mentorInRangeMarksOnceADayAndProfileCountsIt() throws Exception {
        phoneNear("0a:1b:2c:3d:4e:60", true, true);
        assertEquals(app.getString(R.string.successAttendance), markAttendance());
        // A second tap in the same test is refused as already marked.
        assertEquals(app.getString(R.string.alreadyAttendance), markAttendance());
        menu.findViewById(R.id.profile_button).performClick();
        waitFor(() -> menu.findViewById(R.id.attendance_text_view) != null && text(screen(menu), R.id.attendance_text_view).length() > 0);
        // The count reads 1 after the single successful mark, while ProfileTest expects 0 for the
        // same roll with no mark made.
        assertEquals("1", text(screen(menu), R.id.attendance_text_view));
    }

    @Test
    public void noMentorInRangeFails() throws Exception {
        phoneNear("7c:8d:9e:af:b0:c1", true, true);
        assertEquals(app.getString(R.string.errorAttendance), markAttendance());
    }

    @Test
    public void leavingBeforeTheServerAnswersIsQuiet() throws Exception {
        phoneNear("0a:1b:2c:3d:4e:60", true, true);
        menu.findViewById(R.id.markAttendance).performClick();
        // This test has no assertion. It passes if the profile section still fills in after
        // leaving, which means the late attendance answer neither crashes nor blocks the menu.
        leaveFor(menu, R.id.profile_button);
        waitFor(() -> text(screen(menu), R.id.name_text_view).length() > 0);
    }

    @Test
    public void wifiOffIsTurnedOnAndLocationOffAsked() {
        WifiManager wifi = phoneNear("0a:1b:2c:3d:4e:60", false, false);
        // Both checks hold right after the tap, so no wait is used.
        menu.findViewById(R.id.markAttendance).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(app.getString(R.string.turnOnGPS), ShadowToast.getTextOfLatestToast());
    }
}
