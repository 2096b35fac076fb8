/*
 * Holds the server base address and the PHP file name of each endpoint. A request address is the
 * base followed by one endpoint name. For example, getUrl() + getLoginApi() ends in
 * "/apiLogin.php", because the base ends with a slash and no endpoint name starts with one. All
 * members are fixed strings, so plain concatenation is the only join needed.
 */
package com.smart.attendance.system.supportPackageApplication;

public class ServerHelper {

    public static String getUrl() {
        return "https://www.attendance-server.example/";
    }  //<---Base URL pointing to the root directory of the server.

    public static String getLoginApi() {
        return "apiLogin.php";
    }

    public static String getNoticeApi() {
        return "apiNotice.php";
    }

    public static String getVerifyApi() {
        return "apiVerify.php";
    }

    public static String getRegistrationApi() {
        return "apiRegister.php";
    }

    public static String getAttendanceApi() {
        return "apiAttendance.php";
    }

    /**
     * The method name and the file it returns differ: issues go to the update endpoint.
     */
    public static String getIssueApi() {
        return "apiUpdate.php";
    }

    public static String getMACApi() {
        return "apiMac.php";
    }

    public static String getVideoApi() {
        return "apiVideo.php";
    }

    public static String getAssignmentApi() {
        return "apiAssignment.php";
    }

    public static String getAlumniApi() {
        return "apiAlumni.php";
    }

    public static String getContactApi() {
        return "apiContact.php";
    }

    public static String getWhatsAppGroupApi() {
        return "apiGroup.php";
    }

}
