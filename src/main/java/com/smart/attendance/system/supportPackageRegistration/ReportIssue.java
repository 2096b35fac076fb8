/*
 * Sends an issue report for a roll number, as offered by RegisterStudent's already-registered
 * dialog. report reads the device identifier through UniqueIdentifer, shows a progress dialog, and
 * posts the roll, identifier and subject to the issue API. JsonParse then shows the contact_mentor
 * toast and returns to MainActivity, or shows the server error. Each outcome cancels the dialog
 * held in the static progress field: success, error status, unparsable reply or network failure.
 */
package com.smart.attendance.system.supportPackageRegistration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.smart.attendance.system.MainActivity;
import com.smart.attendance.system.R;
import com.smart.attendance.system.supportPackageApplication.ErrorMessage;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;
import com.smart.attendance.system.supportPackageApplication.UniqueIdentifer;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportIssue {

    static ProgressDialog progress;

    public static void report(final Activity activity, final Context context, final String roll, final String subject) {


        final String imei = UniqueIdentifer.getIMEI(activity, context);

        progress = new ProgressDialog(context);
        progress.setMessage("Please Wait");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        String url = ServerHelper.getUrl() + ServerHelper.getIssueApi();

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("roll", roll);
            jsonObject.put("imei", imei);
            jsonObject.put("subject", subject);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                JsonParse(response, context, activity);

            }
        }, new Response.ErrorListener() {
            // Network failures and non-2xx replies come here instead of to JsonParse.
            @Override
            public void onErrorResponse(VolleyError error) {


                progress.cancel();
                ErrorMessage.displayErrorDialog(context, context.getString(R.string.serverError));
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        requestQueue.add(jsonObjectRequest);

    }

    private static void JsonParse(JSONObject jsonObject, Context context, Activity activity) {

        try {

            if (jsonObject.getString("STATUS").equals("200")) {

                Toast.makeText(context, context.getString(R.string.contact_mentor), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(context, MainActivity.class);
                // Started from the activity and followed by finish, so the reporting screen closes
                // and the user lands on MainActivity.
                activity.startActivity(intent);
                activity.finish();

                progress.cancel();

            } else {

                // Any STATUS other than 200 counts as a server error; this parser has no separate
                // not-found case.
                progress.cancel();
                ErrorMessage.displayErrorDialog(context, context.getString(R.string.serverError));
            }
        } catch (JSONException e) {
            // A reply without STATUS throws JSONException and is handled the same way as an error
            // status.
            progress.cancel();
            ErrorMessage.displayErrorDialog(context, context.getString(R.string.serverError));
            e.printStackTrace();
        }


    }


}
