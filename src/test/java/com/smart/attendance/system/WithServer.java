package com.smart.attendance.system;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.attendance.server.AttendanceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * Runs the app against the server stand-in on a phone whose owner granted its permissions and
 * trusts the stand-in's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {

    /**
     * The device id every test's phone reports through TelephonyManager.
     */
    static final String DEVICE = "356938035643809";
    static final String DATA = "stubs/com/smart/attendance/server";
    AttendanceServer server;
    Application app;

    @Before
    public void startServer() throws Exception {
        server = new AttendanceServer(Paths.get(DATA));
        // Set before each test because each server takes new free ports; HTTPS goes through the
        // CONNECT tunnel port, not the HTTP port. Nothing clears them afterwards.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getTunnelPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(server.getTls().getSocketFactory());
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the app never stops at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void session(String roll, String subject) {
        // commit writes synchronously, so the values are stored before the activity reads them;
        // mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("UserProfile", 0).edit().putString("status", "true")
                .putString("roll", roll).putString("subject", subject).commit();
    }

    static View screen(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The colour of an image view's picture. */
    static int pixel(View parent, int image) {
        Drawable drawable = ((ImageView) parent.findViewById(image)).getDrawable();
        // Gives 0 when the view holds no bitmap; reading (1, 1) needs a picture of at least 2x2
        // pixels.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1) : 0;
    }

    /** The colour of a picture the server serves. */
    static int pictureColour(String name) {
        // decodeFile returns null for a missing or unreadable file, so this then throws.
        return BitmapFactory.decodeFile(DATA + "/pictures/" + name).getPixel(1, 1);
    }

    /** Taps the view and returns the action and data of the intent the activity started. */
    static String intentOf(Activity activity, View tapped) {
        tapped.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Throws if the tap started no activity, because the intent is then null; reading the
        // intent also consumes it.
        return intent.getAction() + " " + intent.getDataString();
    }

    /** Lets the main looper run, as the phone would, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms give 5 s of looper time, plus up to 5 s of real sleep for the
        // server's threads.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean())
                return;
            Thread.sleep(10);
        }
        fail("the app did not get there in 5 seconds");
    }

    /**
     * Backs out of the open section's wait, as the student would, and opens another section
     * before the server's answer to the first is handled.
     */
    static void leaveFor(MainMenu menu, int section) {
        menu.getSupportFragmentManager().executePendingTransactions();
        // Only a progress dialog is backed out; any other latest dialog is left open.
        if (ShadowDialog.getLatestDialog() instanceof ProgressDialog)
            ShadowDialog.getLatestDialog().onBackPressed();
        menu.findViewById(section).performClick();
        // Runs the new section's transaction now, so its request goes out before the first answer
        // is handled.
        menu.getSupportFragmentManager().executePendingTransactions();
    }

    /** Waits for an alert dialog and returns its message. */
    static String dialogMessage() throws InterruptedException {
        // ProgressDialog extends AlertDialog, so it is excluded in order to wait for a dialog with
        // a message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
