// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: the player can't be had
// here. It is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here, unlike the YouTube API's class, which manages its player views' lifecycle.
 */
public class YouTubeBaseActivity extends Activity {
}
