/*
 * Opens the notice board from the main menu and checks its two pager tabs against the test server.
 * For Physics the notice tab shows two cards and the assignment tab one. Each card shows a letter,
 * heading, date and time, with the body hidden until a tap flips it. A subject with nothing shows
 * the empty messages on both tabs.
 */
package com.smart.attendance.system;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NoticeBoardTest extends WithServer {

    /**
     * The tab is chosen right after the notice button builds the pager, so the chosen page's list
     * may not exist yet, and checkFirstCard waits for it.
     */
    private MainMenu openNoticeBoard(String roll, String subject, int tab) {
        session(roll, subject);
        MainMenu menu = Robolectric.setupActivity(MainMenu.class);
        menu.findViewById(R.id.notice_button).performClick();
        ((ViewPager) menu.findViewById(R.id.notice_pager)).setCurrentItem(tab);
        return menu;
    }

    /** Waits for the list's cards and checks the first one, then flips it. */
    private static void checkFirstCard(MainMenu menu, int listId, int count, String letter, String heading,
                                       String body, String date, String time) throws Exception {
        // The list is looked up anew on each poll because the page's views may be built after this
        // call starts.
        waitFor(() -> menu.findViewById(listId) != null && ((RecyclerView) menu.findViewById(listId)).getChildCount() == count);
        View card = ((RecyclerView) menu.findViewById(listId)).getChildAt(0);
        // The letter is the heading's first character in upper case: "lab closed" gives L and
        // "optics sheet" gives O.
        assertEquals(letter, text(card, R.id.heading_letter));
        assertEquals(heading, text(card, R.id.heading_text));
        assertEquals(body, text(card, R.id.body_text));
        assertEquals(date, text(card, R.id.date_text_view));
        assertEquals(time, text(card, R.id.time_text_view));
        // Before the tap the body's parent, the back face, is GONE. After the tap the body shows
        // and the heading's parent, the front face, is GONE.
        assertEquals(View.GONE, ((View) card.findViewById(R.id.body_text).getParent()).getVisibility());
        card.performClick();
        assertEquals(View.VISIBLE, ((View) card.findViewById(R.id.body_text).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) card.findViewById(R.id.heading_text).getParent()).getVisibility());
    }

    @Test
    public void noticeTabListsTheSubjectsNoticesAsFlipCards() throws Exception {
        MainMenu menu = openNoticeBoard("1700002", "Physics", 0);
        checkFirstCard(menu, R.id.notice_recycler_view, 2, "L", "lab closed",
                "The optics lab is closed on Monday.", "2026-12-14", "09:00");
    }

    @Test
    public void assignmentTabListsTheSubjectsAssignments() throws Exception {
        MainMenu menu = openNoticeBoard("1700002", "Physics", 1);
        checkFirstCard(menu, R.id.assignment_recycler_view, 1, "O", "optics sheet",
                "Solve problems 1 to 10 of sheet 4.", "2026-12-20", "17:00");
    }

    @Test
    public void subjectWithNothingSaysSo() throws Exception {
        // Both empty views are read while on tab 0, which works because ViewPager also builds the
        // neighbouring page by default.
        MainMenu menu = openNoticeBoard("1700003", "History", 0);
        waitFor(() -> menu.findViewById(R.id.notice_empty_view) != null && menu.findViewById(R.id.assignment_empty_view) != null
                && text(screen(menu), R.id.notice_empty_view).length() > 0 && text(screen(menu), R.id.assignment_empty_view).length() > 0);
        assertEquals("No Notice Found", text(screen(menu), R.id.notice_empty_view));
        assertEquals("No Assignment Found", text(screen(menu), R.id.assignment_empty_view));
    }
}
