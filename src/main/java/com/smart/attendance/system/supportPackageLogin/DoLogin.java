/*
 * Starts the login flow for a roll number. It reads a device identifier, shows a blocking progress
 * dialog, and posts roll and imei as JSON to the login endpoint through Volley. When a reply
 * arrives, JsonParse reads STATUS. "200" hands control to SuccessLogin.getSubject together with
 * the still-open dialog. "404" and any other value close the dialog, reset the stored session
 * through Failurelogin and show an error. A network error closes the dialog and shows the server
 * error text.
 */
package com.smart.attendance.system.supportPackageLogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.smart.attendance.system.R;
import com.smart.attendance.system.supportPackageApplication.ErrorMessage;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;
import com.smart.attendance.system.supportPackageApplication.UniqueIdentifer;

import org.json.JSONException;
import org.json.JSONObject;

// This class is used to do login
public class DoLogin {

    /**
     * Static so that login and the later JsonParse callback reach the same dialog. Each call to
     * login replaces it with a new one.
     */
    static ProgressDialog progress;

    public static void login(final String roll, final Activity activity, final Context context) {

        String imei = UniqueIdentifer.getIMEI(activity,context);

        // Neither back nor an outside touch can dismiss this dialog, so the user waits until one
        // of the callbacks cancels it.
        progress=new ProgressDialog(context);
        progress.setMessage("Please Wait");
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        String url=ServerHelper.getUrl() + ServerHelper.getLoginApi();
        JSONObject data=new JSONObject();
        // A JSONException here is only printed; the request is still sent with whatever fields
        // were added.
        try {
            data.put("roll",roll);
            data.put("imei",imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JsonParse(response,activity,context,roll);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.cancel();
                ErrorMessage.displayErrorDialog(context, ""+context.getText(R.string.serverError));
            }
        });

        // A new Volley queue is built for each login. Volley delivers both listeners on the main
        // thread, which is why they can touch the dialog and show dialogs directly.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjectRequest);

    }

    private static void JsonParse(JSONObject response, Activity activity, Context context,String roll) {

        try {
            // STATUS is read with getString, so a numeric 200 in the reply also compares equal to
            // "200".
            if (response.getString("STATUS").equals("200")) {

                // The dialog is handed on still showing, so it keeps blocking the screen during
                // the subject request.
                SuccessLogin.getSubject(activity,context,roll,progress);

            } else if (response.getString("STATUS").equals("404"))
            {
                progress.cancel();
                Failurelogin.terminateSession(context);
                ErrorMessage.displayErrorDialog(context,""+context.getText(R.string.rollNotRegister));
            } else {
                progress.cancel();
                Failurelogin.terminateSession(context);
                ErrorMessage.displayErrorDialog(context,""+context.getText(R.string.serverError));
            }
        } catch (JSONException e) {
            // A reply without STATUS ends up here and is reported as a server error.
            ErrorMessage.displayErrorDialog(context,""+context.getText(R.string.serverError));
            progress.cancel();
            e.printStackTrace();
        }
    }

}
