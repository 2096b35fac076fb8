/*
 * Entry activity that goes full screen, builds the login and register pager, requests permissions
 * and checks the stored session. When the session says the user is logged in, it starts MainMenu
 * and finishes. It implements RegisterClick, so the login page's register link moves the pager to
 * the second page.
 */
package com.smart.attendance.system;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.smart.attendance.system.supportPackageApplication.FullScreen;
import com.smart.attendance.system.supportPackageApplication.UsesPermission;

public class MainActivity extends AppCompatActivity implements LoginFragment.RegisterClick {

    private ViewPager viewPager;
    private LinearLayout loginContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.set(this);
        setContentView(R.layout.activity_main);

        init();
        checkUsesPermission();
    }


    private void init() {
        viewPager = findViewById(R.id.view_pager);
        loginContainer = findViewById(R.id.login_container);
        // The container stays hidden until the delayed runnable below makes it visible 500 ms
        // later.
        loginContainer.setVisibility(View.INVISIBLE);
        TabLayout tabLayout = findViewById(R.id.tabs);

        tabLayout.setupWithViewPager(viewPager);

        LoginPagerAdapter pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), "Login", "Register");

        viewPager.setAdapter(pagerAdapter);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                loginContainer.setVisibility(View.VISIBLE);
            }
        }, 500);

    }

    private void checkUsesPermission() {
        UsesPermission.checkAndRequestPermissions(this, this);
        // The session check runs right after the permission request is made, without waiting for
        // its result.
        checkSession();
    }

    private void checkSession() {

        SharedPreferences session = getSharedPreferences("UserProfile", MODE_PRIVATE);
        // The status is stored as the string "true"; when it is absent the default "-1" fails the
        // test, so a first launch stays on this screen.
        if (session.getString("status", "-1").equals("true"))
            goToMainMenu();
    }

    private void goToMainMenu() {
        startActivity(new Intent(MainActivity.this, MainMenu.class));
        // Finishing here keeps back navigation from MainMenu from returning to the login screen.
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onRegisterClickListener() {

        // Index 1 is the second page of the pager built in init, the one titled Register.
        viewPager.setCurrentItem(1);
    }
}
