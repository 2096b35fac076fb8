/*
 * Runs the student's main screen, where seven section buttons all route through onClick. A tap
 * either swaps a new fragment into menu_container, reveals the notice board pager, or starts a
 * separate activity. The container and the notice board share one area, and showSection and
 * showNoticeBoard each set both visibilities so only one shows. The attendance section is put in
 * place only on a fresh start, not on a recreate.
 */
package com.smart.attendance.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.smart.attendance.system.supportPackageApplication.FullScreen;
import com.smart.attendance.system.supportPackageNotice.NoticeAssignmentAdapter;

/**
 * The logged-in student's screen: a row of sections above the section's page. The notice board
 * is a pager of its own; About Us and Our Alumni are activities.
 */
public class MainMenu extends AppCompatActivity implements View.OnClickListener {

    /**
     * These two views take turns on screen, and each switch sets both of them so neither is left
     * showing by mistake.
     */
    private View menuContainer, noticeBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.set(this);
        setContentView(R.layout.activity_main_menu);

        menuContainer = findViewById(R.id.menu_container);
        noticeBoard = findViewById(R.id.notice_board);
        // All seven buttons share this activity as their listener, so a button left out of this
        // array would never reach onClick.
        int[] sections = {R.id.attendance_button, R.id.profile_button, R.id.notice_button,
                R.id.video_button, R.id.contacts_button, R.id.about_button, R.id.alumni_button};
        for (int section : sections)
            findViewById(section).setOnClickListener(this);

        // On a recreate the fragment manager brings back the section it held, and adding one here
        // would replace it with a new Attendance page.
        if (savedInstanceState == null)
            showSection(new AttendanceFragment());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attendance_button:
                showSection(new AttendanceFragment());
                break;
            case R.id.profile_button:
                showSection(new ProfileFragment());
                break;
            case R.id.notice_button:
                showNoticeBoard();
                break;
            case R.id.video_button:
                showSection(new VideoFragment());
                break;
            case R.id.contacts_button:
                showSection(new ContactsFragment());
                break;
            case R.id.about_button:
                // About Us and Our Alumni open as their own activities, so the current section
                // stays underneath and neither visibility changes.
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.alumni_button:
                startActivity(new Intent(this, OurAlumniActivity.class));
                break;
        }
    }

    private void showSection(Fragment fragment) {
        noticeBoard.setVisibility(View.GONE);
        menuContainer.setVisibility(View.VISIBLE);
        // replace drops whichever fragment was in the container, so each tap gets a new fragment
        // rather than reusing the last one.
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_container, fragment).commit();
    }

    /**
     * The pager is set up on first use only, so notices and assignments are fetched when the
     * student opens them.
     */
    private void showNoticeBoard() {
        menuContainer.setVisibility(View.GONE);
        noticeBoard.setVisibility(View.VISIBLE);
        ViewPager pager = findViewById(R.id.notice_pager);
        if (pager.getAdapter() == null) {
            // The pager uses the same support fragment manager that showSection uses for
            // menu_container.
            pager.setAdapter(new NoticeAssignmentAdapter(getSupportFragmentManager()));
            ((TabLayout) findViewById(R.id.notice_tabs)).setupWithViewPager(pager);
        }
    }
}
