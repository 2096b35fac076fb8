/*
 * Full-screen splash that plays a scale animation on the logo. After 900 ms it opens MainActivity
 * with the logo as a shared-element transition and finishes itself.
 */
package com.smart.attendance.system;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.smart.attendance.system.supportPackageApplication.FullScreen;

public class SplashScreen extends AppCompatActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.set(this);
        setContentView(R.layout.activity_splash_screen);
        imageView = findViewById(R.id.image_view);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        imageView.startAnimation(animation);
        startMainActivity();
    }

    private void startMainActivity(){
        // A Handler created on the main thread posts to its looper, so run executes on the UI
        // thread 900 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Left with Back during the delay: the app stays closed
                if (isFinishing()) return;
                // The name "Elabs_Image" pairs the logo with the view that has the same transition
                // name on the next screen.
                ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(SplashScreen.this,imageView,"Elabs_Image");
                Intent intentNext = new Intent(SplashScreen.this,MainActivity.class);
                startActivity(intentNext,activityOptions.toBundle());
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        }, 900);
    }
}
