/*
 * Looks up a chat group link for the user's subject and opens it. join shows a progress dialog and
 * posts the subject from UserDetails to the group API with Volley. On a reply, parseData reads
 * STATUS: 404 shows a no-group dialog, and 200 hands the link to gotoWebView, which starts an
 * ACTION_VIEW intent. The static progress field is shared by these steps, and each path ends by
 * cancelling the dialog that join created last.
 */
package com.smart.attendance.system.supportPackageProfile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.smart.attendance.system.R;
import com.smart.attendance.system.supportPackageApplication.ErrorMessage;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;
import com.smart.attendance.system.supportPackageApplication.UserDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class WhatsAppGroup {

    /**
     * Shared across calls: a second join before the first reply replaces this reference, and both
     * replies then cancel the newer dialog.
     */
    static ProgressDialog progress;

    public static void join(final Context context) {

        progress = new ProgressDialog(context);
        progress.setMessage("Please Wait");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        String url = ServerHelper.getUrl() + ServerHelper.getWhatsAppGroupApi();

        JSONObject jsonObject = new JSONObject();

        try {

            UserDetails userDetails = new UserDetails(context);
            jsonObject.put("subject", userDetails.getSubject());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                parseData(response, context);
                progress.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progress.cancel();

                // Volley delivers network failures and non-2xx replies here, not to onResponse, so
                // both show the server error dialog.
                ErrorMessage.displayErrorDialog(context, context.getText(R.string.serverError) + "");
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjectRequest);

    }

    private static void parseData(JSONObject response, Context context) {

        try {

            // A reply without STATUS throws JSONException and is shown as a server error; a STATUS
            // other than 404 or 200 shows nothing and only closes the dialog.
            String STATUS = response.getString("STATUS");

            if (STATUS.equals("404")) {

                ErrorMessage.displayErrorDialog(context, context.getText(R.string.nowhatsappgroup) + "");

            } else if (STATUS.equals("200")) {

                String group = response.getString("Whatsapp Group");
                gotoWebView(group, context);
            }

        } catch (JSONException jse) {
            progress.cancel();
            ErrorMessage.displayErrorDialog(context, context.getText(R.string.serverError) + "");

        }

        progress.cancel();

    }

    private static void gotoWebView(String group, Context context) {

        try {
            // Any failure to start the intent, such as no app able to open the parsed link, falls
            // into the catch and is reported as a server error.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(group));
            context.startActivity(intent);
        } catch (Exception e) {
            ErrorMessage.displayErrorDialog(context, context.getText(R.string.serverError) + "");
        }

    }


}
