/*
 * Hides the title bar and the status bar of an activity's window.
 */
package com.smart.attendance.system.supportPackageApplication;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class FullScreen {
    /**
     * requestWindowFeature throws if the activity has already set its content view, so this must
     * be called early in onCreate.
     */
    public static void set(Activity activity) {
        //set full screen....
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
