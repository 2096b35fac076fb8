/*
 * Completes a login that the server accepted. getSubject posts the roll to the verify endpoint and
 * reads Subject from the reply. It then calls createSession, which stores status, subject and roll
 * in UserProfile and replaces the calling Activity with MainMenu. The progress dialog opened by
 * DoLogin is passed in and cancelled on each outcome. A reply without Subject, or a network error,
 * shows the server error text and leaves the stored session as it was.
 */
package com.smart.attendance.system.supportPackageLogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.smart.attendance.system.MainMenu;
import com.smart.attendance.system.R;
import com.smart.attendance.system.supportPackageApplication.ErrorMessage;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessLogin {

    public static void getSubject(final Activity activity, final Context context, final String roll,final ProgressDialog progress) {
        String url= ServerHelper.getUrl() + ServerHelper.getVerifyApi();
        JSONObject data=new JSONObject();
        try {
            data.put("roll",roll);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // getString throws when Subject is absent, which routes that case to the catch
                // block below.
                try {
                    String subject = response.getString("Subject");
                    // The session is saved and MainMenu started before the dialog is cancelled.
                    createSession(activity, context,roll,subject);
                    progress.cancel();
                }catch (JSONException e){
                    progress.cancel();
                    ErrorMessage.displayErrorDialog(context, ""+context.getText(R.string.serverError));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.cancel();
                ErrorMessage.displayErrorDialog(context, ""+context.getText(R.string.serverError));
            }
        });

        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Uses the same keys that Failurelogin overwrites. status is stored as the string "true", not
     * as a boolean.
     */
    private static void createSession(Activity activity, Context context, String roll, String subject) {
        SharedPreferences.Editor editor = context.getSharedPreferences("UserProfile", Context.MODE_PRIVATE).edit();
        editor.putString("status","true");
        editor.putString("subject",subject);
        editor.putString("roll",roll);
        // The synchronous commit means the new session is stored before MainMenu is started and
        // can read it.
        editor.commit();
        gotoMainMenu(activity);
    }

    private static void gotoMainMenu(Activity activity) {
        Intent mainMenuIntent = new Intent(activity, MainMenu.class);
        activity.startActivity(mainMenuIntent);
        // finish removes the login screen, so pressing back from MainMenu does not return to it.
        activity.finish();
    }
}
