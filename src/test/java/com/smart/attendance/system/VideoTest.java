/*
 * Tests the video section of MainMenu against the server. Each test first stores a session for a
 * roll and subject, then opens MainMenu and taps the video button. It then polls the main looper
 * for the list rows, the cued video id, or the empty view. One test stops and restarts the
 * activity, and leaves for the profile section, while video requests are being answered.
 */
package com.smart.attendance.system;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VideoTest extends WithServer {

    private MainMenu menu;

    private void openVideos(String roll, String subject) {
        session(roll, subject);
        menu = Robolectric.setupActivity(MainMenu.class);
        menu.findViewById(R.id.video_button).performClick();
    }

    private String cued() {
        ViewGroup player = menu.findViewById(R.id.player);
        return player == null || player.getChildCount() == 0 ? "" : ((TextView) player.getChildAt(0)).getText().toString();
    }

    @Test
    public void listsTheSubjectsVideosAndCuesTheChosenOne() throws Exception {
        openVideos("1700002", "Physics");
        // Waits for both the two rows and a cued id, so the asserts below run only after the
        // adapter and the player fragment are filled.
        waitFor(() -> ((ListView) menu.findViewById(R.id.video_list_view)).getChildCount() == 2 && cued().length() > 0);
        ListView list = menu.findViewById(R.id.video_list_view);
        assertEquals("L", ((TextView) list.getChildAt(0).findViewById(R.id.circle_letter)).getText().toString());
        assertEquals("lenses", ((TextView) list.getChildAt(0).findViewById(R.id.video_heading)).getText().toString());
        assertEquals("LensVideo01", cued());
        assertEquals("lenses", ((TextView) menu.findViewById(R.id.title_text_view)).getText().toString());

        // Taps the second row, at position 1, which should cue that row's video and change the
        // title.
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitFor(() -> cued().equals("MirrorVid02"));
        assertEquals("Mirrors", ((TextView) menu.findViewById(R.id.title_text_view)).getText().toString());
    }

    @Test
    public void videosArrivingAfterTheScreenIsLeftDoNotCrash() throws Exception {
        session("1700002", "Physics");
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class).setup();
        menu = controller.get();
        menu.findViewById(R.id.video_button).performClick();
        // Runs the transaction the click queued, so the video fragment exists before the activity
        // is stopped.
        menu.getSupportFragmentManager().executePendingTransactions();
        // The list is then filled while the activity is stopped with its state saved, and checked
        // again after the restart.
        controller.pause().saveInstanceState(new Bundle()).stop();
        waitFor(() -> ((ListView) menu.findViewById(R.id.video_list_view)).getAdapter() != null);
        controller.start().resume();
        waitFor(() -> cued().equals("LensVideo01"));

        // A second tap sends another request, and leaveFor opens the profile before that answer is
        // handled. The test passes once the profile shows a name.
        menu.findViewById(R.id.video_button).performClick();
        leaveFor(menu, R.id.profile_button);
        waitFor(() -> text(screen(menu), R.id.name_text_view).length() > 0);
    }

    @Test
    public void subjectWithoutVideosSaysSo() throws Exception {
        openVideos("1700003", "History");
        // The null check is needed because the empty view only exists once the video fragment's
        // layout is inflated.
        waitFor(() -> menu.findViewById(R.id.video_empty_view) != null && menu.findViewById(R.id.video_empty_view).isShown());
        assertEquals(app.getString(R.string.novideo), ((TextView) menu.findViewById(R.id.video_empty_view)).getText().toString());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.video_list_view).getVisibility());
    }
}
