/*
 * Checks start-up without the test server. The splash hands over to MainActivity and finishes, and
 * MainActivity then shows the Login and Register tabs and asks for permissions. A stored session
 * makes MainActivity go straight to MainMenu and finish.
 */
package com.smart.attendance.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensLoginAndRegisterTabsAndAsksPermissions() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The splash starts MainActivity only after the main looper advances, so 900 ms are idled
        // before the next started activity is read.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // MainActivity gets looper time before its tabs and login container are checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals("Login", tabs.getTabAt(0).getText());
        assertEquals("Register", tabs.getTabAt(1).getText());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_container).getVisibility());
        // Only asserts that at least one permission was requested, not which ones.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions.length > 0);
    }

    @Test
    public void storedSessionGoesStraightToMainMenu() {
        // Writes the same UserProfile keys that a successful login saves (status, roll, subject),
        // with status "true". commit writes them at once, before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserProfile", 0).edit()
                .putString("status", "true").putString("roll", "1700001").putString("subject", "Physics").commit();
        // Only create() runs here, so the redirect to MainMenu has to happen during onCreate for
        // this test to pass.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(MainMenu.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
