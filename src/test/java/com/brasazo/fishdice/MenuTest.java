package com.brasazo.fishdice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does and opens each screen from Menu. This is also the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Launches the MAIN/LAUNCHER activity of the manifest, as Android starts the app. */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        Activity menu = launch();
        assertEquals(Menu.class, menu.getClass());
        int[] buttons = {R.id.btnSingle, R.id.btnPc, R.id.btnDouble, R.id.btnSetup, R.id.btnDemo};
        Class<?>[] screens = {SinglePlay.class, PcPlay.class, DoublePlay.class, Setup.class, Youtube.class};
        for (int i = 0; i < buttons.length; i++) {
            Button button = menu.findViewById(buttons[i]);
            button.performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            System.out.println("Menu: " + button.getText() + " -> " + screens[i].getSimpleName());
        }
    }
}
