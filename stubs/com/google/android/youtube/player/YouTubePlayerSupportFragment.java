/*
 * Stand-in for the YouTube Android player fragment: it initializes once its view exists and,
 * where the video would play, shows the id of the cued video as text.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener listener;

    /**
     * The key is unchecked and no failure is reported, unlike YouTube's.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final TextView screen = new TextView(inflater.getContext());
        if (listener != null) {
            listener.onInitializationSuccess(this, new YouTubePlayer() {
                public void setPlayerStyle(PlayerStyle style) {
                }

                public void addFullscreenControlFlag(int flag) {
                }

                public void cueVideo(String videoId) {
                    screen.setText(videoId);
                }

                public void pause() {
                }
            }, false);
        }
        return screen;
    }
}
