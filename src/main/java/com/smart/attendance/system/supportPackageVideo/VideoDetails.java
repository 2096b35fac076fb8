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

    /**
     * Returns only the extracted part of the link, never the stored full link.
     */
    public String getmLink() {
        return trimLink();
    }

    // Extracts the part between the first '=' and the first '&' (or the end)
    private String trimLink(){

        int start, end;
        String str = mLink;
        // With no '=', start becomes 0 and extraction begins at the first character.
        start = str.indexOf('=')+1;
        if(str.contains("&")) {
            end = str.indexOf('&');
        }else{
            end = str.length();
        }

        // Example: "watch?v=abc123&t=5" gives "abc123"; without '&' everything after '=' is kept.
        return str.substring(start, end);
    }
}
