/*
 * Shows a modal alert with the given message and a single Ok button, which only dismisses the
 * alert because no listener is attached.
 */
package com.smart.attendance.system.supportPackageApplication;

import android.app.AlertDialog;
import android.content.Context;

public class ErrorMessage {

    public static void displayErrorDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", null);
        builder.create().show();
    }
}
