/*
 * Shows alumni fetched from the server as a two-column grid and opens a detail dialog for a tapped
 * entry. onCreate binds the views, attaches the adapter to an empty list and starts one GET
 * request. The response is parsed into that same list, and the adapter then redraws it. A tap
 * looks up the alumnus by position in that list, so the list and the adapter's rows must stay in
 * the same order. A failed request replaces the grid with a connection message.
 */
package com.smart.attendance.system;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;
import com.smart.attendance.system.supportPackageContact.ContactClickAction;
import com.smart.attendance.system.supportPackageOurAlumni.Alumni;
import com.smart.attendance.system.supportPackageOurAlumni.AlumniAdapter;
import com.smart.attendance.system.supportPackageOurAlumni.ShareProfile;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own ListItemClickListener, so taps on grid items arrive in onListItemClick.
 */
public class OurAlumniActivity extends AppCompatActivity implements AlumniAdapter.ListItemClickListener{

    private RecyclerView alumniRecyclerView;
    private TextView emptyTextView;
    private ImageButton backButton;
    /**
     * Backing list shared with the adapter: parseData appends to it and onListItemClick reads from
     * it by index.
     */
    private ArrayList<Alumni> alumniArrayList;
    private AlumniAdapter alumniAdapter;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_alumni);
        alumniRecyclerView = findViewById(R.id.alumni_recv);
        emptyTextView = findViewById(R.id.empty_view);
        backButton = findViewById(R.id.back_button);
        alumniArrayList = new ArrayList<>();
        // The adapter must exist before fetchData, because the response callback calls setList and
        // notifyDataSetChanged on it.
        setAlumniAdapter();
        setBackButton();
        fetchData();
    }

    private void setBackButton(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void setAlumniAdapter(){
        // The activity is passed twice, once as the context and once as the click listener.
        alumniAdapter = new AlumniAdapter(this,alumniArrayList,this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        alumniRecyclerView.setLayoutManager(gridLayoutManager);
        alumniRecyclerView.setAdapter(alumniAdapter);
    }

    /**
     * Called only from the error callback. INVISIBLE hides the grid but keeps its space in the
     * layout.
     */
    private void showUpEmptyView(){
        emptyTextView.setText(getString(R.string.internetconnection));
        emptyTextView.setTextSize(21);
        alumniRecyclerView.setVisibility(View.INVISIBLE);
        emptyTextView.setVisibility(View.VISIBLE);

    }
    private void fetchData(){

        // The dialog cannot be dismissed by touching outside it, and both callbacks cancel it.
        progress = new ProgressDialog(this);
        progress.setMessage("Please Wait");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The endpoint is the server base URL followed by the alumni path, both taken from
        // ServerHelper.
        final String url = ServerHelper.getUrl() + ServerHelper.getAlumniApi();

        // Volley calls both listeners on the main thread, so they can change views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseData(response);
                // setList gets the same list object the adapter was built with, after parseData
                // has appended to it.
                alumniAdapter.setList(alumniArrayList);
                alumniAdapter.notifyDataSetChanged();
                progress.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progress.cancel();
                showUpEmptyView();
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    private void parseData(JSONObject jsonObject){
        try {
            // Expects {"server_response": [ ... ]} with every field as a string, including the id,
            // which is parsed into an int. A JSONException, such as one from a missing key, ends
            // the loop, and entries added before it stay in the list.
            JSONArray jsonArray = jsonObject.getJSONArray("server_response");
            for(int i = 0 ; i < jsonArray.length() ; i++){
                JSONObject childObject = jsonArray.getJSONObject(i);
                int id = Integer.parseInt(childObject.getString("id"));
                String alumniName = childObject.getString("Name");
                String alumniPhone = childObject.getString("Phone");
                String alumniYearOfPassing = childObject.getString("Year of Passing");
                String alumniEmail = childObject.getString("Email");
                String alumniLinkedIn = childObject.getString("LinkedIn");
                String alumniFacebook = childObject.getString("Facebook");
                String alumniCompanyName = childObject.getString("Company");
                String alumniMessage = childObject.getString("Message");
                String alumniPhotoUrl = childObject.getString("Photo");
                Alumni alumni = new Alumni(id,alumniPhone,alumniName,alumniEmail,alumniLinkedIn,alumniFacebook,alumniCompanyName,alumniYearOfPassing,alumniMessage,alumniPhotoUrl);
                alumniArrayList.add(alumni);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListItemClick(int itemClickedIndex) {
        // The index comes from the adapter, so it refers to alumniArrayList in the order parseData
        // filled it.
        Alumni currentAlumni = alumniArrayList.get(itemClickedIndex);
        popUpDialog(this,currentAlumni);
    }
    private void popUpDialog(Context context, final Alumni currentAlumni){
        final Dialog dialog = new Dialog(OurAlumniActivity.this);
        dialog.setContentView(R.layout.alumni_popup);

        try{
            // getWindow() may return null. The catch logs it, and the dialog still opens without
            // the custom animation.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DeveloperDialogAnimation;
        }catch (NullPointerException e){
            Log.i("Null pointer catch",e.getMessage());
        }

        TextView name = dialog.findViewById(R.id.al_name);
        TextView message = dialog.findViewById(R.id.alumni_message);
        TextView heading = dialog.findViewById(R.id.message_heading);
        ImageView alumniImage = dialog.findViewById(R.id.al_image);

        ImageView linkedIn = dialog.findViewById(R.id.al_linkedin);
        ImageView mail = dialog.findViewById(R.id.al_mail);
        ImageView facebook = dialog.findViewById(R.id.al_facebook);
        ImageView shareProfile = dialog.findViewById(R.id.al_share_profile);

        Glide.with(context).load("http://"+currentAlumni.getAlumniPhotoUrl()).apply(new RequestOptions().placeholder(R.drawable.placeholder).centerCrop()).into(alumniImage);

        name.setText(currentAlumni.getAlumniName());
        message.setText(currentAlumni.getAlumniMessage());

        // The font is read from the app's assets each time the dialog opens.
        Typeface headingTypeface = Typeface.createFromAsset(getAssets(),"fonts/alumni_font.ttf");

        message.setTypeface(headingTypeface);
        heading.setTypeface(headingTypeface);
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactClickAction.facebook(OurAlumniActivity.this,currentAlumni.getAlumniFacebook());
            }
        });
        linkedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String linkedInLink = currentAlumni.getAlumniLinkedIn();
                // Takes the text after the last '/'. For ".../in/abc" that is "abc", and for
                // ".../in/abc/" it is "", which the block below handles.
                String profileName = linkedInLink.substring(linkedInLink.lastIndexOf('/') + 1);
                // A trailing slash leaves the last segment empty; take the one before it. An empty
                // link has no segment at all and stays empty.
                if(profileName.equals("") && !linkedInLink.isEmpty()) {
                    // Dropping the last character turns ".../in/abc/" into ".../in/abc", so the
                    // next line yields "abc".
                    String substringName = linkedInLink.substring(0, linkedInLink.length() - 1);
                    profileName = substringName.substring(substringName.lastIndexOf('/') + 1);
                }
                ContactClickAction.linkedIn(OurAlumniActivity.this,profileName,"p");
            }
        });
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactClickAction.mail(OurAlumniActivity.this,OurAlumniActivity.this,currentAlumni.getAlumniEmail());
            }
        });
        shareProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareProfile.share(OurAlumniActivity.this,currentAlumni);
            }
        });

        // The dialog is shown only after all of its views and listeners are set.
        dialog.show();
    }
}
