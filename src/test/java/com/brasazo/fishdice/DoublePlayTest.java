/*
 * Tests the two-player screen from the Menu button onward, using MenuTest's helpers and
 * SinglePlayTest's dice readers. Stakes alternate between the players. The first tap on a face
 * stakes player one, shown on that face's iv view, and the next tap stakes player two, shown on
 * the iv2 view. Each stake is 20. The tests read and set the static fields of DoublePlay directly:
 * nowMoney, now2Money, now3Money for the house, playTimes and showMessage. Calls to idle advance
 * the clock so the delayed roll and summary can run.
 */
package com.brasazo.fishdice;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.brasazo.fishdice.MenuTest.close;
import static com.brasazo.fishdice.MenuTest.host;
import static com.brasazo.fishdice.MenuTest.idle;
import static com.brasazo.fishdice.MenuTest.prefs;
import static com.brasazo.fishdice.MenuTest.press;
import static com.brasazo.fishdice.MenuTest.shown;
import static com.brasazo.fishdice.MenuTest.tap;
import static com.brasazo.fishdice.SinglePlayTest.dice;
import static com.brasazo.fishdice.SinglePlayTest.payout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoublePlayTest {

    /**
     * Storing 0 under TWOPLAYER_GUIDE keeps the guide dialog from opening. The tap on
     * RelativeLayout2 opens the first round, so stakes can be placed at once.
     */
    private DoublePlay startWithoutTutorial() throws Exception {
        prefs().edit().putInt("TWOPLAYER_GUIDE", 0).commit();
        DoublePlay game = MenuTest.open(R.id.btnDouble, DoublePlay.class);
        tap(game, R.id.RelativeLayout2);
        return game;
    }

    private static String text(DoublePlay game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void aGameFromMenu() throws Exception {
        DoublePlay game = MenuTest.open(R.id.btnDouble, DoublePlay.class);
        String guide = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(guide.startsWith(game.getString(R.string.guide_2p)));
        press(BUTTON_POSITIVE);
        assertEquals(1, prefs().getInt("TWOPLAYER_GUIDE", -1));
        // The timer text is still empty 11 s after the guide is confirmed and reads 10 by 12.5 s,
        // so the countdown starts somewhere in between.
        idle(11000);
        assertEquals("", text(game, R.id.txt_timer));
        idle(1500);
        assertEquals("10", text(game, R.id.txt_timer));

        boolean first = true;
        while (DoublePlay.playTimes < 5 && DoublePlay.nowMoney >= 20) {
            tap(game, R.id.RelativeLayout2);
            int one = DoublePlay.nowMoney;
            int two = DoublePlay.now2Money;
            // Fish goes to player one and crab to player two, because stakes alternate. Fish is
            // face 1 and crab is face 5 in the payouts below.
            tap(game, R.id.ivFish);
            tap(game, R.id.ivCrab);
            tap(game, R.id.bellStart);
            idle(5000);
            if (first) {
                int[] dice = dice(game);
                // For dice 1, 1, 5, player one goes from 100 to 100 - 20 + 60 = 140 and player two
                // to 100 - 20 + 40 = 120.
                assertEquals(one - 20 + payout(dice, 1, 1), DoublePlay.nowMoney);
                assertEquals(two - 20 + payout(dice, 5, 1), DoublePlay.now2Money);
                first = false;
            }
            // Money only moves among the three holdings, so their sum stays at the starting 100 +
            // 100 + 200.
            assertEquals(400, DoublePlay.now3Money + DoublePlay.nowMoney + DoublePlay.now2Money);
            assertEquals(game.getString(R.string.p0capital) + DoublePlay.now3Money, text(game, R.id.txtTop));
        }
        idle(5000);
        String summary = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(summary.contains(game.getString(R.string.p0have) + " " + DoublePlay.now3Money + " ( "));
        assertTrue(summary.contains(game.getString(R.string.p1have) + " " + DoublePlay.nowMoney + " ( "));
        assertTrue(summary.contains(game.getString(R.string.p2have) + " " + DoublePlay.now2Money + " ( "));
        press(BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void playersStakeInTurnAndATapWithBothInWithdrawsWhatStandsOnTheFace() throws Exception {
        DoublePlay game = startWithoutTutorial();
        tap(game, R.id.ivFish);
        tap(game, R.id.ivFish);
        assertEquals(R.drawable.coin1, shown(game, R.id.ivFish));
        assertEquals(R.drawable.chip20, shown(game, R.id.iv2Fish));
        assertEquals(80, DoublePlay.nowMoney);
        assertEquals(80, DoublePlay.now2Money);

        // With both players in, a tap on an empty face places nothing. A tap on fish returns both
        // stakes of 20.
        tap(game, R.id.ivCrab);
        assertEquals(0, shown(game, R.id.ivCrab) + shown(game, R.id.iv2Crab));
        tap(game, R.id.ivFish);
        assertEquals(100, DoublePlay.nowMoney);
        assertEquals(100, DoublePlay.now2Money);
        assertEquals(0, shown(game, R.id.ivFish) + shown(game, R.id.iv2Fish));

        tap(game, R.id.ivFish);
        tap(game, R.id.ivCrab);
        // Player one stands on fish and player two on crab, so this tap withdraws only player
        // one's stake. The crab stake stays, and the tap on hen then stakes player one again.
        tap(game, R.id.ivFish);
        assertEquals(100, DoublePlay.nowMoney);
        assertEquals(R.drawable.chip20, shown(game, R.id.iv2Crab));
        tap(game, R.id.ivHen);
        assertEquals(R.drawable.coin1, shown(game, R.id.ivHen));
        assertEquals(80, DoublePlay.nowMoney);
    }

    @Test
    public void theBellRollsOnlyWithBothStakesOrOneBesideAPlayerUnderTwenty() throws Exception {
        DoublePlay game = startWithoutTutorial();
        tap(game, R.id.bellStart);
        assertEquals(game.getString(R.string.nobet), ShadowToast.getTextOfLatestToast());
        tap(game, R.id.ivFish);
        tap(game, R.id.bellStart);
        assertEquals(0, DoublePlay.playTimes);

        // With player two under 20, a tap stakes nobody. The bell then rolls on player one's stake
        // alone, raising playTimes to 1.
        DoublePlay.now2Money = 10;
        tap(game, R.id.ivShrimp);
        assertEquals(80, DoublePlay.nowMoney);
        assertEquals(0, shown(game, R.id.iv2Shrimp));
        tap(game, R.id.bellStart);
        assertEquals(1, DoublePlay.playTimes);
    }

    @Test
    public void theWinnerIsWhoGainedMostAndTiesGoToTheHouse() throws Exception {
        DoublePlay game = startWithoutTutorial();
        // Each row holds player one, player two and the house. Measured from 100, 100 and 200, the
        // gains are +20/0/-20, -20/+20/0, +10/-30/+20, and all zero. The winners are therefore
        // player one, player two, the house, and the house again on the tie.
        int[][] moneys = {{120, 100, 180}, {80, 120, 200}, {110, 70, 220}, {100, 100, 200}};
        int[] winners = {R.string.p1win_res, R.string.p2win_res, R.string.p0win_res, R.string.p0win_res};
        for (int i = 0; i < moneys.length; i++) {
            DoublePlay.nowMoney = moneys[i][0];
            DoublePlay.now2Money = moneys[i][1];
            DoublePlay.now3Money = moneys[i][2];
            game.playAgain();
            String summary = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
            assertTrue(summary.startsWith(game.getString(winners[i]) + "\n"));
        }
        // The positive button starts a new game on the same screen and resets the house to 200.
        press(BUTTON_POSITIVE);
        assertEquals(200, DoublePlay.now3Money);
        assertFalse(game.isFinishing());
    }

    @Test
    public void leavingDuringTheRollHoldsTheCountdownTillTheReturnAndClosingStopsAll() throws Exception {
        DoublePlay game = startWithoutTutorial();
        tap(game, R.id.ivFish);
        tap(game, R.id.ivCrab);
        tap(game, R.id.bellStart);
        // Pausing right after the bell holds the countdown. After 27.4 s, showMessage is still
        // false, and it turns true only within 23 s of the resume.
        host().callActivityOnPause(game);
        idle(4400 + 23000);
        assertFalse(DoublePlay.showMessage);
        host().callActivityOnResume(game);
        idle(23000);
        assertTrue(DoublePlay.showMessage);

        tap(game, R.id.ivFish);
        tap(game, R.id.ivCrab);
        tap(game, R.id.bellStart);
        shadowOf(game).clickMenuItem(3);
        close(game);
        TextView board = game.findViewById(R.id.txtBoard1);
        // The board is blanked after the screen is destroyed, so any later write by a delayed step
        // would show in the assertion below.
        board.setText("");
        idle(4400 + 23000);
        assertFalse(DoublePlay.showMessage);
        assertEquals("", board.getText().toString());
    }
}
