/*
 * Read-only access to the app-private "UserProfile" preferences store.
 */
package com.smart.attendance.system.supportPackageApplication;

import android.content.Context;
import android.content.SharedPreferences;

public class UserDetails {

    private SharedPreferences sharedPreferences;

    public UserDetails(Context context) {
        sharedPreferences = context.getSharedPreferences("UserProfile", Context.MODE_PRIVATE);
    }

    /**
     * "-1" means no roll has been saved yet; getSubject uses the same sentinel.
     */
    public String getRoll() {
        return sharedPreferences.getString("roll", "-1");
    }

    public String getSubject() {
        return sharedPreferences.getString("subject", "-1");
    }

    public Boolean getStatus() {
        // Status is stored as text, so only the exact string "true" counts. A missing key or any
        // other value gives false.
        return sharedPreferences.getString("status", "false").equals("true");
    }

}
