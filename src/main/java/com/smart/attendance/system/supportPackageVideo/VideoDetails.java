/*
 * Stores a video's heading and link, but the getter returns only a value cut from the link.
 */
package com.smart.attendance.system.supportPackageVideo;

public class VideoDetails {

    private String mHeading, mLink;

    public VideoDetails(String mHeading, String mLink) {
        this.mHeading = mHeading;
        this.mLink = mLink;
    }

    public String getmHeading() {
        return mHeading;
    }

    public String getmLink() {
        return trimLink();
    }

    // Extracts the part between the first '=' and the first '&' (or the end)
    private String trimLink(){

        int start, end;
        start = mLink.indexOf('=')+1;
        if(mLink.contains("&")) {
            end = mLink.indexOf('&');
        }else{
            end = mLink.length();
        }

        // For "watch?v=abc&t=5", start is 8 and end 11, giving "abc"; without '=', start is 0.
        return mLink.substring(start, end);
    }
}
