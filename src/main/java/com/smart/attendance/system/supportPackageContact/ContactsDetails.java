/*
 * Holds one contact card as seven strings. The constructor sets them once and each getter returns
 * one as stored, with no checks. Null or empty values therefore pass straight through to whatever
 * displays them.
 */
package com.smart.attendance.system.supportPackageContact;

public class ContactsDetails {
    private String mHeading;
    private String mName;
    private String mPhone;
    private String mLinkedin;
    private String mMail;
    private String mProfileType;
    private String mWhatsApp;

    /**
     * The argument order is heading, name, phone, mail, linkedin, profileType, whatsApp. Mail
     * comes before linkedin here, unlike the field order, so callers must follow this parameter
     * list.
     */
    public ContactsDetails(String heading, String name, String phone, String mail, String linkedin, String profileType, String whatsApp) {
        mHeading = heading;
        mName = name;
        mPhone = phone;
        mLinkedin = linkedin;
        mMail = mail;
        mProfileType = profileType;
        mWhatsApp = whatsApp;
    }

    public String getmHeading() {
        return mHeading;
    }

    public String getmName() {
        return mName;
    }

    public String getmPhone() {
        return mPhone;
    }

    public String getmLinkedin(){
        return mLinkedin;
    }

    public String getmMail(){
        return mMail;
    }

    public String getmProfileType(){
        return mProfileType;
    }

    public String getmWhatsApp(){
        return mWhatsApp;
    }
}
