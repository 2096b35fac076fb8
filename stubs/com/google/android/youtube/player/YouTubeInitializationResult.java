/*
 * Stand-in for the YouTube Android player API's initialization result; the stand-in player
 * never fails to initialize.
 */
package com.google.android.youtube.player;

/**
 * No values here, unlike YouTube's.
 */
public enum YouTubeInitializationResult {
}
