/*
 * Tests the settings screen opened from Menu. It covers the defaults on fresh preferences and the
 * confirm dialog that lists the choices. It also covers saving at the cost of one coin and the
 * single-player screen reading the saved values. The remaining test checks that options outside
 * the free set stay disabled.
 */
package com.brasazo.fishdice;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.brasazo.fishdice.MenuTest.prefs;
import static com.brasazo.fishdice.MenuTest.press;
import static com.brasazo.fishdice.MenuTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    private static boolean checked(Setup setup, int id) {
        return ((CompoundButton) setup.findViewById(id)).isChecked();
    }

    @Test
    public void changedSettingsAreSavedForACoinAndTheGameUsesThem() throws Exception {
        Setup setup = MenuTest.open(R.id.btnSetup, Setup.class);
        assertEquals(setup.getString(R.string.setup), ((TextView) setup.findViewById(R.id.textView5)).getText().toString());
        // With no saved settings, these controls start checked and vibration starts off.
        for (int id : new int[] {R.id.radOrdinary, R.id.radSound50, R.id.chkboxTip, R.id.radBoard1, R.id.radBet1,
                R.id.coinNormal, R.id.radSet5}) {
            assertTrue(checked(setup, id));
        }
        assertFalse(checked(setup, R.id.chkboxVib));

        for (int id : new int[] {R.id.radSound100, R.id.chkboxVib, R.id.chkboxTip, R.id.radBoard2, R.id.radBet2,
                R.id.coinEasy}) {
            tap(setup, id);
        }
        // A tap on texCoin opens the coin control dialog. Confirm then lists each choice on its
        // own line.
        tap(setup, R.id.texCoin);
        assertEquals(setup.getString(R.string.coincontrol), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        tap(setup, R.id.btnConfirm);
        String listed = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(listed.contains(setup.getString(R.string.maxbet) + 2 + "\n"));
        assertTrue(listed.contains(setup.getString(R.string.coincontrol) + setup.getString(R.string.gamemode8) + "\n"));
        // Settings are written only through the positive button of that list.
        press(BUTTON_POSITIVE);

        // The taps map to these saved values: sound 2, vibration 1, tips off 0, board 2, bet limit
        // 2 and coin control 1. DIFFICULTY and GAMESET keep the defaults of radOrdinary and
        // radSet5. COIN drops from 5 to 4 as the price of saving.
        assertEquals("NORMAL", prefs().getString("DIFFICULTY", null));
        assertEquals(2, prefs().getInt("USESOUND", -1));
        assertEquals(1, prefs().getInt("USEVIB", -1));
        assertEquals(0, prefs().getInt("USETIP", -1));
        assertEquals(2, prefs().getInt("USEBOARD", -1));
        assertEquals(2, prefs().getInt("MAXBET", -1));
        assertEquals(1, prefs().getInt("COINCONTROL", -1));
        assertEquals(5, prefs().getInt("GAMESET", -1));
        assertEquals(4, prefs().getInt("COIN", -1));
        assertEquals(setup.getString(R.string.app_sname) + "\n" + setup.getString(R.string.save), ShadowToast.getTextOfLatestToast());
        assertTrue(setup.isFinishing());

        prefs().edit().putInt("SINGLE_GUIDE", 0).commit();
        // The single-player screen reads the saved bet limit, game length and board when it is
        // created.
        SinglePlay game = MenuTest.open(R.id.btnSingle, SinglePlay.class);
        assertEquals(2, SinglePlay.maxBet);
        assertEquals(5, SinglePlay.gameSet);
        assertEquals(R.drawable.board2, shadowOf(game.findViewById(R.id.RelativeLayout1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void savingIsRefusedWithNoCoinAndCancelCostsNothing() throws Exception {
        prefs().edit().putInt("COIN", 0).commit();
        Setup setup = MenuTest.open(R.id.btnSetup, Setup.class);
        tap(setup, R.id.btnConfirm);
        assertEquals(setup.getString(R.string.have_enough_coin_setup), ShadowToast.getTextOfLatestToast());
        // With no coins, confirm shows only a toast and opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        prefs().edit().putInt("COIN", 3).commit();
        setup = MenuTest.open(R.id.btnSetup, Setup.class);
        tap(setup, R.id.radBoard3);
        tap(setup, R.id.btnConfirm);
        // Cancelling the list keeps the coin and writes no setting at all, as the absent USEBOARD
        // key shows.
        press(BUTTON_NEGATIVE);
        assertEquals(3, prefs().getInt("COIN", -1));
        assertFalse(prefs().contains("USEBOARD"));
        tap(setup, R.id.btnRet);
        assertTrue(setup.isFinishing());
    }

    @Test
    public void deluxeOptionsStayDisabledWithoutThePurchase() throws Exception {
        Setup setup = MenuTest.open(R.id.btnSetup, Setup.class);
        for (int id : new int[] {R.id.radHard, R.id.radSet10, R.id.radSet20, R.id.radBet3, R.id.radBet5, R.id.coinNa}) {
            assertFalse(setup.findViewById(id).isEnabled());
        }
    }
}
