/*
 * Stand-in for the YouTube Android player API, which is not served and is a video renderer: only
 * the members the app calls.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;

    void setPlayerStyle(PlayerStyle style);

    void addFullscreenControlFlag(int flag);

    void cueVideo(String videoId);

    void pause();

    /**
     * Only DEFAULT here; YouTube's also has MINIMAL and CHROMELESS.
     */
    enum PlayerStyle {DEFAULT}

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
