/*
 * Shows the launcher screen and gives each of its five buttons a click listener that starts one
 * screen through an explicit intent. Every creation, re-creation included, also calls the token
 * refresh of a newly made instance ID service.
 */
package com.brasazo.fishdice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher screen: one button for each screen of the game.
 */
public class Menu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);

        new MyFirebaseInstanceIDService().onTokenRefresh();

        opens(R.id.btnSingle, SinglePlay.class);
        opens(R.id.btnPc, PcPlay.class);
        opens(R.id.btnDouble, DoublePlay.class);
        opens(R.id.btnSetup, Setup.class);
        opens(R.id.btnDemo, Youtube.class);
    }

    /**
     * Must run after setContentView, because the button is looked up in the inflated layout.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Menu.this, screen));
            }
        });
    }
}
