/*
 * Supplies one fixed key string through a static getter.
 */
package com.smart.attendance.system.supportPackageVideo;

public class YouTubeAPIConfig {

    public static String getAPI(){
        return "YOUR_YOUTUBE_API_KEY";
    }
}
