/*
 * Settings screen that loads the game options and coin balance from the MyFdPref shared
 * preferences, shows them as check boxes and radio buttons, and writes the user's changes back at
 * the cost of one coin. onCreate calls LoadPreferences and then LoadInitial to fill the widgets,
 * and wires the save, return and coin-text taps. Saving runs SetUpdate to copy widget state into
 * the fields and picks display labels. AskToConfirm then shows a summary dialog whose confirm
 * button calls savePreference and UpdateCoin before closing. The fields are the state that every
 * step reads and writes, while the widgets are looked up again by id in each method.
 */
package com.brasazo.fishdice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Setup extends AppCompatActivity {
    private SharedPreferences pref;
    /**
     * Difficulty as the string "HARD" or "NORMAL"; LoadInitial treats any value other than "HARD"
     * as normal.
     */
    private String gameDiff;
    /**
     * Localized labels for difficulty and coin control, set by the save button handler and used
     * only in the confirmation dialog text.
     */
    private String gameDiffEC;
    private String useCoinControlEC;
    /**
     * Sound level 0, 1 or 2, matching radSound0, radSound50 and radSound100; the toggles useVib
     * and useTip are 1 for on and 0 for off.
     */
    private int useSound;
    private int useVib;
    private int useTip;
    /**
     * Coin control mode: 1 for coinEasy and 2 for coinNa, with any other value shown as coinNormal
     * and saved as 0.
     */
    private int useCoinControl;
    /**
     * Game set count 5, 10 or 20 and maximum bet 1, 2, 3 or 5, as offered by the radio buttons.
     */
    private int gameSet;
    private int maxBet;
    /**
     * Coin balance read from the COIN key; each confirmed save spends one.
     */
    private int mCoinCount;
    /**
     * Board choice 1, 2 or 3; SetUpdate stores 3 whenever neither of the first two buttons is
     * checked.
     */
    private int useBoard;

    /**
     * Read from the DELUXE key and never written here; when false, LoadInitial disables the higher
     * options.
     */
    private boolean deluxe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // LoadPreferences must come first because LoadInitial calls gameDiff.equals, which would
        // throw on the field's null value before loading.
        LoadPreferences();
        LoadInitial();

        // Section titles come from string resources at runtime and replace whatever text the
        // layout defines.
        TextView title_setup = (TextView) findViewById(R.id.textView5);
        title_setup.setText(getResources().getString(R.string.setup));

        TextView title_gamediff = (TextView) findViewById(R.id.textView7);
        title_gamediff.setText(getResources().getString(R.string.gamediff));

        TextView title_gameset = (TextView) findViewById(R.id.textView2);
        title_gameset.setText(getResources().getString(R.string.gameset));

        TextView title_maxbet = (TextView) findViewById(R.id.textView8);
        title_maxbet.setText(getResources().getString(R.string.maxbet));

        TextView title_coinc = (TextView) findViewById(R.id.textView9);
        title_coinc.setText(getResources().getString(R.string.usetip));

        TextView title_usesound = (TextView) findViewById(R.id.textView3);
        title_usesound.setText(getResources().getString(R.string.usesound));

        TextView title_usevibe = (TextView) findViewById(R.id.textView4);
        title_usevibe.setText(getResources().getString(R.string.usevibe));

        TextView title_showboard = (TextView) findViewById(R.id.textView1);
        title_showboard.setText(getResources().getString(R.string.showlayout));

        TextView title_coin_control = (TextView) findViewById(R.id.textView15);
        title_coin_control.setText(getResources().getString(R.string.coincontrol));

        Button bt = (Button) findViewById(R.id.btnConfirm);
        bt.setText(getResources().getString(R.string.save));
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SetUpdate runs before the labels are chosen, so the labels describe the new
                // selection rather than the loaded one.
                SetUpdate();
                if(gameDiff.equals("HARD")){
                    gameDiffEC = getResources().getString(R.string.gamemode4);
                }
                else{
                    gameDiffEC = getResources().getString(R.string.gamemode5);
                }
                // The label follows the stored number: 1 gives the coinEasy text, 2 gives the
                // coinNa text, and anything else gives the coinNormal text.
                if(useCoinControl == 1){
                    useCoinControlEC = getResources().getString(R.string.gamemode8);
                }else if(useCoinControl == 2){
                    useCoinControlEC = getResources().getString(R.string.gamemode10);
                }else{
                    useCoinControlEC = getResources().getString(R.string.gamemode5);
                }
                AskToConfirm();
            }
        });
        // Returning closes the screen without writing anything, so unsaved selections are dropped.
        Button bt_ret = (Button) findViewById(R.id.btnRet);
        bt_ret.setText(getResources().getString(R.string.ret));
        bt_ret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the coin text opens the coin-control explanation in guide.
        TextView coin = (TextView) findViewById(R.id.texCoin);
        coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide();
            }
        });

    }

    /**
     * Shows the coin-control help text in one dialog; the confirm button has no listener, so
     * tapping it only dismisses the dialog.
     */
    public void guide(){
        new AlertDialog.Builder(this)
            .setTitle(getResources().getString(R.string.coincontrol))
            .setIcon(R.drawable.coin1)
            .setMessage("(" + getResources().getString(R.string.gamemode7) + ")" + "\n\n" +
                        getResources().getString(R.string.coin_gain)      + "\n" +
                        getResources().getString(R.string.coin_loss)      + "\n" +
                        getResources().getString(R.string.coin_na)        + "\n" )
            .setPositiveButton(getResources().getString(R.string.confirm), null)
            .show();
    }

    /**
     * Sets the option labels and checks the widget for each loaded field value. Values outside the
     * offered set fall back to a default button, for example gameSet 7 checks radSet20 and maxBet
     * 4 checks radBet2.
     */
    protected void LoadInitial (){
        CheckBox chkboxVib = (CheckBox) findViewById(R.id.chkboxVib);
        chkboxVib.setText(getResources().getString(R.string.enabled));
        CheckBox chkboxTip = (CheckBox) findViewById(R.id.chkboxTip);
        chkboxTip.setText(getResources().getString(R.string.enabled));
        RadioButton coinNormal = (RadioButton) findViewById(R.id.coinNormal);
        coinNormal.setText(getResources().getString(R.string.gamemode5));
        RadioButton coinEasy = (RadioButton) findViewById(R.id.coinEasy);
        coinEasy.setText(getResources().getString(R.string.gamemode8));
        RadioButton coinNa = (RadioButton) findViewById(R.id.coinNa);
        coinNa.setText(getResources().getString(R.string.gamemode10));
        RadioButton radOrdinary = (RadioButton) findViewById(R.id.radOrdinary);
        radOrdinary.setText(getResources().getString(R.string.gamemode5));
        RadioButton radHard = (RadioButton) findViewById(R.id.radHard);
        radHard.setText(getResources().getString(R.string.gamemode4));
        RadioButton radSound0 = (RadioButton) findViewById(R.id.radSound0);
        RadioButton radSound50 = (RadioButton) findViewById(R.id.radSound50);
        RadioButton radSound100 = (RadioButton) findViewById(R.id.radSound100);
        RadioButton radSet5 = (RadioButton) findViewById(R.id.radSet5);
        RadioButton radSet10 = (RadioButton) findViewById(R.id.radSet10);
        RadioButton radSet20 = (RadioButton) findViewById(R.id.radSet20);
        RadioButton radBet1 = (RadioButton) findViewById(R.id.radBet1);
        RadioButton radBet2 = (RadioButton) findViewById(R.id.radBet2);
        RadioButton radBet3 = (RadioButton) findViewById(R.id.radBet3);
        RadioButton radBet5 = (RadioButton) findViewById(R.id.radBet5);
        RadioButton radBoard1 = (RadioButton) findViewById(R.id.radBoard1);
        RadioButton radBoard2 = (RadioButton) findViewById(R.id.radBoard2);
        RadioButton radBoard3 = (RadioButton) findViewById(R.id.radBoard3);

        // Without deluxe these options are disabled, but a stored value can still check a disabled
        // button: gameSet 10 checks radSet10, and SetUpdate then keeps 10 unless another button is
        // picked.
        if(!deluxe){
            radHard.setEnabled(false);
            radSet20.setEnabled(false);
            radSet10.setEnabled(false);
            radBet3.setEnabled(false);
            radBet5.setEnabled(false);
            coinNa.setEnabled(false);
        }

        if(useSound == 0)
            radSound0.setChecked(true);
        else if(useSound == 2)
            radSound100.setChecked(true);
        else
            radSound50.setChecked(true);

        if(useVib == 1)
            chkboxVib.setChecked(true);
        else
            chkboxVib.setChecked(false);

        if(useTip == 1)
            chkboxTip.setChecked(true);
        else
            chkboxTip.setChecked(false);

        if(useBoard == 1)
        {
            radBoard1.setChecked(true);
            radBoard2.setChecked(false);
        }
        else
        {
            radBoard2.setChecked(true);
            radBoard1.setChecked(false);
        }

        if(useCoinControl == 1){
            coinEasy.setChecked(true);
        }else if(useCoinControl == 2){
            coinNa.setChecked(true);
        }else {
            coinNormal.setChecked(true);
        }

        if(gameDiff.equals("HARD")){
            radOrdinary.setChecked(false);
            radHard.setChecked(true);
        }
        else{
            radHard.setChecked(false);
            radOrdinary.setChecked(true);
        }

        if(gameSet == 5){
            radSet5.setChecked(true);
        }else if(gameSet == 10) {
            radSet10.setChecked(true);
        }else{
            radSet20.setChecked(true);
        }

        if(maxBet == 1){
            radBet1.setChecked(true);
        }else if(maxBet == 5) {
            radBet5.setChecked(true);
        }else if(maxBet == 3) {
            radBet3.setChecked(true);
        }else{
            radBet2.setChecked(true);
        }

        // This block runs last for the board, so it decides the choice shown: 2 and 3 pick their
        // own buttons, and any other value picks radBoard1.
        if(useBoard == 2)
            radBoard2.setChecked(true);
        else if(useBoard == 3)
            radBoard3.setChecked(true);
        else
            radBoard1.setChecked(true);

    }
    /**
     * Copies the current widget state back into the fields without saving; nothing is written
     * until AskToConfirm's dialog is confirmed.
     */
    protected void SetUpdate (){
        CheckBox chkboxVib = (CheckBox) findViewById(R.id.chkboxVib);
        CheckBox chkboxTip = (CheckBox) findViewById(R.id.chkboxTip);
        RadioButton coinEasy = (RadioButton) findViewById(R.id.coinEasy);
        RadioButton coinNormal = (RadioButton) findViewById(R.id.coinNormal);
        RadioButton coinNa = (RadioButton) findViewById(R.id.coinNa);
        RadioButton radOrdinary = (RadioButton) findViewById(R.id.radOrdinary);
        RadioButton radHard = (RadioButton) findViewById(R.id.radHard);
        RadioButton radSound0 = (RadioButton) findViewById(R.id.radSound0);
        RadioButton radSound50 = (RadioButton) findViewById(R.id.radSound50);
        RadioButton radSound100 = (RadioButton) findViewById(R.id.radSound100);
        RadioButton radSet5 = (RadioButton) findViewById(R.id.radSet5);
        RadioButton radSet10 = (RadioButton) findViewById(R.id.radSet10);
        RadioButton radSet20 = (RadioButton) findViewById(R.id.radSet20);
        RadioButton radBet1 = (RadioButton) findViewById(R.id.radBet1);
        RadioButton radBet2 = (RadioButton) findViewById(R.id.radBet2);
        RadioButton radBet3 = (RadioButton) findViewById(R.id.radBet3);
        RadioButton radBet5 = (RadioButton) findViewById(R.id.radBet5);
        RadioButton radBoard1 = (RadioButton) findViewById(R.id.radBoard1);
        RadioButton radBoard2 = (RadioButton) findViewById(R.id.radBoard2);
        RadioButton radBoard3 = (RadioButton) findViewById(R.id.radBoard3);

        // These are separate ifs rather than an else-if chain, so the last checked button wins. If
        // no button in a group is checked, the loaded value stays, and the same holds for
        // difficulty, game set and maximum bet below.
        if(radSound0.isChecked())
            useSound = 0;
        if(radSound50.isChecked())
            useSound = 1;
        if(radSound100.isChecked())
            useSound = 2;
        if(chkboxVib.isChecked())
            useVib = 1;
        else
            useVib = 0;
        if(chkboxTip.isChecked())
            useTip = 1;
        else
            useTip = 0;
        // Coin control uses an else-if chain, so it always yields 0, 1 or 2, with 0 when
        // coinNormal or no button is checked.
        if(coinEasy.isChecked()){
            useCoinControl = 1;
        }else if (coinNa.isChecked()){
            useCoinControl = 2;
        }else{
            useCoinControl = 0;
        }
        if(radHard.isChecked())
            gameDiff = "HARD";
        if(radOrdinary.isChecked())
            gameDiff = "NORMAL";

        if(radSet5.isChecked())
            gameSet = 5;
        if(radSet10.isChecked())
            gameSet = 10;
        if(radSet20.isChecked())
            gameSet = 20;

        if(radBet1.isChecked())
            maxBet = 1;
        if(radBet2.isChecked())
            maxBet = 2;
        if(radBet3.isChecked())
            maxBet = 3;
        if(radBet5.isChecked())
            maxBet = 5;

        if(radBoard1.isChecked())
            useBoard = 1;
        else if(radBoard2.isChecked())
            useBoard = 2;
        else
            useBoard = 3;
    }

    /**
     * Saving costs one coin: with a balance below 1, only a toast is shown and nothing is written.
     */
    protected void AskToConfirm (){
        if(mCoinCount >= 1){
            new AlertDialog.Builder(this)
            .setTitle(getResources().getString(R.string.update))
            .setMessage(getResources().getString(R.string.gamediff) + gameDiffEC + "\n" +
                    getResources().getString(R.string.gameset)  + gameSet + "\n" +
                    getResources().getString(R.string.maxbet)   + maxBet + "\n" +
                    getResources().getString(R.string.coincontrol)  + useCoinControlEC + "\n" +
                    getResources().getString(R.string.usetip)   + useTip + "\n" +
                    getResources().getString(R.string.usesound) + useSound + "\n" +
                    getResources().getString(R.string.usevibe)  + useVib + "\n" + "\n" +
                            getResources().getString(R.string.coin_setup) )
            .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                   // The settings are written before the coin balance, and both writes use commit,
                   // so each finishes before finish closes the screen; for example, a balance of 5
                   // is stored as 4.
                   savePreference();
                   mCoinCount = mCoinCount - 1;
                   UpdateCoin(mCoinCount);
                   showToast(getResources().getString(R.string.app_sname) + "\n" +
                             getResources().getString(R.string.save) );
                   finish();
               }
            })
            .setNegativeButton(getResources().getString(R.string.cancel), null)
            .show();
        }else{
            Toast.makeText(this, getResources().getString(R.string.have_enough_coin_setup), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes every option field to MyFdPref under the keys LoadPreferences reads; COIN and DELUXE
     * are not touched here.
     */
    protected void savePreference (){
        pref = this.getSharedPreferences("MyFdPref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("DIFFICULTY", gameDiff);
        editor.putInt("USESOUND", useSound);
        editor.putInt("USEVIB",useVib);
        editor.putInt("USETIP",useTip);
        editor.putInt("USEBOARD",useBoard);
        editor.putInt("MAXBET",maxBet);
        editor.putInt("COINCONTROL",useCoinControl);
        editor.putInt("GAMESET",gameSet);
        editor.commit();
    }

    /**
     * Stores the given balance under COIN, the same key that LoadPreferences reads into
     * mCoinCount.
     */
    protected void UpdateCoin (int coin){
        SharedPreferences prefs = this.getSharedPreferences("MyFdPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("COIN",coin);
        editor.commit();
    }

    /**
     * Reads all settings with these defaults when a key is absent: NORMAL difficulty, sound 1,
     * vibration off, tips on, board 1, maximum bet 1, coin control 0, 5 sets, 5 coins and no
     * deluxe.
     */
    protected void LoadPreferences (){
        SharedPreferences prefs = this.getSharedPreferences("MyFdPref", Context.MODE_PRIVATE);

        gameDiff 	= prefs.getString("DIFFICULTY","NORMAL");
        useSound 	= prefs.getInt("USESOUND",1);
        useVib  	= prefs.getInt("USEVIB",0);
        useTip      = prefs.getInt("USETIP", 1);
        useBoard    = prefs.getInt("USEBOARD",1);
        maxBet      = prefs.getInt("MAXBET",1);
        useCoinControl  = prefs.getInt("COINCONTROL",0);
        gameSet     = prefs.getInt("GAMESET",5);
        mCoinCount  = prefs.getInt("COIN",5);
        deluxe      = prefs.getBoolean("DELUXE",false);
    }

    /**
     * Shows a long toast centered on the screen, used for the save confirmation.
     */
    private void showToast(String message){
        final Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
