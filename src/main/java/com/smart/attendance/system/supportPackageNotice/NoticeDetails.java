/*
 * Value holder for one notice or assignment entry as parsed by FetchNotice. It holds four strings
 * set once in the constructor and read back by the adapters. There are no checks, so a null
 * heading reaches bindData unchanged.
 */
package com.smart.attendance.system.supportPackageNotice;

public class NoticeDetails {
    private String mHeading;
    private String mBodyText;
    private String mDate;
    private String mTime;

    public NoticeDetails(String heading, String bodyText, String date, String time) {
        mHeading = heading;
        mBodyText = bodyText;
        mDate = date;
        mTime = time;
    }

    public String getmHeading() {
        return mHeading;
    }

    public String getmBodyText() {
        return mBodyText;
    }

    public String getmDate() {
        return mDate;
    }

    public String getmTime() {
        return mTime;
    }

}
