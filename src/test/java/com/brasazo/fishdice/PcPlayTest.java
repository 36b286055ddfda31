/*
 * Tests the game against the PC. As each round opens, the PC stakes 20 on one face and shows its
 * chip on that face's iv2 view. Lives appear as three hearts, and the coins saved under COIN move
 * with the final money. pcFace and hearts read these back from the views. Fields are set directly
 * to reach each case.
 */
package com.brasazo.fishdice;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.brasazo.fishdice.MenuTest.idle;
import static com.brasazo.fishdice.MenuTest.prefs;
import static com.brasazo.fishdice.MenuTest.press;
import static com.brasazo.fishdice.MenuTest.shown;
import static com.brasazo.fishdice.MenuTest.tap;
import static com.brasazo.fishdice.SinglePlayTest.dice;
import static com.brasazo.fishdice.SinglePlayTest.payout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PcPlayTest {

    /**
     * Both arrays follow the face order 1 fish, 2 shrimp, 3 calabash, 4 money, 5 crab, 6 hen, so
     * index i belongs to face i + 1.
     */
    static final int[] PC_SPOTS = {R.id.iv2Fish, R.id.iv2Shrimp, R.id.iv2Calabash, R.id.iv2Money, R.id.iv2Crab, R.id.iv2Hen};
    static final int[] NAMES = {R.string.fish, R.string.shrimp, R.string.calabash, R.string.money, R.string.crab, R.string.hen};

    /** The face, 1 to 6, that carries the PC's chip; every other PC spot must be empty. */
    private static int pcFace(PcPlay game) {
        // Stays 0 when no PC spot shows a chip. A chip on iv2Money, at index 3, gives face 4.
        int face = 0;
        for (int i = 0; i < 6; i++) {
            if (shown(game, PC_SPOTS[i]) != 0) {
                assertEquals(0, face);
                assertEquals(R.drawable.chip20, shown(game, PC_SPOTS[i]));
                face = i + 1;
            }
        }
        return face;
    }

    private PcPlay startWithoutTutorial() throws Exception {
        // Storing 0 under PC_GUIDE keeps the rules dialog from opening. Unlike the two-player
        // test, no round is opened here.
        prefs().edit().putInt("PC_GUIDE", 0).commit();
        return MenuTest.open(R.id.btnPc, PcPlay.class);
    }

    private static int hearts(PcPlay game) {
        int shown = 0;
        for (int id : new int[] {R.id.heart1, R.id.heart2, R.id.heart3}) {
            shown += game.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void aGameFromMenu() throws Exception {
        PcPlay game = MenuTest.open(R.id.btnPc, PcPlay.class);
        String rules = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(rules.startsWith(game.getString(R.string.gamerule1)));
        press(BUTTON_POSITIVE);
        assertEquals(1, prefs().getInt("PC_GUIDE", -1));
        assertEquals(3, hearts(game));

        boolean first = true;
        while (PcPlay.playTimes < 5 && PcPlay.nowMoney >= 20) {
            int pcBefore = PcPlay.now2Money;
            // Opening a round makes the PC stake at once: the toast names its face and now2Money
            // drops by 20. The boards take about a second to show the stake.
            tap(game, R.id.RelativeLayout2);
            int face = pcFace(game);
            String name = game.getString(NAMES[face - 1]);
            assertEquals(game.getString(R.string.pcBet) + name, ShadowToast.getTextOfLatestToast());
            assertEquals(pcBefore - 20, PcPlay.now2Money);
            idle(1000);
            assertEquals(game.getString(R.string.pchavebet) + name,
                    ((TextView) game.findViewById(R.id.txtBoard4)).getText().toString());
            assertTrue(((TextView) game.findViewById(R.id.txtBoard3)).getText().toString()
                    .startsWith(game.getString(R.string.pcCapital) + PcPlay.now2Money));

            int before = PcPlay.nowMoney;
            tap(game, R.id.ivFish);
            tap(game, R.id.bellStart);
            idle(4500);
            if (first) {
                int[] dice = dice(game);
                assertEquals(before - 20 + payout(dice, 1, 1), PcPlay.nowMoney);
                assertEquals(pcBefore - 20 + payout(dice, face, 1), PcPlay.now2Money);
                first = false;
            }
        }
        int money = PcPlay.nowMoney;
        int pc = PcPlay.now2Money;
        idle(5000);
        String summary = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(summary.contains(game.getString(R.string.youhave) + " " + money + " "));
        assertTrue(summary.contains(game.getString(R.string.pchave) + " " + pc + " "));
        // Coins start at 5 and move by one for each whole 20 away from 100. For example, 140 gives
        // 5 + 2 = 7, 70 gives 5 - 30 / 20 = 4, and anything from 101 to 119 leaves 5.
        int coins = money >= 101 ? 5 + (money - 100) / 20 : money <= 99 ? 5 - (100 - money) / 20 : 5;
        assertEquals(Math.max(coins, 0), prefs().getInt("COIN", 5));
        // A life is lost when the money ends at or below 100 or behind the PC, so 3 lives fall to
        // 2.
        assertEquals(money <= 100 || money < pc ? 2 : 3, game.life);
        press(BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theRedrawChanceFollowsTheCoins() throws Exception {
        PcPlay game = startWithoutTutorial();
        // Rows of coins and the expected difficult_replace: 300 gives 4, 299 gives 5, and 50 gives
        // 6. LoadMyPreferences is called after each edit so the game picks up the new count.
        int[][] coinsAndChance = {{300, 4}, {299, 5}, {50, 6}};
        for (int[] row : coinsAndChance) {
            prefs().edit().putInt("COIN", row[0]).commit();
            game.LoadMyPreferences();
            game.Replacing();
            assertEquals(row[1], game.difficult_replace);
        }
    }

    @Test
    public void aLifeIsLostAtOrBelowTheStartOrBehindThePcAndTheHeartsShowWhatIsLeft() throws Exception {
        PcPlay game = startWithoutTutorial();
        // Each row holds money, PC money and the lives expected afterward, and lives carry over
        // between rows. 100 against 80 costs one life (3 to 2), 120 against 100 costs none, and
        // 120 against 140 costs one more.
        int[][] moneyAndPc = {{100, 80, 2}, {120, 100, 2}, {120, 140, 1}};
        for (int[] row : moneyAndPc) {
            PcPlay.nowMoney = row[0];
            PcPlay.now2Money = row[1];
            game.playAgain();
            press(BUTTON_POSITIVE);
            assertEquals(row[2], game.life);
            assertEquals(row[2], hearts(game));
        }
    }

    @Test
    public void coinsMoveByWholeTwentiesFromTheStartAndNeverGoBelowZero() throws Exception {
        PcPlay game = startWithoutTutorial();
        // Coins carry over from row to row. 150 adds 50 / 20 = 2 (5 to 7), 119 and 100 add
        // nothing, and 60 takes away 40 / 20 = 2 (7 to 5). The PC's 0 never leads, and life is
        // reset to 3 so the losses at 100 and 60 never end the game.
        int[][] moneyAndCoins = {{150, 7}, {119, 7}, {100, 7}, {60, 5}};
        for (int[] row : moneyAndCoins) {
            PcPlay.nowMoney = row[0];
            PcPlay.now2Money = 0;
            game.playAgain();
            assertEquals(row[1], prefs().getInt("COIN", -1));
            game.life = 3;
        }
        // One coin and no money would give 1 - 100 / 20 = -4, which is stored as 0.
        prefs().edit().putInt("COIN", 1).commit();
        game.LoadMyPreferences();
        PcPlay.nowMoney = 0;
        game.playAgain();
        assertEquals(0, prefs().getInt("COIN", -1));
    }

    @Test
    public void withNoLifeLeftOnlyLeaveIsOffered() throws Exception {
        PcPlay game = startWithoutTutorial();
        // Initial_screen redraws the screen with one life, and ending at 100 then costs that last
        // life.
        game.life = 1;
        game.Initial_screen();
        PcPlay.nowMoney = 100;
        game.playAgain();
        AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.leavegame), over.getButton(BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, over.getButton(BUTTON_NEGATIVE).getVisibility());
        assertEquals(0, hearts(game));
        press(BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void closingTheScreenDuringTheLastRollStopsItsDelayedStepsAndTheBoard() throws Exception {
        // GAMESET 1 makes the first roll the last of the game.
        prefs().edit().putInt("GAMESET", 1).commit();
        SinglePlayTest.closeDuringTheLastRoll(startWithoutTutorial());
    }
}
