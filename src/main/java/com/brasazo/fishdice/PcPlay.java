/*
 * Runs a player-versus-computer betting game with three six-sided dice on one landscape screen.
 * Each round the player stakes on one of six faces and the computer stakes on a random face. One
 * CountDownTimer drives each round as a small state machine keyed by timer_state: state 0 opens a
 * round (autoProcedure1), state 1 places a random bet for an idle player (autoProcedure2), and
 * state 2 rings the bell (autoProcedure3). Every tap, stake change or dialog restarts or clears
 * that timer. Ringing the bell calls ShowResult, which settles the roll and the payouts at once,
 * then posts timed Handler steps that animate the dice and finally start the next countdown or end
 * the game through playAgain. Money, stakes and counters live in static fields that these methods
 * reset in a set order, while the coin balance and the guide choice persist in the MyFdPref shared
 * preferences.
 */
package com.brasazo.fishdice;

import android.app.AlertDialog;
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
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PcPlay extends AppCompatActivity{
	/** FOR SHOW MESSAGE */
	public static boolean showMessage;
	/**
	 * Rounds rolled in the current game. ShowResult increments it before testing for the end of
	 * the game, and Initial_value resets it to 0. Being static, it outlives a single activity
	 * instance.
	 */
	public static int playTimes;;
	
	/** FOR GAMEMODE , QUANTITY, DIFFICULTY, TIP */
	public static String gameMode, gameDiff;  
	/**
	 * Display labels for mode and difficulty. LoadMyPreferences and checkReload read them from
	 * string resources, and the board refresher shows them.
	 */
	public static String gameModeEC, gameDiffEC; 
	/**
	 * gameSet is the number of rounds per game (preference GAMESET, default 5). maxBet caps
	 * betTimes, the number of single stakes the player may hold in one round, and
	 * LoadMyPreferences fixes it at 1.
	 */
	public static int gameSet, maxBet;
	/**
	 * 1 shows the tutorial dialog when the activity starts and 0 skips it. It is stored under
	 * PC_GUIDE and changed through the tutorial's checkbox.
	 */
	public static int pc_guide;
	/**
	 * Set by playAgain: true while lives and coins remain and another game may start, false when
	 * the end dialog offers only leaving.
	 */
	public boolean conCont;
	
	/** FOR-AUTO */
	private CountDownTimer mCountDownTimer;
	/**
	 * Main-thread handler shared by the board refresher and every result animation step. onDestroy
	 * removes all of its pending callbacks, so none runs after the activity is gone.
	 */
	private Handler handler=new Handler();
	/**
	 * Seconds each automatic step waits; createTimer multiplies it by 1000, giving 18000 ms.
	 */
	private static final long COUNTER_TIME = 18;	
	/**
	 * Range of the reroll draw in Replacing. A staked face that comes up is rerolled with a chance
	 * of 1 in this value, so a lower value makes the player's winning faces rarer.
	 */
	public int difficult_replace = 5;
	/**
	 * DtipMoney is the tip kept back from the latest winning round. Dice4 holds the face the
	 * computer picked in p2initial, numbered 1 for fish to 6 for hen.
	 */
	public static int  DtipMoney, Dice4;
	/** FOR MSG */
	public static String txt1, tell2Result, tellResult, whoWin;
	/**
	 * canBet decides through BetEnable whether the six face buttons are enabled. seeWinResult
	 * decides whether doSeeWinResult shows or hides the win markers.
	 */
	public static boolean you_lose, seeWinResult, canBet; 
	/**
	 * ShowResult decides gameOver, and the last animation step reads it to choose between ending
	 * the game and starting another countdown.
	 */
	public static boolean gameContinue, gameOver, gotHighScore;

	/** FOR COINS */
	public static int useSound, useVib, useBoard, tipMoney, useTip;
	/**
	 * initMoney is the player's balance at the start of the current round, because contGameValue
	 * copies nowMoney into it. Each stake lowers nowMoney, so nowMoney below initMoney means money
	 * is staked. betTimes counts the single stakes now held.
	 */
	public static int initMoney,nowMoney,gotMoney,betTimes,highScore;
	/**
	 * checkNo carries one die face into and out of Replacing, drawNo is that method's reroll draw,
	 * and betDouble is the 1 or 2 stakes held on the face being paid.
	 */
	public static int  checkNo, drawNo, betDouble, winTimes, loseTimes, evenTimes;
	/**
	 * contWinTimes counts rounds won in a row for the tip rule; a loss or a draw sets it back to
	 * 0.
	 */
	public static int lose2Times, win2Times, even2Times, bet2Times, contWinTimes, contLoseTimes;
	/**
	 * The fields with a 2 in their names track the computer's balance the same way initMoney,
	 * nowMoney and gotMoney track the player's. diceshowC alternates one animation frame from roll
	 * to roll.
	 */
	public static int init2Money,now2Money,got2Money, diceshowC;
	/**
	 * A win_ flag is set once its face has been paid in the current roll, so only the first
	 * matching die pays the doubled amount. The win2_ flags do the same for the computer.
	 */
	public static boolean p2Win, win_fish, win_money, win_calabash, win_crab, win_hen, win_shrimp;
	public static boolean win2_fish, win2_money, win2_calabash, win2_crab, win2_hen, win2_shrimp;
	/**
	 * Name of the face the computer staked on, shown on the board and in a toast. contGameValue
	 * clears it each round.
	 */
	public static String p2bName;
	/**
	 * Marks the single face the computer staked on this round.
	 */
	public static boolean p2_fish, p2_money, p2_calabash, p2_crab, p2_hen, p2_shrimp;
	/**
	 * A bet_ flag marks one stake on a face and the matching bet2_ flag a second stake on that
	 * face. The do methods set a bet2_ flag only together with its bet_ flag.
	 */
	public static boolean bet_fish, bet_money, bet_calabash, bet_crab, bet_hen, bet_shrimp;
	public static boolean bet2_fish, bet2_money, bet2_calabash, bet2_crab, bet2_hen, bet2_shrimp;
	
	/** FOR SHOW TIME */
	private Long startTime;
	
	/** FOR HEARTS */
	public int life=3;

	/**  FOR SETTING */	
	public float yourVolume;
	private SharedPreferences pref;
	/**
	 * Size of one stake. Every stake and refund moves exactly this amount, and payouts are
	 * multiples of it.
	 */
	public static int betMoney=20;
	
	/** For Dice */
	private Drawable image1, image2, image3;
	
	/** FOR COIN */
    private int mCoinCount;
    TextView mCoinCountText;
    /**
     * Shows 3, 2 and 1 during the last seconds of each countdown and is blank otherwise.
     */
    TextView txtTimer;
    /**
     * Picks what the running countdown does when it ends: 0 opens a round, 1 bets for the player,
     * 2 rings the bell.
     */
    private int timer_state = 0;
	// Set while the activity is paused: a countdown made then starts only on resume.
	private boolean paused;

	/** FOR SOUND ROTATION AND SCORE LIMITS */
	public static int winC = 3, loseC = 3 ;
	/**
	 * Thresholds used by playAgain. A final balance of 101 or more earns coins, 99 or less costs
	 * coins, and exactly 100 changes none.
	 */
	public static int win_score = 101,lose_score = 99;

	/** FOR SOUND */
	private MediaPlayer mpYes;
	/**
	 * Each sound method creates a new MediaPlayer into one of these fields, and releSound stops
	 * and releases whichever are set.
	 */
	private MediaPlayer mpLose;
	private MediaPlayer mpPill;
	private MediaPlayer mpMagic;
	private MediaPlayer mpAppS;	
	
	// BOARD MESSAGE UPDATER
	private Runnable updateTimer = new Runnable() {
		// Re-posts itself every 500 ms and alternates the board text by the parity of the whole
		// seconds since onCreate; the count wraps every minute. While showMessage is true (the
		// betting phase), odd and even seconds differ once a stake is placed: the bell image swaps
		// between sbellt and sbell, so it flashes once per second. Otherwise odd seconds show the
		// mode and limits, and even seconds show txt1.
		public void run() {
			/** FOR SHOW TIME */
			TextView txtBoard1=(TextView)findViewById(R.id.txtBoard1);
			TextView txtBoard2=(TextView)findViewById(R.id.txtBoard2);
			TextView txtBoard3=(TextView)findViewById(R.id.txtBoard3);
			TextView txtBoard4=(TextView)findViewById(R.id.txtBoard4);
			Long spentTime = System.currentTimeMillis() - startTime;
			Long secondCount = (spentTime/1000)%60;
			// secondCount is between 0 and 59, so converting it through its text always fits an
			// int.
			int gosummary = Integer.parseInt(secondCount.toString()); 
			if (showMessage == true) {
			if(gosummary % 2 == 1){ //# ODD
				// nowMoney equals initMoney only while nothing is staked, so this test chooses
				// between prompting the player to bet and prompting them to ring the bell.
				if (initMoney == nowMoney)
					txtBoard1.setText(getResources().getString(R.string.capital) + nowMoney + "\n "); 
				else {
				txtBoard1.setText(getResources().getString(R.string.capital) + nowMoney + "\n" + getResources().getString(R.string.afterbet)); 
				Resources res = getResources(); 
				ImageView bellBut=(ImageView)findViewById(R.id.bellStart);
				   bellBut.setImageDrawable(res.getDrawable(R.drawable.sbellt));
				}
			} else {//# EVEN
				if (initMoney == nowMoney)
					txtBoard1.setText(getResources().getString(R.string.capital) + nowMoney + "\n" + getResources().getString(R.string.gobet)); // hint for player to Bet!
				else {
				txtBoard1.setText(getResources().getString(R.string.capital) + nowMoney + "\n" + getResources().getString(R.string.afterbet)); //hint for player to Bell other
				Resources res = getResources(); 
				ImageView bellB=(ImageView)findViewById(R.id.bellStart);
				   bellB.setImageDrawable(res.getDrawable(R.drawable.sbell));
				}  
			}
			txtBoard2.setText(getResources().getString(R.string.gameset) + " " + playTimes +" /" + gameSet);
			txtBoard3.setText(getResources().getString(R.string.pcCapital) + now2Money + "\n" + getResources().getString(R.string.diff)+ gameDiffEC);
			txtBoard4.setText(getResources().getString(R.string.pchavebet) + p2bName);
		} else
			if (showMessage == false){
			if(gosummary % 2 == 1){ //# ODD
				txtBoard1.setText("\n");
				txtBoard2.setText(getResources().getString(R.string.gameset) + " " + playTimes);
				txtBoard3.setText(gameModeEC + "\n" + getResources().getString(R.string.diff)+ gameDiffEC);
				txtBoard4.setText(getResources().getString(R.string.p2bet) + betMoney);
				txtBoard4.setText(getResources().getString(R.string.pcmaxbet) + maxBet);
			}else {//# EVEN
				txtBoard1.setText(txt1 + "\n");
				txtBoard2.setText(getResources().getString(R.string.gameset) + " " + playTimes); 
			}
		}
		   // First posted from onCreate with a 1 s delay. Each run schedules the next, and
		   // onDestroy's removeCallbacksAndMessages ends the loop.
		   handler.postDelayed(this, 500);
		}
	};
	
	// FOR ONCREATE - BUTTONS 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sets up the screen in a set order. The board refresher starts, then preferences are
		// read; these set gameSet, maxBet, difficulty and volume before any round. Next comes
		// either the tutorial dialog or the first 18 s countdown in timer_state 0, so the first
		// round opens by itself. The reset calls then clear money and images and disable the face
		// buttons until a round begins.
		super.onCreate(savedInstanceState);
			// SETTING MAIN.XML
		setContentView(R.layout.main);
		// LOCK SCREEN HORIZONTAL
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		//// FOR COINS
		mCoinCountText = (TextView)findViewById(R.id.coin_count_text);
		mCoinCountText.setText(""); 
		txtTimer = (TextView)findViewById(R.id.txt_timer);
		txtTimer.setText("");
		//// TIMER
		startTime = System.currentTimeMillis();
		// Removing before posting keeps a single refresher loop in the queue.
		handler.removeCallbacks(updateTimer);
		handler.postDelayed(updateTimer, 1000);
		//ALERTDIALOG - GUIDE (INFORMATION AT FIRST TIME)
		LoadMyPreferences();
		// The guide cancels and nulls the countdown and creates a new one only when confirmed, so
		// exactly one of these two paths starts the timer here.
		if (pc_guide >= 1)
			guide();
		else {
			// FOR-AUTO AFTER COUNTER_TIME SECONDS
			createTimer(COUNTER_TIME);
		}

		// INITIAL
		ShowCoin();
		Initial_value();
		Initial_screen();
		Initial_board();
		// Betting stays off until autoProcedure1 opens a round.
		canBet = false;
		BetEnable();
		bellButtonHide();
		
		// TO CLICK BUTTON - DICE
		RelativeLayout De = (RelativeLayout)findViewById(R.id.RelativeLayout2);
		// Tapping the dice area opens the next round at once instead of waiting out the countdown.
		// autoProcedure1 disables this area until the roll has finished.
		De.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				autoProcedure1();
			}
		});
		ImageView bellBut=(ImageView)findViewById(R.id.bellStart);
		// Tapping the bell ends betting and rolls, the same step the state-2 countdown takes.
		bellBut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				autoProcedure3();
			}
		});
		/////// FOR BET
		Resources res = getResources();
