/*
 * Static lookups for the about-us screen, where each getter maps a developer index to one piece of
 * that person's contact data. Indexes 1, 2 and 3 select the same person in every getter, so a
 * caller can read a whole profile by passing one index to each method. Any other index falls to a
 * sentinel: an empty string for text, or -1 for the image.
 */
package com.smart.attendance.system.supportPackageAboutUs;

import com.smart.attendance.system.R;

public class DeveloperProfile {

    public static String getMail(int i) {
        switch (i) {
            case 1:
                return "dev.one@example.com";
            case 2:
                return "dev.two@example.com";
            case 3:
                return "dev.three@example.com";
            default:
                return "";
        }
    }

    public static String getName(int i) {
        switch (i) {
            case 1:
                return "Alex Morgan";
            case 2:
                return "Jordan Lee";
            case 3:
                return "Casey Reed";
            default:
                return "";
        }
    }

    /**
     * Returns a drawable resource id rather than text, so the fallback for an unknown index is -1
     * instead of an empty string.
     */
    public static int getImageDev(int i) {
        switch (i) {
            case 1:
                return R.drawable.dev_image_1;
            case 2:
                return R.drawable.dev_image_2;
            case 3:
                return R.drawable.dev_image_3;
            default:
                return -1;
        }
    }

    /**
     * The values are bare profile slugs, with no scheme or host in front of them.
     */
    public static String getLinkedin(int i) {
        switch (i) {
            case 1:
                return "alex-morgan-000000001";
            case 2:
                return "jordan-lee-000000002";
            case 3:
                return "casey-reed-000000003";
            default:
                return "";
        }
    }

    /**
     * Numbers are plain digit strings with no separators or country prefix.
     */
    public static String getCallNumber(int i) {
        switch (i) {
            case 1:
                return "5550100001";
            case 2:
                return "5550100002";
            case 3:
                return "5550100003";
            default:
                return "";
        }
    }

    /**
     * For every index this currently returns the same digits as getCallNumber.
     */
    public static String getWhatsApp(int i) {
        switch (i) {
            case 1:
                return "5550100001";
            case 2:
                return "5550100002";
            case 3:
                return "5550100003";
            default:
                return "";
        }
    }

}
