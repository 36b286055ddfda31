/*
 * Plays a demo video in a landscape YouTube player view. onCreate reads DEMO_LANG from the
 * MyFdPref preferences to choose between two video ids: "C" selects vid_c, and a missing key or
 * any other value selects vid_e. It then initializes the player with DEVELOPER_KEY. The inner
 * listener shows a toast on failure or loads the chosen video on success.
 */
package com.brasazo.fishdice;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class Youtube extends YouTubeBaseActivity {

    private Context context;

    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    String vid_c = "ddjytnKIPdk";
    String vid_e = "9aNRdYwVUdM";

    private String vid;
    private YouTubePlayerView youtube_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Kept in a field so the inner listener can build its failure toast.
        context = this;
        SharedPreferences prefs = getSharedPreferences("MyFdPref", Context.MODE_PRIVATE);
        String lang = prefs.getString("DEMO_LANG","E");
        if(lang.equals("C"))
            vid = vid_c;
        else
            vid = vid_e;

        youtube_view = (YouTubePlayerView)findViewById(R.id.youtube_view);
        youtube_view.initialize(DEVELOPER_KEY, new YoutubeOnInitializedListener());
    }

    /**
     * Receives the asynchronous result of initialize and reads the vid chosen in onCreate, which
     * is set before initialization starts.
     */
    private class YoutubeOnInitializedListener implements YouTubePlayer.OnInitializedListener{
        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            Toast.makeText(context, "Youtube onInitializationFailure !", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider,
                YouTubePlayer youTubePlayer, boolean wasRestored) {
            // A restored player keeps its earlier state, so the video is loaded only on a fresh
            // initialization.
            if (!wasRestored) {
                youTubePlayer.loadVideo(vid);
             }
        }
    }
}
