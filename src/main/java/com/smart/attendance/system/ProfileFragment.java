/*
 * Shows the student's profile by posting the roll number stored on the device to the server and
 * filling text views from the reply. onCreateView binds the views, wires the group link and starts
 * the request. fetch_data shows a blocking progress dialog, and JsonParse or the error listener
 * closes it. The callbacks check isAdded before touching the fragment's context, because the reply
 * can arrive after the fragment is detached.
 */
package com.smart.attendance.system;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.smart.attendance.system.supportPackageApplication.ErrorMessage;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;
import com.smart.attendance.system.supportPackageApplication.UserDetails;
import com.smart.attendance.system.supportPackageProfile.WhatsAppGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {

    /**
     * View fields bound in onCreateView and filled by JsonParse when the status is "200".
     */
    TextView whatsAppGroup,txtname,txtemail,txtnumber,txtsubject,txtpresent,txtroll;
    ProgressDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        whatsAppGroup = view.findViewById(R.id.link_text_view);
        txtname = view.findViewById(R.id.name_text_view);
        txtsubject = view.findViewById(R.id.subject_text_view);
        txtpresent = view.findViewById(R.id.attendance_text_view);
        txtnumber = view.findViewById(R.id.number_text_view);
        txtemail = view.findViewById(R.id.email_text_view);
        txtroll = view.findViewById(R.id.roll_text_view);

        whatsAppGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WhatsAppGroup.join(getContext());
            }
        });

        // The roll comes from local storage, not from any input on this screen.
        String roll = new UserDetails(getContext()).getRoll();
        fetch_data(roll);

        return view;
    }

    /**
     * POSTs {"roll": roll} to the verify endpoint. The progress dialog is closed by the error
     * callback and by every branch of JsonParse.
     */
    private void fetch_data(String roll) {

        // A new dialog is created for each request and kept in a field so the callbacks can cancel
        // it.
        progress = new ProgressDialog(getContext());
        progress.setMessage("Please Wait");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        String url = ServerHelper.getUrl() + ServerHelper.getVerifyApi();
        JSONObject jsonObject = new JSONObject();
        try {
            // If put fails, the empty JSON object is still sent as the body.
            jsonObject.put("roll", roll);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A reply that comes after the student has left the profile is dropped.
                        if (!isAdded()) return;
                        JsonParse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                progress.cancel();

                // Concatenating with "" turns the CharSequence from getText into a String.
                ErrorMessage.displayErrorDialog(getContext(),""+getContext().getText(R.string.serverError));
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * STATUS "200" fills the views; "404" says the roll is not registered and any other status is
     * a server error. Each closes the progress dialog.
     */
    private void JsonParse(JSONObject response) {
        String STATUS;
        try {

            STATUS = response.getString("STATUS");
            if (STATUS.equals("200")) {
                // Every key is read before any view is set. A missing key therefore leaves all
                // fields unchanged and jumps to the server-error dialog in the catch.
                String name = response.getString("Name");
                String email = response.getString("Email");
                String number = response.getString("Number");
                String subject = response.getString("Subject");
                String present = response.getString("Present");


                txtname.setText(name);
                txtemail.setText(email);
                txtnumber.setText(number);
                txtsubject.setText(subject);
                txtpresent.setText(present);

                UserDetails userDetails = new UserDetails(getContext());
                // The roll shown is the local one that was sent in the request; the reply is not
                // read for it.
                txtroll.setText(userDetails.getRoll());


                progress.cancel();
            }
            else if(response.getString("STATUS").equals("404")){
                progress.cancel();
                ErrorMessage.displayErrorDialog(getContext(),""+getContext().getText(R.string.rollNotRegister));
            }
            else {
                progress.cancel();
                ErrorMessage.displayErrorDialog(getContext(),""+getContext().getText(R.string.serverError));
            }
        }
        catch (JSONException e) {
            progress.cancel();
            ErrorMessage.displayErrorDialog(getContext(),""+getContext().getText(R.string.serverError));
            e.printStackTrace();
        }
    }
}
