/*
 * Stand-in for the YouTube Android player API's initialization result.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
