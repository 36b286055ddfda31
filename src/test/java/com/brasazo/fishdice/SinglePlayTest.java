/*
 * Tests the single-player screen and provides helpers shared with the PC and two-player tests.
 * dice reads the faces from the dice images, and payout computes what a stake should bring back.
 * closeDuringTheLastRoll checks that closing a screen stops its pending work. LoadMyPreferences
 * re-reads settings edited in a test. TellGameOver and playAgain reach the end-of-game dialog
 * without playing the rounds.
 */
package com.brasazo.fishdice;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.brasazo.fishdice.MenuTest.close;
import static com.brasazo.fishdice.MenuTest.idle;
import static com.brasazo.fishdice.MenuTest.prefs;
import static com.brasazo.fishdice.MenuTest.press;
import static com.brasazo.fishdice.MenuTest.shown;
import static com.brasazo.fishdice.MenuTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayTest {

    /** The faces the three dice show, 1 fish to 6 hen. */
    static int[] dice(Activity screen) {
        int[] ids = {R.id.ivDice1, R.id.ivDice2, R.id.ivDice3};
        int[] faces = new int[3];
        for (int i = 0; i < 3; i++) {
            int res = shown(screen, ids[i]);
            // Each die image's resource entry name carries its face as the digits after its first
            // four characters.
            faces[i] = Integer.parseInt(screen.getResources().getResourceEntryName(res).substring(4));
        }
        return faces;
    }

    /** What a stake of the given units on a face brings back: two stakes for its first die, one for each more. */
    static int payout(int[] dice, int face, int units) {
        int count = 0;
        for (int die : dice) {
            if (die == face) {
                count++;
            }
        }
        // A stake of 2 units with two matching dice brings back 20 * 2 * (2 + 1) = 120. With no
        // match, the stake is lost and nothing comes back.
        return count == 0 ? 0 : 20 * units * (count + 1);
    }

    private SinglePlay startWithoutTutorial() throws Exception {
        prefs().edit().putInt("SINGLE_GUIDE", 0).commit();
        return MenuTest.open(R.id.btnSingle, SinglePlay.class);
    }

    @Test
    public void aGameFromMenu() throws Exception {
        SinglePlay game = MenuTest.open(R.id.btnSingle, SinglePlay.class);
        AlertDialog tutorial = ShadowAlertDialog.getLatestAlertDialog();
        // The tutorial cannot be dismissed by back or an outside touch, only by its buttons.
        assertFalse(shadowOf(tutorial).isCancelable());
        press(BUTTON_POSITIVE);
        assertEquals(1, prefs().getInt("SINGLE_GUIDE", -1));

        boolean first = true;
        while (SinglePlay.playTimes < 5 && SinglePlay.nowMoney >= 20) {
            tap(game, R.id.RelativeLayout2);
            assertTrue(game.findViewById(R.id.ivFish).isEnabled());
            assertEquals(View.VISIBLE, game.findViewById(R.id.bellStart).getVisibility());
            // playTimes counts rounds already rung, so at 4 the round now opening is the fifth and
            // last.
            if (SinglePlay.playTimes == 4) {
                assertEquals(game.getString(R.string.final_round), ShadowToast.getTextOfLatestToast());
            }
            int before = SinglePlay.nowMoney;
            tap(game, R.id.ivFish);
            tap(game, R.id.bellStart);
            idle(4500);
            if (first) {
                assertEquals(before - 20 + payout(dice(game), 1, 1), SinglePlay.nowMoney);
                first = false;
            }
        }
        int money = SinglePlay.nowMoney;
        idle(5000);
        AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.gameover), shadowOf(over).getTitle().toString());
        // Without COINCONTROL set, coins move by exactly one: above 100 gives 6, below 100 gives
        // 4, and exactly 100 keeps 5.
        int coins = money >= 101 ? 6 : money <= 99 ? 4 : 5;
        assertEquals(coins, prefs().getInt("COIN", 5));
        // The stored high score defaults to 100, and a lower result leaves it unchanged.
        assertEquals(Math.max(money, 100), prefs().getInt("HIGHSCORE", 100));
        press(BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aTutorialConfirmedWithItsBoxTickedIsNotShownAgainAndTheCountdownPlaysAlone() throws Exception {
        SinglePlay game = MenuTest.open(R.id.btnSingle, SinglePlay.class);
        AlertDialog tutorial = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button opens the coin control dialog. Menu item 2 then opens a dialog whose
        // first child is a check box, and confirming with the box ticked stores 0 under
        // SINGLE_GUIDE.
        tutorial.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertEquals(game.getString(R.string.coincontrol), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        shadowOf(game).clickMenuItem(2);
        ViewGroup box = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((CheckBox) box.getChildAt(0)).setChecked(true);
        press(BUTTON_POSITIVE);
        assertEquals(0, prefs().getInt("SINGLE_GUIDE", -1));

        // With no tap at all, the round runs by itself. After 18 s the bell shows, by 36 s a stake
        // of 20 has been taken (100 to 80), and by 54 s the round has been played.
        idle(18000);
        assertEquals(View.VISIBLE, game.findViewById(R.id.bellStart).getVisibility());
        idle(18000);
        assertEquals(80, SinglePlay.nowMoney);
        idle(18000);
        assertEquals(1, SinglePlay.playTimes);
    }

    @Test
    public void aTapCyclesTheStakeWithinTheBetLimitAndTheMoney() throws Exception {
        prefs().edit().putInt("MAXBET", 2).commit();
        SinglePlay game = startWithoutTutorial();
        tap(game, R.id.RelativeLayout2);

        // With MAXBET 2, each tap raises a face's stake by one unit of 20. The tap past the limit
        // returns the whole stake: 80, then 60, then back to 100.
        tap(game, R.id.ivFish);
        assertEquals(80, SinglePlay.nowMoney);
        assertEquals(R.drawable.coin1, shown(game, R.id.ivFish));
        tap(game, R.id.ivFish);
        assertEquals(60, SinglePlay.nowMoney);
        assertEquals(R.drawable.coin2, shown(game, R.id.ivFish));
        tap(game, R.id.ivFish);
        assertEquals(100, SinglePlay.nowMoney);
        assertEquals(0, shown(game, R.id.ivFish));

        // The limit counts units across all faces. With fish and shrimp at one unit each, crab is
        // refused. Fish, which would need a third unit, drops to none and refunds 20 (60 to 80).
        tap(game, R.id.ivFish);
        tap(game, R.id.ivShrimp);
        tap(game, R.id.ivCrab);
        assertEquals(60, SinglePlay.nowMoney);
        assertEquals(0, shown(game, R.id.ivCrab));
        tap(game, R.id.ivFish);
        assertEquals(80, SinglePlay.nowMoney);
        assertEquals(0, shown(game, R.id.ivFish));

        // With only 10 left, no stake of 20 can be placed, so the money stays and the notenough
        // toast shows.
        SinglePlay.nowMoney = 10;
        tap(game, R.id.ivHen);
        assertEquals(10, SinglePlay.nowMoney);
        assertEquals(game.getString(R.string.notenough), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBellWithNoStakeDoesNotRoll() throws Exception {
        SinglePlay game = startWithoutTutorial();
        tap(game, R.id.RelativeLayout2);
        tap(game, R.id.bellStart);
        assertEquals(game.getString(R.string.nobet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, SinglePlay.playTimes);
        assertEquals(View.VISIBLE, game.findViewById(R.id.bellStart).getVisibility());
    }

    @Test
    public void aRoundPaysEachStakeByTheDiceAndASecondWinInARowPaysATip() throws Exception {
        // GAMESET 100 keeps the game from ending during up to 99 rounds. The rounds alternate
        // stakes of one and two units until each size has won once. A single round wins with
        // chance 1 - (5/6)^3, about 42%.
        prefs().edit().putInt("MAXBET", 2).putInt("GAMESET", 100).commit();
        SinglePlay game = startWithoutTutorial();
        boolean[] wonAt = new boolean[3];
        for (int round = 0; round < 99 && !(wonAt[1] && wonAt[2]); round++) {
            int units = round % 2 + 1;
            SinglePlay.nowMoney = 100;
            tap(game, R.id.RelativeLayout2);
            for (int u = 0; u < units; u++) {
                tap(game, R.id.ivFish);
            }
            // Setting contWinTimes to 1 counts a previous win, so any win this round is the second
            // in a row and pays the tip.
            SinglePlay.contWinTimes = 1;
            tap(game, R.id.bellStart);
            idle(4500);
            int gain = payout(dice(game), 1, units) - 20 * units;
            // The tip is 5 on a gain of 40 or more and 2 on a smaller gain. One unit with one fish
            // gains 20 and ends at 118, and two units with one fish gain 40 and end at 135.
            int tip = gain > 0 ? (gain >= 40 ? 5 : 2) : 0;
            assertEquals(100 + gain - tip, SinglePlay.nowMoney);
            wonAt[units] |= gain > 0;
        }
        assertTrue(wonAt[1] && wonAt[2]);
    }

    @Test
    public void gameOverMovesCoinsByCoinControlAndStoresTheHighScore() throws Exception {
        SinglePlay game = startWithoutTutorial();

        SinglePlay.nowMoney = 101;
        // TellGameOver shows the end after a delay that 4.8 s covers, while playAgain below shows
        // it at once.
        game.TellGameOver();
        idle(4800);
        assertEquals(6, prefs().getInt("COIN", -1));
        assertEquals(101, prefs().getInt("HIGHSCORE", -1));
        press(BUTTON_POSITIVE);
        assertEquals(100, SinglePlay.nowMoney);
        assertFalse(game.isFinishing());

        SinglePlay.nowMoney = 99;
        game.playAgain();
        assertEquals(5, prefs().getInt("COIN", -1));
        press(BUTTON_POSITIVE);

        // With COINCONTROL 1, a loss costs no coin and shows the youlose2 toast instead.
        prefs().edit().putInt("COINCONTROL", 1).commit();
        game.LoadMyPreferences();
        SinglePlay.nowMoney = 51;
        game.playAgain();
        assertEquals(5, prefs().getInt("COIN", -1));
        String ad = game.getString(R.string.app_sname) + "\n" + game.getString(R.string.youlose2);
        assertEquals(ad, ShadowToast.getTextOfLatestToast());
        press(BUTTON_POSITIVE);

        // With COINCONTROL 2, a lower result keeps the high score of 150, and even ending at 0
        // costs no coin.
        prefs().edit().putInt("COINCONTROL", 2).putInt("COIN", 1).putInt("HIGHSCORE", 150).commit();
        game.LoadMyPreferences();
        SinglePlay.nowMoney = 120;
        game.TellGameOver();
        idle(4800);
        assertEquals(150, prefs().getInt("HIGHSCORE", -1));
        press(BUTTON_POSITIVE);
        SinglePlay.nowMoney = 0;
        game.playAgain();
        assertEquals(1, prefs().getInt("COIN", -1));

        // With COINCONTROL 0, ending at 20 costs a coin (1 to 0). With no coin left, the positive
        // button then finishes the screen.
        prefs().edit().putInt("COINCONTROL", 0).commit();
        game.LoadMyPreferences();
        SinglePlay.nowMoney = 20;
        game.playAgain();
        assertEquals(0, prefs().getInt("COIN", -1));
        press(BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void leavingBelowTheStartCostsACoinUnlessCoinControlIsOff() throws Exception {
        SinglePlay game = startWithoutTutorial();
        SinglePlay.nowMoney = 90;
        // Menu item 3 asks before leaving with 90, which is below the starting 100. Confirming
        // costs a coin: 5 to 4.
        shadowOf(game).clickMenuItem(3);
        assertEquals(game.getString(R.string.leave_coin_loss), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(BUTTON_POSITIVE);
        assertEquals(4, prefs().getInt("COIN", -1));
        assertTrue(game.isFinishing());

        prefs().edit().putInt("COINCONTROL", 2).commit();
        SinglePlay free = MenuTest.open(R.id.btnSingle, SinglePlay.class);
        SinglePlay.nowMoney = 90;
        // Under COINCONTROL 2, leaving by back below 100 keeps the coin count at 4.
        free.onBackPressed();
        press(BUTTON_POSITIVE);
        assertEquals(4, prefs().getInt("COIN", -1));
    }

    /**
     * Rings the bell on the last round, then leaves through the back dialog and the screen is
     * closed: neither the roll's delayed steps nor the board may run on after it.
     */
    static void closeDuringTheLastRoll(Activity game) {
        tap(game, R.id.RelativeLayout2);
        tap(game, R.id.ivFish);
        tap(game, R.id.bellStart);
        game.onBackPressed();
        press(BUTTON_POSITIVE);
        // The leave dialog is kept so the check below can prove that no later dialog, such as the
        // game-over summary, opens after the close.
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        close(game);
        TextView board = game.findViewById(R.id.txtBoard1);
        board.setText("");
        // Ten seconds go well past the 4.5 s a roll needs, so any step left pending would have run
        // by now.
        idle(10000);
        assertSame(leave, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", board.getText().toString());
    }

    @Test
    public void closingTheScreenDuringTheLastRollStopsItsDelayedStepsAndTheBoard() throws Exception {
        // GAMESET 1 makes the first roll the last of the game, so leaving here happens during the
        // last roll.
        prefs().edit().putInt("GAMESET", 1).commit();
        closeDuringTheLastRoll(startWithoutTutorial());
    }
}
