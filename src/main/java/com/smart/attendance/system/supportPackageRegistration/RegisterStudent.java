/*
 * Registers a device for a roll number and routes the user by the outcome. insertData shows a
 * progress dialog, keeps roll and subject in static fields, and posts the roll, device identifier
 * and token to the registration API. Jsonparse then branches on STATUS. On 200 it shows a success
 * toast, opens MainActivity and finishes the calling activity. On 503 it shows an
 * already-registered dialog whose Report button passes the saved roll and subject to ReportIssue.
 * Any other status or failure shows the server error.
 */
package com.smart.attendance.system.supportPackageRegistration;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterStudent {


    static ProgressDialog progress;
    /**
     * Kept in statics because the Report button runs later, from the dialog, after insertData has
     * returned; a newer insertData call overwrites them.
     */
    static String Roll;
    static String Subject;

    public static void insertData(final String roll, String imei, final String subject, String token_id, final Context context, final Activity activity) {

        progress = new ProgressDialog(context);
        progress.setMessage("Please Wait");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        Roll = roll;
        Subject = subject;

        String url = ServerHelper.getUrl() + ServerHelper.getRegistrationApi();

        JSONObject jsonObject = new JSONObject();
        try {

            // Subject is not part of this request body; it is kept only for a later report.
            jsonObject.put("roll", roll);
            jsonObject.put("imei", imei);
            jsonObject.put("token", token_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Jsonparse(response, context, activity);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                progress.cancel();

                ErrorMessage.displayErrorDialog(context, context.getString(R.string.serverError));
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(context);

        requestQueue.add(jsonObjectRequest);


    }

    private static void successRegister(Context context, Activity activity) {

        Toast.makeText(context, context.getString(R.string.success_registered), Toast.LENGTH_SHORT).show();

        // MainActivity starts before the calling activity finishes, so the user lands there rather
        // than back on the registration screen.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        activity.finish();

    }

    private static void already_registered(final Context context, final Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.roll_already_registered));

        // Ok has an empty handler because the dialog dismisses itself when a button is pressed, so
        // nothing more is needed.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("Report", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                ReportIssue.report(activity, context, Roll, Subject);

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();


    }

    private static void Jsonparse(JSONObject jsonObject, Context context, Activity activity) {

        try {

            if (jsonObject.getString("STATUS").equals("200")) {

                successRegister(context, activity);

            } else if (jsonObject.getString("STATUS").equals("503")) {

                already_registered(context, activity);
            } else {

                ErrorMessage.displayErrorDialog(context, context.getText(R.string.serverError) + "");
            }

        } catch (Exception e) {

            // Catching Exception rather than JSONException also covers failures thrown inside
            // successRegister or already_registered, such as starting the activity or showing the
            // dialog.
            ErrorMessage.displayErrorDialog(context, context.getText(R.string.serverError) + "");
        }
        // Runs after every branch, including the catch, so the dialog closes whatever the reply
        // held.
        progress.cancel();
    }


}
