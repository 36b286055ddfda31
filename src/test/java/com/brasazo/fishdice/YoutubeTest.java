/*
 * Checks under Robolectric that the menu's demo button opens the Youtube screen and that the
 * screen loads a video chosen by the DEMO_LANG preference, reading the loaded video id back as the
 * player view's text.
 */
package com.brasazo.fishdice;

import static com.brasazo.fishdice.MenuTest.prefs;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {

    private static String loaded(Youtube demo) {
        return ((TextView) demo.findViewById(R.id.youtube_view)).getText().toString();
    }

    @Test
    public void theDemoFromMenuLoadsTheDefaultVideo() throws Exception {
        assertEquals("9aNRdYwVUdM", loaded(MenuTest.open(R.id.btnDemo, Youtube.class)));
    }

    @Test
    public void languageCLoadsItsOwnVideo() throws Exception {
        // commit stores the language before the screen opens.
        prefs().edit().putString("DEMO_LANG", "C").commit();
        assertEquals("ddjytnKIPdk", loaded(MenuTest.open(R.id.btnDemo, Youtube.class)));
    }
}
