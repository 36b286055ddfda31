/*
 * Holds the helpers that every screen test here uses, plus a check of the Menu buttons. A test
 * usually calls open, which launches Menu from the manifest and builds the screen from the intent
 * its button fired. It then drives the screen with tap and press, and lets delayed steps run with
 * idle. prefs reads the same preference file the screens read and write.
 */
package com.brasazo.fishdice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Button;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the app as the launcher does and opens each screen from Menu. This is also the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Launches the MAIN/LAUNCHER activity of the manifest, as Android starts the app. */
    static Activity launch() throws Exception {
        // getLaunchIntentForPackage returns null when the manifest has no MAIN/LAUNCHER activity,
        // and the next line then fails with a NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, as a real launch
        // does.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Opens a screen as the user does: the app is launched, then the screen's button tapped. */
    static <T extends Activity> T open(int button, Class<T> screen) throws Exception {
        // Every sound the screens load reports a 200 ms length and no preparation delay, so
        // playback runs in the test without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Activity menu = launch();
        menu.findViewById(button).performClick();
        // Robolectric records a started intent instead of opening its screen, so the screen is
        // built here from the very intent Menu sent.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The host's lifecycle calls: a screen is paused when the user leaves it, resumed on return. */
    static Instrumentation host() {
        return InstrumentationRegistry.getInstrumentation();
    }

    /** Closes a finished screen as the host does: pause, stop, destroy. */
    static void close(Activity screen) {
        host().callActivityOnPause(screen);
        host().callActivityOnStop(screen);
        host().callActivityOnDestroy(screen);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyFdPref", Context.MODE_PRIVATE);
    }

    /** Runs the main looper for the given time, as the clock passes on the device. */
    static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // within the span, in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view as a user does: it must be shown and enabled. */
    static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        // checkedPerformClick throws on a hidden or disabled view instead of clicking it.
        shadowOf(view).checkedPerformClick();
    }

    /** The drawable an image view shows, 0 when it shows none. */
    static int shown(Activity screen, int id) {
        ImageView view = screen.findViewById(id);
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Taps a button of the dialog on screen. */
    static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Dialog buttons hand their click to the listener through a handler message, so the looper
        // must run before the test reads the result.
        idle(0);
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
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent of its own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            System.out.println("Menu: " + button.getText() + " -> " + screens[i].getSimpleName());
        }
    }
}
