/*
 * Supplies the two tabs of the notice screen. Position 0 is a new NoticeFragment titled "Notice",
 * and any other position is an AssignmentFragment titled "Assignment". getCount keeps the page
 * count at two. FragmentPagerAdapter calls getItem only when a page's fragment does not already
 * exist.
 */
package com.smart.attendance.system.supportPackageNotice;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class NoticeAssignmentAdapter extends FragmentPagerAdapter {

    public NoticeAssignmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NoticeFragment();
        }
        return new AssignmentFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Notice";
        }
        return "Assignment";
    }
}
