// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: the player can't be
// had here, and the stand-in never fails, so no result is ever made.
package com.google.android.youtube.player;

public class YouTubeInitializationResult {
}
