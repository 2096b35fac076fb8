/*
 * Marks the student's attendance through a chain of steps started by one button press.
 * checkRequirements first confirms the hotspot is off and Wi-Fi and location are on.
 * check_availability_mentor then starts the loading animation, scans nearby MAC addresses into
 * scannedMAC and posts the stored subject to the server. JsonParse collects the returned addresses
 * into fetchMAC and compares the two lists, and only a match leads sendAttendanceRequest to post
 * the roll and the current date. Attendance_JsonParse turns the final status into a success,
 * already-marked or failure animation, and each network callback returns early once the fragment
 * is detached.
 */
package com.smart.attendance.system;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;
import com.smart.attendance.system.supportPackageApplication.UserDetails;
import com.smart.attendance.system.supportPackageAttendance.Attendance_Animations;
import com.smart.attendance.system.supportPackageAttendance.MacAddressScan;
import com.smart.attendance.system.supportPackageAttendance.MacCompare;
import com.smart.attendance.system.supportPackageAttendance.Requirement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class AttendanceFragment extends Fragment {


    /**
     * Replaced as a whole by each scan in check_availability_mentor; it is the side compared
     * against the server's addresses in JsonParse.
     */
    ArrayList<String> scannedMAC;
    /**
     * Filled only by JsonParse, which clears it first so addresses from an earlier press never
     * count toward a new comparison.
     */
    ArrayList<String> fetchMAC;
    private Button markAttendance;
    private LottieAnimationView animationView;
    private GifImageView loadingGif;

    public AttendanceFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        markAttendance = view.findViewById(R.id.markAttendance);
        animationView = view.findViewById(R.id.animation_view);
        loadingGif = view.findViewById(R.id.loading_gif);

        // Both lists are created anew each time the view is built, so a recreated view starts with
        // empty lists.
        fetchMAC = new ArrayList<>();
        scannedMAC = new ArrayList<>();


        markAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each press restarts the whole chain from the device checks, so a second press
                // repeats the scan and both server requests.
                checkRequirements();

            }
        });

        return view;
    }

    /**
     * To check the phone's requirements
     */
    private void checkRequirements() {
        // Check for the phone's requirements
        if (Requirement.checkHotspotDisabled(getContext())) {

            //Check for Wifi
            if (Requirement.isWifiEnable(getContext())) {

                //Check for Location
                if (Requirement.isLocationEnable(getContext()))
                    //fetch cr and mentor availability
                    check_availability_mentor();
                else
                    //Auto open the Location
                    Requirement.EnableLocation(getContext());
            } else {
                //Auto open the wifi
                Requirement.EnableWifi(getContext());
                //Recheck for all requirements
                checkRequirements();
            }

        } else {
            // Reached only when the hotspot check fails; no animation has started yet, so a toast
            // is the only feedback and nothing needs to be reset.
            Toast.makeText(getContext(), getContext().getText(R.string.turnOffHotspot), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Activate the animation, scan nearby mac addresses and fetch the mentor's ones
     */
    private void check_availability_mentor() {
        // The loading state is shown before any scan or request, which is why every later outcome,
        // including each failure path, hands the same three views back to an Attendance_Animations
        // method.
        Attendance_Animations.displayLoading(markAttendance, animationView, loadingGif);
        // The scan runs before the request is sent, so the list is complete by the time JsonParse
        // compares it.
        scannedMAC = MacAddressScan.get_list(getContext());
        UserDetails user = new UserDetails(AttendanceFragment.this.getContext());
        // The subject comes from the stored user details and is the only field of the request
        // body.
        String subject = user.getSubject();
        getMacAddress(subject);

    }

    /**
     * Retrieve the mac addresses using volley from server
     *
     * @param subject The subject of which the mac list is to be fetched
     */
    private void getMacAddress(String subject) {

        String URL = ServerHelper.getUrl()
                + ServerHelper.getMACApi();
        JSONObject jsonObject = new JSONObject();

        // A failed put is only printed; the request is still sent with whatever the body holds.
        try {
            jsonObject.put("subject", subject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers both listeners on the main thread, so they may touch the views directly
        // once the attach check passes.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reply that comes after the student has left this section is dropped
                if (!isAdded()) return;
                JsonParse(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Without this guard a reply arriving after detach would pass a null activity to
                // the failure animation.
                if (!isAdded()) return;
                Attendance_Animations.onResultFailed(getActivity(), loadingGif,
                        markAttendance, animationView);
            }
        });


        // A new request queue is built for every call rather than shared between requests.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());

        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Parse the Mac address , fetched from server
     *
     * @param response Response data from server
     */
    private void JsonParse(JSONObject response) {

        try {
            // STATUS ends up holding the last element's value, and that alone picks the outcome:
            // for entries 200, 200, 404 two addresses are collected but the final value 404 still
            // leads to failure.
            String STATUS = "404";
            // Only this reply's addresses count, not those of an earlier attempt
            fetchMAC.clear();

            // A missing or non-array server_response throws JSONException and lands in the catch
            // below.
            JSONArray jsonArray = response.getJSONArray("server_response");
            // An empty array goes straight to failure, since there is nothing to compare.
            if (jsonArray.length() != 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    STATUS = jsonObject.getString("STATUS");
                    // The nested test admits exactly the entries whose STATUS is 200; any other
                    // value adds no address.
                    if (!STATUS.equals("404"))
                        if (STATUS.equals("200"))
                            fetchMAC.add(jsonObject.getString("Mac"));
                }


                // 404-> error , 200 -> successful
                if (STATUS.equals("404")) {

                    Attendance_Animations.onResultFailed(getActivity(), loadingGif,
                            markAttendance, animationView);

                } else if (STATUS.equals("200")) {
                    // Only when MacCompare reports a match are the roll read and the second
                    // request sent; otherwise the chain ends here with failure.
                    if (MacCompare.startComparing(scannedMAC, fetchMAC)) {
                        UserDetails user = new UserDetails(getContext());
                        String roll = user.getRoll();
                        sendAttendanceRequest(roll);


                    } else
                        Attendance_Animations.onResultFailed(getActivity(), loadingGif,
                                markAttendance, animationView);
                } else
                    Attendance_Animations.onResultFailed(getActivity(), loadingGif,
                            markAttendance, animationView);
            } else
                Attendance_Animations.onResultFailed(getActivity(), loadingGif,
                        markAttendance, animationView);

        } catch (JSONException e) {
            // A missing STATUS or Mac field in any element aborts the whole parse, even if earlier
            // elements were already added.
            Attendance_Animations.onResultFailed(getActivity(), loadingGif,
                    markAttendance, animationView);
        }
    }

    /**
     * To send data to server for marking attendance
     * @param roll User roll
     */
    private void sendAttendanceRequest(String roll) {
        // The date is taken from the device clock at the moment of sending and formatted
        // year-month-day.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date today = new Date();
        String formattedDate = mSDF.format(today);

        String URL = ServerHelper.getUrl()
                + ServerHelper.getAttendanceApi();

        JSONObject jsonObject = new JSONObject();

        try {
            // The roll and date are the whole request body; a failed put is only printed and the
            // request still goes out.
            jsonObject.put("roll", roll);
            jsonObject.put("date", formattedDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!isAdded()) return;
                // The same detach guard as the first request applies before parsing.
                Attendance_JsonParse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                Attendance_Animations.onResultFailed(getActivity(), loadingGif,
                        markAttendance, animationView);
            }
        });


        // As with the first request, a fresh queue is built for this call.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());

        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Parse the json data which returned from server
     * @param response response from server
     */
    private void Attendance_JsonParse(JSONObject response) {

        // Catching Exception means a missing STATUS field, or any other error while parsing, shows
        // the failure animation instead of crashing.
        try {

            // 300 or 200 -> successful, 402 -> already marked
            if (response.getString("STATUS").equals("300") || response.getString("STATUS").equals("200")) {
                // Any status other than 300, 200 or 402, for example 404, falls through to the
                // failure branch.
                Attendance_Animations.onResultSuccessful(getActivity(), loadingGif,
                        markAttendance, animationView);
            } else if (response.getString("STATUS").equals("402")) {
                Attendance_Animations.onAlreadyMarked(getActivity(), loadingGif,
                        markAttendance, animationView);
            } else
                Attendance_Animations.onResultFailed(getActivity(), loadingGif,
                        markAttendance, animationView);
        } catch (Exception e) {
            Attendance_Animations.onResultFailed(getActivity(), loadingGif,
                    markAttendance, animationView);
        }
    }
}
