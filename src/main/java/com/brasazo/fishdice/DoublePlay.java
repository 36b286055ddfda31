/*
 * Runs a two-player dice betting game: each player stakes betMoney on one of six symbol tiles,
 * three dice are rolled, matching stakes pay out, and a house balance takes the opposite of the
 * players' net. The go area opens a round, tile taps go through screenX routines that place or
 * withdraw stakes with the doX and woX methods, and the bell runs canShake and ShowResult, which
 * settle money at once and post timed reveal frames on handler. One CountDownTimer, steered by
 * timer_state, opens rounds, bets or rolls when players are idle. Game state lives in static
 * fields.
 */
package com.brasazo.fishdice;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DoublePlay extends AppCompatActivity {

    /**
     * Length in seconds of every countdown this class starts; onTick shows digits only once 10 or
     * fewer seconds remain, so the first 12 seconds pass with a blank timer.
     */
    private static final long COUNTER_TIME = 22;
    /**
     * Shows the countdown digits; it is blanked whenever a countdown is cancelled or finishes.
     */
    TextView txtTimer;
    TextView mCoinCountText;
    /**
     * Read from the COIN preference with default 5; playAgain restarts the game only while it is
     * above zero and otherwise closes the activity.
     */
    private int mCoinCount;
    /**
     * The one live countdown: createTimer cancels the previous timer before replacing it, and
     * guide, autoProcedure3 and playAgain also set it to null.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set to "DOUBLE" by LoadMyPreferences; checkReload turns it into the gameModeEC label shown
     * on the idle board.
     */
    public static String gameMode;
    public static String gameModeEC;
    /**
     * Cleared at each round start by contGameValue and appended to the toast built by showP2bet.
     */
    public static String p2bName;
    /**
     * Stake per bet.
     */
    public static int betMoney = 20;
    /**
     * Reset to zero by Initial_value and contGameValue; the stakes themselves are counted in
     * betTimes.
     */
    public static int bet2Times;
    /**
     * Set to 2 by LoadMyPreferences; checkReload reloads it from MAXBET only when it has fallen
     * below 1.
     */
    public static int maxBet;
    /**
     * Nonzero turns on the short vibration after each tile tap, at round start, at an automatic
     * bet and at the roll.
     */
    public static int useVib;
    /**
     * LoadMyPreferences maps 0 or less to volume 0, 1 to 0.3 and 2 or more to full volume; 0 also
     * skips the clips that test it.
     */
    public static int useSound;
    /**
     * ShowResult takes a tip only when this is 1; LoadMyPreferences sets it to 0.
     */
    public static int useTip;
    /**
     * Tip taken in the current round, 0 until ShowResult takes one; contGameValue clears it.
     */
    public static int DtipMoney;               //2 or 5
    /**
     * Player 1's stake flags, one per symbol. A doX1 call sets one and the matching woX1 clears
     * it, and p1bet keeps a second one from being placed; Replacing and ShowResult read them.
     */
    public static boolean bet_money;
    public static boolean bet_crab;
    public static boolean bet_fish;
    public static boolean bet_shrimp;
    public static boolean bet_calabash;
    public static boolean bet_hen;
    /**
     * Player 2's stake flags; each is set and cleared together with the matching p2_ flag, and
     * contGameValue clears them at round start.
     */
    public static boolean bet2_money;
    public static boolean bet2_crab;
    public static boolean bet2_fish;
    public static boolean bet2_shrimp;
    public static boolean bet2_calabash;
    public static boolean bet2_hen;

    /**
     * Whether a die has already matched player 1's symbol in this roll. The first match pays twice
     * the stake, returning the deducted stake plus a win, and each further match pays one more
     * stake; Initial_screen clears them.
     */
    public static boolean win_money;
    public static boolean win_crab;
    public static boolean win_fish;
    public static boolean win_shrimp;
    public static boolean win_calabash;
    public static boolean win_hen;
    /**
     * The same first-match markers for player 2's payouts.
     */
    public static boolean win2_money;
    public static boolean win2_crab;
    public static boolean win2_fish;
    public static boolean win2_shrimp;
    public static boolean win2_calabash;
    public static boolean win2_hen;

    /**
     * Player 2's symbol as ShowResult sees it when paying out; cleared by Initial_screen and
     * contGameValue as well as by the woX2 methods.
     */
    public static boolean p2_money;
    public static boolean p2_crab;
    public static boolean p2_fish;
    public static boolean p2_shrimp;
    public static boolean p2_calabash;
    public static boolean p2_hen;

    /**
     * "HARD" makes ShowResult pass each die through Replacing; LoadMyPreferences sets "NORMAL",
     * and gameDiffEC holds the label shown on the board.
     */
    public static String gameDiff;
    public static String gameDiffEC;
    /**
     * Replacing re-rolls a matching die only when a draw from 1 to this value comes up 1, so a
     * larger value makes re-rolls rarer.
     */
    public int difficult_replace = 4;           // 1/4 for replacing

    /**
     * Each sound method stores its newly created player in one of these fields so releSound can
     * stop and free it.
     */
    public MediaPlayer mpAppS;
    public MediaPlayer mpYes;
    public MediaPlayer mpLose;
    public MediaPlayer mpPill;
    public MediaPlayer mpMagic;
    /**
     * Volume derived from useSound, applied to both channels of every clip.
     */
    public float yourVolume;

    /**
     * Player 1's balance at round start; contGameValue copies nowMoney here, so any difference
     * from nowMoney means a stake or a payout in this round.
     */
    public static int initMoney;
    /**
     * Player 1's live balance: a stake is taken off as soon as it is placed and any payout is
     * added by ShowResult.
     */
    public static int nowMoney;
    /**
     * Player 1's net for the round, nowMoney minus initMoney after payout and tip.
     */
    public static int gotMoney;
    /**
     * Running total of tips taken in this game.
     */
    public static int tipMoney;
    /**
     * Rolls played in this game; ShowResult increments it before the game-over test.
     */
    public static int playTimes;
    public static int winTimes;
    public static int evenTimes;
    public static int loseTimes;
    /**
     * Rotating clip counters for loseSound and winSound; starting at 3 gives remainder 0, so each
     * first plays its third clip.
     */
    public static int loseC = 3;
    public static int winC = 3;
    /**
     * Stakes on the table, 0 to 2: each doX adds one and each woX removes one. The screenX
     * routing, goBet_timer and autoProcedure3 all branch on it.
     */
    public static int betTimes;
    /**
     * Rolls per game, read from GAMESET with default 5.
     */
    public static int gameSet;
    /**
     * Read from HIGHSCORE with default 100; Initial_value sets it to 100 when it is not positive
     * and checkReload reloads it when it is under 100.
     */
    public static int highScore;
    /**
     * Win and loss streaks; a second straight win is what lets ShowResult take a tip.
     */
    public static int contWinTimes;
    public static int contLoseTimes;
    /**
     * Picks the board layout in updateTimer: true while bets are open, false during the roll and
     * between rounds.
     */
    public static boolean showMessage;
    public static boolean gameContinue;
    /**
     * Read by BetEnable to enable or disable the six symbol tiles.
     */
    public static boolean canBet;
    /**
     * Whether each player has a stake down this round; set by doX, cleared by woX and
     * contGameValue.
     */
    public static boolean p1bet;
    public static boolean p2bet;
    public static boolean p2Win;
    /**
     * Prompt shown on the idle board every other second: press2 between rounds, wait during the
     * roll.
     */
    public static String txt1;
    /**
     * "WIN", "LOSE" or "DRAW" for player 1, chosen by ShowResult and tested in ShowAnimate15.
     */
    public static String tellResult;
    /**
     * Localised text naming the player with the higher balance after the roll.
     */
    public static String whoWin;
    /**
     * Localised win, lose or draw text for player 2, placed before got2Money in the result toasts.
     */
    public static String tell2Result;
    /**
     * Set by ShowResult and consumed by ShowAnimate15, which clears it before calling
     * TellGameOver.
     */
    public static boolean gameOver;
    public static boolean gotHighScore;

    /**
     * Player 2's round-start balance, live balance and round net, kept like initMoney, nowMoney
     * and gotMoney.
     */
    public static int init2Money;
    public static int now2Money;
    public static int got2Money;
    public static int win2Times;
    public static int lose2Times;
    public static int even2Times;
    /**
     * House balance. ShowResult writes the new value into init3Money at once, but now3Money, which
     * the top bar and the final score show, is updated only when the result is revealed; got3Money
     * is the house's net against its starting 200.
     */
    public static int init3Money;
    public static int now3Money;
    public static int got3Money;

    /**
     * Drives doSeeWinResult: true shows the six win markers, false hides them.
     */
    public static boolean seeWinResult;
    public static boolean you_lose;
    /**
     * checkNo carries a die face into and out of Replacing; drawNo holds Replacing's last draw.
     */
    public static int checkNo;
    public static int drawNo;
    /**
     * Background choice from USEBOARD: 2 and 3 pick their own boards, any other value the first.
     */
    public static int useBoard;
    /**
     * Counts ShowAnimate12 runs; its parity picks one of two tumble frames for the third die.
     */
    public static int diceshowC;
    /**
     * House balance computed by ShowResult and copied into now3Money by ShowAnimate15.
     */
    public static int hideMoney;
    /**
     * 1 shows the guide on start; confirming the guide with its box ticked stores 0 under
     * TWOPLAYER_GUIDE.
     */
    public static int twoplayer_guide;

    /**
     * Kept by LoadMyPreferences so checkReload can reload lost values.
     */
    private SharedPreferences pref;
    /**
     * Start of the blink clock used by updateTimer.
     */
    private Long startTime;
    /**
     * Main-thread handler for updateTimer and every animation frame; onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * Final faces of the three dice, resolved in ShowResult and shown by ShowAnimate5, 9 and 13.
     */
    private Drawable image1, image2, image3;

    /**
     * Only onFinish reads it, so each bet change must rewrite it before the next timeout; a value
     * above 2 would make the timeout do nothing.
     */
    private int timer_state = 0;        //0:go back to player 1, 1:go to player 2, 2: go to last
    // Set while the activity is paused: a countdown made then starts only on resume.
    private boolean paused;


    /**
     * Builds the screen, loads settings, resets the game and wires the tiles, the go area and the
     * bell. The game starts with bets closed and the bell hidden; the first round opens when the
     * go area is tapped or the first countdown, running with timer_state 0, ends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        mCoinCountText = (TextView) findViewById(R.id.coin_count_text);
        mCoinCountText.setText("");
        txtTimer = (TextView) findViewById(R.id.txt_timer);
        txtTimer.setText("");

        // The blink clock starts here; the callback is removed first so only one refresh loop
        // runs, and its first run comes a second later.
        startTime = System.currentTimeMillis();
        handler.removeCallbacks(updateTimer);
        handler.postDelayed(updateTimer, 1000);

        // Must run before the guide test below, since it loads twoplayer_guide, and after
        // setContentView, since it sets the board background.
        LoadMyPreferences();
        // guide starts its countdown only when its button is pressed; without the guide the
        // countdown starts straight away.
        if (twoplayer_guide >= 1) {
            guide();
        } else {
            createTimer(COUNTER_TIME);
        }
        // Resets balances, chips, win markers and board texts before the first round.
        Initial_value();
        Initial_screen();
        Initial_board();
        // Tiles stay disabled and the bell hidden until a round is opened.
        canBet = false;
        BetEnable();
        bellButtonHide();
        // The go area opens a betting round.
        RelativeLayout bGo = (RelativeLayout) findViewById(R.id.RelativeLayout2);
        bGo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                autoProcedure1();
            }
        });
        // The bell ends betting and rolls, when the stakes allow it.
        ImageView bStart = findViewById(R.id.bellStart);
        bStart.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoProcedure3();
            }
        });

        Resources res2 = getResources();
        // Each tile hands its symbol to the matching screenX routine, which decides which player
        // the tap stakes or withdraws.
        ImageView iFish = (ImageView) findViewById(R.id.ivFish);
        iFish.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                screenFish();
                if (useVib != 0) {
                    myVib();
                }
            }
        });

        ImageView iShrimp = (ImageView) findViewById(R.id.ivShrimp);
        iShrimp.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                screenShrimp();
                if (useVib != 0) {
                    myVib();
                }
            }
        });

        ImageView iCalabash = (ImageView) findViewById(R.id.ivCalabash);
        iCalabash.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                screenCalabash();
                if (useVib != 0) {
                    myVib();
                }
            }
        });

        ImageView iMoney = (ImageView) findViewById(R.id.ivMoney);
        iMoney.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                screenMoney();
                if (useVib != 0) {
                    myVib();
                }
            }
        });

        ImageView iCrab = (ImageView) findViewById(R.id.ivCrab);
        iCrab.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                screenCrab();
                if (useVib != 0) {
                    myVib();
                }
            }
        });

        ImageView iHen = (ImageView) findViewById(R.id.ivHen);
        iHen.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View v) {
                screenHen();
                if (useVib != 0) {
                    myVib();
                }
            }
        });
    }

    /**
     * Opens a betting round, from a go-area tap or a timeout with timer_state 0; timer_state 1
     * makes the next timeout place an automatic bet.
     */
    private void autoProcedure1() {
        timer_state = 1;
        txtTimer.setText("");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Frees the sound players left from the previous round.
        releSound();
        showMessage = true;
        canBet = true;
        BetEnable();
        gameContinue = true;
        // Must come before any bet: it clears all stakes and copies each balance into initMoney
        // and init2Money, which the bell test and the board compare against.
        contGameValue();
        // Clears chips and win markers left from the previous roll.
        Initial_screen();
        bellButtonShow();
        gameContinue = false;

        if (useVib != 0) {
            myVib();
        }
        // Refills any setting that has been lost before bets are taken.
        checkReload();
        RelativeLayout btnGo = (RelativeLayout) findViewById(R.id.RelativeLayout2);
        // Disabled until ShowAnimate15 or playAgain re-enables it, so a second tap can't clear the
        // stakes mid-round.
        btnGo.setEnabled(false);
        // Warns before the last roll; with gameSet 5 this fires after four rolls.
        if (playTimes == gameSet - 1) {
            finalRound();
        }
        createTimer(COUNTER_TIME);
    }

    /**
     * Places a bet for whoever is next when a countdown ends with timer_state 1. The tap routine
     * it calls goes through doX or woX, which rewrite timer_state; if nothing is placed, the 2 set
     * here stays and the next timeout rings the bell.
     */
    private void autoProcedure2() {
        timer_state = 2;
        txtTimer.setText("");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (useVib != 0) {
            myVib();
        }

        // automatic bet on a random symbol
        int timeTemp = (int) (Math.random() * 6 + 1);
        // timeTemp is 1 to 6 because Math.random is below 1; the order matches the die faces in
        // ShowResult.
        switch (timeTemp) {
            case 1:
                screenFish();
                break;
            case 2:
                screenShrimp();
                break;
            case 3:
                screenCalabash();
                break;
            case 4:
                screenMoney();
                break;
            case 5:
                screenCrab();
                break;
            case 6:
                screenHen();
                break;
        }
        // Replaces the countdown made by goBet_timer or cancelBet_timer with a fresh one; the
        // timer_state they chose is kept.
        createTimer(COUNTER_TIME);
    }

    /**
     * Rolls only when a stake is outstanding and either both players have bet, or one has and
     * either balance is under betMoney. Otherwise it shows the no-bet toast, and the countdown runs
     * again towards an automatic bet.
     */
    private void autoProcedure3() {
        // 0 stays on the roll path, so the countdown ShowAnimate15 starts opens the next round;
        // the refusing paths set it to 1 in cancelBet_timer.
        timer_state = 0;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // Null during the roll, so onResume does not restart a countdown under the animation.
            mCountDownTimer = null;
            txtTimer.setText("");
        }
        // Both balances unchanged means no stake is on the table.
        if ((initMoney == nowMoney) & (init2Money == now2Money)) {
            showNoBet();
            cancelBet_timer();
        } else if (betTimes == 2) {
            canShake();
        } else if ((betTimes == 1) & (nowMoney < betMoney)) {
            canShake();
        } else if ((betTimes == 1) & (now2Money < betMoney)) {
            canShake();
        } else {
            showNoBet();
            cancelBet_timer();
        }
    }

    /**
     * Shows a dialog titled t with m and m0 on two lines and a single confirm button.
     */
    public void alertMessage(String t, String m, String m0) {
        String alertMessage;
        alertMessage = m + "\n" + m0;
        new AlertDialog.Builder(this)
                .setTitle(t)
                .setMessage(alertMessage)
                .setPositiveButton(getResources().getString(R.string.confirm), null)
                .show();
    }

    /**
     * Asks before quitting; yes frees the sound players and finishes, no leaves the round and its
     * countdown running.
     */
    @Override
    public void onBackPressed() {

        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(getResources().getString(R.string.askquit))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        releSound();
                        finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();

    }

    /**
     * Stops the countdown so no automatic bet or roll fires while the activity is in the
     * background. onResume starts it again in full.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before createTimer, which starts a timer only when paused is false.
        paused = false;
        // mCountDownTimer is null while a roll or a dialog holds the round.
        if (mCountDownTimer != null) {
            createTimer(COUNTER_TIME);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        txtTimer.setText("");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Drops updateTimer and any pending animation frames so none of them run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        releSound();
    }

    /**
     * Replaces the countdown with a new one of the given length. Its ticks show the last ten
     * seconds, and its end dispatches on timer_state: 0 opens a round, 1 plays the countdown clip
     * and places an automatic bet, 2 rings the bell; each toast appears after its action.
     */
    private void createTimer(long seconds) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Ticks every 50 ms so the shown digit changes close to each whole second.
        mCountDownTimer = new CountDownTimer(seconds * 1000, 50) {
            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // Rounds the remaining time up: 9,950 ms left shows 10 and 450 ms shows 1, so 0 is
                // never displayed.
                int seconds_custom = ((int) (leftTimeInMilliseconds / 1000)) + 1;//sub second
                if (seconds_custom <= 10) {
                    txtTimer.setText(seconds_custom + "");
                } else {
                    txtTimer.setText("");
                }
            }

            @Override
            public void onFinish() {
                txtTimer.setText("");
                if (timer_state <= 0) {
                    autoProcedure1();
                    Toast.makeText(getApplication(), getResources().getString(R.string.gobet), Toast.LENGTH_SHORT).show();
                } else if (timer_state == 1) {
                    countDownGo();
                    autoProcedure2();
                    Toast.makeText(getApplication(), getResources().getString(R.string.autobet), Toast.LENGTH_SHORT).show();

                } else if (timer_state == 2) {
                    autoProcedure3();
                    Toast.makeText(getApplication(), getResources().getString(R.string.autobell), Toast.LENGTH_SHORT).show();
                }
            }
        };
        // While paused the timer is built but not started; onResume builds and starts a new one.
        if (!paused) {
            mCountDownTimer.start();
        }
    }

    /**
     * After a withdrawal or a refused bell, points the next timeout at an automatic bet and
     * restarts the full countdown.
     */
    private void cancelBet_timer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            txtTimer.setText("");
        }
        timer_state = 1;
        createTimer(COUNTER_TIME);
    }

    /**
     * After a bet, decides where the next timeout goes. With both bets in, or one bet while either
     * balance is under betMoney, it goes to the bell; otherwise to another automatic bet.
     */
    private void goBet_timer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            txtTimer.setText("");
        }
        // Example: player 2 holds 15 and player 1 has just staked, so betTimes is 1 with now2Money
        // under 20 and the next timeout rings the bell.
        if (betTimes == 2) {
            timer_state = 2;
        } else if ((betTimes == 1) & (nowMoney < betMoney)) {
            timer_state = 2;
        } else if ((betTimes == 1) & (now2Money < betMoney)) {
            timer_state = 2;
        } else {
            timer_state = 1;
        }
        createTimer(COUNTER_TIME);
    }

    /**
     * Closes betting and rolls. Tiles are disabled and the board switches to its idle layout
     * first, win markers are hidden so the dice animation starts without them, and txt1 shows the
     * wait prompt until ShowAnimate15 restores press2.
     */
    protected void canShake() {
        canBet = false;
        BetEnable();
        showMessage = false;
        seeWinResult = false;
        doSeeWinResult();
        bellButtonHide();
        if (useSound != 0) {
            pillSound();
        }
        if (useVib != 0) {
            myVib();
        }
        txt1 = getResources().getString(R.string.wait);
        ShowResult();
    }

    /**
     * Routes a fish tile tap. With both balances covering a stake, the stake count decides: none
     * stakes player 1 on fish, one stakes whichever player has no stake yet, and two vibrates and
     * withdraws every stake on fish. If either balance is short and fewer than two stakes are
     * down, each player is handled on their own: a stake on fish is withdrawn, otherwise a player
     * with no stake and enough money stakes on fish.
     */
    protected void screenFish() {
        if (!((nowMoney < betMoney) | (now2Money < betMoney))) {
            if (betTimes == 0) {
                dofish1();
            } else if (betTimes == 1) {
                if (p1bet) {
                    dofish2();
                } else if (p2bet) {
                    dofish1();
                }
            } else if (betTimes >= 2) {
                cantBetMore();
                if (bet_fish) {
                    wofish1();
                }
                if (bet2_fish) {
                    wofish2();
                }
            }
        } else if (betTimes < 2) {
            if (bet_fish) {
                wofish1();
            } else {
                if (!p1bet & (nowMoney >= betMoney)) {
                    dofish1();
                }
            }
            if (bet2_fish) {
                wofish2();
            } else {
                if (!p2bet & (now2Money >= betMoney)) {
                    dofish2();
                }
            }
        } else {
            cantBetMore();
            if (bet_fish) {
                wofish1();
            }
            if (bet2_fish) {
                wofish2();
            }
        }
    }

    /**
     * Same routing as screenFish, applied to the shrimp tile and the shrimp stake flags.
     */
    protected void screenShrimp() {
        if (!((nowMoney < betMoney) | (now2Money < betMoney))) {
            if (betTimes == 0) {
                doshrimp1();
            } else if (betTimes == 1) {
                if (p1bet) {
                    doshrimp2();
                } else if (p2bet) {
                    doshrimp1();
                }
            } else if (betTimes >= 2) {
                cantBetMore();
                if (bet_shrimp) {
                    woshrimp1();
                }
                if (bet2_shrimp) {
                    woshrimp2();
                }
            }
        } else if (betTimes < 2) {
            if (bet_shrimp) {
                woshrimp1();
            } else {
                if (!p1bet & (nowMoney >= betMoney)) {
                    doshrimp1();
                }
            }
            if (bet2_shrimp) {
                woshrimp2();
            } else {
                if (!p2bet & (now2Money >= betMoney)) {
                    doshrimp2();
                }
            }
        } else {
            cantBetMore();
            if (bet_shrimp) {
                woshrimp1();
            }
            if (bet2_shrimp) {
                woshrimp2();
            }
        }
    }

    /**
     * Same routing as screenFish, applied to the calabash tile and its stake flags.
     */
    protected void screenCalabash() {
        if (!((nowMoney < betMoney) | (now2Money < betMoney))) {
            if (betTimes == 0) {
                docalabash1();
            } else if (betTimes == 1) {
                if (p1bet) {
                    docalabash2();
                } else if (p2bet) {
                    docalabash1();
                }
            } else if (betTimes >= 2) {
                cantBetMore();
                if (bet_calabash) {
                    wocalabash1();
                }
                if (bet2_calabash) {
                    wocalabash2();
                }
            }
        } else if (betTimes < 2) {
            if (bet_calabash) {
                wocalabash1();
            } else {
                if (!p1bet & (nowMoney >= betMoney)) {
                    docalabash1();
                }
            }
            if (bet2_calabash) {
                wocalabash2();
            } else {
                if (!p2bet & (now2Money >= betMoney)) {
                    docalabash2();
                }
            }
        } else {
            cantBetMore();
            if (bet_calabash) {
                wocalabash1();
            }
            if (bet2_calabash) {
                wocalabash2();
            }
        }
    }

    /**
     * Same routing as screenFish, applied to the money tile and its stake flags.
     */
    protected void screenMoney() {
        if (!((nowMoney < betMoney) | (now2Money < betMoney))) {
            if (betTimes == 0) {
                domoney1();
            } else if (betTimes == 1) {
                if (p1bet) {
                    domoney2();
                } else if (p2bet) {
                    domoney1();
                }
            } else if (betTimes >= 2) {
                cantBetMore();
                if (bet_money) {
                    womoney1();
                }
                if (bet2_money) {
                    womoney2();
                }
            }
        } else if (betTimes < 2) {
            if (bet_money) {
                womoney1();
            } else {
                if (!p1bet & (nowMoney >= betMoney)) {
                    domoney1();
                }
            }
            if (bet2_money) {
                womoney2();
            } else {
                if (!p2bet & (now2Money >= betMoney)) {
                    domoney2();
                }
            }
        } else {
            cantBetMore();
            if (bet_money) {
                womoney1();
            }
            if (bet2_money) {
                womoney2();
            }
        }
    }

    /**
     * Same routing as screenFish, applied to the crab tile and its stake flags.
     */
    protected void screenCrab() {
        if (!((nowMoney < betMoney) | (now2Money < betMoney))) {
            if (betTimes == 0) {
                docrab1();
            } else if (betTimes == 1) {
                if (p1bet) {
                    docrab2();
                } else if (p2bet) {
                    docrab1();
                }
            } else if (betTimes >= 2) {
                cantBetMore();
                if (bet_crab) {
                    wocrab1();
                }
                if (bet2_crab) {
                    wocrab2();
                }
            }
        } else if (betTimes < 2) {
            if (bet_crab) {
                wocrab1();
            } else {
                if (!p1bet & (nowMoney >= betMoney)) {
                    docrab1();
                }
            }
            if (bet2_crab) {
                wocrab2();
            } else {
                if (!p2bet & (now2Money >= betMoney)) {
                    docrab2();
                }
            }
        } else {
            cantBetMore();
            if (bet_crab) {
                wocrab1();
            }
            if (bet2_crab) {
                wocrab2();
            }
        }
    }

    /**
     * Same routing as screenFish, applied to the hen tile and its stake flags.
     */
    protected void screenHen() {
        if (!((nowMoney < betMoney) | (now2Money < betMoney))) {
            if (betTimes == 0) {
                dohen1();
            } else if (betTimes == 1) {
                if (p1bet) {
                    dohen2();
                } else if (p2bet) {
                    dohen1();
                }
            } else if (betTimes >= 2) {
                cantBetMore();
                if (bet_hen) {
                    wohen1();
                }
                if (bet2_hen) {
                    wohen2();
                }
            }
        } else if (betTimes < 2) {
            if (bet_hen) {
                wohen1();
            } else {
                if (!p1bet & (nowMoney >= betMoney)) {
                    dohen1();
                }
            }
            if (bet2_hen) {
                wohen2();
            } else {
                if (!p2bet & (now2Money >= betMoney)) {
                    dohen2();
                }
            }
        } else {
            cantBetMore();
            if (bet_hen) {
                wohen1();
            }
            if (bet2_hen) {
                wohen2();
            }
        }
    }

    /**
     * Adds two items: id 2 opens the guide and id 3 closes the activity, both handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 2, 1, getResources().getString(R.string.tutor)).setIcon(R.drawable.ic_launcher);
        menu.add(0, 3, 2, getResources().getString(R.string.ret)).setIcon(R.drawable.ic_launcher);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case 2:
                guide();
                break;
            case 3:
                finish();
                break;
        }
        return false;
    }

    /**
     * Shows the two-player guide with a checkbox for hiding it on later starts; the box starts
     * ticked when the guide is already off. The countdown is cancelled and nulled while the dialog
     * is up, and confirming stores the choice and starts a full countdown that keeps the current
     * timer_state.
     */
    public void guide() {
        String message = getResources().getString(R.string.guide_2p) + "\n" +
                getResources().getString(R.string.tutor7) + "\n" +
                getResources().getString(R.string.tutor11) + "\n" +
                getResources().getString(R.string.tutor12);
        final CheckBox checkBox = new CheckBox(this);
        checkBox.setText(getResources().getString(R.string.no_guide));
        if (twoplayer_guide == 0) checkBox.setChecked(true);
        LinearLayout container = new LinearLayout(this);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        container.addView(checkBox);
        txtTimer.setText("");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(container);

        builder.setTitle(getResources().getString(R.string.tutor));
        builder.setMessage(message);
        builder.setIcon(R.drawable.rollingchip);
        builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same preference file LoadMyPreferences reads; commit writes synchronously before
                // the countdown restarts.
                SharedPreferences prefs = DoublePlay.this.getSharedPreferences("MyFdPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                if (checkBox.isChecked()) {
                    twoplayer_guide = 0;
                } else {
                    twoplayer_guide = 1;
                }
                editor.putInt("TWOPLAYER_GUIDE", twoplayer_guide);
                editor.commit();
                createTimer(COUNTER_TIME);
            }
        });

        builder.show();
    }

    /**
     * Places player 1's stake on fish: marks the tile with a coin, takes betMoney off nowMoney at
     * once, counts the stake and lets goBet_timer choose the next timeout. The screenX callers
     * check the balance first.
     */
    protected void dofish1() {
        bet_fish = true;
        p1bet = true;
        Resources res2 = getResources();
        ImageView cfFish = (ImageView) findViewById(R.id.ivFish);
        cfFish.setImageDrawable(res2.getDrawable(R.drawable.coin1));
        nowMoney -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Places player 2's stake on fish with a chip on the player 2 fish view; both bet2_fish and
     * p2_fish are set, the second being the one ShowResult pays on.
     */
    protected void dofish2() {
        bet2_fish = true;
        p2bet = true;
        p2_fish = true;
        Resources res2 = getResources();
        ImageView cfFish = (ImageView) findViewById(R.id.iv2Fish);
        cfFish.setImageDrawable(res2.getDrawable(R.drawable.chip20));
        now2Money -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Withdraws player 1's fish stake: the coin is cleared, betMoney returned and the stake count
     * lowered; cancelBet_timer then aims the next timeout at an automatic bet.
     */
    protected void wofish1() {
        bet_fish = false;
        p1bet = false;
        ImageView cfFish = (ImageView) findViewById(R.id.ivFish);
        cfFish.setImageDrawable(null);
        nowMoney += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Withdraws player 2's fish stake, clearing its chip and both flag sets and returning
     * betMoney.
     */
    protected void wofish2() {
        bet2_fish = false;
        p2bet = false;
        p2_fish = false;
        ImageView cfFish = (ImageView) findViewById(R.id.iv2Fish);
        cfFish.setImageDrawable(null);
        now2Money += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Player 1's shrimp stake, placed like dofish1.
     */
    protected void doshrimp1() {
        bet_shrimp = true;
        p1bet = true;
        Resources res2 = getResources();
        ImageView cfShrimp = (ImageView) findViewById(R.id.ivShrimp);
        cfShrimp.setImageDrawable(res2.getDrawable(R.drawable.coin1));
        nowMoney -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Player 2's shrimp stake, placed like dofish2 with both shrimp flags set.
     */
    protected void doshrimp2() {
        bet2_shrimp = true;
        p2bet = true;
        p2_shrimp = true;
        Resources res2 = getResources();
        ImageView cfShrimp = (ImageView) findViewById(R.id.iv2Shrimp);
        cfShrimp.setImageDrawable(res2.getDrawable(R.drawable.chip20));
        now2Money -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Withdraws player 1's shrimp stake like wofish1.
     */
    protected void woshrimp1() {
        bet_shrimp = false;
        p1bet = false;
        ImageView cfShrimp = (ImageView) findViewById(R.id.ivShrimp);
        cfShrimp.setImageDrawable(null);
        nowMoney += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Withdraws player 2's shrimp stake like wofish2.
     */
    protected void woshrimp2() {
        bet2_shrimp = false;
        p2bet = false;
        p2_shrimp = false;
        ImageView cfShrimp = (ImageView) findViewById(R.id.iv2Shrimp);
        cfShrimp.setImageDrawable(null);
        now2Money += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Player 1's calabash stake, placed like dofish1.
     */
    protected void docalabash1() {
        bet_calabash = true;
        p1bet = true;
        Resources res2 = getResources();
        ImageView cfCalabash = (ImageView) findViewById(R.id.ivCalabash);
        cfCalabash.setImageDrawable(res2.getDrawable(R.drawable.coin1));
        nowMoney -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Player 2's calabash stake, placed like dofish2 with both calabash flags set.
     */
    protected void docalabash2() {
        bet2_calabash = true;
        p2bet = true;
        p2_calabash = true;
        Resources res2 = getResources();
        ImageView cfCalabash = (ImageView) findViewById(R.id.iv2Calabash);
        cfCalabash.setImageDrawable(res2.getDrawable(R.drawable.chip20));
        now2Money -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Withdraws player 1's calabash stake like wofish1.
     */
    protected void wocalabash1() {
        bet_calabash = false;
        p1bet = false;
        ImageView cfCalabash = (ImageView) findViewById(R.id.ivCalabash);
        cfCalabash.setImageDrawable(null);
        nowMoney += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Withdraws player 2's calabash stake like wofish2.
     */
    protected void wocalabash2() {
        bet2_calabash = false;
        p2bet = false;
        p2_calabash = false;
        ImageView cfCalabash = (ImageView) findViewById(R.id.iv2Calabash);
        cfCalabash.setImageDrawable(null);
        now2Money += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Player 1's money stake, placed like dofish1.
     */
    protected void domoney1() {
        bet_money = true;
        p1bet = true;
        Resources res2 = getResources();
        ImageView cfMoney = (ImageView) findViewById(R.id.ivMoney);
        cfMoney.setImageDrawable(res2.getDrawable(R.drawable.coin1));
        nowMoney -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Player 2's money stake, placed like dofish2 with both money flags set.
     */
    protected void domoney2() {
        bet2_money = true;
        p2bet = true;
        p2_money = true;
        Resources res2 = getResources();
        ImageView cfMoney = (ImageView) findViewById(R.id.iv2Money);
        cfMoney.setImageDrawable(res2.getDrawable(R.drawable.chip20));
        now2Money -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Withdraws player 1's money stake like wofish1.
     */
    protected void womoney1() {
        bet_money = false;
        p1bet = false;
        ImageView cfMoney = (ImageView) findViewById(R.id.ivMoney);
        cfMoney.setImageDrawable(null);
        nowMoney += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Withdraws player 2's money stake like wofish2.
     */
    protected void womoney2() {
        bet2_money = false;
        p2bet = false;
        p2_money = false;
        ImageView cfMoney = (ImageView) findViewById(R.id.iv2Money);
        cfMoney.setImageDrawable(null);
        now2Money += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Player 1's crab stake, placed like dofish1.
     */
    protected void docrab1() {
        bet_crab = true;
        p1bet = true;
        Resources res2 = getResources();
        ImageView cfCrab = (ImageView) findViewById(R.id.ivCrab);
        cfCrab.setImageDrawable(res2.getDrawable(R.drawable.coin1));
        nowMoney -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Player 2's crab stake, placed like dofish2 with both crab flags set.
     */
    protected void docrab2() {
        bet2_crab = true;
        p2bet = true;
        p2_crab = true;
        Resources res2 = getResources();
        ImageView cfCrab = (ImageView) findViewById(R.id.iv2Crab);
        cfCrab.setImageDrawable(res2.getDrawable(R.drawable.chip20));
        now2Money -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Withdraws player 1's crab stake like wofish1.
     */
    protected void wocrab1() {
        bet_crab = false;
        p1bet = false;
        ImageView cfCrab = (ImageView) findViewById(R.id.ivCrab);
        cfCrab.setImageDrawable(null);
        nowMoney += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Withdraws player 2's crab stake like wofish2.
     */
    protected void wocrab2() {
        bet2_crab = false;
        p2bet = false;
        p2_crab = false;
        ImageView cfCrab = (ImageView) findViewById(R.id.iv2Crab);
        cfCrab.setImageDrawable(null);
        now2Money += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Player 1's hen stake, placed like dofish1.
     */
    protected void dohen1() {
        bet_hen = true;
        p1bet = true;
        Resources res2 = getResources();
        ImageView cfHen = (ImageView) findViewById(R.id.ivHen);
        cfHen.setImageDrawable(res2.getDrawable(R.drawable.coin1));
        nowMoney -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Player 2's hen stake, placed like dofish2 with both hen flags set.
     */
    protected void dohen2() {
        bet2_hen = true;
        p2bet = true;
        p2_hen = true;
        Resources res2 = getResources();
        ImageView cfHen = (ImageView) findViewById(R.id.iv2Hen);
        cfHen.setImageDrawable(res2.getDrawable(R.drawable.chip20));
        now2Money -= betMoney;
        betTimes += 1;
        goBet_timer();
    }

    /**
     * Withdraws player 1's hen stake like wofish1.
     */
    protected void wohen1() {
        bet_hen = false;
        p1bet = false;
        ImageView cfHen = (ImageView) findViewById(R.id.ivHen);
        cfHen.setImageDrawable(null);
        nowMoney += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Withdraws player 2's hen stake like wofish2.
     */
    protected void wohen2() {
        bet2_hen = false;
        p2bet = false;
        p2_hen = false;
        ImageView cfHen = (ImageView) findViewById(R.id.iv2Hen);
        cfHen.setImageDrawable(null);
        now2Money += betMoney;
        betTimes -= 1;
        cancelBet_timer();
    }

    /**
     * Resets the whole game: house 200, each player 100, and every counter and round flag. The
     * per-symbol stake flags are left as they are; contGameValue clears them when the next round
     * opens.
     */
    public void Initial_value() {

        // player 0: the house
        init3Money = 200;
        now3Money = 200;
        got3Money = 0;
        // player 1
        initMoney = 100;
        nowMoney = 100;
        gotMoney = 0;
        // player 2
        init2Money = 100;
        now2Money = 100;
        got2Money = 0;
        tipMoney = 0;
        DtipMoney = 0;
        playTimes = 0;
        winTimes = 0;
        loseTimes = 0;
        evenTimes = 0;
        betTimes = 0;
        contWinTimes = 0;
        contLoseTimes = 0;
        seeWinResult = false;
        you_lose = false;
        canBet = false;
        gameContinue = false;
        gameOver = false;
        gotHighScore = false;
        showMessage = false;
        p1bet = false;
        p2bet = false;
        txt1 = getResources().getString(R.string.press2);
        // Keeps a loaded high score, falling back to 100 only when it is not positive.
        if (highScore <= 0) highScore = 100;
        win2Times = 0;
        lose2Times = 0;
        even2Times = 0;
        bet2Times = 0;
        tell2Result = "";
        // Restarts the parity used by ShowAnimate12.
        diceshowC = 0;
    }

    /**
     * Clears both players' chip images and the win markers, resets the win and p2_ flags for the
     * next roll and hides the three heart views.
     */
    public void Initial_screen() {
        ImageView cfFish = (ImageView) findViewById(R.id.ivFish);
        cfFish.setImageDrawable(null);
        ImageView cfShrimp = (ImageView) findViewById(R.id.ivShrimp);
        cfShrimp.setImageDrawable(null);
        ImageView cfCalabash = (ImageView) findViewById(R.id.ivCalabash);
        cfCalabash.setImageDrawable(null);
        ImageView cfMoney = (ImageView) findViewById(R.id.ivMoney);
        cfMoney.setImageDrawable(null);
        ImageView cfCrab = (ImageView) findViewById(R.id.ivCrab);
        cfCrab.setImageDrawable(null);
        ImageView cfHen = (ImageView) findViewById(R.id.ivHen);
        cfHen.setImageDrawable(null);

        ImageView cfWFish = (ImageView) findViewById(R.id.ivWFish);
        cfWFish.setImageDrawable(null);
        ImageView cfWShrimp = (ImageView) findViewById(R.id.ivWShrimp);
        cfWShrimp.setImageDrawable(null);
        ImageView cfWCalabash = (ImageView) findViewById(R.id.ivWCalabash);
        cfWCalabash.setImageDrawable(null);
        ImageView cfWMoney = (ImageView) findViewById(R.id.ivWMoney);
        cfWMoney.setImageDrawable(null);
        ImageView cfWCrab = (ImageView) findViewById(R.id.ivWCrab);
        cfWCrab.setImageDrawable(null);
        ImageView cfWHen = (ImageView) findViewById(R.id.ivWHen);
        cfWHen.setImageDrawable(null);

        ImageView cf2Fish = (ImageView) findViewById(R.id.iv2Fish);
        cf2Fish.setImageDrawable(null);
        ImageView cf2Shrimp = (ImageView) findViewById(R.id.iv2Shrimp);
        cf2Shrimp.setImageDrawable(null);
        ImageView cf2Calabash = (ImageView) findViewById(R.id.iv2Calabash);
        cf2Calabash.setImageDrawable(null);
        ImageView cf2Money = (ImageView) findViewById(R.id.iv2Money);
        cf2Money.setImageDrawable(null);
        ImageView cf2Crab = (ImageView) findViewById(R.id.iv2Crab);
        cf2Crab.setImageDrawable(null);
        ImageView cf2Hen = (ImageView) findViewById(R.id.iv2Hen);
        cf2Hen.setImageDrawable(null);
        win_fish = false;
        win_money = false;
        win_calabash = false;
        win_crab = false;
        win_hen = false;
        win_shrimp = false;
        win2_fish = false;
        win2_money = false;
        win2_calabash = false;
        win2_crab = false;
        win2_hen = false;
        win2_shrimp = false;
        p2_fish = false;
        p2_money = false;
        p2_calabash = false;
        p2_crab = false;
        p2_hen = false;
        p2_shrimp = false;
        ImageView heart1 = (ImageView) findViewById(R.id.heart1);
        ImageView heart2 = (ImageView) findViewById(R.id.heart2);
        ImageView heart3 = (ImageView) findViewById(R.id.heart3);
        heart1.setVisibility(View.INVISIBLE);
        heart2.setVisibility(View.INVISIBLE);
        heart3.setVisibility(View.INVISIBLE);
    }

    /**
     * Empties the four board texts; updateTimer fills them again within half a second.
     */
    public void Initial_board() {
        TextView t1 = (TextView) findViewById(R.id.txtBoard1);
        TextView t2 = (TextView) findViewById(R.id.txtBoard2);
        TextView t3 = (TextView) findViewById(R.id.txtBoard3);
        TextView t4 = (TextView) findViewById(R.id.txtBoard4);
        t1.setText(null);
        t2.setText(null);
        t3.setText(null);
        t4.setText(null);
    }

    /**
     * Enables the six symbol tiles when canBet is true and disables them otherwise, which keeps
     * their tap listeners from firing.
     */
    public void BetEnable() {
        if (!canBet) {
            ImageView iF = (ImageView) findViewById(R.id.ivFish);
            iF.setEnabled(false);
            ImageView iS = (ImageView) findViewById(R.id.ivShrimp);
            iS.setEnabled(false);
            ImageView iC = (ImageView) findViewById(R.id.ivCalabash);
            iC.setEnabled(false);
            ImageView iM = (ImageView) findViewById(R.id.ivMoney);
            iM.setEnabled(false);
            ImageView iCr = (ImageView) findViewById(R.id.ivCrab);
            iCr.setEnabled(false);
            ImageView iH = (ImageView) findViewById(R.id.ivHen);
            iH.setEnabled(false);
        } else {
            ImageView iF = (ImageView) findViewById(R.id.ivFish);
            iF.setEnabled(true);
            ImageView iS = (ImageView) findViewById(R.id.ivShrimp);
            iS.setEnabled(true);
            ImageView iC = (ImageView) findViewById(R.id.ivCalabash);
            iC.setEnabled(true);
            ImageView iM = (ImageView) findViewById(R.id.ivMoney);
            iM.setEnabled(true);
            ImageView iCr = (ImageView) findViewById(R.id.ivCrab);
            iCr.setEnabled(true);
            ImageView iH = (ImageView) findViewById(R.id.ivHen);
            iH.setEnabled(true);
        }
    }

    // on HARD, a die showing a symbol player 1 bet on may be re-rolled
    protected void Replacing() {
        // checkNo carries the face in and out. Example: with difficult_replace 4 and a hen stake,
        // a hen die draws 1 to 4 and is re-rolled only on a 1, and the fresh face is hen again one
        // time in six. Only player 1's stakes are checked.
        switch (checkNo) {
            case 1:
                if (bet_fish) {
                    drawNo = ((int) (Math.random() * difficult_replace)) + 1;
                    if (drawNo == 1) {
                        checkNo = ((int) (Math.random() * 6)) + 1;
                    }
                }
                break;
            case 2:
                if (bet_shrimp) {
                    drawNo = ((int) (Math.random() * difficult_replace)) + 1;
                    if (drawNo == 1) {
                        checkNo = ((int) (Math.random() * 6)) + 1;
                    }
                }
                break;
            case 3:
                if (bet_calabash) {
                    drawNo = ((int) (Math.random() * difficult_replace)) + 1;
                    if (drawNo == 1) {
                        checkNo = ((int) (Math.random() * 6)) + 1;
                    }
                }
                break;
            case 4:
                if (bet_money) {
                    drawNo = ((int) (Math.random() * difficult_replace)) + 1;
                    if (drawNo == 1) {
                        checkNo = ((int) (Math.random() * 6)) + 1;
                    }
                }
                break;
            case 5:
                if (bet_crab) {
                    drawNo = ((int) (Math.random() * difficult_replace)) + 1;
                    if (drawNo == 1) {
                        checkNo = ((int) (Math.random() * 6)) + 1;
                    }
                }
                break;
            case 6:
                if (bet_hen) {
                    drawNo = ((int) (Math.random() * difficult_replace)) + 1;
                    if (drawNo == 1) {
                        checkNo = ((int) (Math.random() * 6)) + 1;
                    }
                }
                break;
        }
    }

    /**
     * Rolls three dice, settles every stake at once, decides the round results and whether the
     * game ends, then schedules the animation that reveals them. Balances change before the dice
     * are shown; only now3Money waits for the reveal.
     */
    public void ShowResult() {
        int[] dice = new int[3];
        // Counted first so the game-over test below includes this roll.
        playTimes += 1;
        for (int n = 0; n < 3; n++) {
            dice[n] = ((int) (Math.random() * 6)) + 1;
            // gameDiff must not be null here; LoadMyPreferences and checkReload set it.
            if ((gameDiff).equals("HARD")) {
                checkNo = dice[n];
                Replacing();
                dice[n] = checkNo;
            }
        }
        Resources res2 = getResources();
        ImageView cfDice1 = (ImageView) findViewById(R.id.ivDice1);
        // Looks up drawables dice1 to dice6 by name; the faces follow the same symbol order as the
        // payout loop below.
        int resID = getResources().getIdentifier("drawable/dice" + dice[0], null, getPackageName());
        image1 = getResources().getDrawable(resID);
        // Only the first die changes now; ShowAnimate1 onward move the others.
        cfDice1.setImageDrawable(res2.getDrawable(R.drawable.dice_t1));
        ImageView cfDice2 = (ImageView) findViewById(R.id.ivDice2);
        resID = getResources().getIdentifier("drawable/dice" + dice[1], null, getPackageName());
        image2 = getResources().getDrawable(resID);
        ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
        resID = getResources().getIdentifier("drawable/dice" + dice[2], null, getPackageName());
        image3 = getResources().getDrawable(resID);
        // Each die lights its symbol's win marker, staked or not, and pays any matching stake.
        // Example with 20 on fish and dice fish, fish, hen: the first fish pays 40 and the second
        // 20, so nowMoney ends 60 above its post-stake value and 40 above initMoney.
        for (int n = 0; n < 3; n++) {

            if (dice[n] == 1) {
                ImageView cfWFish = (ImageView) findViewById(R.id.ivWFish);
                cfWFish.setImageDrawable(res2.getDrawable(R.drawable.win_72));
                if (bet_fish) {
                    if (win_fish) {
                        nowMoney += betMoney;
                    } else {
                        win_fish = true;
                        nowMoney += 2 * betMoney;
                    }
                }
                if (p2_fish) {
                    if (win2_fish) {
                        now2Money += betMoney;
                    } else {
                        win2_fish = true;
                        now2Money += 2 * betMoney;
                    }
                }
            } else if (dice[n] == 2) {
                ImageView cfWShrimp = (ImageView) findViewById(R.id.ivWShrimp);
                cfWShrimp.setImageDrawable(res2.getDrawable(R.drawable.win_72));
                if (bet_shrimp) {
                    if (win_shrimp) {
                        nowMoney += betMoney;
                    } else {
                        win_shrimp = true;
                        nowMoney += 2 * betMoney;
                    }
                }
                if (p2_shrimp) {
                    if (win2_shrimp) {
                        now2Money += betMoney;
                    } else {
                        win2_shrimp = true;
                        now2Money += 2 * betMoney;
                    }
                }
            } else if (dice[n] == 3) {
                ImageView cfWCalabash = (ImageView) findViewById(R.id.ivWCalabash);
                cfWCalabash.setImageDrawable(res2.getDrawable(R.drawable.win_72));
                if (bet_calabash) {
                    if (win_calabash) {
                        nowMoney += betMoney;
                    } else {
                        win_calabash = true;
                        nowMoney += 2 * betMoney;
                    }
                }
                if (p2_calabash) {
                    p2Win = true;
                    if (win2_calabash) {
                        now2Money += betMoney;
                    } else {
                        win2_calabash = true;
                        now2Money += 2 * betMoney;
                    }
                }
            } else if (dice[n] == 4) {
                ImageView cfWMoney = (ImageView) findViewById(R.id.ivWMoney);
                cfWMoney.setImageDrawable(res2.getDrawable(R.drawable.win_72));
                if (bet_money) {
                    if (win_money) {
                        nowMoney += betMoney;
                    } else {
                        win_money = true;
                        nowMoney += 2 * betMoney;
                    }
                }
                if (p2_money) {
                    p2Win = true;
                    if (win2_money) {
                        now2Money += betMoney;
                    } else {
                        win2_money = true;
                        now2Money += 2 * betMoney;
                    }
                }
            } else if (dice[n] == 5) {
                ImageView cfWCrab = (ImageView) findViewById(R.id.ivWCrab);
                cfWCrab.setImageDrawable(res2.getDrawable(R.drawable.win_72));
                if (bet_crab) {
                    if (win_crab) {
                        nowMoney += betMoney;
                    } else {
                        win_crab = true;
                        nowMoney += 2 * betMoney;
                    }
                }

                if (p2_crab) {
                    p2Win = true;
                    if (win2_crab) {
                        now2Money += betMoney;
                    } else {
                        win2_crab = true;
                        now2Money += 2 * betMoney;
                    }
                }
            } else if (dice[n] == 6) {
                ImageView cfWHen = (ImageView) findViewById(R.id.ivWHen);
                cfWHen.setImageDrawable(res2.getDrawable(R.drawable.win_72));
                if (bet_hen) {
                    if (win_hen) {
                        nowMoney += betMoney;
                    } else {
                        win_hen = true;
                        nowMoney += 2 * betMoney;
                    }
                }
                if (p2_hen) {
                    p2Win = true;
                    if (win2_hen) {
                        now2Money += betMoney;
                    } else {
                        win2_hen = true;
                        now2Money += 2 * betMoney;
                    }
                }
            }
        }
        // Nets against round-start balances, so a lost stake of 20 gives -20.
        gotMoney = nowMoney - initMoney;
        got2Money = now2Money - init2Money;
        if (nowMoney < initMoney) {
            tellResult = "LOSE";
            loseTimes += 1;
            contWinTimes = 0;
        } else if (nowMoney > initMoney) {
            tellResult = "WIN";
            winTimes += 1;
            contWinTimes += 1;
            contLoseTimes = 0;
            // Example: a second straight win with gotMoney 20 takes a tip of 2, leaving gotMoney
            // 18; a gain of 40 or more takes 5.
            if (useTip == 1) {
                if (contWinTimes >= 2) {
                    if (gotMoney >= 40) {
                        DtipMoney = 5;
                    } else {
                        DtipMoney = 2;
                    }
                    nowMoney = nowMoney - DtipMoney;
                    gotMoney = gotMoney - DtipMoney;
                    tipMoney = tipMoney + DtipMoney;
                }
            }
        } else {
            tellResult = "DRAW";
            contWinTimes = 0;
            contLoseTimes = 0;
            evenTimes += 1;
        }

        if (now2Money > init2Money) {
            tell2Result = getResources().getString(R.string.p2win);
            win2Times += 1;
        } else if (now2Money < init2Money) {
            tell2Result = getResources().getString(R.string.p2lose);
            lose2Times += 1;
        } else {
            tell2Result = getResources().getString(R.string.p2draw);
            even2Times += 1;
        }
        // Compares whole balances, not round nets.
        if (nowMoney > now2Money) {
            whoWin = getResources().getString(R.string.p1win_res);
        } else if (nowMoney < now2Money) {
            whoWin = getResources().getString(R.string.p2win_res);
        } else {
            whoWin = getResources().getString(R.string.draw2);
        }
        // The game ends after gameSet rolls or when player 1 can no longer cover a stake.
        if ((playTimes >= gameSet) | (nowMoney < betMoney)) {
            gameOver = true;
            if (nowMoney > highScore) {
                gotHighScore = true;
            }
        } else {
            gameOver = false;
        }
        // The house takes the opposite of both nets: player 1 +20 and player 2 -20 leave it
        // unchanged, while two lost stakes of 20 add 40.
        hideMoney = init3Money - (gotMoney + got2Money);
        init3Money = hideMoney;
        got3Money = init3Money - 200;
        // Schedules frames from 450 ms to 4,400 ms from now; each runs later on the handler's
        // thread.
        ShowAnimate1();
        ShowAnimate2();
        ShowAnimate3();
        ShowAnimate4();
        ShowAnimate5();
        ShowAnimate6();
        ShowAnimate7();
        ShowAnimate8();
        ShowAnimate9();
        ShowAnimate10();
        ShowAnimate11();
        ShowAnimate12();
        ShowAnimate13();
        ShowAnimate14();
        ShowAnimate15();
    }

    /**
     * Starts a new round's bookkeeping: every stake flag for both players cleared, the stake count
     * zeroed and round-start balances copied from the live ones, so gains and the no-bet check
     * measure only this round.
     */
    public void contGameValue() {
        bet_fish = false;
        bet_money = false;
        bet_calabash = false;
        bet_crab = false;
        bet_hen = false;
        bet_shrimp = false;
        bet2_fish = false;
        bet2_money = false;
        bet2_calabash = false;
        bet2_crab = false;
        bet2_hen = false;
        bet2_shrimp = false;
        p2_fish = false;
        p2_money = false;
        p2_calabash = false;
        p2_crab = false;
        p2_hen = false;
        p2_shrimp = false;
        initMoney = nowMoney;
        betTimes = 0;
        init2Money = now2Money;
        bet2Times = 0;
        DtipMoney = 0;
        p1bet = false;
        p2bet = false;
        p2Win = false;
        p2bName = null;
    }

    /**
     * Switches all six win markers' visibility from seeWinResult; ShowResult decides which carry
     * an image. During the reveal they appear at 3,600 ms, hide at 4,000 ms and appear again at
     * 4,400 ms.
     */
    public void doSeeWinResult() {
        ImageView cfWFish = (ImageView) findViewById(R.id.ivWFish);
        ImageView cfWShrimp = (ImageView) findViewById(R.id.ivWShrimp);
        ImageView cfWCalabash = (ImageView) findViewById(R.id.ivWCalabash);
        ImageView cfWMoney = (ImageView) findViewById(R.id.ivWMoney);
        ImageView cfWCrab = (ImageView) findViewById(R.id.ivWCrab);
        ImageView cfWHen = (ImageView) findViewById(R.id.ivWHen);
        if (!seeWinResult) {
            cfWFish.setVisibility(View.INVISIBLE);
            cfWShrimp.setVisibility(View.INVISIBLE);
            cfWCalabash.setVisibility(View.INVISIBLE);
            cfWMoney.setVisibility(View.INVISIBLE);
            cfWCrab.setVisibility(View.INVISIBLE);
            cfWHen.setVisibility(View.INVISIBLE);
        } else {
            cfWFish.setVisibility(View.VISIBLE);
            cfWShrimp.setVisibility(View.VISIBLE);
            cfWCalabash.setVisibility(View.VISIBLE);
            cfWMoney.setVisibility(View.VISIBLE);
            cfWCrab.setVisibility(View.VISIBLE);
            cfWHen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads stored settings from MyFdPref with their defaults, then sets this screen's mode,
     * difficulty, maximum bet and tipping whatever is stored, maps useSound to a volume and sets
     * the board background. Needs setContentView first for findViewById.
     */
    protected void LoadMyPreferences() {
        SharedPreferences prefs = getSharedPreferences("MyFdPref", MODE_PRIVATE);
        pref = prefs;
        gameSet = prefs.getInt("GAMESET", 5);
        useSound = prefs.getInt("USESOUND", 1);
        useVib = prefs.getInt("USEVIB", 0);
        useBoard = prefs.getInt("USEBOARD", 1);
        highScore = prefs.getInt("HIGHSCORE", 100);
        mCoinCount = prefs.getInt("COIN", 5);
        twoplayer_guide = prefs.getInt("TWOPLAYER_GUIDE", 1);

        gameMode = "DOUBLE";
        gameModeEC = getResources().getString(R.string.gamemode2);
        gameDiff = "NORMAL";
        gameDiffEC = getResources().getString(R.string.gamemode5);
        maxBet = 2;
        useTip = 0;
        if (useSound <= 0) {
            yourVolume = 0f;
        } else if (useSound == 1) {
            yourVolume = 0.3f;
        } else if (useSound >= 2) {
            yourVolume = 1f;
        }
        Resources res = getResources();
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        // USEBOARD 3 and 2 pick their boards; anything else, including the default 1, gives
        // board1.
        if (useBoard == 3) {
            rl.setBackgroundDrawable(res.getDrawable(R.drawable.board3));
        } else if (useBoard == 2) {
            rl.setBackgroundDrawable(res.getDrawable(R.drawable.board2));
        } else {
            rl.setBackgroundDrawable(res.getDrawable(R.drawable.board1));
        }
    }

    /**
     * Restores from the stored preferences any static setting that is null or out of range, then
     * refreshes the mode and difficulty labels. Runs at every round start.
     */
    public void checkReload() {
        if (gameMode == null) {
            gameMode = pref.getString("GAMEMODE", "SINGLE");
        }
        if (gameSet <= 0) {
            gameSet = pref.getInt("GAMESET", 5);
        }
        if (gameDiff == null) {
            gameDiff = pref.getString("DIFFICULTY", "NORMAL");
        }
        if (highScore < 100) {
            highScore = pref.getInt("HIGHSCORE", 100);
        }
        if (maxBet < 1) {
            maxBet = pref.getInt("MAXBET", 2);
        }
        if (gameMode == "PC") {
            gameModeEC = getResources().getString(R.string.gamemode1);
        } else if (gameMode == "DOUBLE") {
            gameModeEC = getResources().getString(R.string.gamemode2);
        } else if (gameMode == "SINGLE") {
            gameModeEC = getResources().getString(R.string.gamemode7);
        }
        // gameDiff is non-null here, since the reload above fills it when null; any value but
        // "HARD" gets the normal label.
        if ((gameDiff).equals("HARD")) {
            gameDiffEC = getResources().getString(R.string.gamemode4);
        } else {
            gameDiffEC = getResources().getString(R.string.gamemode5);
        }
    }

    /**
     * Frame at 450 ms: the first two dice show tumble images. ShowAnimate1 to 12 show only tumble
     * images and fixed faces; the rolled faces appear in ShowAnimate5, 9 and 13.
     */
    protected void ShowAnimate1() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice1 = (ImageView) findViewById(R.id.ivDice1);
                cfDice1.setImageDrawable(res2.getDrawable(R.drawable.dice_t2));
                ImageView cfDice2 = (ImageView) findViewById(R.id.ivDice2);
                cfDice2.setImageDrawable(res2.getDrawable(R.drawable.dice_t3));
            }
        }, 450);
    }

    /**
     * Frame at 800 ms; the third die starts tumbling.
     */
    protected void ShowAnimate2() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice1 = (ImageView) findViewById(R.id.ivDice1);
                cfDice1.setImageDrawable(res2.getDrawable(R.drawable.dice4));
                ImageView cfDice2 = (ImageView) findViewById(R.id.ivDice2);
                cfDice2.setImageDrawable(res2.getDrawable(R.drawable.dice_t1a));
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice_t2a));
            }
        }, 800);
    }

    /**
     * Frame at 1,050 ms for all three dice.
     */
    protected void ShowAnimate3() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice1 = (ImageView) findViewById(R.id.ivDice1);
                cfDice1.setImageDrawable(res2.getDrawable(R.drawable.dice_t3a));
                ImageView cfDice2 = (ImageView) findViewById(R.id.ivDice2);
                cfDice2.setImageDrawable(res2.getDrawable(R.drawable.dice5));
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice_t1));
            }
        }, 1050);
    }

    /**
     * Frame at 1,300 ms for all three dice.
     */
    protected void ShowAnimate4() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice1 = (ImageView) findViewById(R.id.ivDice1);
                cfDice1.setImageDrawable(res2.getDrawable(R.drawable.dice_t2));
                ImageView cfDice2 = (ImageView) findViewById(R.id.ivDice2);
                cfDice2.setImageDrawable(res2.getDrawable(R.drawable.dice_t3));
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice6));
            }
        }, 1300);
    }

    /**
     * Frame at 1,550 ms: the first die settles on its rolled face with the magic clip while the
     * other two keep tumbling.
     */
    protected void ShowAnimate5() {
        handler.postDelayed(new Runnable() {
            public void run() {
                if (useSound != 0) {
                    magicSound();
                }
                Resources res2 = getResources();
                ImageView cfDice1 = (ImageView) findViewById(R.id.ivDice1);
                cfDice1.setImageDrawable(image1);
                ImageView cfDice2 = (ImageView) findViewById(R.id.ivDice2);
                cfDice2.setImageDrawable(res2.getDrawable(R.drawable.dice_t1a));
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice_t2a));
            }
        }, 1550);
    }

    /**
     * Frame at 1,800 ms for dice two and three.
     */
    protected void ShowAnimate6() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice2 = (ImageView) findViewById(R.id.ivDice2);
                cfDice2.setImageDrawable(res2.getDrawable(R.drawable.dice1));
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice_t3a));

            }
        }, 1800);
    }

    /**
     * Frame at 2,050 ms for dice two and three.
     */
    protected void ShowAnimate7() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice2 = (ImageView) findViewById(R.id.ivDice2);
                cfDice2.setImageDrawable(res2.getDrawable(R.drawable.dice_t1));
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice2));
            }
        }, 2050);
    }

    /**
     * Frame at 2,300 ms for dice two and three.
     */
    protected void ShowAnimate8() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice2 = (ImageView) findViewById(R.id.ivDice2);
                cfDice2.setImageDrawable(res2.getDrawable(R.drawable.dice_t2));
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice_t3));
            }
        }, 2300);
    }

    /**
     * Frame at 2,550 ms: the second die settles on its rolled face.
     */
    protected void ShowAnimate9() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice2 = (ImageView) findViewById(R.id.ivDice2);
                cfDice2.setImageDrawable(image2);
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice_t1a));
            }
        }, 2550);
    }

    /**
     * Frame at 2,800 ms for the third die only.
     */
    protected void ShowAnimate10() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice3));
            }
        }, 2800);
    }

    /**
     * Frame at 3,050 ms for the third die.
     */
    protected void ShowAnimate11() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice_t2a));
            }
        }, 3050);
    }

    /**
     * Frame at 3,300 ms; diceshowC is 0 after Initial_value, so the first roll shows dice_t3a here
     * and the next dice_t1a.
     */
    protected void ShowAnimate12() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                if (diceshowC % 2 == 1) {
                    cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice_t1a));
                } else {
                    cfDice3.setImageDrawable(res2.getDrawable(R.drawable.dice_t3a));
                }
                diceshowC += 1;
            }
        }, 3300);
    }

    /**
     * Frame at 3,600 ms: the third die settles and the win markers appear.
     */
    protected void ShowAnimate13() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Resources res2 = getResources();
                ImageView cfDice3 = (ImageView) findViewById(R.id.ivDice3);
                cfDice3.setImageDrawable(image3);
                seeWinResult = true;
                doSeeWinResult();
            }
        }, 3600);
    }

    /**
     * Hides the markers at 4,000 ms so the final reveal blinks them.
     */
    protected void ShowAnimate14() {
        handler.postDelayed(new Runnable() {
            public void run() {
                seeWinResult = false;
                doSeeWinResult();
            }
        }, 4000);
    }

    /**
     * Final reveal at 4,400 ms: shows the markers, reports the round and either ends the game or
     * sets up the next round.
     */
    protected void ShowAnimate15() {
        handler.postDelayed(new Runnable() {
            public void run() {
                seeWinResult = true;
                doSeeWinResult();
                // The sound and the first line of the toast follow player 1's outcome; player 2's
                // appears in the toast text.
                if (tellResult == "WIN") {
                    showWinResult();
                    if (useSound != 0) {
                        winSound();
                    }
                } else if (tellResult == "LOSE") {
                    showLoseResult();
                    if (useSound != 0) {
                        loseSound();
                    }
                } else {
                    showEvenResult();
                }
                // Cleared before TellGameOver so the next game starts from false.
                if (gameOver) {
                    gameOver = false;
                    TellGameOver();
                } else {
                    gameContinue = true;

                    txt1 = getResources().getString(R.string.press2);
                    RelativeLayout btnGo = (RelativeLayout) findViewById(R.id.RelativeLayout2);
                    // Reopens the go area; the countdown restarts with the timer_state 0 left by
                    // autoProcedure3, so a timeout opens the next round.
                    btnGo.setEnabled(true);
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    createTimer(COUNTER_TIME);
                }
                // The house balance reaches the top bar only now, after the dice are shown.
                now3Money = hideMoney;

            }
        }, 4400);
    }


    /**
     * Waits 4,800 ms after the reveal, plays the click clip and opens the end-of-game dialog.
     */
    public void TellGameOver() {
        handler.postDelayed(new Runnable() {
            public void run() {
                if (useSound != 0) {
                    clickSound();
                }
                gotHighScore = true;
                if (gotHighScore) {
                    gotHighScore = false;
                }

                playAgain();

            }
        }, 4800);
    }

    /**
     * Shows final scores and restarts or leaves. The countdown is cancelled and nulled so neither
     * a timeout nor onResume acts behind the dialog, which cannot be cancelled.
     */
    public void playAgain() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Scores are gains over the starting balances of 100, 100 and 200; now3Money already holds
        // the revealed house balance.
        int handScore1 = nowMoney - 100;
        int handScore2 = now2Money - 100;
        int handScore0 = now3Money - 200;
        String whoWinFinal;
        // Strict comparisons: a tie between the players falls to player 2's test and a tie with
        // the house goes to the house. Example: both players +20 and the house -40 names player 2.
        if (handScore1 > handScore2) {
            if (handScore1 > handScore0) {
                whoWinFinal = getResources().getString(R.string.p1win_res);
            } else {
                whoWinFinal = getResources().getString(R.string.p0win_res);
            }
        } else {
            if (handScore2 > handScore0) {
                whoWinFinal = getResources().getString(R.string.p2win_res);
            } else {
                whoWinFinal = getResources().getString(R.string.p0win_res);
            }
        }
        String endMessage = whoWinFinal + "\n" +
                "\n" +
                getResources().getString(R.string.p0have) + " " + now3Money + " ( " + handScore0 + ") " + getResources().getString(R.string.score) + "\n" +
                getResources().getString(R.string.p1have) + " " + nowMoney + " ( " + handScore1 + ") " + getResources().getString(R.string.score) + "\n" +
                getResources().getString(R.string.p2have) + " " + now2Money + " ( " + handScore2 + ") " + getResources().getString(R.string.score);
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.gameover))
                .setMessage(endMessage)
                .setPositiveButton(getResources().getString(R.string.playagain), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restarts with a full countdown and the timer_state left at 0, so a
                        // timeout opens the first round; without coins the same reset ends in
                        // finish.
                        if (mCoinCount > 0) {
                            Initial_value();
                            Initial_screen();
                            Initial_board();
                            releSound();
                            showTryAgain();
                            RelativeLayout btnGo = (RelativeLayout) findViewById(R.id.RelativeLayout2);
                            btnGo.setEnabled(true);
                            createTimer(COUNTER_TIME);
                        } else {
                            Initial_value();
                            Initial_screen();
                            Initial_board();
                            releSound();
                            finish();
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.leavegame), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Initial_value();
                        Initial_screen();
                        Initial_board();
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Refreshes the board twice a second and reposts itself until onDestroy. pass_sec parity flips
     * once a second, so the alternating texts and the bell's two images blink at that rate.
     * Example: 125,400 ms elapsed gives ss 5, which is odd.
     */
    private Runnable updateTimer = new Runnable() {
        public void run() {
            TextView t1 = (TextView) findViewById(R.id.txtBoard1);
            TextView t2 = (TextView) findViewById(R.id.txtBoard2);
            TextView t3 = (TextView) findViewById(R.id.txtBoard3);
            TextView t4 = (TextView) findViewById(R.id.txtBoard4);
            TextView top = (TextView) findViewById(R.id.txtTop);

            // Whole seconds since onCreate, modulo 60; only their parity is used.
            Long spentTime = System.currentTimeMillis() - startTime;
            Long ss = spentTime / 1000 % 60;           //seconds
            int pass_sec = Integer.parseInt(ss.toString());
            // Uses now3Money, so the house figure changes only at the reveal.
            top.setText(getResources().getString(R.string.p0capital) + now3Money);
            // Betting layout: player 1's balance with a prompt, round progress, and player 2's
            // balance with the difficulty.
            if (showMessage) {
                // the bell blinks once a bet has been placed
                if (pass_sec % 2 == 1) {
                    // A stake is down: the prompt points at the bell and the bell image alternates
                    // between two pictures each second.
                    if (!(((initMoney == nowMoney) & (init2Money == now2Money)))) {
                        t1.setText(getResources().getString(R.string.p1capital) + nowMoney + "\n" + getResources().getString(R.string.afterbet));
                        Resources res2 = getResources();
                        ImageView cfBellStart = (ImageView) findViewById(R.id.bellStart);
                        cfBellStart.setImageDrawable(res2.getDrawable(R.drawable.sbellt));

                    } else {
                        // No stake yet: odd seconds show the balance alone and even seconds add
                        // the gobet prompt, so the prompt blinks.
                        t1.setText(getResources().getString(R.string.p1capital) + nowMoney + "\n " );
                    }
                } else {
                    if (!(((initMoney == nowMoney) & (init2Money == now2Money)))) {
                        t1.setText(getResources().getString(R.string.p1capital) + nowMoney + "\n" + getResources().getString(R.string.afterbet));
                        Resources res2 = getResources();
                        ImageView cfBellStart = (ImageView) findViewById(R.id.bellStart);
                        cfBellStart.setImageDrawable(res2.getDrawable(R.drawable.sbell));
                    } else {
                        t1.setText(getResources().getString(R.string.p1capital) + nowMoney + "\n" + getResources().getString(R.string.gobet));
                    }
                }
                // Progress as rolls played over gameSet.
                t2.setText(getResources().getString(R.string.gameset) + " " + playTimes + " /  " + gameSet);
                t3.setText(getResources().getString(R.string.p2capital) + now2Money + "\n" + getResources().getString(R.string.diff) + gameDiffEC);
            } else if (!showMessage) {
                if (pass_sec % 2 == 1) {
                    t1.setText("\n");
                    t2.setText(getResources().getString(R.string.gameset) + " " + playTimes);
                    t3.setText(gameModeEC + "\n" + getResources().getString(R.string.diff) + gameDiffEC);
                    t4.setText(getResources().getString(R.string.p2bet) + betMoney);
                } else {
                    t1.setText(txt1 + "\n");
                    t2.setText(getResources().getString(R.string.gameset) + " " + playTimes);
                }
            }
            // 再度延遲500毫秒後執行
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Stops and frees every sound player and nulls its field, so later null checks treat a freed
     * player as absent.
     */
    protected void releSound() {
        if (mpAppS != null) {
            mpAppS.stop();
            mpAppS.release();
            mpAppS = null;
        }
        if (mpYes != null) {
            mpYes.stop();
            mpYes.release();
            mpYes = null;
        }
        if (mpLose != null) {
            mpLose.stop();
            mpLose.release();
            mpLose = null;
        }
        if (mpPill != null) {
            mpPill.stop();
            mpPill.release();
            mpPill = null;
        }
        if (mpMagic != null) {
            mpMagic.stop();
            mpMagic.release();
            mpMagic = null;
        }
    }

    protected void myVib() {
        //取得系統震動服務
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(100); //設定震動時間，1000等於1秒
    }

    /**
     * Plays one of three clips in turn: with winC starting at 3 the first win plays yes, then
     * yougotit, then yeshaha. The catch also covers MediaPlayer.create returning null when a clip
     * can't be prepared.
     */
    protected void winSound() {
        if ((winC % 3) == 1) {
            try {
                mpYes = MediaPlayer.create(DoublePlay.this, R.raw.yougotit);
                mpYes.setVolume(yourVolume, yourVolume);
                mpYes.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((winC % 3) == 2) {
            try {
                mpYes = MediaPlayer.create(DoublePlay.this, R.raw.yeshaha);
                mpYes.setVolume(yourVolume, yourVolume);
                mpYes.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                mpYes = MediaPlayer.create(DoublePlay.this, R.raw.yes);
                mpYes.setVolume(yourVolume, yourVolume);
                mpYes.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        winC += 1;
    }

    /**
     * Rotates like winSound: sigh first, then ohmygod, then come_on.
     */
    protected void loseSound() {
        if ((loseC % 3) == 1) {
            try {
                mpLose = MediaPlayer.create(DoublePlay.this, R.raw.ohmygod);
                mpLose.setVolume(yourVolume, yourVolume);
                mpLose.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((loseC % 3) == 2) {
            try {
                mpYes = MediaPlayer.create(DoublePlay.this, R.raw.come_on);
                mpYes.setVolume(yourVolume, yourVolume);
                mpYes.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                mpLose = MediaPlayer.create(DoublePlay.this, R.raw.sigh);
                mpLose.setVolume(yourVolume, yourVolume);
                mpLose.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loseC += 1;
    }

    /**
     * Roll clip, played by canShake.
     */
    protected void pillSound() {
        try {
            mpPill = MediaPlayer.create(DoublePlay.this, R.raw.pill_bottle);
            mpPill.setVolume(yourVolume, yourVolume);
            mpPill.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Played when the first die settles in ShowAnimate5.
     */
    protected void magicSound() {
        try {
            mpMagic = MediaPlayer.create(DoublePlay.this, R.raw.magic);
            mpMagic.setVolume(yourVolume, yourVolume);
            mpMagic.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applause clip, stored in mpAppS like the click and countdown clips.
     */
    protected void appSound() {
        try {
            mpAppS = MediaPlayer.create(DoublePlay.this, R.raw.applause);
            mpAppS.setVolume(yourVolume, yourVolume);
            mpAppS.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Played just before the end-of-game dialog opens.
     */
    protected void clickSound() {
        try {
            mpAppS = MediaPlayer.create(DoublePlay.this, R.raw.click);
            mpAppS.setVolume(yourVolume, yourVolume);
            mpAppS.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Played before an automatic bet; the earlier player in mpAppS is freed first because the
     * field is about to be overwritten.
     */
    protected void countDownGo() {
        if (mpAppS != null) {
            mpAppS.release();
        }
        try {
            mpAppS = MediaPlayer.create(DoublePlay.this, R.raw.countdowngo);
            mpAppS.setVolume(yourVolume, yourVolume);
            mpAppS.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showTryAgain() {
        final Toast toast = Toast.makeText(this, getResources().getString(R.string.playagain), Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void notEnoughMoney() {
        final Toast toast = Toast.makeText(this, getResources().getString(R.string.notenough), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * A vibration signalling that both stakes are already down; the screenX caller then withdraws
     * any stake on the tapped symbol.
     */
    protected void cantBetMore() {
        myVib();
    }

    /**
     * One long toast with player 1's net and player 2's result text and net.
     */
    protected void showWinResult() {
        final Toast toast = Toast.makeText(this, getResources().getString(R.string.p1win) + gotMoney + "\n" + tell2Result + got2Money, Toast.LENGTH_LONG);
        toast.show();
    }

    protected void showLoseResult() {
        final Toast toast = Toast.makeText(this, getResources().getString(R.string.p1lose) + gotMoney + "\n" + tell2Result + got2Money, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Player 1's net is 0 on a draw, so only the label is shown for player 1.
     */
    protected void showEvenResult() {
        final Toast toast = Toast.makeText(this, getResources().getString(R.string.p1draw) + "\n" + tell2Result + got2Money, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Shown when the bell or a timeout finds no stakes that allow a roll.
     */
    protected void showNoBet() {
        final Toast toast = Toast.makeText(this, getResources().getString(R.string.nobet), Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void showCanBet() {
        final Toast toast = Toast.makeText(this, getResources().getString(R.string.afterbet), Toast.LENGTH_SHORT);
        toast.show();
    }

    protected void showP2bet() {
        final Toast toast = Toast.makeText(this, getResources().getString(R.string.player2bet) + p2bName, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shown by autoProcedure1 when the next roll is the last one.
     */
    protected void finalRound() {
        final Toast toast = Toast.makeText(this, getResources().getString(R.string.final_round), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * INVISIBLE rather than GONE in both helpers, so the bell keeps its space in the layout.
     */
    protected void bellButtonShow() {
        ImageView cfBellStart = (ImageView) findViewById(R.id.bellStart);
        cfBellStart.setVisibility(View.VISIBLE);
    }

    protected void bellButtonHide() {
        ImageView cfBellStart = (ImageView) findViewById(R.id.bellStart);
        cfBellStart.setVisibility(View.INVISIBLE);
    }

}
