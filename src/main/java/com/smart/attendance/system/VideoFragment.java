/*
 * Lists the videos for the student's stored subject and plays a chosen one in an embedded YouTube
 * player. onCreateView binds the views, puts an empty player fragment in the player slot and
 * starts a POST request. parseData then fills the list, sets the adapter and cues the first video.
 * Tapping a row builds a new player for that video. The last initialized player is kept so onStop
 * can pause it.
 */
package com.smart.attendance.system;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.smart.attendance.system.supportPackageApplication.ErrorMessage;
import com.smart.attendance.system.supportPackageApplication.ServerHelper;
import com.smart.attendance.system.supportPackageApplication.UserDetails;
import com.smart.attendance.system.supportPackageVideo.VideoAdapter;
import com.smart.attendance.system.supportPackageVideo.VideoDetails;
import com.smart.attendance.system.supportPackageVideo.YouTubeAPIConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends Fragment {

    private ListView videoListView;
    private TextView emptyTextView , titleTextView;
    /**
     * Filled only by parseData; the adapter is built over it after parsing.
     */
    private ArrayList<VideoDetails> arrayList;
    private ProgressDialog progress;
    private YouTubePlayerSupportFragment youTubeFragment;
    /**
     * Set when a player finishes initializing and null until then, which onStop checks.
     */
    private YouTubePlayer activePlayer;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_video, container, false);

        videoListView = rootView.findViewById(R.id.video_list_view);
        emptyTextView = rootView.findViewById(R.id.video_empty_view);
        titleTextView = rootView.findViewById(R.id.title_text_view);
        arrayList = new ArrayList<>();
        // With an empty view set, the ListView shows emptyTextView while its adapter is missing or
        // empty.
        videoListView.setEmptyView(emptyTextView);
        // get hides this text again while the request runs.
        setUpEmptyView();
        get();

        // get only queues the request; the list is filled later in its response callback.
        if(!arrayList.isEmpty()) {
            initializeYoutubeFragment(arrayList.get(0).getmLink(), arrayList.get(0).getmHeading());
            emptyTextView.setVisibility(View.INVISIBLE);
            videoListView.setVisibility(View.VISIBLE);
        }
        else{
            // Until a video is cued, a blank player fragment fills the player slot.
            youTubeFragment = new YouTubePlayerSupportFragment();
            getFragmentManager().beginTransaction().replace(R.id.player,youTubeFragment).commit();
        }

        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the VideoDetails that the adapter returns for that row.
                VideoDetails videoDetails = (VideoDetails) parent.getItemAtPosition(position);
                initializeYoutubeFragment(videoDetails.getmLink(),videoDetails.getmHeading());
            }
        });

        return rootView;
    }
    private void setUpEmptyView(){
        emptyTextView.setText(getContext().getText(R.string.novideo));
        emptyTextView.setTextSize(24);
        emptyTextView.setTextColor(getActivity().getResources().getColor(android.R.color.black));
        emptyTextView.setVisibility(View.VISIBLE);
    }

    private void setUpTitleTextView(String heading){
        titleTextView.setTextColor(getActivity().getResources().getColor(android.R.color.black));
        titleTextView.setTextSize(21);
        titleTextView.setText(heading);
    }


    /**
     * A new player fragment replaces the old one on every selection. Its title is set before
     * initialization finishes. The videos may arrive after the screen's state is saved, so the
     * player is committed even then.
     */
    private void initializeYoutubeFragment(final String link, String heading){
        youTubeFragment=new YouTubePlayerSupportFragment();
        setUpTitleTextView(heading);

        youTubeFragment.initialize(YouTubeAPIConfig.getAPI(), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // Kept so onStop can pause whichever player was initialized last.
                activePlayer = youTubePlayer;
                activePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                // Lets the player change the screen orientation when it enters or leaves
                // fullscreen.
                activePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
                // cueVideo loads the video without starting playback, and the "Link" value is used
                // as the video ID.
                activePlayer.cueVideo(link);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });
        getFragmentManager().beginTransaction().replace(R.id.player,youTubeFragment).commitAllowingStateLoss();
    }

    public void get(){

        // Created with the activity as context and cancelled by parseData or the error listener.
        progress = new ProgressDialog(getActivity());
        progress.setMessage("Please Wait");
        progress.setCanceledOnTouchOutside(false);
        emptyTextView.setVisibility(View.INVISIBLE);
        progress.show();

        String url = ServerHelper.getUrl() + ServerHelper.getVideoApi();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is {"subject": ...} with the subject saved on the device. If put fails, the
            // body is an empty object.
            jsonObject.put("subject",new UserDetails(getContext()).getSubject());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,url,jsonObject,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reply that comes after the student has left the videos is dropped.
                if (!isAdded()) return;
                parseData(response);
                progress.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) return;
                progress.cancel();
                ErrorMessage.displayErrorDialog(getContext(),""+getContext().getText(R.string.serverError));
                // The error dialog appears over the empty text, which is shown again here.
                emptyTextView.setVisibility(View.VISIBLE);
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonObjectRequest);
    }
    private void parseData(JSONObject jsonObject){
        try {
            // Expects {"server_response": [ {"Title": ..., "Link": ...}, ... ]}. A JSONException
            // ends the loop and keeps the videos already added.
            JSONArray jsonArray = jsonObject.getJSONArray("server_response");
            for(int i = 0 ; i < jsonArray.length() ; i++){
                JSONObject childObject = jsonArray.getJSONObject(i);
                String title = childObject.getString("Title");
                String link = childObject.getString("Link");
                VideoDetails videoDetails = new VideoDetails(title,link);
                arrayList.add(videoDetails);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Closes the dialog even when parsing failed.
        progress.cancel();
        VideoAdapter videoAdapter = new VideoAdapter(getActivity(),arrayList);
        // With at least one video, the first is cued and its title shown. With none, the list is
        // hidden and the empty text shown.
        if(arrayList.size()>0) {
            initializeYoutubeFragment(arrayList.get(0).getmLink(), arrayList.get(0).getmHeading());
            videoListView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.INVISIBLE);
            videoListView.setAdapter(videoAdapter);
        } else{
            videoListView.setVisibility(View.INVISIBLE);
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // No player exists until initialization succeeds, hence the null check.
        if(activePlayer != null) {
            activePlayer.pause();
        }
    }
}
