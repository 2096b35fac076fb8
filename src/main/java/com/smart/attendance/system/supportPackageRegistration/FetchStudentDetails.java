/*
 * Looks up a student by roll number and fills the name and subject fields. getDetails shows a
 * progress dialog and posts the roll to the verify API with Volley. The reply goes to JsonParse:
 * STATUS 200 writes Name and Subject into the fields, and 404 clears them and shows a
 * not-registered dialog. The static progress field connects the request to the callback that
 * closes its dialog.
 */
package com.smart.attendance.system.supportPackageRegistration;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.smart.attendance.system.R;
import com.smart.attendance.system.supportPackageApplication.ErrorMessage;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchStudentDetails {

    static ProgressDialog progress;

    public static void getDetails(EditText roll, final EditText name, final EditText subject, final Context context) {

        progress = new ProgressDialog(context);
        progress.setMessage("Please Wait");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        String url = ServerHelper.getUrl() + ServerHelper.getVerifyApi();

        JSONObject jsonObject = new JSONObject();

        try {
            // The roll text is sent exactly as typed; EditTextChange calls this once the text is
            // seven characters long.
            jsonObject.put("roll", roll.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                JsonParse(response, name, subject, context);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progress.cancel();

                // Network failures and non-2xx replies arrive here, so the fields keep the empty
                // text set by the watcher.
                ErrorMessage.displayErrorDialog(context, context.getText(R.string.serverError) + "");
            }
        });

        // A new request queue is built on each call from the passed context.
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        requestQueue.add(jsonObjectRequest);

    }

    private static void JsonParse(JSONObject jsonObject, EditText name, EditText subject, Context context) {

        try {

            // A reply missing STATUS, Name or Subject throws JSONException and ends in the catch,
            // which closes the dialog and shows the server error.
            if (jsonObject.getString("STATUS").equals("200")) {
                name.setText(jsonObject.getString("Name"));
                subject.setText(jsonObject.getString("Subject"));
                progress.cancel();

            } else if (jsonObject.getString("STATUS").equals("404")) {
                name.setText("");
                subject.setText("");
                progress.cancel();
                ErrorMessage.displayErrorDialog(context, context.getText(R.string.rollNotRegister) + "");
            }
        } catch (JSONException e) {
            progress.cancel();
            ErrorMessage.displayErrorDialog(context, context.getText(R.string.serverError) + "");
            e.printStackTrace();
        }

    }


}
