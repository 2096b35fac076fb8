/*
 * Immutable holder for one alumni record: the constructor sets every value once and only getters
 * follow, so AlumniAdapter can read the name, company, year and photo path without changing them.
 */
package com.smart.attendance.system.supportPackageOurAlumni;

public class Alumni {

    private String alumniYearOfPassing;
    private String alumniPhone;
    private String alumniName;
    private String alumniEmail;
    private String alumniMessage;
    private String alumniLinkedIn;
    private String alumniFacebook;
    private String alumniCompany;
    private String alumniPhotoUrl;
    private int id;

    /**
     * Argument order differs from field order: year of passing is the eighth argument, after
     * company, and the message is the ninth, named msg, so callers must pass them in this order or
     * the strings land in the wrong fields.
     */
    public Alumni(int id, String alumniPhone, String alumniName, String alumniEmail, String alumniLinkedIn,
           String alumniFacebook, String alumniCompany, String alumniYearOfPassing, String msg,
           String alumniPhotoUrl) {

        this.id = id;
        this.alumniYearOfPassing = alumniYearOfPassing;
        this.alumniPhone = alumniPhone;
        this.alumniName = alumniName;
        this.alumniEmail = alumniEmail;
        this.alumniLinkedIn = alumniLinkedIn;
        this.alumniFacebook = alumniFacebook;
        this.alumniCompany = alumniCompany;
        this.alumniMessage = msg;
        this.alumniPhotoUrl = alumniPhotoUrl;

    }

    public int getId() {
        return id;
    }

    public String getAlumniCompany() {
        return alumniCompany;
    }

    public String getAlumniEmail() {
        return alumniEmail;
    }

    public String getAlumniFacebook() {
        return alumniFacebook;
    }

    public String getAlumniLinkedIn() {
        return alumniLinkedIn;
    }

    public String getAlumniName() {
        return alumniName;
    }

    public String getAlumniMessage() {
        return alumniMessage;
    }

    /**
     * Holds the photo location as given; AlumniAdapter adds the scheme itself before loading it.
     */
    public String getAlumniPhotoUrl() {
        return alumniPhotoUrl;
    }

    public String getAlumniYearOfPassing() {
        return alumniYearOfPassing;
    }

    public String getAlumniPhone() {
        return alumniPhone;
    }
}
