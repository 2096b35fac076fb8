/*
 * Starts the app under Robolectric with the server from WithServer running and prints the first
 * screen after the splash. It lets 900 ms of main-looper time pass so the splash can start its
 * next activity, then builds MainActivity from that intent. After 500 ms more, it prints every
 * shown, non-empty text in the window.
 */
package com.smart.attendance.system;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start here: `mvn test -Dtest=StartApp` opens the launcher, SplashScreen, against the
 * server stand-in, follows it to the next screen and prints what that screen shows.
 */
public class StartApp extends WithServer {

    @Test
    public void start() {
        Activity splash = Robolectric.setupActivity(SplashScreen.class);
        // Advances the clock by 900 ms, so a delayed start posted by the splash only runs if its
        // delay fits in that time.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also needs every ancestor to be visible, so text views inside hidden containers
        // are left out.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        // The instanceof test in the loop condition makes non-group views skip the loop instead of
        // failing the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
