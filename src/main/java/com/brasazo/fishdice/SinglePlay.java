/*
 * Runs one single-player dice-betting game as an activity, in which six symbol fields (fish,
 * shrimp, calabash, money, crab, hen) take stakes of betMoney and three dice decide the payout. A
 * CountDownTimer state machine in timer_state drives each round when the player is idle: open
 * betting (autoProcedure1), place a random stake (autoProcedure2), then roll (autoProcedure3). The
 * player can take the same steps early by tapping the board, the symbol fields or the bell.
 * ShowResult settles the money at once, then schedules a timed run of dice animations on the
 * shared Handler that ends by restarting the countdown or by opening the game-over dialog. Game
 * state lives in static fields, so Initial_value must reset it for each new game, and settings,
 * coins and the high score are kept in the MyFdPref SharedPreferences.
 */
package com.brasazo.fishdice;

import android.app.AlertDialog;
import android.content.Context;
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
import android.view.Gravity;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SinglePlay extends AppCompatActivity {

	/**
	 * Number of rounds in one game, read from preferences; ShowResult ends the game once playTimes
	 * reaches it.
	 */
	public static int gameSet;
	public static String gameMode;
	public static String gameDiff;
	public static String gameModeEC;
	public static String gameDiffEC;
	public static int highScore;
	public static boolean gameContinue;
	public static boolean gameOver;
	public static boolean gotHighScore;
	/**
	 * Most stake units the player may hold in one round; each screen method compares it against
	 * betTimes + 1 before taking a new unit.
	 */
	public static int maxBet;
	public static int single_guide;
	/**
	 * Thresholds on final money for losing or gaining a coin at game over, set in
	 * LoadMyPreferences from useCoinControl.
	 */
	public int lose_score;
	public int win_score;
	/**
	 * Money at the start of the current round, copied from nowMoney by contGameValue; comparing it
	 * with nowMoney is how a stake is detected and how a round is judged.
	 */
	public static int initMoney;
	/**
	 * Live balance: stakes are taken from it as they are placed, refunded when withdrawn, and paid
	 * into it by ShowResult.
	 */
	public static int nowMoney;
	public static int gotMoney;
	public static boolean win_fish;
	public static boolean win_money;
	public static boolean win_calabash;
	public static boolean win_crab;
	public static boolean win_hen;
	public static boolean win_shrimp;
	public static boolean bet_fish;
	public static boolean bet_money;
	public static boolean bet_calabash;
	public static boolean bet_crab;
	public static boolean bet_hen;
	public static boolean bet_shrimp;
	/**
	 * Stake units held this round: +1 for each x1 or x2 step, -1 or -2 on withdrawal, reset to 0
	 * by contGameValue.
	 */
	public static int betTimes;
	/**
	 * Value of one stake unit; it is also the lowest balance that still allows a new stake and the
	 * game-over floor.
	 */
	public static int betMoney = 20;
	/**
	 * Sum of all tips taken this game, shown in the game-over summary; DtipMoney below holds only
	 * the current round's tip.
	 */
	public static int tipMoney;
	public static int DtipMoney;
	/**
	 * Counter read and advanced by ShowAnimate12, so the third die's filler frame alternates from
	 * one roll to the next.
	 */
	public static int diceshowC;
	public static int playTimes;
	public static int winTimes;
	public static int loseTimes;
	public static int evenTimes;
	public static int contWinTimes;
	public static int contLoseTimes;
	public static boolean seeWinResult;
	public static boolean you_lose;
	public static boolean canBet;
	public static boolean showMessage;
	public static boolean p2_fish;
	public static boolean p2_money;
	public static boolean p2_calabash;
	public static boolean p2_crab;
	public static boolean p2_hen;
	public static boolean p2_shrimp;
	public static boolean win2_fish;
	public static boolean win2_money;
	public static boolean win2_calabash;
	public static boolean win2_crab;
	public static boolean win2_hen;
	public static boolean win2_shrimp;
	public static boolean bet2_fish;
	public static boolean bet2_money;
	public static boolean bet2_calabash;
	public static boolean bet2_crab;
	public static boolean bet2_hen;
	public static boolean bet2_shrimp;
	public static int init2Money;
	public static int now2Money;
	public static int got2Money;
	public static int bet2Times;
	public static int win2Times;
	public static int lose2Times;
	public static int even2Times;
	/**
	 * On HARD, a die landing on a staked symbol is redrawn with probability 1 in this value (1 in
	 * 4).
	 */
	public int difficult_replace = 4;
	/**
	 * Counts games ended below the starting 100; playAgain shows the interstitial only when it is
	 * even before increment, so on the 2nd, 4th, and so on.
	 */
	public int cumlose = 1;
	private int mCoinCount;
	/**
	 * Coin-control mode from preferences: 0 and 1 win or lose coins at game over with different
	 * thresholds, while 2 turns coin changes off.
	 */
	private int useCoinControl;
	public static int useSound;
	public static int useVib;
	public static int useTip;
	public static int useBoard;
	public String useCoinControlEC;
	public static String txt1;
	public static boolean p2Win;
	public static String p2bName;
	public static String tellResult;
	public static String tell2Result;
	public static String whoWin;
	/**
	 * Scratch values for Replacing: checkNo carries a die face in and out, drawNo is the
	 * 1-to-difficult_replace draw.
	 */
	public static int checkNo;
	public static int drawNo;
	public static int Dice4;
	/**
	 * Multiplier for the symbol being paid in ShowResult: 2 when that symbol holds a double stake,
	 * otherwise 1.
	 */
	public static int betDouble;
	public float yourVolume;
	/**
	 * Rotating indexes for the three win and three lose sound clips; being static, the rotation
	 * carries on across games in the same process.
	 */
	public static int loseC = 3, winC = 3;
	private SharedPreferences pref;
	private Drawable image1, image2, image3;
	private MediaPlayer mpYes, mpLose, mpPill, mpMagic, mpAppS;
	private InterstitialAd mInterstitialAd;
	TextView mCoinCountText, txtTimer;
	private Handler handler = new Handler();
	private CountDownTimer mCountDownTimer;
	/**
	 * Length in seconds of every countdown made by createTimer.
	 */
	private static final long COUNTER_TIME = 18;
	private Long startTime;
	/**
	 * Chooses what the countdown does when it runs out: 0 opens betting, 1 places a random stake,
	 * 2 rolls the dice.
	 */
	private int timer_state = 0;
	// Set while the activity is paused: a countdown made then starts only on resume.
	private boolean paused;
	/**
	 * Board refresher that reposts itself every 500 ms until onDestroy clears the handler, and
	 * alternates its text on odd and even seconds since onCreate.
	 */
	private Runnable updateTimer = new Runnable() {
		public void run() {
			TextView tvTop1 = (TextView) findViewById(R.id.txtBoard1);
			TextView tvTop2 = (TextView) findViewById(R.id.txtBoard2);
			TextView tvTop3 = (TextView) findViewById(R.id.txtBoard3);
			TextView tvTop4 = (TextView) findViewById(R.id.txtBoard4);
			TextView txtTop1 = (TextView) findViewById(R.id.txtTop);
			// Elapsed whole seconds modulo 60; the parity of this value selects which of two
			// messages is shown, so each message stays for about one second.
			Long spentTime = System.currentTimeMillis() - startTime;
			Long seconds = (spentTime / 1000) % 60;
			int sec = Integer.parseInt(seconds.toString());
			txtTop1.setText(getResources().getString(R.string.highscore) + highScore);
			// showMessage is true from autoProcedure1 until the roll, so this branch is the
			// betting-phase display.
			if (showMessage == true) {
				if (sec % 2 == 1) { // TOP1
					// No money has moved yet, so no stake is held; once one is, the bell image
					// swaps between two drawables each second so it blinks.
					if (initMoney == nowMoney) {
						tvTop1.setText(getResources().getString(R.string.capital) + nowMoney + "\n ");
					} else {
						tvTop1.setText(getResources().getString(R.string.capital) + nowMoney + "\n" +
								getResources().getString(R.string.afterbet));
						Resources res = getResources();
						ImageView bellStart = (ImageView) findViewById(R.id.bellStart);
						bellStart.setImageDrawable(res.getDrawable(R.drawable.sbellt));

					}
				} else {
					if (initMoney == nowMoney) {
						tvTop1.setText(getResources().getString(R.string.capital) + nowMoney + "\n" +
								getResources().getString(R.string.gobet));
					} else {
						tvTop1.setText(getResources().getString(R.string.capital) + nowMoney + "\n" +
								getResources().getString(R.string.afterbet));
						Resources res = getResources();
						ImageView bellStart = (ImageView) findViewById(R.id.bellStart);
						bellStart.setImageDrawable(res.getDrawable(R.drawable.sbell));
					}
				}
				// Shows rounds played against the total number of rounds.
				tvTop2.setText(getResources().getString(R.string.gameset) + " " + playTimes + " /  " + gameSet);
			} else if (showMessage == false) {
				// Outside betting, the board alternates between the mode, difficulty and
				// stake-limit lines and the txt1 prompt, which becomes the wait string during a
				// roll.
				if (sec % 2 == 1) {
					tvTop1.setText("\n");
					tvTop2.setText(getResources().getString(R.string.gameset) + " " + playTimes);
					tvTop3.setText(gameModeEC + "\n" + getResources().getString(R.string.diff) + gameDiffEC);
					tvTop4.setText(getResources().getString(R.string.maxbet) + maxBet);
				} else {
					tvTop1.setText(txt1 + "\n");
					tvTop2.setText(getResources().getString(R.string.gameset) + " " + playTimes);
				}
			}
			// Reschedules itself; with no stop condition here, only
			// handler.removeCallbacksAndMessages in onDestroy ends the loop.
			handler.postDelayed(this, 500);
		}
	};

	/**
	 * Builds the table and opens the first countdown or the tutorial, then wires the tap handlers.
	 * Preferences are read before anything that depends on them, and betting stays disabled until
	 * autoProcedure1 opens a round.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The layout is used in landscape only; the orientation is fixed here rather than
		// depending on rotation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// An ad is requested up front so that it may be ready by the time playAgain wants to show
		// it.
		mInterstitialAd = newInterstitialAd();
		loadInterstitial();

		mCoinCountText = (TextView) findViewById(R.id.coin_count_text);
		mCoinCountText.setText("");
		txtTimer = (TextView) findViewById(R.id.txt_timer);
		txtTimer.setText("");

		// Reference time for the refresher's second-parity alternation.
		startTime = System.currentTimeMillis();
		// Removing any pending copy first ensures only one refresh loop is queued.
		handler.removeCallbacks(updateTimer);
		handler.postDelayed(updateTimer, 1000);

		LoadMyPreferences(); 
		// The tutorial cancels the countdown and starts its own when dismissed, so only one of
		// these two paths creates a timer.
		if (single_guide >= 1) {
			guide(); 

		} else {
			createTimer(COUNTER_TIME); 
		}
		Initial_value();
		Initial_screen();
		Initial_board();
		// Betting stays closed until a round is opened by a board tap or by the first countdown
		// ending in state 0.
		canBet = false;
		BetEnable();
		bellButtonHide();

		// Tapping the board area opens a round early; autoProcedure1 disables this view until the
		// roll finishes.
		final RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayout2);
		rl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				autoProcedure1();
			}
		});

		// Bell for start
		ImageView bellStart = (ImageView) findViewById(R.id.bellStart);
		// The bell rolls at once instead of waiting for the countdown; autoProcedure3 refuses if
		// no stake is held.
		bellStart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				autoProcedure3();
			}
		});

		Resources res = getResources();

		// Click Fish field and show Fish
		ImageView ivFish = (ImageView) findViewById(R.id.ivFish);
		// Each symbol field cycles its stake through none, x1, x2 and back to none; the fields
		// only react while BetEnable has enabled them.
		ivFish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				screenFish();
				if (useVib != 0) {
					myVib();
				}
			}
		});
		// Click Shrimp field and show Shrimp
		ImageView ivShrimp = (ImageView) findViewById(R.id.ivShrimp);
		ivShrimp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				screenShrimp();
				if (useVib != 0) {
					myVib();
				}
			}
		});
		// Click Calabash field and show Calabash
		ImageView ivCalabash = (ImageView) findViewById(R.id.ivCalabash);
		ivCalabash.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				screenCalabash();
				if (useVib != 0) {
					myVib();
				}
			}
		});
		// Click Money field and show Money
		ImageView ivMoney = (ImageView) findViewById(R.id.ivMoney);
		ivMoney.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				screenMoney();
				if (useVib != 0) {
					myVib();
				}
			}
		});
		// Click Crab field and show Crab
		ImageView ivCrab = (ImageView) findViewById(R.id.ivCrab);
		ivCrab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				screenCrab();
				if (useVib != 0) {
					myVib();
				}
			}
		});
		// Click Hen field and show Hen
		ImageView ivHen = (ImageView) findViewById(R.id.ivHen);
		ivHen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				screenHen();
				if (useVib != 0) {
					myVib();
				}
			}
		});
	}

	/**
	 * Opens a betting round: carries the balance over as the new initMoney, clears last round's
	 * stakes and marks, enables the fields, and arms a countdown in state 1 that places a random
	 * stake if the player does nothing.
	 */
	private void autoProcedure1() {
		timer_state = 1;
		txtTimer.setText("");
		// Stops the old countdown so it cannot fire a second step during the new round.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		releSound();
		showMessage = true;
		canBet = true;
		BetEnable();
		// gameContinue is raised only while contGameValue and Initial_screen reset the round, then
		// lowered again.
		gameContinue = true;
		contGameValue();
		Initial_screen();
		bellButtonShow();
		gameContinue = false;
		if (useVib != 0) {
			myVib();
		}
		checkReload();
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayout2);
		// Disabled until ShowAnimate15 or playAgain enables it, so the board cannot reopen a round
		// mid-roll.
		rl.setEnabled(false); 
		// playTimes counts finished rolls, so this is true when the round being opened is the last
		// one; with 5 rounds it fires when playTimes is 4.
		if (playTimes == gameSet - 1) { 
			finalRound(); 
		}
		createTimer(COUNTER_TIME);
	}

	/**
	 * Runs when the betting countdown expires: taps one symbol at random as if the player had. The
	 * tap may add, double or remove a stake, and it sets the next state through goBet_timer or
	 * cancelBet_timer.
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
		// Math.random() is in [0, 1), so this yields 1 to 6 with equal chance, matching the symbol
		// numbering used in ShowResult.
		switch ((int) ((Math.random() * (6)) + 1)) {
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
			default:
				break;
		}
		// Rebuilds the countdown with whatever state the tap left: 2 after placing a unit, 1 after
		// a withdrawal, or 2 if nothing could be placed.
		createTimer(COUNTER_TIME);
	}

	/**
	 * Rolls the dice if a stake is held. The countdown is nulled rather than just cancelled so
	 * that onResume will not restart it during the roll; ShowAnimate15 or playAgain creates the
	 * next one.
	 */
	private void autoProcedure3() {
		timer_state = 0;
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
			txtTimer.setText("");
		}
		// A stake is detected only by money having moved since the round started. A stake placed
		// and then withdrawn therefore counts as no bet, and the roll is refused; the countdown
		// then runs again towards a random stake.
		if (initMoney == nowMoney) {
			showNoBet();
			cancelBet_timer();
		} else {
			// Closes betting and hides the win markers before the roll, so stakes cannot change
			// after ShowResult has settled them.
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
	}

	/**
	 * Shows the coin balance held in mCoinCount, which is read from preferences and changed at
	 * game over.
	 */
	public void ShowCoin() {
		mCoinCountText = (TextView) findViewById(R.id.coin_count_text);
		mCoinCountText.setText(getResources().getString(R.string.coins) + ": " + mCoinCount);
	}

	/**
	 * Shows a plain dialog with a title and two message lines joined by a newline, with a confirm
	 * button that only dismisses it.
	 */
	public void alertMessage(String alertMsg1, String alertMsg2, String alertMsg3) { 
		new AlertDialog.Builder(SinglePlay.this).setTitle(alertMsg1).setMessage(
				alertMsg2 + "\n" + alertMsg3).setPositiveButton(
						getResources().getString(R.string.confirm),
						null).show(); 
	}

	/**
	 * Asks before leaving. When the balance is under the starting 100 and coin control is active,
	 * the title warns of a coin loss and confirming costs one stored coin.
	 */
	@Override
	public void onBackPressed() {
		final String alertmsg;
		if (nowMoney < 100 && useCoinControl < 2) {
			alertmsg = getResources().getString(R.string.leave_coin_loss);
		} else {
			alertmsg = "";
		}
		new AlertDialog.Builder(SinglePlay.this).setTitle(alertmsg).setMessage(
				getResources().getString(R.string.askquit)).setPositiveButton(
				getResources().getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Only the stored coin count is lowered; mCoinCount is not updated because
						// the activity finishes right after.
						if (useCoinControl < 2) { //Plus and Minus coin
							if (nowMoney < 100) {
								UpdateCoin(mCoinCount - 1);
							}
						}
						releSound();
						finish();
					}
				}).setNegativeButton(getResources().getString(R.string.no), null).show();
	}

	/**
	 * The reference is kept, not nulled, so that onResume can tell a countdown was running.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Stops the countdown so that no round step fires while the activity is hidden. onResume
		// starts it again in full.
		paused = true;
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	/**
	 * A countdown that was running restarts from the full 18 seconds rather than from where it
	 * stopped.
	 */
	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		// mCountDownTimer is null while a roll or a dialog holds the round.
		if (mCountDownTimer != null) {
			createTimer(COUNTER_TIME);
		}
	}

	/**
	 * Cancels the countdown and drops every pending handler post, including the refresher and any
	 * dice animation steps, so none run after the activity is gone.
	 */
	public void onDestroy() {
		super.onDestroy();
		txtTimer.setText("");
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		handler.removeCallbacksAndMessages(null);
		releSound();
	}

	/**
	 * Replaces any running countdown with a new one that ticks every 50 ms and, on finishing,
	 * dispatches on timer_state. While paused, the timer is built but not started; onResume
	 * rebuilds and starts it.
	 */
	private void createTimer(long seconds) {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		mCountDownTimer = new CountDownTimer(seconds * 1000, 50) {
			public void onTick(long millisUntilFinished) {
				// Whole seconds left, rounded up: 2999 ms gives 2 + 1 = 3, and 3000 ms gives 4, so
				// digits appear only for the last three seconds.
				int count = (int) ((millisUntilFinished / 1000) + 1);
				if (count <= 3) {
					txtTimer.setText(count + "");
				} else {
					txtTimer.setText("");
				}
			}
			public void onFinish() {
				txtTimer.setText("");
				// Each finished countdown runs one round step; every one of those steps creates
				// the next countdown itself.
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
		if (!paused) {
			mCountDownTimer.start();
		}
	}

	/**
	 * Sets state 1 and restarts the countdown, so after a withdrawal or a refused roll the player
	 * gets a fresh 18 seconds before a random stake is placed.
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
	 * Sets state 2 and restarts the countdown, so after each new stake unit the player gets a
	 * fresh 18 seconds before the automatic roll.
	 */
	private void goBet_timer() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			txtTimer.setText("");
		}
		timer_state = 2;
		createTimer(COUNTER_TIME);
	}

	/**
	 * Cycles the fish stake. With room for another unit, none becomes x1, x1 becomes x2, and x2 is
	 * withdrawn in full. When the limit or the balance blocks a new unit, a held stake is
	 * withdrawn instead. For example, with maxBet 1 and 100 money, a first tap makes 80 and a
	 * second tap refunds to 100.
	 */
	protected void screenFish() {
		// Below betMoney no new unit can be taken.
		if (nowMoney >= betMoney) {
			// betTimes counts units across all symbols, so a stake on one field can block a new
			// unit on another.
			if (betTimes + 1 <= maxBet) { // Can bet
				if (bet_fish) { // bet fish x1
					if (bet2_fish) { // bet fish x2
						dofish3();
					} else { // not bet fish x2
						dofish2();
					}
				} else { // no fish
					dofish1();
				}
			} else { // cant bet
				// Vibrates even when vibration is off in settings, because cantBetMore calls myVib
				// directly.
				cantBetMore();
				if (bet_fish) { // bet fish 
					if (bet2_fish) { // bet fish x2 and now no money
						dofish3();
					} else { // bet fish x1 and now no money
						dofish4();
					}
				}
			}
		} else { // no money
			notEnoughMoney();
			if (bet_fish) { 
				if (bet2_fish) { // bet fish x2 and now no money
					dofish3();
				} else { // bet fish x1 and now no money
					dofish4();
				}
			}
		}
	}

	/**
	 * Same stake cycle as screenFish, applied to the shrimp field and its flags.
	 */
	protected void screenShrimp() {
		if (nowMoney >= betMoney) {
			if (betTimes + 1 <= maxBet) {
				if (bet_shrimp) {
					if (bet2_shrimp) {
						doshrimp3();
					} else {
						doshrimp2();
					}
				} else {
					doshrimp1();
				}
			} else {
				cantBetMore();
				if (bet_shrimp) {
					if (bet2_shrimp) {
						doshrimp3();
					} else {
						doshrimp4();
					}
				}
			}
		} else {
			notEnoughMoney();
			if (bet_shrimp) {
				if (bet2_shrimp) {
					doshrimp3();
				} else {
					doshrimp4();
				}
			}
		}
	}

	/**
	 * Same stake cycle as screenFish, applied to the calabash field.
	 */
	protected void screenCalabash() {
		if (nowMoney >= betMoney) {
			if (betTimes + 1 <= maxBet) {
				if (bet_calabash) {
					if (bet2_calabash) {
						docalabash3();
					} else {
						docalabash2();
					}
				} else {
					docalabash1();
				}
			} else {
				cantBetMore();
				if (bet_calabash) {
					if (bet2_calabash) {
						docalabash3();
					} else {
						docalabash4();
					}
				}
			}
		} else {
			notEnoughMoney();
			if (bet_calabash) {
				if (bet2_calabash) {
					docalabash3();
				} else {
					docalabash4();
				}
			}
		}
	}

	/**
	 * Same stake cycle as screenFish, applied to the money field.
	 */
	protected void screenMoney() {
		if (nowMoney >= betMoney) {
			if (betTimes + 1 <= maxBet) {
				if (bet_money) {
					if (bet2_money) {
						domoney3();
					} else {
						domoney2();
					}
				} else {
					domoney1();
				}
			} else {
				cantBetMore();
				if (bet_money) {
					if (bet2_money) {
						domoney3();
					} else {
						domoney4();
					}
				}
			}
		} else {
			notEnoughMoney();
			if (bet_money) {
				if (bet2_money) {
					domoney3();
				} else {
					domoney4();
				}
			}
		}
	}

	/**
	 * Same stake cycle as screenFish, applied to the crab field.
	 */
	protected void screenCrab() {
		if (nowMoney >= betMoney) {
			if (betTimes + 1 <= maxBet) {
				if (bet_crab) {
					if (bet2_crab) {
						docrab3();
					} else {
						docrab2();
					}
				} else {
					docrab1();
				}
			} else {
				cantBetMore();
				if (bet_crab) {
					if (bet2_crab) {
						docrab3();
					} else {
						docrab4();
					}
				}
			}
		} else {
			notEnoughMoney();
			if (bet_crab) {
				if (bet2_crab) {
					docrab3();
				} else {
					docrab4();
				}
			}
		}
	}

	/**
	 * Same stake cycle as screenFish, applied to the hen field.
	 */
	protected void screenHen() {
		if (nowMoney >= betMoney) {
			if (betTimes + 1 <= maxBet) {
				if (bet_hen) {
					if (bet2_hen) {
						dohen3();
					} else {
						dohen2();
					}
				} else {
					dohen1();
				}
			} else {
				cantBetMore();
				if (bet_hen) {
					if (bet2_hen) {
						dohen3();
					} else {
						dohen4();
					}
				}
			}
		} else {
			notEnoughMoney();
			if (bet_hen) {
				if (bet2_hen) {
					dohen3();
				} else {
					dohen4();
				}
			}
		}
	}

	/**
	 * Places the first fish unit: marks x1, shows the single-coin image, takes one betMoney, and
	 * counts one unit toward maxBet.
	 */
	protected void dofish1() {
		bet_fish = true;
		bet2_fish = false;
		Resources res = getResources();
		ImageView ivFish = (ImageView) findViewById(R.id.ivFish);
		ivFish.setImageDrawable(res.getDrawable(R.drawable.coin1)); 
		nowMoney = nowMoney - betMoney; // x1 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	/**
	 * Raises fish to a double stake; only one more betMoney is taken because the first unit is
	 * already paid.
	 */
	protected void dofish2() {
		bet_fish = true;
		bet2_fish = true;
		Resources res = getResources();
		ImageView ivFish = (ImageView) findViewById(R.id.ivFish);
		ivFish.setImageDrawable(res.getDrawable(R.drawable.coin2)); 
		nowMoney = nowMoney - betMoney; // x2 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	/**
	 * Withdraws a double fish stake, refunding both units (2 × 20 = 40 at the default stake) and
	 * freeing two units of the limit.
	 */
	protected void dofish3() {
		bet_fish = false;
		bet2_fish = false;
		ImageView ivFish = (ImageView) findViewById(R.id.ivFish);
		ivFish.setImageDrawable(null); 
		nowMoney = nowMoney + betMoney * 2; // Give money for 2
		betTimes = betTimes - 2;
		cancelBet_timer();
	}

	/**
	 * Withdraws a single fish stake, refunding one betMoney and freeing one unit.
	 */
	protected void dofish4() {
		bet_fish = false;
		bet2_fish = false;
		ImageView ivFish = (ImageView) findViewById(R.id.ivFish);
		ivFish.setImageDrawable(null); 
		nowMoney = nowMoney + betMoney; // Give money for 1
		betTimes = betTimes - 1;
		cancelBet_timer();
	}

	/**
	 * Shrimp counterpart of dofish1.
	 */
	protected void doshrimp1() {
		bet_shrimp = true;
		bet2_shrimp = false;
		Resources res = getResources();
		ImageView ivShrimp = (ImageView) findViewById(R.id.ivShrimp);
		ivShrimp.setImageDrawable(res.getDrawable(R.drawable.coin1)); 
		nowMoney = nowMoney - betMoney; // x1 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	protected void doshrimp2() {
		bet_shrimp = true;
		bet2_shrimp = true;
		Resources res = getResources();
		ImageView ivShrimp = (ImageView) findViewById(R.id.ivShrimp);
		ivShrimp.setImageDrawable(res.getDrawable(R.drawable.coin2)); 
		nowMoney = nowMoney - betMoney; // x2 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	/**
	 * Shrimp counterpart of dofish3: refunds two units.
	 */
	protected void doshrimp3() {
		bet_shrimp = false;
		bet2_shrimp = false;
		ImageView ivShrimp = (ImageView) findViewById(R.id.ivShrimp);
		ivShrimp.setImageDrawable(null);
		nowMoney = nowMoney + betMoney * 2; // Give money for 2
		betTimes = betTimes - 2;
		cancelBet_timer();
	}

	protected void doshrimp4() {
		bet_shrimp = false;
		bet2_shrimp = false;
		ImageView ivShrimp = (ImageView) findViewById(R.id.ivShrimp);
		ivShrimp.setImageDrawable(null); 
		nowMoney = nowMoney + betMoney; // Give money for 1
		betTimes = betTimes - 1;
		cancelBet_timer();
	}

	/**
	 * Calabash counterpart of dofish1.
	 */
	protected void docalabash1() {
		bet_calabash = true;
		bet2_calabash = false;
		Resources res = getResources();
		ImageView ivCalabash = (ImageView) findViewById(R.id.ivCalabash);
		ivCalabash.setImageDrawable(res.getDrawable(R.drawable.coin1)); 
		nowMoney = nowMoney - betMoney; // x1 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	protected void docalabash2() {
		bet_calabash = true;
		bet2_calabash = true;
		Resources res = getResources();
		ImageView ivCalabash = (ImageView) findViewById(R.id.ivCalabash);
		ivCalabash.setImageDrawable(res.getDrawable(R.drawable.coin2)); 
		nowMoney = nowMoney - betMoney; // x2 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	/**
	 * Calabash counterpart of dofish3: refunds two units.
	 */
	protected void docalabash3() {
		bet_calabash = false;
		bet2_calabash = false;
		ImageView ivCalabash = (ImageView) findViewById(R.id.ivCalabash);
		ivCalabash.setImageDrawable(null); 
		nowMoney = nowMoney + betMoney * 2; // Give money for 2
		betTimes = betTimes - 2;
		cancelBet_timer();
	}

	protected void docalabash4() {
		bet_calabash = false;
		bet2_calabash = false;
		ImageView ivCalabash = (ImageView) findViewById(R.id.ivCalabash);
		ivCalabash.setImageDrawable(null); 
		nowMoney = nowMoney + betMoney; // Give money for 1
		betTimes = betTimes - 1;
		cancelBet_timer();
	}

	/**
	 * Crab counterpart of dofish1.
	 */
	protected void docrab1() {
		bet_crab = true;
		bet2_crab = false;
		Resources res = getResources();
		ImageView ivCrab = (ImageView) findViewById(R.id.ivCrab);
		ivCrab.setImageDrawable(res.getDrawable(R.drawable.coin1)); 
		nowMoney = nowMoney - betMoney; // x1 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	protected void docrab2() {
		bet_crab = true;
		bet2_crab = true;
		Resources res = getResources();
		ImageView ivCrab = (ImageView) findViewById(R.id.ivCrab);
		ivCrab.setImageDrawable(res.getDrawable(R.drawable.coin2));
		nowMoney = nowMoney - betMoney; // x2 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	/**
	 * Crab counterpart of dofish3: refunds two units.
	 */
	protected void docrab3() {
		bet_crab = false;
		bet2_crab = false;
		ImageView ivCrab = (ImageView) findViewById(R.id.ivCrab);
		ivCrab.setImageDrawable(null); 
		nowMoney = nowMoney + betMoney * 2; // Give money for 2
		betTimes = betTimes - 2;
		cancelBet_timer();
	}

	protected void docrab4() {
		bet_crab = false;
		bet2_crab = false;
		ImageView ivCrab = (ImageView) findViewById(R.id.ivCrab);
		ivCrab.setImageDrawable(null);
		nowMoney = nowMoney + betMoney; // Give money for 1
		betTimes = betTimes - 1;
		cancelBet_timer();
	}

	/**
	 * Money-field counterpart of dofish1.
	 */
	protected void domoney1() {
		bet_money = true;
		bet2_money = false;
		Resources res = getResources();
		ImageView ivMoney = (ImageView) findViewById(R.id.ivMoney);
		ivMoney.setImageDrawable(res.getDrawable(R.drawable.coin1)); 
		nowMoney = nowMoney - betMoney; // x1 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	protected void domoney2() {
		bet_money = true;
		bet2_money = true;
		Resources res = getResources();
		ImageView ivMoney = (ImageView) findViewById(R.id.ivMoney);
		ivMoney.setImageDrawable(res.getDrawable(R.drawable.coin2)); 
		nowMoney = nowMoney - betMoney; // x2 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	/**
	 * Money-field counterpart of dofish3: refunds two units.
	 */
	protected void domoney3() {
		bet_money = false;
		bet2_money = false;
		ImageView ivMoney = (ImageView) findViewById(R.id.ivMoney);
		ivMoney.setImageDrawable(null); 
		nowMoney = nowMoney + betMoney * 2; // Give money for 2
		betTimes = betTimes - 2;
		cancelBet_timer();
	}

	protected void domoney4() {
		bet_money = false;
		bet2_money = false;
		ImageView ivMoney = (ImageView) findViewById(R.id.ivMoney);
		ivMoney.setImageDrawable(null); 
		nowMoney = nowMoney + betMoney; // Give money for 1
		betTimes = betTimes - 1;
		cancelBet_timer();
	}

	/**
	 * Hen counterpart of dofish1.
	 */
	protected void dohen1() {
		bet_hen = true;
		bet2_hen = false;
		Resources res = getResources();
		ImageView ivHen = (ImageView) findViewById(R.id.ivHen);
		ivHen.setImageDrawable(res.getDrawable(R.drawable.coin1)); 
		nowMoney = nowMoney - betMoney; // x1 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	protected void dohen2() {
		bet_hen = true;
		bet2_hen = true;
		Resources res = getResources();
		ImageView ivHen = (ImageView) findViewById(R.id.ivHen);
		ivHen.setImageDrawable(res.getDrawable(R.drawable.coin2)); 
		nowMoney = nowMoney - betMoney; // x2 Bet
		betTimes = betTimes + 1;
		goBet_timer();
	}

	/**
	 * Hen counterpart of dofish3: refunds two units.
	 */
	protected void dohen3() {
		bet_hen = false;
		bet2_hen = false;
		ImageView ivHen = (ImageView) findViewById(R.id.ivHen);
		ivHen.setImageDrawable(null); 
		nowMoney = nowMoney + betMoney * 2; // Give money for 2
		betTimes = betTimes - 2;
		cancelBet_timer();
	}

	protected void dohen4() {
		bet_hen = false;
		bet2_hen = false;
		ImageView ivHen = (ImageView) findViewById(R.id.ivHen);
		ivHen.setImageDrawable(null); 
		nowMoney = nowMoney + betMoney; // Give money for 1
		betTimes = betTimes - 1;
		cancelBet_timer();
	}

	/**
	 * Adds two items, id 2 for the tutorial and id 3 for return; onOptionsItemSelected matches on
	 * these ids.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 2, 1, getResources().getString(R.string.tutor)).setIcon(R.drawable.ic_launcher); 
		menu.add(0, 3, 2, getResources().getString(R.string.ret)).setIcon(R.drawable.ic_launcher);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) { 
			case 2:
				guide();
				break;
			case 3:
				// Below the starting 100, leaving goes through the back-button dialog so the
				// coin-loss warning and deduction apply; otherwise the activity just finishes.
				if (nowMoney < 100) {
					// alert coin loss 
					onBackPressed();
				} else {
					finish();
				}
				break;
		}
		return false;
	}

	/**
	 * Stops the countdown while the tutorial is open. The dialog cannot be cancelled, and its
	 * confirm button saves the checkbox and restarts the countdown, as its coin-control button
	 * does.
	 */
	protected void guide() { 
		final String alertmsg = getResources().getString(R.string.coincontrol) + ": " + useCoinControlEC
				+ "\n" + getResources().getString(R.string.tutor7) + "\n" + getResources().getString(R.string.tutor8)
				+ "\n" + getResources().getString(R.string.tutor9);
		final CheckBox checkBox = new CheckBox(this);
		checkBox.setText(getResources().getString(R.string.no_guide));
		// single_guide 0 means the player asked not to see the tutorial at start, so the box shows
		// checked.
		if (single_guide == 0) {
			checkBox.setChecked(true);
		}
		LinearLayout llVertical = new LinearLayout(this);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		llVertical.setLayoutParams(params1); 
		llVertical.setOrientation(LinearLayout.VERTICAL);
		llVertical.addView(checkBox);
		// Nulling the countdown keeps onResume from restarting it while the dialog is open.
		txtTimer.setText("");
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setView(llVertical); 
		alert.setTitle(getResources().getString(R.string.tutor));
		alert.setMessage(alertmsg);
		alert.setIcon(R.drawable.rollingchip);
		alert.setCancelable(false);
		alert.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				SharedPreferences settings = getSharedPreferences("MyFdPref", MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				if (checkBox.isChecked()) {
					single_guide = 0;
				} else {
					single_guide = 1;
				}
				// Saved so that the next onCreate knows whether to open the tutorial instead of
				// the first countdown.
				editor.putInt("SINGLE_GUIDE", single_guide);

				editor.commit(); 

				// The new countdown resumes the round at whatever timer_state held before the
				// dialog opened.
				createTimer(COUNTER_TIME); 
			}
		});
		alert.setNeutralButton(getResources().getString(R.string.coincontrol), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				coinguide();
				createTimer(COUNTER_TIME);
			}
		});
		alert.show();
	}

	/**
	 * Shows the coin-control rules dialog; it has no listener, so the caller restarts the
	 * countdown itself.
	 */
	public void coinguide() {
		final String alertmsg = "(" + getResources().getString(R.string.gamemode7) + ")\n" + "\n"
				+ getResources().getString(R.string.coin_gain) + "\n"
				+ getResources().getString(R.string.coin_loss) + "\n"
				+ getResources().getString(R.string.coin_na) + "\n";
		new AlertDialog.Builder(SinglePlay.this).setTitle(getResources().getString(R.string.coincontrol)).setIcon(R.drawable.coin1).setMessage(
				alertmsg).setPositiveButton(
				getResources().getString(R.string.confirm),
				null).show();
	}

	/**
	 * Resets all per-game statics to a fresh game with 100 money and no rounds played. Because the
	 * fields are static, this must run before each new game, or values from the last one would
	 * carry over.
	 */
	public void Initial_value() {
		initMoney = 100;
		nowMoney = initMoney;
		gotMoney = 0;
		init2Money = 100;
		now2Money = init2Money;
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
		txt1 = getResources().getString(R.string.press2);
		// Keeps a loaded high score and only supplies 100 when none is set.
		if (highScore <= 0) {
			highScore = 100;
		}
		win2Times = 0;
		lose2Times = 0;
		even2Times = 0;
		bet2Times = 0;
		tell2Result = "";
		diceshowC = 0;
	}

	/**
	 * Clears every stake coin, win marker and player-two image, and every win flag, and hides the
	 * hearts. The win flags must be cleared each round because ShowResult uses them to tell a
	 * symbol's first matching die from later ones.
	 */
	public void Initial_screen() {
		ImageView ivFish = (ImageView) findViewById(R.id.ivFish);
		ivFish.setImageDrawable(null); 
		ImageView ivShrimp = (ImageView) findViewById(R.id.ivShrimp);
		ivShrimp.setImageDrawable(null);
		ImageView ivCalabash = (ImageView) findViewById(R.id.ivCalabash);
		ivCalabash.setImageDrawable(null);
		ImageView ivMoney = (ImageView) findViewById(R.id.ivMoney);
		ivMoney.setImageDrawable(null); 
		ImageView ivCrab = (ImageView) findViewById(R.id.ivCrab);
		ivCrab.setImageDrawable(null);
		ImageView ivHen = (ImageView) findViewById(R.id.ivHen);
		ivHen.setImageDrawable(null);

		ImageView ivWFish = (ImageView) findViewById(R.id.ivWFish);
		ivWFish.setImageDrawable(null); 
		ImageView ivWShrimp = (ImageView) findViewById(R.id.ivWShrimp);
		ivWShrimp.setImageDrawable(null);
		ImageView ivWCalabash = (ImageView) findViewById(R.id.ivWCalabash);
		ivWCalabash.setImageDrawable(null);
		ImageView ivWMoney = (ImageView) findViewById(R.id.ivWMoney);
		ivWMoney.setImageDrawable(null); 
		ImageView ivWCrab = (ImageView) findViewById(R.id.ivWCrab);
		ivWCrab.setImageDrawable(null);
		ImageView ivWHen = (ImageView) findViewById(R.id.ivWHen);
		ivWHen.setImageDrawable(null);

		ImageView iv2Fish = (ImageView) findViewById(R.id.iv2Fish);
		iv2Fish.setImageDrawable(null); 
		ImageView iv2Shrimp = (ImageView) findViewById(R.id.iv2Shrimp);
		iv2Shrimp.setImageDrawable(null);
		ImageView iv2Calabash = (ImageView) findViewById(R.id.iv2Calabash);
		iv2Calabash.setImageDrawable(null);
		ImageView iv2Money = (ImageView) findViewById(R.id.iv2Money);
		iv2Money.setImageDrawable(null); 
		ImageView iv2Crab = (ImageView) findViewById(R.id.iv2Crab);
		iv2Crab.setImageDrawable(null);
		ImageView iv2Hen = (ImageView) findViewById(R.id.iv2Hen);
		iv2Hen.setImageDrawable(null);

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
	 * Blanks the four board texts; the refresher fills them again on its next pass.
	 */
	public void Initial_board() {
		TextView tvTop1 = (TextView) findViewById(R.id.txtBoard1);
		TextView tvTop2 = (TextView) findViewById(R.id.txtBoard2);
		TextView tvTop3 = (TextView) findViewById(R.id.txtBoard3);
		TextView tvTop4 = (TextView) findViewById(R.id.txtBoard4);
		tvTop1.setText(null);
		tvTop2.setText(null);
		tvTop3.setText(null); 
		tvTop4.setText(null); 
	}

	/**
	 * Enables or disables all six symbol fields together according to canBet, which is how stakes
	 * are locked during a roll.
	 */
	public void BetEnable() { 
		if (canBet == false) { 
			ImageView ivFish = (ImageView) findViewById(R.id.ivFish);
			ivFish.setEnabled(false);
			ImageView ivShrimp = (ImageView) findViewById(R.id.ivShrimp);
			ivShrimp.setEnabled(false);
			ImageView ivCalabash = (ImageView) findViewById(R.id.ivCalabash);
			ivCalabash.setEnabled(false);
			ImageView ivMoney = (ImageView) findViewById(R.id.ivMoney);
			ivMoney.setEnabled(false); 
			ImageView ivCrab = (ImageView) findViewById(R.id.ivCrab);
			ivCrab.setEnabled(false);
			ImageView ivHen = (ImageView) findViewById(R.id.ivHen);
			ivHen.setEnabled(false);
		} else { 
			ImageView ivFish = (ImageView) findViewById(R.id.ivFish);
			ivFish.setEnabled(true);
			ImageView ivShrimp = (ImageView) findViewById(R.id.ivShrimp);
			ivShrimp.setEnabled(true);
			ImageView ivCalabash = (ImageView) findViewById(R.id.ivCalabash);
			ivCalabash.setEnabled(true);
			ImageView ivMoney = (ImageView) findViewById(R.id.ivMoney);
			ivMoney.setEnabled(true); 
			ImageView ivCrab = (ImageView) findViewById(R.id.ivCrab);
			ivCrab.setEnabled(true);
			ImageView ivHen = (ImageView) findViewById(R.id.ivHen);
			ivHen.setEnabled(true);
		}
	}

	/**
	 * HARD-mode bias: if checkNo is a staked symbol, with probability 1/difficult_replace it is
	 * redrawn uniformly from 1 to 6. The redraw can land on the same or another staked symbol, and
	 * unstaked faces are never changed.
	 */
	protected void Replacing() {
		switch (checkNo) {
			case 1:
				if (bet_fish == true) {
					// Yields 1 to difficult_replace; only a 1 triggers the redraw, so with 4 the
					// chance is 1 in 4.
					drawNo = (int) (Math.random() * difficult_replace) + 1;
					if (drawNo == 1) {
						checkNo = (int) (Math.random() * 6) + 1;
					}
				}
				break;
			case 2:
				if (bet_shrimp == true) {
					drawNo = (int) (Math.random() * difficult_replace) + 1;
					if (drawNo == 1) {
						checkNo = (int) (Math.random() * 6) + 1;
					}
				}
				break;
			case 3:
				if (bet_calabash == true) {
					drawNo = (int) (Math.random() * difficult_replace) + 1;
					if (drawNo == 1) {
						checkNo = (int) (Math.random() * 6) + 1;
					}
				}
				break;
			case 4:
				if (bet_money == true) {
					drawNo = (int) (Math.random() * difficult_replace) + 1;
					if (drawNo == 1) {
						checkNo = (int) (Math.random() * 6) + 1;
					}
				}
				break;
			case 5:
				if (bet_crab == true) {
					drawNo = (int) (Math.random() * difficult_replace) + 1;
					if (drawNo == 1) {
						checkNo = (int) (Math.random() * 6) + 1;
					}
				}
				break;
			case 6:
				if (bet_hen == true) {
					drawNo = (int) (Math.random() * difficult_replace) + 1;
					if (drawNo == 1) {
						checkNo = (int) (Math.random() * 6) + 1;
					}
				}
				break;
		}
	}

	/**
	 * Counts the round, draws three dice, settles all money at once, judges the round and the
	 * game, then schedules the animations that reveal what was already decided. The money shown to
	 * the player is final before the dice visibly stop.
	 */
	public void ShowResult() {
		int dice[] = new int[3];
		// get dice result
		playTimes++; 
		// Each die is drawn independently from 1 to 6; on HARD it passes through Replacing, which
		// reads and writes it through checkNo.
		for (int i = 0; i < 3; i++) {
			dice[i] = (int) ((Math.random() * (6)) + 1);
			// Any difficulty other than the HARD string rolls unbiased dice.
			if ("HARD".equals(gameDiff)) { 
				checkNo = dice[i];
				Replacing();
				dice[i] = checkNo;
			}
		}
		final Resources res = getResources();
		// ivDice1, ivDice2, ivDice3 to Fruits
		ImageView ivDice1 = (ImageView) findViewById(R.id.ivDice1);
		// Final face images are looked up by the name "dice" plus the face number and held in
		// image1 to image3 until the animation reveals them.
		int Drawableid1 = getResources().getIdentifier("drawable/dice" + dice[0], null, getPackageName());
		image1 = getResources().getDrawable(Drawableid1);
		// Only the first die gets its starting frame now; the other two change when ShowAnimate1
		// and later steps run.
		ivDice1.setImageDrawable(res.getDrawable(R.drawable.dice_t1));

		ImageView ivDice2 = (ImageView) findViewById(R.id.ivDice2);
		int Drawableid2 = getResources().getIdentifier("drawable/dice" + dice[1], null, getPackageName());
		image2 = getResources().getDrawable(Drawableid2);

		ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
		int Drawableid3 = getResources().getIdentifier("drawable/dice" + dice[2], null, getPackageName());
		image3 = getResources().getDrawable(Drawableid3);

		// Symbols are numbered 1 fish, 2 shrimp, 3 calabash, 4 money, 5 crab, 6 hen, matching the
		// random tap in autoProcedure2.
		for (int b = 0; b < dice.length; b++) {
			if (dice[b] == 1) { // Fish is 1
				ImageView ivWFish = (ImageView) findViewById(R.id.ivWFish);
				ivWFish.setImageDrawable(res.getDrawable(R.drawable.win_72)); 
				// The first die showing a staked symbol returns the stake and pays it once more (2
				// × betMoney × betDouble), and each further matching die pays betMoney ×
				// betDouble. With fish doubled (40 staked from 100) and dice 1, 1, 3, the balance
				// goes 60 + 80 + 40 = 180.
				if (bet_fish == true) {
					if (bet2_fish == true) {
						betDouble = 2;
					} else {
						betDouble = 1;
					}
					// The win flag marks that this symbol has already been paid its first match
					// this round; Initial_screen clears it.
					if (win_fish == true) { // already got
						nowMoney = nowMoney + betMoney * betDouble; // add money 1
					} else { // new got
						win_fish = true;
						nowMoney = nowMoney + betMoney * betDouble * 2; // add money 2
					}
				}
				// Player-two stakes follow the same first-match and later-match rule, with a flat
				// betMoney unit and no doubling.
				if (p2_fish == true) {
					if (win2_fish == true) {
						now2Money = now2Money + betMoney; // add money P2
					} else {
						win2_fish = true;
						now2Money = now2Money + betMoney * 2; // add money P2
					}
				}
			} else if (dice[b] == 2) { // Shrimp is 2
				ImageView ivWShrimp = (ImageView) findViewById(R.id.ivWShrimp);
				ivWShrimp.setImageDrawable(res.getDrawable(R.drawable.win_72));
				if (bet_shrimp == true) {
					if (bet2_shrimp == true) {
						betDouble = 2;
					} else {
						betDouble = 1;
					}
					if (win_shrimp == true) { // already got
						nowMoney = nowMoney + betMoney * betDouble; // add money 1
					} else { // new got
						win_shrimp = true;
						nowMoney = nowMoney + betMoney * betDouble * 2; // add money 2
					}
				}
				if (p2_shrimp == true) {
					if (win2_shrimp == true) {
						now2Money = now2Money + betMoney; // add money P2
					} else {
						win2_shrimp = true;
						now2Money = now2Money + betMoney * 2; // add money P2
					}
				}
			} else if (dice[b] == 3) { // Calabash is 3
				ImageView ivWCalabash = (ImageView) findViewById(R.id.ivWCalabash);
				ivWCalabash.setImageDrawable(res.getDrawable(R.drawable.win_72));
				if (bet_calabash == true) {
					if (bet2_calabash == true) {
						betDouble = 2;
					} else {
						betDouble = 1;
					}
					if (win_calabash == true) { // already got
						nowMoney = nowMoney + betMoney * betDouble; // add money 1
					} else { // new got
						win_calabash = true;
						nowMoney = nowMoney + betMoney * betDouble * 2; // add money 2
					}
				}
				if (p2_calabash == true) {
					p2Win = true;
					if (win2_calabash == true) {
						now2Money = now2Money + betMoney; // add money P2
					} else {
						win2_calabash = true;
						now2Money = now2Money + betMoney * 2; // add money P2
					}
				}
			} else if (dice[b] == 4) { // Money is 4
				ImageView ivWMoney = (ImageView) findViewById(R.id.ivWMoney);
				ivWMoney.setImageDrawable(res.getDrawable(R.drawable.win_72)); 
				if (bet_money == true) {
					if (bet2_money == true) {
						betDouble = 2;
					} else {
						betDouble = 1;
					}
					if (win_money == true) { // already got
						nowMoney = nowMoney + betMoney * betDouble; // add money 1
					} else { // new got
						win_money = true;
						nowMoney = nowMoney + betMoney * betDouble * 2; // add money 2
					}
				}
				if (p2_money == true) {
					p2Win = true;
					if (win2_money == true) {
						now2Money = now2Money + betMoney; // add money P2
					} else {
						win2_money = true;
						now2Money = now2Money + betMoney * 2; // add money P2
					}
				}
			} else if (dice[b] == 5) { // Crab is 5
				ImageView ivWCrab = (ImageView) findViewById(R.id.ivWCrab);
				ivWCrab.setImageDrawable(res.getDrawable(R.drawable.win_72));
				if (bet_crab == true) {
					if (bet2_crab == true) {
						betDouble = 2;
					} else {
						betDouble = 1;
					}
					if (win_crab == true) { // already got
						nowMoney = nowMoney + betMoney * betDouble; // add money 1
					} else { // new got
						win_crab = true;
						nowMoney = nowMoney + betMoney * betDouble * 2; // add money 2
					}
				}
				if (p2_crab == true) {
					p2Win = true;
					if (win2_crab == true) {
						now2Money = now2Money + betMoney; // add money P2
					} else {
						win2_crab = true;
						now2Money = now2Money + betMoney * 2; // add money P2
					}
				}
			} else if (dice[b] == 6) { // Hen is 6
				ImageView ivWHen = (ImageView) findViewById(R.id.ivWHen);
				ivWHen.setImageDrawable(res.getDrawable(R.drawable.win_72)); 
				if (bet_hen == true) {
					if (bet2_hen == true) {
						betDouble = 2;
					} else {
						betDouble = 1;
					}
					if (win_hen == true) { // already got
						nowMoney = nowMoney + betMoney * betDouble; // add money 1
					} else { // new got
						win_hen = true;
						nowMoney = nowMoney + betMoney * betDouble * 2; // add money 2
					}
				}
				if (p2_hen == true) {
					p2Win = true;
					if (win2_hen == true) {
						now2Money = now2Money + betMoney; // add money P2
					} else {
						win2_hen = true;
						now2Money = now2Money + betMoney * 2; // add money P2
					}
				}
			}
		}
		// Net change for the round, taken against the balance at the round start, so 180 after
		// starting at 100 gives 80.
		gotMoney = nowMoney - initMoney;
		got2Money = now2Money - init2Money;
		// Results
		if (nowMoney > initMoney) { // Win
			tellResult = "WIN";
			winTimes++;
			contWinTimes++;
			contLoseTimes = 0;
			// With tips on, the second and each later consecutive winning round pays the house 5
			// if the round gained at least 40, otherwise 2. The tip is taken after the round is
			// judged, so a small win stays a win.
			if (useTip == 1) {
				if (contWinTimes >= 2) { // Tip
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
		} else if (nowMoney < initMoney) { // Lose
			tellResult = "LOSE";
			loseTimes++;
			contWinTimes = 0;
		} else { 
			tellResult = "EVEN"; 
			contWinTimes = 0;
			contLoseTimes = 0;
			evenTimes++;
		}
		// Player two is judged against the fixed 100 start, not against the round start.
		if (now2Money > 100) {
			tell2Result = getResources().getString(R.string.win);
			win2Times++;
		} else if (now2Money < 100) {
			tell2Result = getResources().getString(R.string.lose);
			lose2Times++;
		} else {
			tell2Result = getResources().getString(R.string.draw);
			even2Times++;
		}
		// The overall verdict for the game-over dialog compares against the fixed starting capital
		// of 100, not against initMoney.
		if (nowMoney > 100) {
			whoWin = getResources().getString(R.string.youwin);
		} else if (nowMoney < 100) {
			whoWin = getResources().getString(R.string.bankerwin);
		} else {
			whoWin = getResources().getString(R.string.draw2);
		}
		// The game ends after the last round, or early once the balance cannot cover even one
		// stake unit.
		if (playTimes < gameSet && nowMoney >= betMoney) { // Game continue
			gameOver = false; 
		} else { // Game Over 
			gameOver = true;
			if (nowMoney > highScore) { 
				gotHighScore = true;
			}
		}
		// Each step schedules itself relative to now, from 450 ms up to 4400 ms, so all fifteen
		// must be posted together here.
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
	 * Starts a new round: clears every stake flag and makes the current balance the round
	 * baseline. The baseline is what autoProcedure3 and ShowResult compare against, so this must
	 * run before any stake is placed.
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
		p2Win = false;
		p2bName = null;
	}

	/**
	 * Shows or hides all six win markers together according to seeWinResult; ShowAnimate13 to 15
	 * toggle it to make them blink.
	 */
	public void doSeeWinResult() {
		ImageView ivWFish = (ImageView) findViewById(R.id.ivWFish);
		ImageView ivWShrimp = (ImageView) findViewById(R.id.ivWShrimp);
		ImageView ivWCalabash = (ImageView) findViewById(R.id.ivWCalabash);
		ImageView ivWMoney = (ImageView) findViewById(R.id.ivWMoney);
		ImageView ivWCrab = (ImageView) findViewById(R.id.ivWCrab);
		ImageView ivWHen = (ImageView) findViewById(R.id.ivWHen);
		if (seeWinResult == false) {
			ivWFish.setVisibility(View.INVISIBLE);
			ivWShrimp.setVisibility(View.INVISIBLE);
			ivWCalabash.setVisibility(View.INVISIBLE);
			ivWMoney.setVisibility(View.INVISIBLE);
			ivWCrab.setVisibility(View.INVISIBLE);
			ivWHen.setVisibility(View.INVISIBLE);
		} else {
			ivWFish.setVisibility(View.VISIBLE);
			ivWShrimp.setVisibility(View.VISIBLE);
			ivWCalabash.setVisibility(View.VISIBLE);
			ivWMoney.setVisibility(View.VISIBLE);
			ivWCrab.setVisibility(View.VISIBLE);
			ivWHen.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Loads settings with defaults and derives everything that depends on them: display labels,
	 * coin thresholds, sound volume, board background and the coin display.
	 */
	protected void LoadMyPreferences() { // Setting

		SharedPreferences settings = getSharedPreferences("MyFdPref", MODE_PRIVATE); 
		gameSet = settings.getInt("GAMESET", 5);
		gameDiff = settings.getString("DIFFICULTY", "NORMAL");
		useSound = settings.getInt("USESOUND", 1);
		useVib = settings.getInt("USEVIB", 0);
		useTip = settings.getInt("USETIP", 1); // 0 unUseTip, 1 useTip
		useBoard = settings.getInt("USEBOARD", 1); 
		maxBet = settings.getInt("MAXBET", 1);
		useCoinControl = settings.getInt("COINCONTROL", 0); 
		highScore = settings.getInt("HIGHSCORE", 100);
		mCoinCount = settings.getInt("COIN", 5); 
		single_guide = settings.getInt("SINGLE_GUIDE", 1); // include Coin Control

		gameMode = "SINGLE";
		gameModeEC = getResources().getString(R.string.gamemode7);

		if (gameDiff.equals("HARD")) {
			gameDiffEC = getResources().getString(R.string.gamemode4);
		} else {
			gameDiffEC = getResources().getString(R.string.gamemode5);
		}
		// Mode 1 gives a coin at 150 or more and takes one at 50 or less. Mode 0 uses 101 and 99,
		// so any net gain or loss over the game counts, and only ending on exactly 100 changes
		// nothing. The mode 2 values are never reached, because playAgain skips coin changes for
		// that mode.
		if (useCoinControl == 1) {
			win_score = 150;
			lose_score = 50;
			useCoinControlEC = getResources().getString(R.string.gamemode8);
		} else if (useCoinControl == 2) {
			win_score = 1000;
			lose_score = -1000;
			useCoinControlEC = getResources().getString(R.string.gamemode10);
		} else {
			win_score = 101; 
			lose_score = 99;
			useCoinControlEC = getResources().getString(R.string.gamemode5);
		}
		// Volume levels: 0 mutes the clips, 1 plays them at 0.3, and 2 or more at full volume.
		if (useSound <= 0) {
			yourVolume = 0.0f;
		} else if (useSound == 1) {
			yourVolume = 0.3f;
		} else if (useSound >= 2) {
			yourVolume = 1.0f;
		}
		Resources res = getResources();
		RelativeLayout rlBoard = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		// Board style 3 and 2 choose their backgrounds; any other value falls back to the first
		// board.
		if (useBoard == 3) {
			rlBoard.setBackgroundDrawable(res.getDrawable(R.drawable.board3));
		} else if (useBoard == 2) {
			rlBoard.setBackgroundDrawable(res.getDrawable(R.drawable.board2));
		} else {
			rlBoard.setBackgroundDrawable(res.getDrawable(R.drawable.board1));
		}
		ShowCoin();
	}

	/**
	 * Persists the coin total with commit, which writes synchronously before returning.
	 */
	protected void UpdateCoin(int coins) { // Update Coin
		SharedPreferences settings = getSharedPreferences("MyFdPref", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("COIN", coins);
		editor.commit();
	}

	/**
	 * Refills settings statics from pref only when they are missing or out of range, then rebuilds
	 * the mode and difficulty labels from the current values.
	 */
	public void checkReload() { //Restore Setting
		if (SinglePlay.gameMode == null) {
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
		if (gameDiff.equals("HARD")) {
		gameDiffEC = getResources().getString(R.string.gamemode4);
	} else {
		gameDiffEC = getResources().getString(R.string.gamemode5);
	}
	}


	// Animation
	protected void ShowAnimate1() {
		// First animation step, 450 ms after the roll. Steps up to 1300 ms show filler frames, the
		// first die settles at 1550 ms, the second at 2550 ms, and the third at 3600 ms. The
		// markers blink off at 4000 ms and on again at 4400 ms.
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice1 = (ImageView) findViewById(R.id.ivDice1);
				ivDice1.setImageDrawable(res.getDrawable(R.drawable.dice_t2));
				ImageView ivDice2 = (ImageView) findViewById(R.id.ivDice2);
				ivDice2.setImageDrawable(res.getDrawable(R.drawable.dice_t3));
			}
		}, 450);
	}

	protected void ShowAnimate2() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice1 = (ImageView) findViewById(R.id.ivDice1);
				ivDice1.setImageDrawable(res.getDrawable(R.drawable.dice4));
				ImageView ivDice2 = (ImageView) findViewById(R.id.ivDice2);
				ivDice2.setImageDrawable(res.getDrawable(R.drawable.dice_t1a));
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice_t2a));
			}
		}, 800);
	}

	protected void ShowAnimate3() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice1 = (ImageView) findViewById(R.id.ivDice1);
				ivDice1.setImageDrawable(res.getDrawable(R.drawable.dice_t3a));
				ImageView ivDice2 = (ImageView) findViewById(R.id.ivDice2);
				ivDice2.setImageDrawable(res.getDrawable(R.drawable.dice5));
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice_t1));
			}
		}, 1050);
	}

	protected void ShowAnimate4() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice1 = (ImageView) findViewById(R.id.ivDice1);
				ivDice1.setImageDrawable(res.getDrawable(R.drawable.dice_t2));
				ImageView ivDice2 = (ImageView) findViewById(R.id.ivDice2);
				ivDice2.setImageDrawable(res.getDrawable(R.drawable.dice_t3));
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice6));
			}
		}, 1300);
	}

	/**
	 * First die shows its real face here, together with the reveal sound.
	 */
	protected void ShowAnimate5() {
		handler.postDelayed(new Runnable() {
			public void run() {
				if (useSound != 0) {
					magicSound();
				}
				Resources res = getResources();
				ImageView ivDice1 = (ImageView) findViewById(R.id.ivDice1);
				ivDice1.setImageDrawable(image1);
				ImageView ivDice2 = (ImageView) findViewById(R.id.ivDice2);
				ivDice2.setImageDrawable(res.getDrawable(R.drawable.dice_t1a));
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice_t2a));
			}
		}, 1550);
	}

	protected void ShowAnimate6() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice2 = (ImageView) findViewById(R.id.ivDice2);
				ivDice2.setImageDrawable(res.getDrawable(R.drawable.dice1));
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice_t3a));
			}
		}, 1800);
	}

	protected void ShowAnimate7() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice2 = (ImageView) findViewById(R.id.ivDice2);
				ivDice2.setImageDrawable(res.getDrawable(R.drawable.dice_t1));
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice2));
			}
		}, 2050);
	}

	protected void ShowAnimate8() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice2 = (ImageView) findViewById(R.id.ivDice2);
				ivDice2.setImageDrawable(res.getDrawable(R.drawable.dice_t2));
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice_t3));
			}
		}, 2300);
	}

	/**
	 * Second die shows its real face here.
	 */
	protected void ShowAnimate9() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice2 = (ImageView) findViewById(R.id.ivDice2);
				ivDice2.setImageDrawable(image2);
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice_t1a));
			}
		}, 2550);
	}

	protected void ShowAnimate10() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice3));
			}
		}, 2800);
	}

	protected void ShowAnimate11() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice_t2a));
			}
		}, 3050);
	}

	/**
	 * Third die's filler frame alternates between two images on successive rolls, driven by
	 * diceshowC.
	 */
	protected void ShowAnimate12() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				if (diceshowC % 2 == 1) {
					ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice_t1a));
				} else {
					ivDice3.setImageDrawable(res.getDrawable(R.drawable.dice_t3a));
				}
				diceshowC++;
			}
		}, 3300);
	}

	/**
	 * Third die shows its real face, and the win markers that ShowResult set appear together with
	 * it.
	 */
	protected void ShowAnimate13() {
		handler.postDelayed(new Runnable() {
			public void run() {
				Resources res = getResources();
				ImageView ivDice3 = (ImageView) findViewById(R.id.ivDice3);
				ivDice3.setImageDrawable(image3);
				seeWinResult = true;
				doSeeWinResult();
			}
		}, 3600);
	}

	/**
	 * Hides the markers for 400 ms, which with the next step makes them blink once.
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
	 * Final step: announces the round result and then either ends the game or opens the next
	 * round's idle countdown. The countdown is in state 0, set by autoProcedure3, so it calls
	 * autoProcedure1 unless the player taps the board first.
	 */
	protected void ShowAnimate15() {
		handler.postDelayed(new Runnable() {
			public void run() {
				seeWinResult = true;
				doSeeWinResult();
				if (tellResult == "WIN") {
					showWinResult();
					if (useSound != 0) {
						winSound();
					}
				} else if (tellResult == "LOSE") { //Lose 
					showLoseResult();
					if (useSound != 0) {
						loseSound();
					}
				} else { 
					showEvenResult();
				}
				// gameOver is cleared before the game-over sequence so a later roll starts from
				// false.
				if (gameOver == true) {
					gameOver = false;
					TellGameOver();
				} else {
					// Re-enables the board tap that autoProcedure1 disabled, letting the player
					// open the next round early.
					gameContinue = true;
					txt1 = getResources().getString(R.string.press2);
					RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayout2);
					rl.setEnabled(true);
					if (mCountDownTimer != null) {
						mCountDownTimer.cancel();
					}
					createTimer(COUNTER_TIME);
				}
			}
		}, 4400);
	}

	/**
	 * Waits a further 4800 ms after the last animation step, so the game-over dialog appears about
	 * 9.2 seconds after the roll. A high score is saved first when the balance beats both 100 and
	 * the stored record.
	 */
	public void TellGameOver() {
		handler.postDelayed(new Runnable() {
			public void run() {
				if (useSound != 0) {
					clickSound();
				}
				gotHighScore = true; // High Score
				gotHighScore = false;
				if(SinglePlay.nowMoney>100 && SinglePlay.nowMoney>highScore){
					saveHighScore();
				}
				playAgain();
			}
		}, 4800);
	}

	/**
	 * Shows the final summary and applies coin control. Its two buttons either reset the statics
	 * and leave, or start a new game on the same screen. The countdown is nulled so nothing fires
	 * until a choice is made.
	 */
	public void playAgain() { // Game Over
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		String alertmsg = whoWin + "\n" + getResources().getString(R.string.youhave) + " " + nowMoney + " " +
				getResources().getString(R.string.score) + "\n" + winTimes + " " + getResources().getString(R.string.wintime)
				+ " " + loseTimes + " " + getResources().getString(R.string.losetime);
		if (useTip == 1) {
			alertmsg = alertmsg
					+ "\n" + getResources().getString(R.string.tip2) + ": " + tipMoney;
		}
		alertmsg = alertmsg + "\n" + getResources().getString(R.string.coins) + ": " + mCoinCount;
		// Loss-only branch: cumlose starts at 1, so the first loss skips the toast and ad and the
		// second loss shows them.
		if (nowMoney < 100) {
			if (cumlose % 2 != 1) { // only on every second loss
				showToast(getResources().getString(R.string.app_sname) + "\n" + getResources().getString(R.string.youlose2));
				showInterstitial();
			}
			cumlose++;
		}
		final String alertmsg_ec = alertmsg;
		// Coin changes happen before the dialog opens, and the dialog text gets a +1 or -1 suffix
		// to match.
		if (useCoinControl < 2) { //Plus and Minus coin
			if (nowMoney >= win_score) {// Plus coin
				mCoinCount = mCoinCount + 1;
				UpdateCoin(mCoinCount);
				ShowCoin();
				alertmsg = alertmsg_ec + " + 1";
			} else if (nowMoney <= lose_score) { // Minus coin
				mCoinCount = mCoinCount - 1;
				UpdateCoin(mCoinCount);
				ShowCoin();
				alertmsg = alertmsg_ec + " - 1";
			}
		}
		new AlertDialog.Builder(SinglePlay.this)
				.setTitle(getResources().getString(R.string.gameover)).setMessage(alertmsg)
				.setPositiveButton(getResources().getString(R.string.playagain),
						new DialogInterface.OnClickListener() { // Play
							public void onClick(DialogInterface dialog, int whichButton) {
								// Without coins the player cannot start another game, so this path
								// resets and leaves like the exit button.
								if (mCoinCount <= 0) {
									Initial_value();
									Initial_screen();
									Initial_board();
									releSound();
									finish();
								} else {
									Initial_value();
									Initial_screen();
									Initial_board();
									releSound();
									showTryAgain();
									RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayout2);
									rl.setEnabled(true);
									createTimer(COUNTER_TIME);
								}
							}
						}).setNegativeButton(getResources().getString(R.string.leavegame), // Exit
						new DialogInterface.OnClickListener() {
							// Resets the statics before leaving so a later visit does not inherit
							// this game's state.
							public void onClick(DialogInterface dialog, int whichButton) {
								Initial_value();
								Initial_screen();
								Initial_board();
								finish();
							}
						}).setCancelable(false).show(); 
	}

	/**
	 * Stores the current balance as the new record in preferences and in highScore, which the
	 * refresher shows.
	 */
	protected void saveHighScore() {
				pref = getSharedPreferences("MyFdPref", MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("HIGHSCORE", nowMoney);
				editor.commit();
				if (useSound != 0) {
					appSound();
				}
				Toast.makeText(SinglePlay.this, getResources().getString(R.string.youhighscore) + nowMoney,
						Toast.LENGTH_LONG).show();
				highScore = nowMoney;
	}

	// Sound Effects
	protected void myVib() {
		// Vibrates for 100 ms; callers check useVib themselves, except cantBetMore.
		Vibrator vb = (Vibrator) (getSystemService(Context.VIBRATOR_SERVICE));
		vb.vibrate(100);
	}

	/**
	 * Plays one of three clips chosen by winC % 3 and then advances winC. Since winC starts at 3,
	 * the first win plays the remainder-0 clip.
	 */
	protected void winSound() {
		if (winC % 3 == 1) {
			try {
				mpYes = MediaPlayer.create(SinglePlay.this, R.raw.yougotit);
				mpYes.setVolume(yourVolume, yourVolume);
				mpYes.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (winC % 3 == 2) {
			try {
				mpYes = MediaPlayer.create(SinglePlay.this, R.raw.yeshaha);
				mpYes.setVolume(yourVolume, yourVolume);
				mpYes.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				mpYes = MediaPlayer.create(SinglePlay.this, R.raw.yes);
				mpYes.setVolume(yourVolume, yourVolume);
				mpYes.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		winC++;
	}

	/**
	 * Same three-way rotation as winSound, driven by loseC; the remainder-2 clip is held in mpYes.
	 */
	protected void loseSound() {
		if (loseC % 3 == 1) {
			try {
				mpLose = MediaPlayer.create(SinglePlay.this, R.raw.ohmygod);
				mpLose.setVolume(yourVolume, yourVolume);
				mpLose.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (loseC % 3 == 2) {
			try {
				mpYes = MediaPlayer.create(SinglePlay.this, R.raw.come_on);
				mpYes.setVolume(yourVolume, yourVolume);
				mpYes.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				mpLose = MediaPlayer.create(SinglePlay.this, R.raw.sigh);
				mpLose.setVolume(yourVolume, yourVolume);
				mpLose.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		loseC++;
	}

	/**
	 * Each sound method creates a new MediaPlayer; releSound stops and releases the ones still
	 * referenced.
	 */
	protected void pillSound() {
		try {
			mpPill = MediaPlayer.create(SinglePlay.this, R.raw.pill_bottle);
			mpPill.setVolume(yourVolume, yourVolume);
			mpPill.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void magicSound() {
		try {
			mpMagic = MediaPlayer.create(SinglePlay.this, R.raw.magic);
			mpMagic.setVolume(yourVolume, yourVolume);
			mpMagic.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void appSound() {
		try {
			mpAppS = MediaPlayer.create(SinglePlay.this, R.raw.applause); // applause
			mpAppS.setVolume(yourVolume, yourVolume);
			mpAppS.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void clickSound() {
		try {
			mpAppS = MediaPlayer.create(SinglePlay.this, R.raw.click);
			mpAppS.setVolume(yourVolume, yourVolume);
			mpAppS.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Played when the betting countdown runs out and a random stake is about to be placed.
	 */
	protected void countDownGo() {
		try {
			mpAppS = MediaPlayer.create(SinglePlay.this, R.raw.countdowngo);
			mpAppS.setVolume(yourVolume, yourVolume);
			mpAppS.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// show messages
	protected void showTryAgain() {
		Toast.makeText(SinglePlay.this, getResources().getString(R.string.playagain), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shown when the balance is below one stake unit; any stake held on the tapped field is then
	 * withdrawn.
	 */
	protected void notEnoughMoney() {
		Toast.makeText(SinglePlay.this, getResources().getString(R.string.notenough), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Feedback for hitting the stake limit is only a vibration, with no message.
	 */
	protected void cantBetMore() {
		myVib();
	}

	protected void showWinResult() {
		Toast.makeText(SinglePlay.this, getResources().getString(R.string.youwin2) + gotMoney, Toast.LENGTH_SHORT).show();
	}

	protected void showLoseResult() {
		Toast.makeText(SinglePlay.this, getResources().getString(R.string.youlose2) + gotMoney, Toast.LENGTH_SHORT).show();
	}

	protected void showEvenResult() {
		Toast.makeText(SinglePlay.this, getResources().getString(R.string.draw4), Toast.LENGTH_SHORT).show();
	}


	protected void showNoBet() {
		Toast.makeText(SinglePlay.this, getResources().getString(R.string.nobet), Toast.LENGTH_SHORT).show();
	}

	/**
	 * The bell is shown only between autoProcedure1 and the roll, so it is the visible sign that
	 * betting is open.
	 */
	protected void bellButtonShow() {
		ImageView Bell = (ImageView) findViewById(R.id.bellStart);
		Bell.setVisibility(View.VISIBLE);

	}

	protected void bellButtonHide() {
		ImageView Bell = (ImageView) findViewById(R.id.bellStart);
		Bell.setVisibility(View.INVISIBLE);
	}

	/**
	 * Warns that the round being opened is the last one.
	 */
	protected void finalRound() {
		Toast.makeText(SinglePlay.this, getResources().getString(R.string.final_round), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Stops, releases and clears each player that is still referenced, so each sound starts from a
	 * new player. It runs at round start, on exit and on replay.
	 */
	protected void releSound() {
		try {
			if (mpAppS != null) {//Applause
				mpAppS.stop();
				mpAppS.release();
				mpAppS = null;
			}
			if (mpYes != null) {//Yes
				mpYes.stop();
				mpYes.release();
				mpYes = null;
			}
			if (mpLose != null) {//Lose
				mpLose.stop();
				mpLose.release();
				mpLose = null;
			}
			if (mpPill != null) {//Pill
				mpPill.stop();
				mpPill.release();
				mpPill = null;
			}
			if (mpMagic != null) {//Magic
				mpMagic.stop();
				mpMagic.release();
				mpMagic = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A long toast centred on screen, used for the loss message before the interstitial.
	 */
	private void showToast(String message) {
		Toast toast = Toast.makeText(SinglePlay.this, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// Ad functions
	private InterstitialAd newInterstitialAd() {
		// Makes a new interstitial whose close handler requests a replacement, so a fresh ad is
		// requested for the next showing.
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			// After the player closes an ad, a new one is created and requested for the next loss.
			@Override
			public void onAdClosed() {
				goToNextLevel();
			}
		});
		return interstitialAd;
	}

	/**
	 * Shows the ad only if it has finished loading; otherwise a fresh one is requested at once.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			goToNextLevel();
		}
	}

	/**
	 * Requests the ad for whichever instance mInterstitialAd currently holds.
	 */
	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.setRequestAgent("android_studio:ad_template").build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Swaps in a fresh ad instance and requests it; this runs both after an ad closes and when
	 * none was loaded in time.
	 */
	private void goToNextLevel() {
		mInterstitialAd = newInterstitialAd();
		loadInterstitial();
	}
}
