package com.smart.attendance.system;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.smart.attendance.system.supportPackageApplication.ErrorMessage;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;
import com.smart.attendance.system.supportPackageContact.ContactsDetails;
import com.smart.attendance.system.supportPackageContact.ContactsListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists contacts fetched from the server, or shows the "no contact" text when the list is empty or
 * the request fails.
 */
public class ContactsFragment extends Fragment {

    private ListView contactsListView;
    /**
     * Created anew on every fetch and cancelled on both the reply and the error path.
     */
    ProgressDialog progress;
    private TextView emptyTextView;

    public ContactsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        contactsListView = view.findViewById(R.id.list_view);
        emptyTextView = view.findViewById(R.id.contacts_empty_view);

        //Called when the fragment is created
        setListView();

        //Long press on the list view is not consumed here
        contactsListView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        return view;
    }


    /**
     * Hides the list and shows the text in its place; nothing in this class makes the list visible
     * again.
     */
    private void showUpEmptyView(){
        emptyTextView.setText(getContext().getText(R.string.noContact));
        emptyTextView.setTextSize(24);
        contactsListView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.VISIBLE);


    }

    //Use to set the view of listview
    private void setListView() {
        //Initialize the placeholder to store the contacts
        ArrayList<ContactsDetails> contactsDetailsArrayList = new ArrayList<>();

        //Fetch the contacts details from the server
        fetch(contactsDetailsArrayList,getContext());
    }


    /**
     * Use to fetch the contacts details from the server
     * @param contactsDetailsArrayList The placeholder to store the details
     * @param context The activity object reference
     */
    public void fetch(final ArrayList contactsDetailsArrayList, final Context context) {

        // Show the progressbar to indicate the processing
        progress = new ProgressDialog(context);
        // Touches outside do not dismiss the dialog, so it stays up until the request ends.
        progress.setMessage("Please Wait");
        progress.setCanceledOnTouchOutside(false);
        progress.show();



        String URL = ServerHelper.getUrl()
                + ServerHelper.getContactApi();

        // A null body means no parameters are sent; the same contact list is asked for every time.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reply that comes after the student has left the contacts is dropped
                if (!isAdded()) return;

                //Parse the received data from server and insert to placeholder
                parseData(contactsDetailsArrayList,response);

                //Set the view of list view through BaseAdapter
                ContactsListAdapter contactsListAdapter = new ContactsListAdapter(getActivity(), contactsDetailsArrayList, getActivity());
                // The adapter is set even if parsing stopped partway. If the third entry lacks
                // "Email", the first two are still listed and the error dialog also appears.
                contactsListView.setAdapter(contactsListAdapter);

                // Cancel the processing bar
                progress.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;

                //Cancel the processing bar
                progress.cancel();


                showUpEmptyView();

                //Display corresponding error message
                ErrorMessage.displayErrorDialog(context, context.getText(R.string.serverError)+"");
            }
        });


        //Initialize the queue and execute it
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        requestQueue.add(jsonObjectRequest);

    }


    private void parseData(ArrayList contactsDetailsArrayList, JSONObject response) {

        try {
            JSONArray jsonArray = response.getJSONArray("server_response");
            if (jsonArray.length() == 0)
                showUpEmptyView();
            else {
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Every key is required, and one missing key ends the loop for all remaining
                    // entries. The WhatsApp key is spelled "Whatsapp".
                    String Subject = jsonObject.getString("Subject");
                    String Name = jsonObject.getString("Name");
                    String Number = jsonObject.getString("Number");
                    String LinkedIn = jsonObject.getString("LinkedIn");
                    String Email = jsonObject.getString("Email");
                    String Profile_Type = jsonObject.getString("Profile_Type");
                    String WhatsApp = jsonObject.getString("Whatsapp");

                    // The constructor takes Email before LinkedIn, not the order the fields are
                    // read in above.
                    contactsDetailsArrayList.add(new ContactsDetails(Subject,Name, Number, Email,LinkedIn
                    ,Profile_Type, WhatsApp));
                }
            }
        } catch (JSONException e) {
            ErrorMessage.displayErrorDialog(getContext(), getContext().getText(R.string.serverError)+"");
        }
    }
}