//FISH
		ImageView ivFish=(ImageView)findViewById(R.id.ivFish);
		// The six face listeners differ only in the screen method they call. Each tap cycles that
		// face's stake, and vibration follows the USEVIB preference.
		ivFish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					screenFish();
				if (useVib != 0)
					myVib();
			}
		});
//Shrimp
		ImageView iv2Shrimp=(ImageView)findViewById(R.id.ivShrimp);
		iv2Shrimp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				screenShrimp();
				if (useVib != 0)
					myVib();
			}
		});
//Calabash
		ImageView ivCalabash=(ImageView)findViewById(R.id.ivCalabash);
		ivCalabash.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				screenCalabash();
				if (useVib != 0)
					myVib();
			}
		});
//Money
		ImageView iv2Money=(ImageView)findViewById(R.id.ivMoney);
		iv2Money.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				screenMoney();
				if (useVib != 0)
					myVib();
			}
		});
//Crab
		ImageView ivCrab=(ImageView)findViewById(R.id.ivCrab);
		ivCrab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				screenCrab();
				if (useVib != 0)
					myVib();
			}
		});
//Hen
		ImageView iv2Hen=(ImageView)findViewById(R.id.ivHen);
		iv2Hen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				screenHen();
				if (useVib != 0)
					myVib();
			}
		});
	}

	// DICE GAME
	// FOR AUTO TIMER
	private void autoProcedure1() {
		//DICE
		timer_state = 1;
		// Opens a betting round. It cancels the countdown, then contGameValue and Initial_screen
		// clear the last round's stakes and images, so initMoney takes the balance left after the
		// payout. It then shows the bell, lets the computer stake, and starts a countdown in state
		// 1, so an idle player is bet for automatically.
		txtTimer.setText("");
		if(mCountDownTimer != null)
			mCountDownTimer.cancel();
		// Stops any win or lose clip still playing from the previous round.
		releSound();
		showMessage =true;
		canBet = true;
		BetEnable();// ENABLE THE BUTTON
		gameContinue = true;
		//READY TO PLAY AGAIN
		contGameValue();
		// CALL INITIALIZE SCREEN
		Initial_screen();
		// SHOW BELL BUTTON
		bellButtonShow();
		gameContinue = false;
		
		if (useVib !=0)
			myVib();
		// RELOAD SETTINGS
		checkReload();

		// The dice area stays disabled until the last animation step or a new game enables it
		// again, so a round cannot be reopened mid-bet.
		RelativeLayout RL2=(RelativeLayout)findViewById(R.id.RelativeLayout2); 
		RL2.setEnabled(false);
		// playTimes still counts finished rolls here, so a value of gameSet - 1 means the coming
		// roll is the last one; with gameSet 5 the toast shows when playTimes is 4.
		if (playTimes == gameSet -1) 
			finalRound();
		
		//P2 - PICK BET AUTO
		p2initial();
		showP2bet();
		// START TIMER
		createTimer(COUNTER_TIME);
	}
	
	// BET TIMER
	private void autoProcedure2() {
		// Runs when the player has not bet within 18 s and taps a random face for them. The screen
		// method sets timer_state and restarts the countdown itself: state 2 after a new stake,
		// state 1 after a stake is removed. A refused tap leaves the state at 2. The createTimer
		// call below then replaces that countdown with a fresh one in whatever state was left.
		timer_state = 2;
		txtTimer.setText("");
		if(mCountDownTimer != null)
			mCountDownTimer.cancel();
		// TAKE BET
		if (useVib !=0)
			myVib(); 
		// RANDOM BET FOR THE PLAYER
		switch ((int) (Math.random() * 6 + 1)) {
		case 1: screenFish(); break;
		case 2: screenShrimp(); break;
		case 3: screenCalabash(); break;
		case 4: screenMoney(); break;
		case 5: screenCrab(); break;
		case 6: screenHen(); break;
		}
		// BELL TIMER
		createTimer(COUNTER_TIME);
	}

	// BELL TIMER
	private void autoProcedure3() {
		// Ends betting. The countdown is set to null, not only cancelled, so onResume cannot
		// restart it during the roll animation. If no stake is held, the player is told so and the
		// round returns to state 1 with a fresh countdown. Otherwise the face buttons are locked,
		// the markers are hidden, and ShowResult rolls.
		timer_state = 0;
		//STOP COUNTER
		if(mCountDownTimer != null){
			mCountDownTimer.cancel();
			mCountDownTimer = null;
			txtTimer.setText("");
		}
		// BET OR NOT
		if (initMoney == nowMoney) {
			showNoBet(); //MUST BET
			cancelBet_timer();
		} else {
			//STOP PRESS
			canBet = false;
			BetEnable();
			//SHOW NOW TIME
			showMessage = false;
			seeWinResult = false;
			doSeeWinResult();
			// DISAPPEAR BELL BUTTON
			bellButtonHide();
			// SOUND - PILL
			if (useSound != 0)
				pillSound();
			// VIBRATE
			if (useVib !=0)
				myVib();
			
			// txt1 is the even-second board text once showMessage is false, so the board shows the
			// wait message during the roll.
			txt1 = getResources().getString(R.string.wait);
			
			// SHOW RESULT
			ShowResult();
		}
	}
	
	//SHOW COIN COUNT
	public void ShowCoin() {
		// Shows the in-memory coin count, which LoadMyPreferences reads from COIN and playAgain
		// changes.
		mCoinCountText = (TextView)findViewById(R.id.coin_count_text);
		mCoinCountText.setText(getResources().getString(R.string.coins) + ": " + mCoinCount);
	}
	
	// MESSAGE - USAGE
	public void alertMessage(String t, String s1, String s2) {
		// Joins the two message parts with a line break; the single button only closes the dialog.
		new AlertDialog.Builder(this)
		.setTitle(t)
		.setMessage(s1 + "\n" + s2)
		.setPositiveButton(getResources().getString(R.string.confirm), null)
		.show();
	}
	
	// MESSAGE - EXIT PROGRAM
	@Override
	public void onBackPressed() {
		// Asks before leaving. A balance below the starting 100 adds a warning title, and
		// confirming then costs one stored coin. The dialog does not pause the activity, so the
		// countdown keeps running and an automatic step can still fire while the dialog is open.
		String s0ttl = "";
		if (nowMoney < 100)
			s0ttl = getResources().getString(R.string.leave_coin_loss);
		new AlertDialog.Builder(this)
		.setTitle(s0ttl)
		.setMessage(getResources().getString(R.string.askquit))
		.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				//GAME OVER
				if (nowMoney < 100)
					UpdateCoin(mCoinCount -1);
				releSound();
				finish();
			}
		})
		.setNegativeButton(getResources().getString(R.string.no), null).show();
	}
	
	// ONPAUSE
	@Override
	public void onPause() {
		super.onPause();
		// Stops the countdown so no automatic step fires while the activity is not in front.
		// onResume starts it again in full.
		paused = true;
		if(mCountDownTimer != null)
			mCountDownTimer.cancel();
	}
	// ONRESUME
	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		// mCountDownTimer is null while a roll or a dialog holds the round.
		if(mCountDownTimer != null)
			createTimer(COUNTER_TIME);
	}
	// ONDESTROY
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the countdown, drops every pending handler callback (the board refresher and any
		// animation steps) and releases the sound players, so no queued step runs after
		// destruction.
		txtTimer.setText("");
		if(mCountDownTimer != null)
			mCountDownTimer.cancel();
		handler.removeCallbacksAndMessages(null);
		releSound();
	}

	// TIMER - COUNT DOWN
	private void createTimer(long seconds) {
		// Replaces the single countdown; the old one is cancelled first so only one runs at a
		// time. Ticks arrive every 50 ms. onTick rounds the remaining time up to whole seconds, so
		// 2300 ms left gives 2 + 1 = 3, and shows only values up to 3. onFinish reads timer_state
		// when the countdown ends, not when it was created.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		mCountDownTimer = new CountDownTimer(seconds * 1000, 50) {
			@Override
			public void onTick(long millisUntilFinished) {
				int second = (int) (millisUntilFinished / 1000) + 1;
				if (second <=3) {
					txtTimer.setText(second + "");
				} else {
					txtTimer.setText("");
				}
			}
	 
			@Override
			public void onFinish() {
				txtTimer.setText("");
				// State 0, which autoProcedure3 sets at each roll, opens the next round; negative
				// values are treated the same way.
				if (timer_state <= 0) {
					//dice
					autoProcedure1();
					Toast.makeText(getApplication(), getResources().getString(R.string.gobet), Toast.LENGTH_SHORT).show();
				} else if (timer_state == 1) {
					//bet
					countDownGo();
					autoProcedure2();
					Toast.makeText(getApplication(), getResources().getString(R.string.autobet), Toast.LENGTH_SHORT).show();
				} else if (timer_state == 2) {
					//bell
					autoProcedure3();
					Toast.makeText(getApplication(), getResources().getString(R.string.autobell), Toast.LENGTH_SHORT).show();
				}
			}
		};
		// While paused, the timer is built but not started. onResume finds it non-null and builds
		// a fresh one.
		if (!paused)
			mCountDownTimer.start();
	}

	/**
	 * Returns the round to waiting for a bet (state 1) with a full 18 s. It runs after a stake is
	 * removed and when the bell is rung with nothing staked.
	 */
	private void cancelBet_timer() {
		if(mCountDownTimer != null){
			mCountDownTimer.cancel();
			txtTimer.setText("");
		}
		timer_state = 1;
		createTimer(COUNTER_TIME);
	}

	/**
	 * Moves the round to waiting for the bell (state 2) with a full 18 s after each new stake, so
	 * every added stake restarts the wait.
	 */
	private void goBet_timer() {
		if(mCountDownTimer != null){
			mCountDownTimer.cancel();
			txtTimer.setText("");
		}
		timer_state = 2;
		createTimer(COUNTER_TIME);
	}

	/**
	 * Each click cycles this face through three states: no stake, single stake (bet_fish), and
	 * double stake (bet_fish and bet2_fish). The next click goes back to none with both stakes
	 * refunded. Once the stake limit or the money runs out, a click can only remove a stake; on an
	 * empty face it only gives feedback.
	 */
	protected void screenFish() {
		// CHECK MONEY
		if (nowMoney >= betMoney) {
			// With maxBet fixed at 1, the first tap on an empty face runs dofish1, taking betTimes
			// from 0 to 1. A second tap fails the betTimes + 1 <= maxBet test (2 > 1), vibrates
			// through cantBetMore and removes the stake with dofish4, so dofish2 is reached only
			// when maxBet is 2 or more. A tap on another face while one is staked only vibrates,
			// which keeps the player to one face.
			if (betTimes + 1 <= maxBet) {
				if (bet_fish)
					if (bet2_fish)
						dofish3();//BET 2 -> BET 0
					else
						dofish2();//BET 1 -> BET 2
				else
					dofish1(); //BET 0 -> BET 1
			} else {
			// Over the stake limit, a tap can only take a stake off this face; an empty face gets
			// just the vibration.
			cantBetMore();
				if (bet_fish)
					if (bet2_fish)
						dofish3();//BET 2 -> BET 0
					else
						dofish4();//BET 1 -> BET 0
		}
		} else {
			// The money check comes first, so with less than betMoney left a tap removes this
			// face's stake even if the limit would allow another.
			notEnoughMoney();
				if (bet_fish)
					if (bet2_fish)
						dofish3();//BET 2 -> BET 0
					else
						dofish4();//BET 1 -> BET 0
		}
	}

	/**
	 * Same three-state cycle and limits as screenFish, for the shrimp face (die value 2).
	 */
	protected void screenShrimp() {
		// CHECK MONEY
		if (nowMoney >= betMoney) {
			if (betTimes + 1 <= maxBet) {
				if (bet_shrimp)
					if (bet2_shrimp)
						doshrimp3();//BET 2 -> BET 0
					else
						doshrimp2();//BET 1 -> BET 2
				else
					doshrimp1(); //BET 0 -> BET 1
			} else {
			cantBetMore();
				if (bet_shrimp)
					if (bet2_shrimp)
						doshrimp3();//BET 2 -> BET 0
					else
						doshrimp4();//BET 1 -> BET 0
		}
		} else {
			notEnoughMoney();
				if (bet_shrimp)
					if (bet2_shrimp)
						doshrimp3();//BET 2 -> BET 0
					else
						doshrimp4();//BET 1 -> BET 0
		}
	}

	/**
	 * Same cycle as screenFish, for the calabash face (die value 3).
	 */
	protected void screenCalabash() {
		// CHECK MONEY
		if (nowMoney >= betMoney) {
			if (betTimes + 1 <= maxBet) {
				if (bet_calabash)
					if (bet2_calabash)
						docalabash3();//BET 2 -> BET 0
					else
						docalabash2();//BET 1 -> BET 2
				else
					docalabash1(); //BET 0 -> BET 1
			} else {
			cantBetMore();
				if (bet_calabash)
					if (bet2_calabash)
						docalabash3();//BET 2 -> BET 0
					else
						docalabash4();//BET 1 -> BET 0
		}
		} else {
			notEnoughMoney();
				if (bet_calabash)
					if (bet2_calabash)
						docalabash3();//BET 2 -> BET 0
					else
						docalabash4();//BET 1 -> BET 0
		}
	}

	/**
	 * Same cycle as screenFish, for the money face (die value 4).
	 */
	protected void screenMoney() {
		// CHECK MONEY
		if (nowMoney >= betMoney) {
			if (betTimes + 1 <= maxBet) {
				if (bet_money)
					if (bet2_money)
						domoney3();//BET 2 -> BET 0
					else
						domoney2();//BET 1 -> BET 2
				else
					domoney1(); //BET 0 -> BET 1
			} else {
			cantBetMore();
				if (bet_money)
					if (bet2_money)
						domoney3();//BET 2 -> BET 0
					else
						domoney4();//BET 1 -> BET 0
		}
		} else {
			notEnoughMoney();
				if (bet_money)
					if (bet2_money)
						domoney3();//BET 2 -> BET 0
					else
						domoney4();//BET 1 -> BET 0
		}
	}

	/**
	 * Same cycle as screenFish, for the crab face (die value 5).
	 */
	protected void screenCrab() {
		// CHECK MONEY
		if (nowMoney >= betMoney) {
			if (betTimes + 1 <= maxBet) {
				if (bet_crab)
					if (bet2_crab)
						docrab3();//BET 2 -> BET 0
					else
						docrab2();//BET 1 -> BET 2
				else
					docrab1(); //BET 0 -> BET 1
			} else {
			cantBetMore();
				if (bet_crab)
					if (bet2_crab)
						docrab3();//BET 2 -> BET 0
					else
						docrab4();//BET 1 -> BET 0
		}
		} else {
			notEnoughMoney();
				if (bet_crab)
					if (bet2_crab)
						docrab3();//BET 2 -> BET 0
					else
						docrab4();//BET 1 -> BET 0
		}
	}

	/**
	 * Same cycle as screenFish, for the hen face (die value 6).
	 */
	protected void screenHen() {
		// CHECK MONEY
		if (nowMoney >= betMoney) {
			if (betTimes + 1 <= maxBet) {
				if (bet_hen)
					if (bet2_hen)
						dohen3();//BET 2 -> BET 0
					else
						dohen2();//BET 1 -> BET 2
				else
					dohen1(); //BET 0 -> BET 1
			} else {
			cantBetMore();
				if (bet_hen)
					if (bet2_hen)
						dohen3();//BET 2 -> BET 0
					else
						dohen4();//BET 1 -> BET 0
		}
		} else {
			notEnoughMoney();
				if (bet_hen)
					if (bet2_hen)
						dohen3();//BET 2 -> BET 0
					else
						dohen4();//BET 1 -> BET 0
		}
	}

	/**
	 * Takes one stake. The money leaves nowMoney now and comes back only through a payout or a
	 * refund in dofish3 or dofish4.
	 */
	protected void dofish1() {
		bet_fish = true;
		bet2_fish = false;
		Resources res = getResources(); //IMAGEVIEW
		ImageView fish1=(ImageView)findViewById(R.id.ivFish);
		fish1. setImageDrawable(res.getDrawable(R.drawable.coin1));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	/**
	 * Second stake on the same face. Only one more betMoney is taken because the first is already
	 * deducted, so the face holds 2 × 20 = 40, which is what dofish3 refunds.
	 */
	protected void dofish2() {
		bet_fish = true;;
		bet2_fish = true;
		Resources res = getResources(); //IMAGEVIEW
		ImageView fish1=(ImageView)findViewById(R.id.ivFish);
		fish1. setImageDrawable(res.getDrawable(R.drawable.coin2));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	/**
	 * Removes a double stake: refunds 2 × betMoney, takes 2 off betTimes, and returns the round to
	 * waiting for a bet.
	 */
	protected void dofish3() {
		bet_fish = false;
		bet2_fish = false;
		ImageView fish1=(ImageView)findViewById(R.id.ivFish);
		fish1.setImageDrawable(null);
		nowMoney += betMoney * 2;
		betTimes -= 2;
		cancelBet_timer();
	}
	/**
	 * Removes a single stake, refunding one betMoney and taking 1 off betTimes.
	 */
	protected void dofish4() {
		bet_fish = false;
		bet2_fish = false;
		ImageView fish1=(ImageView)findViewById(R.id.ivFish);
		fish1.setImageDrawable(null);
		nowMoney += betMoney;
		betTimes--;
		cancelBet_timer();
	}
	/**
	 * The shrimp, calabash, crab, money and hen do methods repeat the four fish steps on their own
	 * flags and image views.
	 */
	protected void doshrimp1() {
		bet_shrimp = true;
		bet2_shrimp = false;
		Resources res = getResources(); //IMAGEVIEW
		ImageView shrimp1=(ImageView)findViewById(R.id.ivShrimp);
		shrimp1. setImageDrawable(res.getDrawable(R.drawable.coin1));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	protected void doshrimp2() {
		bet_shrimp = true;
		bet2_shrimp = true;
		Resources res = getResources(); //IMAGEVIEW
		ImageView shrimp1=(ImageView)findViewById(R.id.ivShrimp);
		shrimp1. setImageDrawable(res.getDrawable(R.drawable.coin2));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	protected void doshrimp3() {
		bet_shrimp = false;
		bet2_shrimp = false;
		ImageView shrimp1=(ImageView)findViewById(R.id.ivShrimp);
		shrimp1.setImageDrawable(null);
		nowMoney += betMoney * 2;
		betTimes -= 2;
		cancelBet_timer();
	}
	protected void doshrimp4() {
		bet_shrimp = false;
		bet2_shrimp = false;
		ImageView shrimp1=(ImageView)findViewById(R.id.ivShrimp);
		shrimp1.setImageDrawable(null);
		nowMoney += betMoney;
		betTimes--;
		cancelBet_timer();
	}
	protected void docalabash1() {
		bet_calabash = true;
		bet2_calabash = false;
		Resources res = getResources(); //IMAGEVIEW
		ImageView calabash1=(ImageView)findViewById(R.id.ivCalabash);
		calabash1. setImageDrawable(res.getDrawable(R.drawable.coin1));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	protected void docalabash2() {
		bet_calabash = true;
		bet2_calabash = true;
		Resources res = getResources(); //IMAGEVIEW
		ImageView calabash1=(ImageView)findViewById(R.id.ivCalabash);
		calabash1. setImageDrawable(res.getDrawable(R.drawable.coin2));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	protected void docalabash3() {
		bet_calabash = false;
		bet2_calabash = false;
		ImageView calabash1=(ImageView)findViewById(R.id.ivCalabash);
		calabash1.setImageDrawable(null);
		nowMoney += betMoney * 2;
		betTimes -= 2;
		cancelBet_timer();
	}
	protected void docalabash4() {
		bet_calabash = false;
		bet2_calabash = false;
		ImageView calabash1=(ImageView)findViewById(R.id.ivCalabash);
		calabash1.setImageDrawable(null);
		nowMoney += betMoney;
		betTimes--;
		cancelBet_timer();
	}
	protected void docrab1() {
		bet_crab = true;
		bet2_crab = false;
		Resources res = getResources(); //IMAGEVIEW
		ImageView crab1=(ImageView)findViewById(R.id.ivCrab);
		crab1. setImageDrawable(res.getDrawable(R.drawable.coin1));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	protected void docrab2() {
		bet_crab = true;
		bet2_crab = true;
		Resources res = getResources(); //IMAGEVIEW
		ImageView crab1=(ImageView)findViewById(R.id.ivCrab);
		crab1. setImageDrawable(res.getDrawable(R.drawable.coin2));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	protected void docrab3() {
		bet_crab = false;
		bet2_crab = false;
		ImageView crab1=(ImageView)findViewById(R.id.ivCrab);
		crab1.setImageDrawable(null);
		nowMoney += betMoney * 2;
		betTimes -= 2;
		cancelBet_timer();
	}
	protected void docrab4() {
		bet_crab = false;
		bet2_crab = false;
		ImageView crab1=(ImageView)findViewById(R.id.ivCrab);
		crab1.setImageDrawable(null);
		nowMoney += betMoney;
		betTimes--;
		cancelBet_timer();
	}
	protected void domoney1() {
		bet_money = true;
		bet2_money = false;
		Resources res = getResources(); //IMAGEVIEW
		ImageView money1=(ImageView)findViewById(R.id.ivMoney);
		money1. setImageDrawable(res.getDrawable(R.drawable.coin1));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	protected void domoney2() {
		bet_money = true;
		bet2_money = true;
		Resources res = getResources(); //IMAGEVIEW
		ImageView money1=(ImageView)findViewById(R.id.ivMoney);
		money1. setImageDrawable(res.getDrawable(R.drawable.coin2));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	protected void domoney3() {
		bet_money = false;
		bet2_money = false;
		ImageView money1=(ImageView)findViewById(R.id.ivMoney);
		money1.setImageDrawable(null);
		nowMoney += betMoney * 2;
		betTimes -= 2;
		cancelBet_timer();
	}
	protected void domoney4() {
		bet_money = false;
		bet2_money = false;
		ImageView money1=(ImageView)findViewById(R.id.ivMoney);
		money1.setImageDrawable(null);
		nowMoney += betMoney;
		betTimes--;
		cancelBet_timer();
	}
	protected void dohen1() {
		bet_hen = true;
		bet2_hen = false;
		Resources res = getResources(); //IMAGEVIEW
		ImageView hen1=(ImageView)findViewById(R.id.ivHen);
		hen1. setImageDrawable(res.getDrawable(R.drawable.coin1));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	protected void dohen2() {
		bet_hen = true;
		bet2_hen = true;
		Resources res = getResources(); //IMAGEVIEW
		ImageView hen1=(ImageView)findViewById(R.id.ivHen);
		hen1. setImageDrawable(res.getDrawable(R.drawable.coin2));
		nowMoney -= betMoney;
		betTimes++;
		goBet_timer();
	}
	protected void dohen3() {
		bet_hen = false;
		bet2_hen = false;
		ImageView hen1=(ImageView)findViewById(R.id.ivHen);
		hen1.setImageDrawable(null);
		nowMoney += betMoney * 2;
		betTimes -= 2;
		cancelBet_timer();
	}
	protected void dohen4() {
		bet_hen = false;
		bet2_hen = false;
		ImageView hen1=(ImageView)findViewById(R.id.ivHen);
		hen1.setImageDrawable(null);
		nowMoney += betMoney;
		betTimes--;
		cancelBet_timer();
	}
	
	// MENU - TUTOR AND RETURN
	@Override
	public boolean onCreateOptionsMenu(Menu menu2) {
		// Item id 2 opens the tutorial and id 3 leaves; onOptionsItemSelected switches on these
		// same ids.
		menu2.add (0, 2, 1, getResources().getString(R.string.tutor)).setIcon(R.drawable.ic_launcher); // TUTOR
		menu2.add (0, 3, 2, getResources().getString(R.string.ret)).setIcon(R.drawable.ic_launcher); // RETURN
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int item_id = item.getItemId();

		switch (item_id) { 
		case 2: guide(); break; // TUTOR (TO SET CHECKBOX)
		case 3: //RETURN
			// A balance under 100 goes through the back dialog, so leaving this way also costs a
			// coin; otherwise the activity closes without asking.
			if (nowMoney < 100)
				onBackPressed();
			else {
				finish();
			} break;
		}
		// Returning false lets normal menu processing continue after the item is handled.
		return false;
	}
	
	// TUTOR
	protected void guide() {

		// Shows the rules with a checkbox for skipping them at start. The countdown is cancelled
		// and set to null before the dialog appears, so the round waits and onResume cannot
		// restart it. Only the confirm button starts a new countdown, in whatever state
		// timer_state holds.
		String s1= getResources().getString(R.string.gamerule1) + "\n";
		s1 += getResources().getString(R.string.gamerule2) + "\n";
		s1 += getResources().getString(R.string.gamerule3);

		// CIRCLE BUTTON
		final CheckBox cb = new CheckBox(this);
		cb.setText(getResources().getString(R.string.no_guide));
		// A checked box reflects that the guide is currently off (pc_guide 0).
		if(pc_guide == 0)
			cb.setChecked(true);
		LinearLayout layout=new LinearLayout(this);
		layout.setLayoutParams(new LinearLayout.LayoutParams
			(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));		
			layout.addView(cb); 
		// STOP TIMER IN AUTO GAME 
		txtTimer.setText("");
		if(mCountDownTimer != null)
			mCountDownTimer.cancel();
		mCountDownTimer = null;

			new AlertDialog.Builder(this)
			.setView(layout) // VIEW CHECKBOX
			.setTitle(getResources().getString(R.string.tutor))
			.setMessage(s1)
			.setIcon(R.drawable.rollingchip)
			.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					SharedPreferences mPrefs = getSharedPreferences("MyFdPref", MODE_PRIVATE);
					SharedPreferences.Editor mEditor = mPrefs.edit(); 
					if (cb.isChecked())
						pc_guide = 0;
					else
						pc_guide = 1;
					// commit writes synchronously, so the choice is saved before the countdown
					// restarts.
					mEditor.putInt("PC_GUIDE" , pc_guide).commit(); // 0 = do not show the guide at start
					createTimer(COUNTER_TIME);
				}
			})
			.show();
	}

	// INITIAL 
	public void Initial_value(){
		// Resets a game's money and counters. Both sides start at 100, which is also the line
		// playAgain measures gains and losses from. life, mCoinCount and the sound rotation
		// counters are left as they are, so they carry across games.
		initMoney = 100;
		nowMoney = initMoney;
		gotMoney = 0;
		init2Money = 100;
		now2Money = init2Money;
		got2Money = 0;
		tipMoney = 0;
		DtipMoney =0;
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
		// highScore is static and filled only when unset, so a higher value lasts as long as the
		// process.
		if (highScore <= 0)
			highScore = 100;
		win2Times = 0;
		lose2Times = 0 ;
		even2Times = 0;
		bet2Times = 0;
		tell2Result = "";
		// Resetting diceshowC makes every game start the frame alternation from the same point.
		diceshowC = 0;
	}

	// Initial_Screen
	public void Initial_screen() {
		// Clears the player's stake coins, the win markers and the computer's chips, resets the
		// per-roll win flags and computer-stake flags, and shows one heart per remaining life. It
		// leaves the bet_ and bet2_ flags alone; contGameValue clears those.
		ImageView fish1=(ImageView)findViewById (R.id.ivFish); //"coins <- 0"
		fish1.setImageDrawable(null); 
		ImageView shrimp1=(ImageView)findViewById (R.id.ivShrimp); //"coins <- 0"
		shrimp1.setImageDrawable(null); 
		ImageView calabash1=(ImageView)findViewById (R.id.ivCalabash); //"coins <- 0"
		calabash1.setImageDrawable(null); 
		ImageView money1=(ImageView)findViewById (R.id.ivMoney); //"coins <- 0"
		money1.setImageDrawable(null); 
		ImageView crab1=(ImageView)findViewById (R.id.ivCrab); //"coins <- 0"
		crab1.setImageDrawable(null); 
		ImageView hen1=(ImageView)findViewById (R.id.ivHen); //"coins <- 0"
		hen1.setImageDrawable(null);

		ImageView wfish1=(ImageView)findViewById (R.id.ivWFish);
		wfish1.setImageDrawable(null); 
		ImageView wshrimp1=(ImageView)findViewById (R.id.ivWShrimp);
		wshrimp1.setImageDrawable(null); 
		ImageView wcalabash1=(ImageView)findViewById (R.id.ivWCalabash);
		wcalabash1.setImageDrawable(null); 
		ImageView wmoney1=(ImageView)findViewById (R.id.ivWMoney);
		wmoney1.setImageDrawable(null); 
		ImageView wcrab1=(ImageView)findViewById (R.id.ivWCrab);
		wcrab1.setImageDrawable(null); 
		ImageView when1=(ImageView)findViewById (R.id.ivWHen);
		when1.setImageDrawable(null);

		ImageView fish2=(ImageView)findViewById (R.id.iv2Fish); //"coins <- 0"
		fish2.setImageDrawable(null); 
		ImageView shrimp2=(ImageView)findViewById (R.id.iv2Shrimp); //"coins <- 0"
		shrimp2.setImageDrawable(null); 
		ImageView calabash2=(ImageView)findViewById (R.id.iv2Calabash); //"coins <- 0"
		calabash2.setImageDrawable(null); 
		ImageView money2=(ImageView)findViewById (R.id.iv2Money); //"coins <- 0"
		money2.setImageDrawable(null); 
		ImageView crab2=(ImageView)findViewById (R.id.iv2Crab); //"coins <- 0"
		crab2.setImageDrawable(null); 
		ImageView hen2=(ImageView)findViewById (R.id.iv2Hen); //"coins <- 0"
		hen2.setImageDrawable(null);
		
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

		ImageView heart1=(ImageView)findViewById (R.id.heart1); //"heart1 <- 100%"
		ImageView heart2=(ImageView)findViewById (R.id.heart2); //"heart2 <- 66%"
		ImageView heart3=(ImageView)findViewById (R.id.heart3); //"heart3 <- 33%"
		// life of 3 or more shows three hearts, 2 shows two, 1 shows one, and 0 or below shows
		// none.
		if (life >= 3) {
				heart1.setVisibility(View.VISIBLE);
				heart2.setVisibility(View.VISIBLE);
				heart3.setVisibility(View.VISIBLE);
		} else if (life == 2) {
				heart1.setVisibility(View.VISIBLE);
				heart2.setVisibility(View.VISIBLE);
				heart3.setVisibility(View.INVISIBLE);
		} else if (life == 1) {
				heart1.setVisibility(View.VISIBLE);
				heart2.setVisibility(View.INVISIBLE);
				heart3.setVisibility(View.INVISIBLE);
		} else {
				heart1.setVisibility(View.INVISIBLE);
				heart2.setVisibility(View.INVISIBLE);
				heart3.setVisibility(View.INVISIBLE);
		}
	}

	// Initial_Screen_Board
	public void Initial_board() {
		// Empties the four board texts; the refresher fills them again within 500 ms.
		TextView txtBoard1=(TextView)findViewById(R.id.txtBoard1);
		TextView txtBoard2=(TextView)findViewById(R.id.txtBoard2);
		TextView txtBoard3=(TextView)findViewById(R.id.txtBoard3);
		TextView txtBoard4=(TextView)findViewById(R.id.txtBoard4);
		txtBoard1.setText(null);
		txtBoard2.setText(null);
		txtBoard3.setText(null);
		txtBoard4.setText(null); 
	}
	
	//BET BUTTON ENABLE
	public void BetEnable() {
		// Enables or disables all six face buttons together according to canBet. A disabled view
		// does not deliver its click, so taps during the roll are ignored.
		if(!canBet){
			ImageView ivFish=(ImageView)findViewById(R.id.ivFish);
			ivFish.setEnabled(false);
			ImageView ivShrimp=(ImageView)findViewById(R.id.ivShrimp);
			ivShrimp.setEnabled(false);
			ImageView ivCalabash=(ImageView)findViewById(R.id.ivCalabash);
			ivCalabash.setEnabled(false);
			ImageView ivMoney=(ImageView)findViewById(R.id.ivMoney);
			ivMoney.setEnabled(false);
			ImageView ivCrab=(ImageView)findViewById(R.id.ivCrab);
			ivCrab.setEnabled(false);
			ImageView ivHen=(ImageView)findViewById(R.id.ivHen);
			ivHen.setEnabled(false);
		}else {
			ImageView ivFish=(ImageView)findViewById(R.id.ivFish);
			ivFish.setEnabled(true);
			ImageView ivShrimp=(ImageView)findViewById(R.id.ivShrimp);
			ivShrimp.setEnabled(true);
			ImageView ivCalabash=(ImageView)findViewById(R.id.ivCalabash);
			ivCalabash.setEnabled(true);
			ImageView ivMoney=(ImageView)findViewById(R.id.ivMoney);
			ivMoney.setEnabled(true);
			ImageView ivCrab=(ImageView)findViewById(R.id.ivCrab);
			ivCrab.setEnabled(true);
			ImageView ivHen=(ImageView)findViewById(R.id.ivHen);
			ivHen.setEnabled(true);
		}
	}

	// CONTROL CHANCE - a bet-on face may be rerolled, more often with more coins
	protected void Replacing(){
		// Changes checkNo in place. When the player has a stake on that face, a draw of 1 from 1
		// to difficult_replace rerolls it to any of the six faces, possibly the same one. With 300
		// or more coins the draw is 1 to 4, so a staked face is lost on (1/4) × (5/6) = 5/24 of
		// its rolls, about 21%. With 50 or fewer coins it is (1/6) × (5/6), about 14%. The
		// computer's face is not checked.
		if(mCoinCount >= 300){
			difficult_replace = 4;
		}else if (mCoinCount < 300 && mCoinCount > 50){
			difficult_replace = 5;
		}else if(mCoinCount <= 50){
			difficult_replace = 6;
		}
		// Face numbers 1 to 6 follow the same order as the payouts in ShowResult and the random
		// pick in autoProcedure2.
		switch(checkNo){
		// fish, shrimp, calabash, money, crab, hen
		case 1: 
		if(bet_fish){
			drawNo = (int) (Math.random() * difficult_replace) + 1;
			if(drawNo == 1){
				checkNo = (int) (Math.random() * 6) + 1;
			}
		}
		break;
		case 2: 
		if(bet_shrimp){
			drawNo = (int) (Math.random() * difficult_replace) + 1;
			if(drawNo == 1){
				checkNo = (int) (Math.random() * 6) + 1;
			}
		}
		break;
		case 3: 
		if(bet_calabash){
			drawNo = (int) (Math.random() * difficult_replace) + 1;
			if(drawNo == 1){
				checkNo = (int) (Math.random() * 6) + 1;
			}
		}
		break;
		case 4: 
		if(bet_money){
			drawNo = (int) (Math.random() * difficult_replace) + 1;
			if(drawNo == 1){
				checkNo = (int) (Math.random() * 6) + 1;
			}
		}
		break;
		case 5: 
		if(bet_crab){
			drawNo = (int) (Math.random() * difficult_replace) + 1;
			if(drawNo == 1){
				checkNo = (int) (Math.random() * 6) + 1;
			}
		}
		break;
		case 6: 
		if(bet_hen){
			drawNo = (int) (Math.random() * difficult_replace) + 1;
			if(drawNo == 1){
				checkNo = (int) (Math.random() * 6) + 1;
			}
		}
		break;
		}
	}

	// RESULTS - PC GAME
	public void ShowResult(){
		// Does the whole roll at once: draws the faces, pays both sides, updates the counters and
		// decides gameOver before any animation runs. The ShowAnimate steps only reveal what is
		// already settled.
		int[] Dice = new int[3]; 
		// Counted before the game-over test below, so the roll that brings it to gameSet is the
		// last.
		playTimes ++;
		for (int x = 0; x < 3; x++){
			// (int)(random × 6) + 1 gives 1 to 6 with equal chance before any reroll.
			Dice [x] = (int) (Math.random() * 6) + 1;
			// With gameDiff HARD, as LoadMyPreferences sets it, each die passes through Replacing
			// before it is kept.
			if (gameDiff.equals("HARD")){
				checkNo = Dice [x];
				Replacing();
				Dice [x] = checkNo;
			}
		}
		// RESULT - DICE IMAGE
		Resources res = getResources(); //IMAGEVIEW
		ImageView dice1=(ImageView)findViewById (R.id.ivDice1); //"dice1 <- Dice1"
		// The final face image is looked up by name, dice1 to dice6, and stored for the step that
		// reveals that die; meanwhile die 1 shows a tumbling frame.
		int drawableId1 = getResources().getIdentifier("drawable/dice"+Dice[0], null,
				getPackageName());
		
		image1 = getResources().getDrawable(drawableId1);
		dice1. setImageDrawable(res.getDrawable(R.drawable.dice_t1));
		ImageView dice2=(ImageView)findViewById (R.id.ivDice2); //"dice2 <- Dice2"
		int drawableId2 = getResources().getIdentifier("drawable/dice"+Dice[1], null,
				getPackageName());
		image2 = getResources().getDrawable(drawableId2);
		ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- Dice3"
		int drawableId3 = getResources().getIdentifier("drawable/dice"+Dice[2], null,
				getPackageName());
		image3 = getResources().getDrawable(drawableId3);
	
		// RESULTS - PAY OUT PER DIE
		// fish, shrimp, calabash, money, crab, hen
		for (int x = 0; x < 3; x++){
	// Pays each die separately. The first die on a staked face pays betMoney × betDouble × 2,
	// returning the stake plus an equal win; each further die on that face pays betMoney ×
	// betDouble. With 20 on fish and dice 1, 1, 4, the first 1 adds 40 and the second adds 20, so
	// the round nets 60 - 20 = 40. The computer is paid the same way on its single stake.
	if((Dice[x]) == 1){
		ImageView W_fish=(ImageView)findViewById (R.id.ivWFish); // "w_fish <- win_72"
		W_fish.setImageDrawable(res.getDrawable(R.drawable.win_72)); 
		if(bet_fish){
			if (bet2_fish)
				betDouble = 2;
			else
				betDouble = 1;
			// Initial_screen clears win_fish at each round start, so the doubled first payment
			// happens once per face per roll.
			if(win_fish)
				nowMoney += betMoney * betDouble;
			else{
				win_fish = true;
				nowMoney += betMoney * betDouble * 2;
			}
		}
		if (p2_fish){
			if(win2_fish)
				now2Money += betMoney;
			else{
				win2_fish = true;
				now2Money += betMoney * 2;
			}
		}
	}
	if((Dice[x]) == 2){
		ImageView W_shrimp=(ImageView)findViewById (R.id.ivWShrimp); // "w_shrimp <- win_72"
		W_shrimp.setImageDrawable(res.getDrawable(R.drawable.win_72)); 
		if(bet_shrimp){
			if (bet2_shrimp)
				betDouble = 2;
			else
				betDouble = 1;
			if(win_shrimp)
				nowMoney += betMoney * betDouble;
			else{
				win_shrimp = true;
				nowMoney += betMoney * betDouble * 2;
			}
		}
		if (p2_shrimp){
			if(win2_shrimp)
				now2Money += betMoney;
			else{
				win2_shrimp = true;
				now2Money += betMoney * 2;
			}
		}
	}
	if((Dice[x]) == 3){
		ImageView W_calabash=(ImageView)findViewById (R.id.ivWCalabash); // "w_calabash <- win_72"
		W_calabash.setImageDrawable(res.getDrawable(R.drawable.win_72)); 
		if(bet_calabash){
			if (bet2_calabash)
				betDouble = 2;
			else
				betDouble = 1;
			if(win_calabash)
				nowMoney += betMoney * betDouble;
			else{
				win_calabash = true;
				nowMoney += betMoney * betDouble * 2;
			}
		}
		if (p2_calabash){
				p2Win = true;
			if(win2_calabash)
				now2Money += betMoney;
			else{
				win2_calabash = true;
				now2Money += betMoney * 2;
			}
		}
	}
	if((Dice[x]) == 4){
		ImageView W_money=(ImageView)findViewById (R.id.ivWMoney); // "w_money <- win_72"
		W_money.setImageDrawable(res.getDrawable(R.drawable.win_72)); 
		if(bet_money){
			if (bet2_money)
				betDouble = 2;
			else
				betDouble = 1;
			if(win_money)
				nowMoney += betMoney * betDouble;
			else{
				win_money = true;
				nowMoney += betMoney * betDouble * 2;
			}
		}
		if (p2_money){
				p2Win = true;
			if(win2_money)
				now2Money += betMoney;
			else{
				win2_money = true;
				now2Money += betMoney * 2;
			}
		}
	}
	if((Dice[x]) == 5){
		ImageView W_crab=(ImageView)findViewById (R.id.ivWCrab); // "w_crab <- win_72"
		W_crab.setImageDrawable(res.getDrawable(R.drawable.win_72)); 
		if(bet_crab){
			if (bet2_crab)
				betDouble = 2;
			else
				betDouble = 1;
			if(win_crab)
				nowMoney += betMoney * betDouble;
			else{
				win_crab = true;
				nowMoney += betMoney * betDouble * 2;
			}
		}
		if (p2_crab){
				p2Win = true;
			if(win2_crab)
				now2Money += betMoney;
			else{
				win2_crab = true;
				now2Money += betMoney * 2;
			}
		}
	 } 
	 if((Dice[x]) == 6){
		ImageView W_hen=(ImageView)findViewById (R.id.ivWHen); // "w_hen <- win_72"
		W_hen.setImageDrawable(res.getDrawable(R.drawable.win_72)); 
		if(bet_hen){
			if (bet2_hen)
				betDouble = 2;
			else
				betDouble = 1;
			if(win_hen)
				nowMoney += betMoney * betDouble;
			else{
				win_hen = true;
				nowMoney += betMoney * betDouble * 2;
			}
		}
			if (p2_hen){
				p2Win = true;
			if(win2_hen)
				now2Money += betMoney;
			else{
				win2_hen = true;
				now2Money += betMoney * 2;
			}
		}
	 }
	}

			// gotMoney is the round's net for the player, stakes included, because initMoney was
			// taken before any stake.
			gotMoney = nowMoney - initMoney;
			got2Money = now2Money - init2Money;
			// A lost round breaks the win streak.
			if (nowMoney < initMoney){
				tellResult = "LOSE";
				loseTimes ++;
				contWinTimes = 0 ;
			}else if (nowMoney > initMoney){
				tellResult = "WIN";
				winTimes ++;
				contWinTimes ++;
				contLoseTimes = 0 ;
				// TIP AFTER 2 CONSECUTIVE WINS
				if(useTip == 1 && contWinTimes >= 2){
					// LoadMyPreferences sets useTip to 0. When it is 1, a tip is kept back from
					// the second win in a row onward: 5 if the round netted 40 or more, else 2, so
					// a net of 40 becomes 35 and a net of 20 becomes 18.
					if(gotMoney >= 40)
						DtipMoney = 5;
					else
						DtipMoney = 2;
					nowMoney -= DtipMoney;
					gotMoney -= DtipMoney;
					tipMoney = tipMoney + DtipMoney; //Accumulate money
				}
			}else {
				tellResult = "DRAW";
				contWinTimes = 0 ;
				contLoseTimes = 0 ;
				evenTimes ++;
			}
			// The computer's result compares its balance with its own opening balance for the
			// round, independently of the player's.
			if (now2Money > init2Money){
				tell2Result = getResources().getString(R.string.pcwin);
				win2Times ++;
			}else if (now2Money < init2Money){
				tell2Result = getResources().getString(R.string.pclose);
				lose2Times ++;
			}else {
				tell2Result = getResources().getString(R.string.pcdraw);
				even2Times ++;
			}
			// whoWin compares running totals, not this round's nets, and is used in the
			// end-of-game summary.
			if (nowMoney > now2Money)
				whoWin = getResources().getString(R.string.youwin);
			else if (nowMoney < now2Money)
				whoWin = getResources().getString(R.string.pcfinalwin);
			else
				whoWin = getResources().getString(R.string.draw2);
			// GAME OVER
			if (playTimes >= gameSet || nowMoney < betMoney){
				// The game ends after the last set round, or when the player cannot afford one
				// stake, for example a balance of 15 with betMoney 20.
				gameOver = true; // ALL ROUNDS PLAYED OR NOT ENOUGH MONEY
				//BEAT HIGH SCORE
				if (nowMoney > highScore){
					gotHighScore = true;		
				}
			} else
				gameOver = false;
			// All fifteen steps are posted now, with delays from 450 to 4400 ms measured from this
			// moment, so their order comes from the delays alone.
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

	// CONTINUE EXIT GAME
	public void contGameValue() {
		// Clears every stake flag for both sides and opens a new round's books: initMoney and
		// init2Money take the current balances, so each round's result is measured from here.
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
		// Must run after the previous payout and before any new stake. p2initial then deducts the
		// computer's stake from now2Money after init2Money has been set.
		initMoney = nowMoney;
		betTimes = 0;
		init2Money = now2Money;
		bet2Times = 0;
		DtipMoney = 0;
		p2Win = false;
		p2bName = null;
	}
	
	// SEE-WIN-RESULT
	public void doSeeWinResult(){
		// Shows or hides all six win markers together. ShowResult decides which markers carry an
		// image, so this method only toggles visibility.
		ImageView wfish =(ImageView)findViewById(R.id.ivWFish);
		ImageView wshrimp =(ImageView)findViewById(R.id.ivWShrimp);
		ImageView wcalabash =(ImageView)findViewById(R.id.ivWCalabash);
		ImageView wmoney =(ImageView)findViewById(R.id.ivWMoney);
		ImageView wcrab =(ImageView)findViewById(R.id.ivWCrab);
		ImageView when =(ImageView)findViewById(R.id.ivWHen);
		if (seeWinResult == false) {
			wfish.setVisibility(View.INVISIBLE);
			wshrimp.setVisibility(View.INVISIBLE);
			wcalabash.setVisibility(View.INVISIBLE);
			wmoney.setVisibility(View.INVISIBLE);
			wcrab.setVisibility(View.INVISIBLE);
			when.setVisibility(View.INVISIBLE);
		} else {
			wfish.setVisibility(View.VISIBLE);
			wshrimp.setVisibility(View.VISIBLE);
			wcalabash.setVisibility(View.VISIBLE);
			wmoney.setVisibility(View.VISIBLE);
			wcrab.setVisibility(View.VISIBLE);
			when.setVisibility(View.VISIBLE);
		}
	}

	// GAME SETTING - SHARED PREFERENCES
	protected void LoadMyPreferences(){
		// Reads settings from MyFdPref with defaults of 5 rounds, sound on, vibration off, board
		// 1, 5 coins and the guide shown. Mode, difficulty, tip and stake limit are fixed here
		// regardless of what was saved.
		SharedPreferences mainpref = getSharedPreferences("MyFdPref",
				PcPlay.MODE_PRIVATE);
				
				gameSet = mainpref.getInt("GAMESET", 5);
				useSound = mainpref.getInt("USESOUND", 1);
				useVib = mainpref.getInt("USEVIB", 0);
				useBoard = mainpref.getInt("USEBOARD", 1);
				mCoinCount = mainpref.getInt("COIN", 5);
				pc_guide = mainpref.getInt("PC_GUIDE", 1);
				gameMode = "PC";
				gameModeEC = getResources().getString(R.string.gamemode1); 
				gameDiff = "HARD";	
				gameDiffEC = getResources().getString(R.string.gamemode9); 
				useTip = 0;
				maxBet = 1;

				// useSound of 0 or less mutes, 1 plays at 0.3 volume, and 2 or more plays at full
				// volume; every sound method applies this to both channels.
				if (useSound <= 0)
					yourVolume = 0;
				else if(useSound == 1)
					yourVolume = 0.3f;
				else if(useSound >= 2)
					yourVolume = 1.0f;
				// GET BOARD PICTURE
				Resources res = getResources(); //IMAGEVIEW
				RelativeLayout RL = (RelativeLayout)findViewById(R.id.RelativeLayout1);
				// useBoard values 3 and 2 pick those backgrounds; any other value falls back to
				// board1.
				if (useBoard == 3)
					RL.setBackgroundDrawable(res.getDrawable(R.drawable.board3));
				else if (useBoard == 2)
					RL.setBackgroundDrawable(res.getDrawable(R.drawable.board2));
				else
					RL.setBackgroundDrawable(res.getDrawable(R.drawable.board1));
				
				ShowCoin();
	}

	// UPDATE COIN
	protected void UpdateCoin(int coin) {
		// Stores 0 for any negative count, and commit writes synchronously. It does not change
		// mCoinCount.
		if (coin <= 0) 
			coin = 0;
		
		SharedPreferences myPrefs = this.getSharedPreferences("MyFdPref",
				PcPlay.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = myPrefs.edit();
		mEditor.putInt("COIN", coin).commit();
	}

	// C - MAXIMUM CHECK
    public void checkReload() {
		// Fills mode, round count, difficulty and stake limit only while they are unset, so values
		// already given by LoadMyPreferences are kept; the display labels are then set again from
		// resources.
		if (gameMode == null)
		gameMode = pref.getString("GAMEMODE", "SINGLE");
		if (gameSet <= 0)
		gameSet = pref.getInt("GAMESET", 5);
		if (gameDiff == null)
		gameDiff = pref.getString("DIFFICULTY", "NORMAL");
		if (maxBet < 1)
			maxBet = pref.getInt("MAXBET", 2);
		gameModeEC = getResources().getString(R.string.gamemode1); 
		gameDiffEC = getResources().getString(R.string.gamemode9); 
    }

	// SHOW RESULT ANIMATION
	protected void ShowAnimate1() {
		// ShowAnimate1 to 15 each post one delayed step of the roll. Frames change about every 250
		// ms; die 1 settles at 1550 ms, die 2 at 2550 ms and die 3 at 3600 ms. The win markers
		// then blink, and the result appears at 4400 ms.
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice1=(ImageView)findViewById (R.id.ivDice1); //"dice1 <- t2"
				dice1. setImageDrawable(res.getDrawable(R.drawable.dice_t2));
				ImageView dice2=(ImageView)findViewById (R.id.ivDice2); //"dice2 <- t3"
				dice2. setImageDrawable(res.getDrawable(R.drawable.dice_t3));
			}
		}, 450);
	}
	protected void ShowAnimate2() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice1=(ImageView)findViewById (R.id.ivDice1); //"dice1 <- 4"
				dice1. setImageDrawable(res.getDrawable(R.drawable.dice4));
				ImageView dice2=(ImageView)findViewById (R.id.ivDice2); //"dice2 <- t1a"
				dice2. setImageDrawable(res.getDrawable(R.drawable.dice_t1a));
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- t2a"
				dice3. setImageDrawable(res.getDrawable(R.drawable.dice_t2a));
			}
		}, 800);
	}
	protected void ShowAnimate3() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice1=(ImageView)findViewById (R.id.ivDice1); //"dice1 <- t3a"
				dice1. setImageDrawable(res.getDrawable(R.drawable.dice_t3a));
				ImageView dice2=(ImageView)findViewById (R.id.ivDice2); //"dice2 <- 5"
				dice2. setImageDrawable(res.getDrawable(R.drawable.dice5));
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- t1"
				dice3. setImageDrawable(res.getDrawable(R.drawable.dice_t1));
			}
		}, 1050);
	}
	protected void ShowAnimate4() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice1=(ImageView)findViewById (R.id.ivDice1); //"dice1 <- t2"
				dice1. setImageDrawable(res.getDrawable(R.drawable.dice_t2));
				ImageView dice2=(ImageView)findViewById (R.id.ivDice2); //"dice2 <- t3"
				dice2. setImageDrawable(res.getDrawable(R.drawable.dice_t3));
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- 6"
				dice3. setImageDrawable(res.getDrawable(R.drawable.dice6));
			}
		}, 1300);
	}
	protected void ShowAnimate5() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// The magic clip plays as the first die settles.
				if (useSound != 0)
					magicSound();
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice1=(ImageView)findViewById (R.id.ivDice1); //"dice1 <- (dice)image1"
				dice1.setImageDrawable(image1);
				ImageView dice2=(ImageView)findViewById (R.id.ivDice2); //"dice2 <- t1a"
				dice2. setImageDrawable(res.getDrawable(R.drawable.dice_t1a));
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- t2a"
				dice3. setImageDrawable(res.getDrawable(R.drawable.dice_t2a));
			}
		}, 1550);
	}
	protected void ShowAnimate6() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice2=(ImageView)findViewById (R.id.ivDice2); //"dice2 <- 1"
				dice2. setImageDrawable(res.getDrawable(R.drawable.dice1));
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- t3a"
				dice3. setImageDrawable(res.getDrawable(R.drawable.dice_t3a));
			}
		}, 1800);
	}
	protected void ShowAnimate7() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice2=(ImageView)findViewById (R.id.ivDice2); //"dice2 <- t1"
				dice2. setImageDrawable(res.getDrawable(R.drawable.dice_t1));
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- 2"
				dice3. setImageDrawable(res.getDrawable(R.drawable.dice2));
			}
		}, 2050);
	}
	protected void ShowAnimate8() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice2=(ImageView)findViewById (R.id.ivDice2); //"dice2 <- t2"
				dice2. setImageDrawable(res.getDrawable(R.drawable.dice_t2));
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- t3"
				dice3. setImageDrawable(res.getDrawable(R.drawable.dice_t3));
			}
		}, 2300);
	}
	protected void ShowAnimate9() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice2=(ImageView)findViewById (R.id.ivDice2); //"dice2 <- (dice)image2"
				dice2.setImageDrawable(image2);
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- t1a"
				dice3. setImageDrawable(res.getDrawable(R.drawable.dice_t1a));
			}
		}, 2550);
	}
	protected void ShowAnimate10() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- 3"
				dice3. setImageDrawable(res.getDrawable(R.drawable.dice3));
			}
		}, 2800);
	}
	protected void ShowAnimate11() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- t2a"
				dice3. setImageDrawable(res.getDrawable(R.drawable.dice_t2a));
			}
		}, 3050);
	}
	protected void ShowAnimate12() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- t1a, t3a"
				// diceshowC alternates this frame from one roll to the next. Initial_value sets it
				// to 0, so the first roll of each game uses dice_t3a.
				if (diceshowC % 2 == 1)
					dice3. setImageDrawable(res.getDrawable(R.drawable.dice_t1a));
				else
					dice3. setImageDrawable(res.getDrawable(R.drawable.dice_t3a));
				diceshowC ++;
			}
		}, 3300);
	}
	protected void ShowAnimate13() {
		handler.postDelayed(new Runnable() {
			public void run() {
				// DICE IMAGE
				Resources res = getResources(); //IMAGEVIEW
				ImageView dice3=(ImageView)findViewById (R.id.ivDice3); //"dice3 <- (dice)image3"
				dice3.setImageDrawable(image3);
				// The markers appear with the last die, hide at 4000 ms and show again at 4400 ms,
				// giving one blink.
				seeWinResult = true;
				doSeeWinResult();
			}
		}, 3600);
	}
	protected void ShowAnimate14() {
		handler.postDelayed(new Runnable() {
			public void run() {
				seeWinResult = false;
				doSeeWinResult();
			}
		}, 4000);
	}
	protected void ShowAnimate15() {
		handler.postDelayed(new Runnable() {
			public void run() {
				seeWinResult = true;
				doSeeWinResult();
				// SHOW RESULTS
				if (tellResult == "WIN"){
					showWinResult();
					if (useSound != 0){
						winSound();
					}
				}else if (tellResult == "LOSE"){
					showLoseResult();
					if (useSound != 0){
						loseSound();
					}
				}else
					showEvenResult();
				//CHECK FOR FINAL
				if(gameOver == true){
					// gameOver is cleared before the summary is scheduled, so the next game starts
					// with it false.
					gameOver = false;
					TellGameOver();
				}else{
					//OTHER ROUND STARTING
					gameContinue = true;
					txt1 = getResources().getString(R.string.press2);
					//ENABLE AUTO BUTTON
					RelativeLayout RL2=(RelativeLayout)findViewById(R.id.RelativeLayout2); 
					RL2.setEnabled(true);
					// timer_state is still 0 from autoProcedure3, so this countdown opens the next
					// round by itself after 18 s unless the dice area is tapped first.
					if (mCountDownTimer != null)
						mCountDownTimer.cancel();
					createTimer(COUNTER_TIME);
				}
			}
		}, 4400);
	} 

	// SHOW GOOD GAME RESULT - COIN & TRY AGAIN
	public void TellGameOver() {
		// Waits a further 4800 ms after the last animation step, with the final result still on
		// screen, before showing the summary.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (useSound != 0)
					clickSound();
				gotHighScore = true;
				gotHighScore = false;
				//SHOW RESULT
				playAgain();
			}
		}, 4800);
	}	
	
	/**
	 * Ends a game. It builds the summary, takes a life when the final balance is 100 or less or
	 * the computer finished ahead, and settles coins against the starting 100. The countdown is
	 * set to null so onResume cannot restart it behind the dialog. Both dialogs are not
	 * cancelable, so the player must choose one of their buttons.
	 */
	public void playAgain() {
		//STOP COUNTER
		if(mCountDownTimer != null)
		mCountDownTimer.cancel();
		mCountDownTimer = null;
		String s1 =  whoWin + "\n" + getResources().getString(R.string.youhave) + " " + nowMoney + " " + getResources().getString(R.string.score);
		s1 += "\n" + getResources().getString(R.string.pchave) + " " + now2Money + " " + getResources().getString(R.string.score);
		//// - 1 LIFE
		s1 += "\n" + getResources().getString(R.string.life) + ": " + life;
		if (nowMoney <= 100 || nowMoney < now2Money){
			life -= 1;
			s1 += " - 1";
		}
		////GET COINS
		s1 += "\n" + getResources().getString(R.string.coins) + ": " + mCoinCount;
		if (nowMoney >= win_score) { //GET COINS
			// Coins are whole steps of 20 above 100, by integer division, so 175 gives (175 - 100)
			// / 20 = 3.
			int coin = (nowMoney - 100) / 20;
			mCoinCount = mCoinCount + coin;
			UpdateCoin(mCoinCount);
			ShowCoin();
			s1 += " + " + Integer.toString(coin);
		}else if (nowMoney <= lose_score){ //SEND COIN
			// Losses round down the same way: 85 gives 15 / 20 = 0 coins and 60 gives 2.
			// mCoinCount can drop below 0 in memory while UpdateCoin stores 0.
			int coin = (100 - nowMoney) / 20;
			mCoinCount = mCoinCount - coin;
			UpdateCoin(mCoinCount);
			ShowCoin();
			s1 += " - " + Integer.toString(coin);
		}

		// conCont starts true and is cleared when no lives or coins are left, which selects the
		// leave-only dialog below.
		conCont = true;
		//GAME OVER CONDITION
		if (life <= 0 || mCoinCount <= 0){		
		     ImageView heart1=(ImageView)findViewById (R.id.heart1); //"heart1 <- 0"
		     heart1.setVisibility(View.INVISIBLE); 		
			s1 +=	"\n\n" + getResources().getString(R.string.gameover);
			conCont = false; 
		}
		if (conCont) 
		new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.gameover))
		.setMessage(s1)
		.setPositiveButton(getResources().getString(R.string.playagain), 
				new DialogInterface.OnClickListener() {
			// Playing again keeps life and coins but resets the game. The countdown restarts in
			// state 0, so the new game's first round opens by itself.
			public void onClick(DialogInterface dialog, int whichButton) {
				////  -1 LIFE & SHOW
				if (life <= 0) {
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
					RelativeLayout RL2=(RelativeLayout)findViewById(R.id.RelativeLayout2); 
					RL2.setEnabled(true);
					//// AUTO TIMER
					createTimer(COUNTER_TIME);
				}
			}
		}).setNegativeButton(getResources().getString(R.string.leavegame), 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Initial_value();
				Initial_screen();
				Initial_board();
				releSound();
				finish();
			}
		}).setCancelable(false).show();
		else new AlertDialog.Builder(this)
		.setTitle(getResources().getString(R.string.gameover))
		.setMessage(s1)
		.setPositiveButton(getResources().getString(R.string.leavegame), 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Initial_value();
				Initial_screen();
				Initial_board();
				releSound();
				//GAME OVER
				finish();
			}
		}).setCancelable(false).show();
	}

	// FOR MAKE NOISE
	protected void myVib() {
		// Vibrates for 100 ms through the system vibrator service.
		Vibrator myVibrator = (Vibrator) this
				.getSystemService(VIBRATOR_SERVICE);
		myVibrator.vibrate(100);
	}
	
	protected void winSound() {
		// Rotates through three clips by winC modulo 3. winC starts at 3, so the first win plays
		// the yes clip, and the other two follow in turn; because winC is static, the rotation
		// carries across games. If MediaPlayer.create fails it returns null, setVolume then
		// throws, and the catch only logs the error.
		if (winC % 3 == 1){
			try {
				mpYes = MediaPlayer.create(this, R.raw.yougotit);
				mpYes.setVolume(yourVolume,yourVolume);
				mpYes.start(); 
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (winC % 3 == 2) {
			try {
				mpYes = MediaPlayer.create(this, R.raw.yeshaha);
				mpYes.setVolume(yourVolume,yourVolume);
				mpYes.start(); 
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				mpYes = MediaPlayer.create(this, R.raw.yes);
				mpYes.setVolume(yourVolume,yourVolume);
				mpYes.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		winC ++;
	}

	protected void loseSound() {
		// Uses the same rotation on loseC and starts on the sigh clip; the middle clip is held in
		// mpYes.
		if (loseC % 3 == 1){
			try {
				mpLose = MediaPlayer.create(this, R.raw.ohmygod);
				mpLose.setVolume(yourVolume,yourVolume);
				mpLose.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (loseC % 3 == 2){
			try {
				mpYes = MediaPlayer.create(this, R.raw.come_on);
				mpYes.setVolume(yourVolume,yourVolume);
				mpYes.start(); 
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				mpLose = MediaPlayer.create(this, R.raw.sigh);
				mpLose.setVolume(yourVolume,yourVolume);
				mpLose.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		loseC ++;
		}
	
	protected void pillSound() {
		// Plays the clip that goes with ringing the bell; each call creates a new player into
		// mpPill.
		try {
			mpPill = MediaPlayer.create(this, R.raw.pill_bottle);
			mpPill.setVolume(yourVolume,yourVolume);
			mpPill.start();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void magicSound() {
		// Plays as the first die settles; each call creates a new player into mpMagic.
		try {
			mpMagic = MediaPlayer.create(this, R.raw.magic);
			mpMagic.setVolume(yourVolume,yourVolume);
			mpMagic.start();
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void appSound() {
		try {
			mpAppS = MediaPlayer.create(this, R.raw.applause);
			mpAppS.setVolume(yourVolume,yourVolume);
			mpAppS.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void clickSound() {
		// Played before the end-of-game summary, held in mpAppS.
		try {
			mpAppS = MediaPlayer.create(this, R.raw.click);
			mpAppS.setVolume(yourVolume,yourVolume);
			mpAppS.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	

	protected void countDownGo() {
		// Played just before an automatic bet, also held in mpAppS.
		try {
			mpAppS = MediaPlayer.create(this, R.raw.countdowngo);
			mpAppS.setVolume(yourVolume,yourVolume);
			mpAppS.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// RELEASE SOUND
	protected void releSound() {
		// Stops, releases and nulls each sound player that is set. One try block covers them all,
		// so if stop throws for one player, the players checked after it are left as they are.
		try {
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// TOAST MESSAGES
	protected void showTryAgain() {
		Toast.makeText(this, getResources().getString(R.string.playagain), Toast.LENGTH_SHORT).show();
	}

	protected void notEnoughMoney() {
		// Shown when the balance is below one stake.
		Toast.makeText(this, getResources().getString(R.string.notenough), Toast.LENGTH_SHORT).show();
}

	protected void cantBetMore() {
		// Gives feedback only by vibrating, regardless of the USEVIB setting.
		myVib();
}

	protected void showWinResult() {
		// gotMoney here already has any tip taken off; got2Money is the computer's net for the
		// round.
		Toast.makeText(this, getResources().getString(R.string.youwin2) + gotMoney + "\n" + tell2Result + got2Money, Toast.LENGTH_SHORT).show();
	}

	protected void showLoseResult() {
		Toast.makeText(this, getResources().getString(R.string.youlose2) + gotMoney + "\n" + tell2Result + got2Money, Toast.LENGTH_SHORT).show();
	}

	protected void showEvenResult() {
		Toast.makeText(this, getResources().getString(R.string.draw4) + "\n" + tell2Result + got2Money, Toast.LENGTH_SHORT).show();
	}

	protected void showNoBet() {
		Toast.makeText(this, getResources().getString(R.string.nobet), Toast.LENGTH_SHORT).show();
	}

	protected void showP2bet() {
		// p2bName was set by p2initial just before this toast.
		Toast.makeText(this, getResources().getString(R.string.pcBet) + p2bName, Toast.LENGTH_SHORT).show();
	}

	protected void bellButtonShow() {
		ImageView bellBut=(ImageView)findViewById(R.id.bellStart);
		bellBut.setVisibility(View.VISIBLE);
	}

	protected void bellButtonHide() {
		ImageView bellBut=(ImageView)findViewById(R.id.bellStart);
		bellBut.setVisibility(View.INVISIBLE);
	}

	/**
	 * Announced when the coming roll is the game's last.
	 */
	protected void finalRound() {
		Toast.makeText(this, getResources().getString(R.string.final_round), Toast.LENGTH_SHORT).show();
	}

	// P2 - PC GAME 
	protected void p2initial(){
		// Stakes one betMoney for the computer on a uniformly random face, deducts it from
		// now2Money and marks the face with a chip. autoProcedure1 calls it after contGameValue
		// and Initial_screen, which clear the previous flag and chip first.
		Resources res = getResources(); //IMAGEVIEW
		now2Money = now2Money - betMoney; 
		Dice4 = (int) (Math.random() * 6) + 1;
		switch (Dice4) {
		case 1: 
			p2bName = getResources().getString(R.string.fish);
			p2_fish = true;
			ImageView fish1=(ImageView)findViewById (R.id.iv2Fish); 
			fish1. setImageDrawable(res.getDrawable(R.drawable.chip20));
			break; 
		case 2: 
			p2bName = getResources().getString(R.string.shrimp);
			p2_shrimp = true;
			ImageView shrimp1=(ImageView)findViewById (R.id.iv2Shrimp); 
			shrimp1. setImageDrawable(res.getDrawable(R.drawable.chip20));
			break; 
		case 3: 
			p2bName = getResources().getString(R.string.calabash);
			p2_calabash = true;
			ImageView calabash1=(ImageView)findViewById (R.id.iv2Calabash); 
			calabash1. setImageDrawable(res.getDrawable(R.drawable.chip20));
			break; 
		case 4: 
			p2bName = getResources().getString(R.string.money);
			p2_money = true;
			ImageView money1=(ImageView)findViewById (R.id.iv2Money); 
			money1. setImageDrawable(res.getDrawable(R.drawable.chip20));
			break; 
		case 5: 
			p2bName = getResources().getString(R.string.crab);
			p2_crab = true;
			ImageView crab1=(ImageView)findViewById (R.id.iv2Crab); 
			crab1. setImageDrawable(res.getDrawable(R.drawable.chip20));
			break; 
		case 6: 
			p2bName = getResources().getString(R.string.hen);
			p2_hen = true;
			ImageView hen1=(ImageView)findViewById (R.id.iv2Hen); 
			hen1. setImageDrawable(res.getDrawable(R.drawable.chip20));
			break; 
		}
	}

}
