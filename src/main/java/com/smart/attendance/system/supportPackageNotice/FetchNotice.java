/*
 * Downloads notices or assignments for the stored subject and shows them in a RecyclerView. get
 * picks the endpoint and label from the flag, shows a progress dialog, and posts the subject read
 * through UserDetails. parseData turns the server_response array into NoticeDetails, appends them
 * to the caller's list, and hands the list to NoticeAdapterSetUp. The fields carry the dialog,
 * flag, label and empty-state view from get into the asynchronous callbacks, so one instance
 * should serve one request at a time.
 */
package com.smart.attendance.system.supportPackageNotice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchNotice {

    ProgressDialog progress;
    /**
     * Label for the empty-state message. It stays null if the flag is neither 0 nor 1.
     */
    String type;
    int mFlag;
    TextView emptyTextView;


    public void get(final Activity activity, final Context context, final ArrayList arrayList, final RecyclerView recyclerView, int flag, TextView emptyTextView, final NoticeAdapter.NoticeItemClickListener clickListener) {

        String link = "";
        this.emptyTextView = emptyTextView;
        mFlag = flag;

        // setCancelable is not switched off here, unlike the login dialog, so back can dismiss it;
        // only outside touches are blocked.
        progress = new ProgressDialog(context);
        progress.setMessage("Please Wait");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        // flag 0 loads notices, flag 1 loads assignments
        if (mFlag == 0) {
            type = "Notice";
            link = ServerHelper.getNoticeApi();
        } else if (mFlag == 1) {
            type = "Assignment";
            link = ServerHelper.getAssignmentApi();
        }

        // With a flag other than 0 or 1, link stays empty and the request goes to the bare server
        // URL.
        String url = ServerHelper.getUrl() + link;

        JSONObject data = new JSONObject();
        try {
            data.put("subject", new UserDetails(context).getSubject());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, url, data, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                parseData(response, arrayList, activity, recyclerView,clickListener);
                progress.cancel();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error no adapter is attached and the list is left untouched; only
                // the empty text and an error dialog appear.
                progress.cancel();
                showUpEmptyView(activity);
                ErrorMessage.displayErrorDialog(context, "" + context.getText(R.string.serverError));
            }
        });

        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjectRequest);
    }

    private void parseData(JSONObject response, ArrayList list, Activity activity, RecyclerView recyclerView,NoticeAdapter.NoticeItemClickListener clickListener) {

        try {
            JSONArray jsonArray = response.getJSONArray("server_response");

            // An empty array only shows the empty text, and the empty list is still attached as an
            // adapter further down.
            if (jsonArray.length() == 0) {
                showUpEmptyView(activity);
            }else {
                // Entries are appended in server order. The list is not cleared first, so anything
                // already in it stays ahead of them.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    // Each entry needs Heading, Date, Time and Body. A missing key stops the loop,
                    // keeps the entries already added, and also shows the empty text.
                    String heading = data.getString("Heading");
                    String date = data.getString("Date");
                    String time = data.getString("Time");
                    String bodyText = data.getString("Body");

                    NoticeDetails noticeDetails = new NoticeDetails(heading, bodyText, date, time);
                    list.add(noticeDetails);
                }
            }
        } catch (JSONException e) {
            showUpEmptyView(activity);
            progress.cancel();
        }

        progress.cancel();
        // Reached on the success, empty and parse-error paths alike, so every handled reply leaves
        // the RecyclerView with an adapter.
        NoticeAdapterSetUp.set(activity, list, recyclerView, mFlag,clickListener);
    }

    /**
     * With flag 1 this shows "No Assignment Found" at size 24 in black. Nothing in this class
     * hides the text again.
     */
    private void showUpEmptyView(Activity activity) {
        emptyTextView.setText("No "+ type +" Found");
        emptyTextView.setTextSize(24);
        emptyTextView.setTextColor(activity.getResources().getColor(android.R.color.black));
        emptyTextView.setVisibility(View.VISIBLE);
    }
}
