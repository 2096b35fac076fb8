/*
 * Supplies the two pages of the login screen's pager. Position 0 builds a new LoginFragment titled
 * with the login title; the other position builds a RegisterFragment titled with the register
 * title. The caller passes both title texts into the constructor, and the page count is fixed at
 * 2.
 */
package com.smart.attendance.system;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Two fixed tabs: position 0 is the login page, position 1 the register page.
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    private String loginTitle, registerTitle;

    public LoginPagerAdapter(FragmentManager fm, String loginTitle, String registerTitle) {
        super(fm);
        this.loginTitle = loginTitle;
        this.registerTitle = registerTitle;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new LoginFragment();
        }
        // Any position other than 0 lands here, and with getCount at 2 that can only be position
        // 1.
        return new RegisterFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return loginTitle;
        }
        return registerTitle;
    }
}
