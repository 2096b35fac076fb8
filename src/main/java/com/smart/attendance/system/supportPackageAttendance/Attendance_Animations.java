/*
 * Drives the visual states of the attendance screen. displayLoading swaps the mark button and the
 * idle animation for a GIF spinner while a request runs. Each result method hides the spinner,
 * opens a dialog with that outcome's message and Lottie animation, and then restores the idle view
 * through resetFragmentView. The three result methods differ only in string, animation asset and
 * looping. They touch views and create a Handler, so they must run on the main thread, with
 * displayLoading first and a result method afterwards.
 */
package com.smart.attendance.system.supportPackageAttendance;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.attendance.system.R;

import pl.droidsonroids.gif.GifImageView;

public class Attendance_Animations {

    /**
     * INVISIBLE rather than GONE keeps the hidden views' layout space, so the spinner appears
     * without the screen shifting.
     */
    public static void displayLoading(Button markAttendance, LottieAnimationView animationView, GifImageView gifImageView){
        markAttendance.setVisibility(View.INVISIBLE);
        animationView.setVisibility(View.INVISIBLE);
        gifImageView.setVisibility(View.VISIBLE);
    }

    public static void onResultSuccessful(Activity activity, GifImageView gifImageView, Button markAttendance, LottieAnimationView animationView) {
        gifImageView.setVisibility(View.INVISIBLE);
        // A new dialog is built for every result, and nothing here dismisses it, so it stays until
        // the user closes it.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.attendance_dialog);
        LottieAnimationView dialog_view = dialog.findViewById(R.id.animation_dialog_view);
        TextView textView = dialog.findViewById(R.id.dialog_textview);
        textView.setTextSize(16);
        textView.setText(activity.getString(R.string.successAttendance));
        // Only the success animation loops; the failed and already-marked animations play once.
        dialog_view.loop(true);
        dialog_view.setAnimation("paystack_teamwork_animation.json");
        dialog_view.playAnimation();
        dialog.show();
        // The idle button and ripple come back one second later, while the dialog may still be
        // showing.
        resetFragmentView(markAttendance,animationView);
    }

    public static void onResultFailed(Activity activity, GifImageView gifImageView, Button markAttendance, LottieAnimationView animationView) {
        gifImageView.setVisibility(View.INVISIBLE);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.attendance_dialog);
        LottieAnimationView dialog_view = dialog.findViewById(R.id.animation_dialog_view);
        TextView textView = dialog.findViewById(R.id.dialog_textview);
        textView.setTextSize(16);
        textView.setText(activity.getString(R.string.errorAttendance));
        dialog_view.loop(false);
        dialog_view.setAnimation("network_lost.json");
        dialog_view.playAnimation();
        dialog.show();
        resetFragmentView(markAttendance,animationView);
    }

    public static void onAlreadyMarked(Activity activity, GifImageView gifImageView, Button markAttendance, LottieAnimationView animationView) {
        gifImageView.setVisibility(View.INVISIBLE);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.attendance_dialog);
        LottieAnimationView dialog_view = dialog.findViewById(R.id.animation_dialog_view);
        TextView textView = dialog.findViewById(R.id.dialog_textview);
        textView.setTextSize(16);
        textView.setText(activity.getString(R.string.alreadyAttendance));
        dialog_view.loop(false);
        dialog_view.setAnimation("process_complete.json");
        dialog_view.playAnimation();
        dialog.show();
        resetFragmentView(markAttendance,animationView);
    }

    /**
     * new Handler() binds to the calling thread's Looper, which is why this needs the main thread.
     * The Runnable then runs there after 1000 ms and can safely touch the views.
     */
    private static void resetFragmentView(final Button markAttendance, final LottieAnimationView animationView) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                markAttendance.setVisibility(View.VISIBLE);
                // The ripple asset is reloaded every time, so the idle animation starts fresh when
                // the button reappears.
                animationView.setAnimation("ripple.json");
                animationView.setVisibility(View.VISIBLE);
                animationView.loop(true);
                animationView.playAnimation();
            }
        }, 1000);
    }
}
