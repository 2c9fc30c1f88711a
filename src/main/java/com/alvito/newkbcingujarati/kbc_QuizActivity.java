/*
 * Runs a fifteen-question quiz: questions come from line-aligned asset files in three tiers,
 * loaded into parallel arrays and picked through a shuffled index list. currentQuestion, the count
 * of correct answers, selects the tier, the prize texts, the music track and whether a 31-second
 * countdown runs. Tapping an option starts a chain of delayed steps on one Handler: answer check,
 * feedback, prize ladder, next question. The 50:50 and Flip lifelines pass through a confirmation
 * dialog and are tracked in flags. A wrong answer or an expired countdown shows the last safe
 * amount, and leaving the game passes through an interstitial ad before the main menu opens.
 */
package com.alvito.newkbcingujarati;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The activity is its own click listener: bindViews registers it on the option, lifeline, prize,
 * sound and quit buttons, and onClick dispatches on the view id. Game progress, loaded questions,
 * lifeline flags, players and the countdown all live in the fields below and are shared by every
 * method.
 */
public class kbc_QuizActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * AdMob interstitial, created in onCreate only when the stored ad status is 1; the exit paths
     * use it under the same status test.
     */
    InterstitialAd adMobInterstitial;
    /**
     * Source of the ad status string and the ad unit ids. Every exit path reads the status again
     * instead of keeping a copy.
     */
    AppPreferences adConfig;
    private String TAG;
    /**
     * Facebook interstitial, used when the status is 0. It stays null if onCreate ran offline, so
     * each exit path creates it on demand before loading.
     */
    com.facebook.ads.InterstitialAd facebookInterstitial;
    private TextView tvQuestion;
    /**
     * Shows the prize of the question in play; updatePrizeMoney sets it one rung above the amount
     * already won.
     */
    private TextView tvMoney;

    /**
     * The four answer choices. Their texts are compared with answer[questionIndex] to find the
     * correct button, so in each tier an option line must equal its answer line character for
     * character.
     */
    private Button bOptionA;
    private Button bOptionB;
    private Button bOptionC;
    private Button bOptionD;
    /**
     * Only resetOptions touches these: it makes them visible and restores their background at each
     * new question or flip.
     */
    private Button answerButtonA;
    private Button answerButtonB;
    private Button answerButtonC;
    private Button answerButtonD;

    /**
     * Flip lifeline button. disableOptions turns it off when an option is locked and
     * enableLifelines turns it back on once the next options are shown.
     */
    private ImageView ibFlip;
    /**
     * Lifeline tags of showLifelineDialog: 3 opens Flip and 4 opens 50:50.
     */
    private static final int FIFTY_TAG = 4;
    private static final int FLIP_TAG = 3;

    /**
     * 50:50 lifeline button, enabled and disabled together with ibFlip. A used lifeline is blocked
     * by its life_ flag in onClick, not by the button state.
     */
    private ImageView bFifty;
    private ImageView bQuit;
    private ImageView ibSound;
    /**
     * Countdown ring; startTimer sets it to the whole seconds left on easy questions and to a
     * fixed 30 on later ones.
     */
    private RingProgressBar mProgress;
    /**
     * Preference store, read once in onCreate for the saved sound setting.
     */
    private PreferenceHelper tinyDB;

    private ProgressDialog mDialog;
    /**
     * Opens the prize ladder. While a lifeline is in use on the current question it shows that
     * lifeline's icon and is disabled; resetOptions restores the rupee icon and enables it again.
     */
    private ImageView ibUtility;
    /**
     * Amount already won, set by updatePrizeMoney from the count of correct answers.
     */
    private String currentAmount="₹ 0";
    /**
     * Gate for loadQuestions: true from the constructor for the first load, set again by
     * nextQuestion at counts 5 and 10, and cleared after each load, so other calls return without
     * reading anything.
     */
    private boolean loadAssets;
    /**
     * Number of questions answered correctly so far, which is also the 0-based position of the
     * question in play. It picks the tier (0 to 4 easy, 5 to 9 medium, 10 to 14 hard), the prize
     * texts, the music track, whether a countdown runs and the list position nextQuestion reads.
     * checkAnswer is the only place it grows.
     */
    private int currentQuestion =0;
    private String leaderboard_id="";
    /**
     * Each lifeline flag is true while that lifeline can still be used; showLifelineDialog clears
     * it on use and the Joker dialog sets it back to true.
     */
    private boolean life_audience=true;
    private boolean life_fifty=true;
    private boolean life_flip=true;
    private boolean life_phone=true;

    /**
     * Parallel arrays for the loaded tier: entry i of each comes from line i of its asset file, so
     * the six files of a tier must keep their lines in the same order. loadQuestions replaces all
     * six at each tier change.
     */
    private String[] ques;
    private String[] optionA;
    private String[] optionB;
    private String[] optionC;
    private String[] optionD;
    private String[] answer;

    /**
     * Streams of the loaded tier stay in fields so that the next tier load, and finally onDestroy,
     * can close them.
     */
    private InputStream inQuestion;
    private InputStream inOptionA;
    private InputStream inOptionB;
    private InputStream inOptionC;
    private InputStream inOptionD;
    private InputStream inAnswer;

    /**
     * Line readers over the streams above, rebuilt with each tier. InputStreamReader without a
     * charset uses the platform default, which is UTF-8 on Android.
     */
    private BufferedReader readerQues;
    private BufferedReader readerOptA;
    private BufferedReader readerOptB;
    private BufferedReader readerOptC;
    private BufferedReader readerOptD;
    private BufferedReader readerAns;

    /**
     * Array index of the question on screen, taken from list. It stays fixed until nextQuestion or
     * useFlip replaces it, and the delayed option checks read it when they run.
     */
    private int questionIndex;
    /**
     * Line counter shared by the six read loops of loadQuestions; each loop resets it to 0 before
     * reading.
     */
    private int loadIndex;
    /**
     * Array indices 0 to n-1 of the loaded tier in shuffled order. Position currentQuestion gives
     * the question asked and position currentQuestion+6 the flip substitute.
     */
    private ArrayList<Integer> list;
    /**
     * Guaranteed amount shown as the score in the result dialog: 0 until 4 correct answers, 40,000
     * until 8, then 6,40,000.
     */
    private String  minimumAmount="₹ 0";



    private int questionsEasy;
    private int questionsHard;
    private int questionsMedium;

    private boolean seenVid=false;
    private Dialog dialogg;
    private boolean signed_in=false;

    private Handler handler;
    /**
     * Defaults to true, but onCreate replaces it with the saved preference before bindViews draws
     * the sound icon.
     */
    private boolean soundOn=true;

    /**
     * Three looping tracks, one per tier. playBackgroundMusic starts the one for the current
     * count; a paused track keeps its position, so a later start resumes it.
     */
    private MediaPlayer mpBGM1to5;
    private MediaPlayer mpBGM6to10;
    private MediaPlayer mpBGM11to15;
    /**
     * One-shot effect clips; start() on a player whose clip has finished plays it again from the
     * beginning.
     */
    private MediaPlayer mpCorrect1;
    private MediaPlayer mpCorrect2;
    private MediaPlayer mpLock;
    private MediaPlayer mpIncorrect;
    private MediaPlayer mpLifeline;
    private MediaPlayer mpWinner;
    private MediaPlayer mpTick;
    private MediaPlayer mpNext;
    private MediaPlayer mpAudienceStart;
    private MediaPlayer mpAudienceEnd;
    /**
     * The running countdown. startTimer overwrites it without cancelling the old one, so callers
     * cancel first, as useFlip and the 50:50 branch do.
     */
    private CountDownTimer timer;
    private int timerPosition;


    public kbc_QuizActivity() {
        // Line counts of the easy, hard and medium asset sets. They size the arrays and the index
        // list in loadQuestions, so each must change whenever its question files gain or lose
        // lines. Each just leaves room for the flip lookup, which reaches position 10 in the easy,
        // 15 in the medium and 20 in the hard tier.
        this.questionsEasy = 11;
        this.questionsHard = 21;
        this.questionsMedium = 16;
        // True so that the first loadQuestions call from onCreate reads the easy tier.
        this.loadAssets = true;
        this.list = new ArrayList<Integer>();
    }

    /**
     * Undoes per-question changes: re-enables and shows the four options that 50:50 may have
     * hidden, restores the plain backgrounds that the lock and feedback steps changed, and gives
     * the prize button back its rupee icon. The lifeline buttons are left to enableLifelines.
     */
    @SuppressLint("WrongConstant")
    private void resetOptions() {
        bOptionA.setEnabled(true);
        bOptionB.setEnabled(true);
        bOptionC.setEnabled(true);
        bOptionD.setEnabled(true);
        bOptionA.setBackgroundResource(R.drawable.rounded_button_48);
        bOptionB.setBackgroundResource(R.drawable.rounded_button_48);
        bOptionC.setBackgroundResource(R.drawable.rounded_button_48);
        bOptionD.setBackgroundResource(R.drawable.rounded_button_48);
        ibUtility.setImageResource(R.drawable.rupee);
        answerButtonA.setBackgroundResource(R.drawable.rounded_button_48);
        answerButtonB.setBackgroundResource(R.drawable.rounded_button_48);
        answerButtonC.setBackgroundResource(R.drawable.rounded_button_48);
        answerButtonD.setBackgroundResource(R.drawable.rounded_button_48);
        bOptionA.setVisibility(View.VISIBLE);
        bOptionB.setVisibility(View.VISIBLE);
        bOptionC.setVisibility(View.VISIBLE);
        bOptionD.setVisibility(View.VISIBLE);
        answerButtonA.setVisibility(View.VISIBLE);
        answerButtonB.setVisibility(View.VISIBLE);
        answerButtonC.setVisibility(View.VISIBLE);
        answerButtonD.setVisibility(View.VISIBLE);
        ibUtility.setEnabled(true);
    }

    /**
     * Counterpart of disableOptions, run by nextQuestion only after the new option texts are set,
     * so 50:50 and Flip can't act on blank buttons during the reveal delay. It enables both
     * buttons even for used lifelines; onClick then rejects those through the life_ flags.
     */
    private void enableLifelines() {
        ibFlip.setEnabled(true);
        bFifty.setEnabled(true);
    }

    /**
     * Maps the count of correct answers to two texts: currentAmount, the rung already won, and
     * tvMoney, the rung now played for. Example: at count 7 the player holds 3,20,000 and plays
     * for 6,40,000. Counts 4 and 8 also raise minimumAmount. nextQuestion is its only caller and
     * runs after the count has grown, so counts from 1 to 14 arrive here.
     */
    private void updatePrizeMoney()
    {

        switch (currentQuestion)
        {
          /*  1 ₹5,000
            2 ₹10,000
            3 ₹20,000
            4 ₹40,000
            5 ₹80,000
            6 ₹1,60,000
            7 ₹3,20,000
            8 ₹6,40,000
            9 ₹12,50,000
            10 ₹25,00,000
            11 ₹50,00,000
            12 ₹1 Crore
            13 ₹3 Crore
            14 ₹5 Crore
            15 ₹7 Crore*/
            case 1:
                currentAmount="₹ 5,000";
                tvMoney.setText("₹ 10,000");
                break;

            case 2:
                currentAmount="₹ 10,000";
                tvMoney.setText("₹ 20,000");
                break;

            case 3:
                currentAmount="₹ 20,000";
                tvMoney.setText("₹ 40,000");
                break;

            case 4:
                currentAmount="₹ 40,000";
                // Fourth rung is the first safe level: from here a wrong answer or a timeout
                // scores 40,000.
                minimumAmount="₹ 40,000";
                tvMoney.setText("₹ 80,000");
                break;

            case 5:
                currentAmount="₹ 80,000";
                tvMoney.setText("₹ 1,60,000");
                break;

            case 6:
                currentAmount="₹ 1,60,000";
                tvMoney.setText("₹ 3,20,000");
                break;

            case 7:
                currentAmount="₹ 3,20,000";
                tvMoney.setText("₹ 6,40,000");
                break;

            case 8:
                currentAmount="₹ 6,40,000";
                // Eighth rung is the second safe level: later losses score 6,40,000.
                minimumAmount="₹ 6,40,000";
                tvMoney.setText("₹ 12,50,000");
                break;

            case 9:
                currentAmount="₹ 12,50,000";
                tvMoney.setText("₹ 25,00,000");
                break;

            case 10:
                currentAmount="₹ 25,00,000";
                tvMoney.setText("₹ 50,00,000");
                break;

            case 11:
                currentAmount="₹ 50,00,000";
                tvMoney.setText("₹ 1 Crore");
                break;

            case 12:
                currentAmount="₹ 1 Crore";
                tvMoney.setText("₹ 3 Crore");
                break;

            case 13:
                currentAmount="₹ 3 Crore";
                tvMoney.setText("₹ 5 Crore");
                break;

            case 14:
                currentAmount="₹ 5 Crore";
                tvMoney.setText("₹ 7 Crore");
                break;


            default:currentAmount="₹ 5,000";
                tvMoney.setText(" xxxx ₹");
                break;
        }

    }

    /**
     * Shows the prize ladder with the row of the current count highlighted, and from count 5 also
     * marks the last safe rung passed: row 4 for counts 5 to 8, row 8 from count 9. At count 0 no
     * row is highlighted. The dialog closes itself after 3.5 seconds through the shared handler.
     */
    @SuppressLint("ResourceType")
    private void showPrizeTree()
    {

        final Dialog dialog = new Dialog(kbc_QuizActivity.this,R.style.TreeDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setContentView(R.layout.dialog_tree);

        TextView tvMoney2=dialog.findViewById(R.id.tvMoney2New);
        TextView  tvMoney3=dialog.findViewById(R.id.tvMoney3New);
        TextView  tvMoney4=dialog.findViewById(R.id.tvMoney4New);
        TextView  tvMoney5=dialog.findViewById(R.id.tvMoney5New);
        TextView  tvMoney6=dialog.findViewById(R.id.tvMoney6New);

        TextView  tvMoney7=dialog.findViewById(R.id.tvMoney7New);
        TextView  tvMoney8=dialog.findViewById(R.id.tvMoney8New);
        TextView   tvMoney9=dialog.findViewById(R.id.tvMoney9New);
        TextView   tvMoney10=dialog.findViewById(R.id.tvMoney10New);
        TextView   tvMoney11=dialog.findViewById(R.id.tvMoney11New);
        TextView   tvMoney12=dialog.findViewById(R.id.tvMoney12New);
        TextView   tvMoney13=dialog.findViewById(R.id.tvMoney13New);
        TextView  tvMoney14=dialog.findViewById(R.id.tvMoney14New);
        TextView  tvMoney1=dialog.findViewById(R.id.tvMoney1New);
        TextView tvMoney15=dialog.findViewById(R.id.tvMoney15New);



        // Example: at count 9, row 8 takes the correct background as the safe rung and row 9 gets
        // the dialog highlight with white text at size 14.
        switch (currentQuestion)
        {
            case 1:
                tvMoney1.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney1.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney1.setTextSize(14);
                break;

            case 2:
                tvMoney2.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney2.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney2.setTextSize(14);
                break;

            case 3:
                tvMoney3.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney3.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney3.setTextSize(14);
                break;

            case 4:
                tvMoney4.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney4.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney4.setTextSize(14);
                break;

            case 5:
                tvMoney4.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney5.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney5.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney5.setTextSize(14);
                break;

            case 6:
                tvMoney4.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney6.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney6.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney6.setTextSize(14);
                break;

            case 7:
                tvMoney4.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney7.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney7.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney7.setTextSize(14);

                break;

            case 8:
                tvMoney4.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney8.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney8.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney8.setTextSize(14);

                break;

            case 9:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney9.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney9.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney9.setTextSize(14);
                break;

            case 10:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney10.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney10.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney10.setTextSize(14);
                break;

            case 11:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney11.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney11.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney11.setTextSize(14);
                break;

            case 12:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney12.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney12.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney12.setTextSize(14);
                break;

            case 13:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney13.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney13.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney13.setTextSize(14);
                break;

            case 14:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney14.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney14.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney14.setTextSize(14);
                break;

            case 15:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney15.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney15.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney15.setTextSize(14);
                break;



        }
        dialog.show();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                dialog.dismiss();

            }
        },3500);

    }

    /**
     * End of a lost game, reached from showWrongFeedback and from the countdown's onFinish. It
     * pauses the tier music and shows minimumAmount as the score in a dialog that Back and outside
     * touches can't close, so its button is the only way on.
     */
    @SuppressLint("ResourceType")
    private void showResultDialog()
    {

        pauseBackgroundMusic();

        final Dialog dialog = new Dialog(kbc_QuizActivity.this,R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_result);



        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Button btnMainMenu = dialog.findViewById(R.id.bMainMenu);
        TextView etScore = dialog.findViewById(R.id.tvScore);
        // Example: a wrong answer at count 6 shows 40,000, the value set when the count reached 4.
        etScore.setText(minimumAmount);

        btnMainMenu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Offline, no ad is tried: a toast is shown and the main menu opens at once.
                if (ConnectivityHelper.isInternetAvailable(kbc_QuizActivity.this)) {

                    dialog.dismiss();

                    // Status 1 selects AdMob and 0 selects Facebook. In both, the activity
                    // finishes only inside an ad callback (closed, failed, dismissed or error).
                    if (adConfig.getFbAdsStatus().matches("1") || adConfig.getFbAdsStatus().contentEquals("1")) {
                        if (adMobInterstitial.isLoaded()) {
                            adMobInterstitial.show();
                        } else {
                            adMobInterstitial.loadAd(new AdRequest.Builder().build());
                        }
                        adMobInterstitial.setAdListener(new AdListener() {

                            public void onAdLoaded() {

                            }

                            public void onAdFailedToLoad(int errorCode) {
                                startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                finish();

                            }

                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdLeftApplication() {

                            }

                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                finish();
                                adMobInterstitial.loadAd(new AdRequest.Builder().build());
                            }
                        });

                    } else if (adConfig.getFbAdsStatus().matches("0") || adConfig.getFbAdsStatus().contentEquals("0")) {
                        // Same Facebook flow as the back-press dialog.
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else {
                            if (facebookInterstitial == null)
                                facebookInterstitial = new com.facebook.ads.InterstitialAd(kbc_QuizActivity.this, adConfig.getFbInterstitialId());
                            facebookInterstitial.loadAd();
                        }
                        facebookInterstitial.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Interstitial displayed callback
                                Log.e(TAG, "Interstitial ad displayed.");
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Interstitial dismissed callback
                                Log.e(TAG, "Interstitial ad dismissed.");
                                startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Ad error callback
                                startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                finish();

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Interstitial ad is loaded and ready to be displayed
                                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                                // Show the ad
                                facebookInterstitial.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                                Log.d(TAG, "Interstitial ad clicked!");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                                Log.d(TAG, "Interstitial ad impression logged!");
                            }
                        });
                    }
                }
                else {
                    Toast.makeText(kbc_QuizActivity.this, "Check Your Internet Connection..", Toast.LENGTH_SHORT).show();

                    startActivity(new Intent(kbc_QuizActivity.this,kbc_MainActivity.class));
                    finish();
                }


            }
        });
        dialog.show();
    }

    /**
     * End of a won game, reached from checkAnswer on the fifteenth correct answer (count 14). The
     * tier music was already paused when the option was locked, so with sound on only the winner
     * clip plays.
     */
    @SuppressLint("ResourceType")
    private void  showWinDialog()
    {
        if(soundOn)
        {
            mpWinner.start();
        }
        final Dialog dialog = new Dialog(kbc_QuizActivity.this,R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_result);



        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Button btnMainMenu = dialog.findViewById(R.id.bMainMenu);
        TextView etScore = dialog.findViewById(R.id.tvScore);
        // The top prize is a fixed text. The button closes the dialog and opens the main menu.
        etScore.setText("₹ 7 CRORE");

        btnMainMenu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                finish();
            }
        });
        dialog.show();
    }
    /**
     * Starts the looping track of the current tier, and nothing when sound is off. Example: count
     * 7 plays the 6-to-10 track, counts 10 and above the 11-to-15 one. Called when the question
     * text appears and when sound is switched back on; start on a paused track resumes it.
     */
    private void playBackgroundMusic() {
        if(currentQuestion<5)
        {
            if(soundOn)
            {
                mpBGM1to5.start();
            }
        }
        else if(currentQuestion>4&&currentQuestion<10)
        {
            if(soundOn)
            {
                mpBGM6to10.start();
            }
        }
        else
        {
            if(soundOn)
            {
                mpBGM11to15.start();
            }
        }
    }
    /**
     * Easy questions (count below 5) get a 31-second countdown ticking every second; later
     * questions have none and the ring is simply set to 30. Each tick plays the tick clip and
     * shows the whole seconds left, so 12,700 ms left shows 12. When it runs out, the incorrect
     * clip plays and the result dialog ends the game, like a wrong answer but without marking the
     * correct option.
     */
    private void startTimer() {

        if(currentQuestion<5)
        {
            timer=new CountDownTimer(31000, 1000)
            {


                @Override
                public void onFinish() {
                    if(soundOn)
                    {
                        mpIncorrect.start();

                    }
                    showResultDialog();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if(soundOn)
                    {
                        mpTick.start();

                    }
                    mProgress.setProgress((int)(millisUntilFinished/1000));
                }
            }.start();
        }
        else
        {
            mProgress.setProgress(30);

        }
    }


    /**
     * Pauses whichever tier track is playing. Testing isPlaying first avoids calling pause on a
     * player still in the prepared state, which MediaPlayer treats as an invalid call. Used by the
     * sound toggle, the result dialog and onPause.
     */
    private void pauseBackgroundMusic() {
        if(mpBGM1to5.isPlaying())
        {
            mpBGM1to5.pause();
        }
        if(mpBGM6to10.isPlaying())
        {
            mpBGM6to10.pause();
        }
        if(mpBGM11to15.isPlaying())
        {
            mpBGM11to15.pause();
        }
    }

    /**
     * Stops the countdown if one was ever created. The field keeps the cancelled timer, so later
     * calls cancel it again with no effect.
     */
    private void cancelTimer() {
        if(timer!=null)
        {
            timer.cancel();
        }
    }

    /**
     * Finds which button's text equals the answer (choice 1 to 4 for A to D), then hides two of
     * the other three, picking one of the three possible pairs with equal chance. Example: answer
     * on B and nextInt returning 1 hide A and D, leaving B and C. If no button text equals the
     * answer, choice stays 0 and nothing is hidden. Hidden buttons are also blanked and disabled,
     * so resetOptions must show them again.
     */
    @SuppressLint("WrongConstant")
    private void useFiftyFifty() {

        int choice=0;
        if(bOptionA.getText().equals(answer[questionIndex]))
        {
            choice=1;
        }
        if(bOptionB.getText().equals(answer[questionIndex]))
        {
            choice=2;
        }
        if(bOptionC.getText().equals(answer[questionIndex]))
        {
            choice=3;
        }
        if(bOptionD.getText().equals(answer[questionIndex]))
        {
            choice=4;
        }
        if (soundOn)
        {
            mpAudienceEnd.start();

        }


            switch (choice)
            {
                case 1:
                    // A new Random per case; nextInt(3) gives 0, 1 or 2, one value per inner case.
                    Random r=new Random();
                    int randNum=r.nextInt(3);
                    switch (randNum)
                    {
                        case 0:
                            bOptionD.setText("");
                            bOptionD.setEnabled(false);
                            bOptionD.setVisibility(View.INVISIBLE);
                            bOptionC.setText("");
                            bOptionC.setEnabled(false);
                            bOptionC.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            bOptionD.setText("");
                            bOptionD.setEnabled(false);
                            bOptionD.setVisibility(View.INVISIBLE);
                            bOptionB.setText("");
                            bOptionB.setEnabled(false);
                            bOptionB.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            bOptionC.setText("");
                            bOptionC.setEnabled(false);
                            bOptionC.setVisibility(View.INVISIBLE);
                            bOptionB.setText("");
                            bOptionB.setEnabled(false);
                            bOptionB.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;
                case 2:
                    r=new Random();
                    randNum=r.nextInt(3);
                    switch (randNum)
                    {
                        case 0:
                            bOptionA.setText("");
                            bOptionA.setEnabled(false);
                            bOptionA.setVisibility(View.INVISIBLE);
                            bOptionC.setText("");
                            bOptionC.setEnabled(false);
                            bOptionC.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            bOptionA.setText("");
                            bOptionA.setEnabled(false);
                            bOptionA.setVisibility(View.INVISIBLE);
                            bOptionD.setText("");
                            bOptionD.setEnabled(false);
                            bOptionD.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            bOptionC.setText("");
                            bOptionC.setEnabled(false);
                            bOptionC.setVisibility(View.INVISIBLE);
                            bOptionD.setText("");
                            bOptionD.setEnabled(false);
                            bOptionD.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;
                case 3:
                    r=new Random();
                    randNum=r.nextInt(3);
                    switch (randNum)
                    {
                        case 0:
                            bOptionA.setText("");
                            bOptionA.setEnabled(false);
                            bOptionA.setVisibility(View.INVISIBLE);
                            bOptionB.setText("");
                            bOptionB.setEnabled(false);
                            bOptionB.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            bOptionA.setText("");
                            bOptionA.setEnabled(false);
                            bOptionA.setVisibility(View.INVISIBLE);
                            bOptionD.setText("");
                            bOptionD.setEnabled(false);
                            bOptionD.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            bOptionB.setText("");
                            bOptionB.setEnabled(false);
                            bOptionB.setVisibility(View.INVISIBLE);
                            bOptionD.setText("");
                            bOptionD.setEnabled(false);
                            bOptionD.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;
                case 4:
                    r=new Random();
                    randNum=r.nextInt(3);
                    switch (randNum)
                    {
                        case 0:
                            bOptionC.setText("");
                            bOptionC.setEnabled(false);
                            bOptionC.setVisibility(View.INVISIBLE);
                            bOptionA.setText("");
                            bOptionA.setEnabled(false);
                            bOptionA.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            bOptionB.setText("");
                            bOptionB.setEnabled(false);
                            bOptionB.setVisibility(View.INVISIBLE);
                            bOptionA.setText("");
                            bOptionA.setEnabled(false);
                            bOptionA.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            bOptionB.setText("");
                            bOptionB.setEnabled(false);
                            bOptionB.setVisibility(View.INVISIBLE);
                            bOptionC.setText("");
                            bOptionC.setEnabled(false);
                            bOptionC.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;

            }

    }

    /**
     * Replaces the question in play without changing the count, so the prize and tier stay the
     * same. Clearing and resetting first brings back buttons hidden by a 50:50 on this question,
     * and the countdown restarts, a fresh 31 seconds on easy questions. The new question text
     * appears at once and its options two seconds later.
     */
    private void useFlip() {
        clearQuestionText();
        resetOptions();
        cancelTimer();
        startTimer();
        // the flip question is taken six places ahead in the shuffled list
        questionIndex=list.get(currentQuestion+6);

        // The substitute sits six places ahead of the current position, beyond the positions the
        // current tier will reach. Example: at count 2 it takes position 8, while the easy tier
        // stops at 4; at count 14 it takes position 20, the last of the 21 hard entries. So the
        // flipped question is never one asked or still to come in the same tier.
        tvQuestion.setText(ques[questionIndex]);

        // During the two-second gap the option buttons are enabled but blank; a tap then checks
        // the option array at the new questionIndex, not the button text.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                bOptionA.setText(optionA[questionIndex]);
                bOptionB.setText(optionB[questionIndex]);
                bOptionC.setText(optionC[questionIndex]);
                bOptionD.setText(optionD[questionIndex]);

            }
        },2000);

    }



    /**
     * Lets the player revive one used lifeline. Each button checks its flag: if the lifeline was
     * used, it sets the flag back to true and closes the dialog; if not, a toast appears and the
     * dialog stays open for another choice. Reviving 50:50 or Flip also re-enables its button at
     * full opacity, undoing the 0.5 alpha set on use, while reviving Audience only changes its
     * flag.
     */
    @SuppressLint("ResourceType")
    private void showJokerDialog() {
        final Dialog dialog = new Dialog(kbc_QuizActivity.this,R.style.PauseDialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_joker);
        ImageButton bJokerFifty = dialog.findViewById(R.id.bJokerFifty);
        ImageButton bFlip = dialog.findViewById(R.id.ibJokerFlip);
        ImageButton bAudience = dialog.findViewById(R.id.ibJokerAudience);
        bAudience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(life_audience==false)
                {
                    life_audience=true;
                   dialog.dismiss();
                }
                else
                {
                    Toast.makeText(kbc_QuizActivity.this, "Lifeline is already alive!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        bJokerFifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(life_fifty==false)
                {
                    life_fifty=true;
                    bFifty.setEnabled(true);
                    bFifty.setAlpha(1);
                    dialog.dismiss();
                }
                else
                {
                    Toast.makeText(kbc_QuizActivity.this, "Lifeline is already alive!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        bFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(life_flip==false)
                {
                    life_flip=true;
                    ibFlip.setEnabled(true);
                    ibFlip.setAlpha(1);
                    dialog.dismiss();

                }
                else
                {
                    Toast.makeText(kbc_QuizActivity.this, "Lifeline is already alive!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Same ladder as showPrizeTree, shown as the step after correct feedback; when it closes after
     * 3.5 seconds it calls nextQuestion, so the highlighted row is the rung just won. Example:
     * after the third correct answer the count is 3, row 3 is highlighted and nextQuestion then
     * reads position 3 of the list.
     */
    @SuppressLint("ResourceType")
    private void showPrizeTreeAndAdvance()
    {

        final Dialog dialog = new Dialog(kbc_QuizActivity.this,R.style.TreeDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setContentView(R.layout.dialog_tree);

        TextView tvMoney2=dialog.findViewById(R.id.tvMoney2New);
        TextView  tvMoney3=dialog.findViewById(R.id.tvMoney3New);
        TextView  tvMoney4=dialog.findViewById(R.id.tvMoney4New);
        TextView  tvMoney5=dialog.findViewById(R.id.tvMoney5New);
        TextView  tvMoney6=dialog.findViewById(R.id.tvMoney6New);

        TextView  tvMoney7=dialog.findViewById(R.id.tvMoney7New);
        TextView  tvMoney8=dialog.findViewById(R.id.tvMoney8New);
        TextView   tvMoney9=dialog.findViewById(R.id.tvMoney9New);
        TextView   tvMoney10=dialog.findViewById(R.id.tvMoney10New);
        TextView   tvMoney11=dialog.findViewById(R.id.tvMoney11New);
        TextView   tvMoney12=dialog.findViewById(R.id.tvMoney12New);
        TextView   tvMoney13=dialog.findViewById(R.id.tvMoney13New);
        TextView  tvMoney14=dialog.findViewById(R.id.tvMoney14New);
        TextView  tvMoney1=dialog.findViewById(R.id.tvMoney1New);
        TextView tvMoney15=dialog.findViewById(R.id.tvMoney15New);



        switch (currentQuestion)
        {
            case 1:
                tvMoney1.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney1.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney1.setTextSize(14);
                break;

            case 2:
                tvMoney2.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney2.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney2.setTextSize(14);
                break;

            case 3:
                tvMoney3.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney3.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney3.setTextSize(14);
                break;

            case 4:
                tvMoney4.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney4.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney4.setTextSize(14);
                break;

            case 5:
                tvMoney4.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney5.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney5.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney5.setTextSize(14);
                break;

            case 6:
                tvMoney4.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney6.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney6.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney6.setTextSize(14);
                break;

            case 7:
                tvMoney4.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney7.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney7.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney7.setTextSize(14);

                break;

            case 8:
                tvMoney4.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney8.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney8.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney8.setTextSize(14);

                break;

            case 9:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney9.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney9.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney9.setTextSize(14);
                break;

            case 10:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney10.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney10.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney10.setTextSize(14);
                break;

            case 11:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney11.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney11.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney11.setTextSize(14);
                break;

            case 12:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney12.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney12.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney12.setTextSize(14);
                break;

            case 13:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney13.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney13.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney13.setTextSize(14);
                break;

            case 14:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney14.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney14.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney14.setTextSize(14);
                break;

            case 15:
                tvMoney8.setBackgroundResource(R.drawable.rounded_correct_button_48);
                tvMoney15.setBackgroundResource(R.drawable.rounded_dialog_button_48);
                tvMoney15.setTextColor(getResources().getColor(android.R.color.white));
                tvMoney15.setTextSize(14);
                break;



        }
        dialog.show();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                dialog.dismiss();
                if(currentQuestion==15)
                {
                    showWinDialog();
                }
                else
                {
                    nextQuestion();
                }


            }
        },3500);

    }

    /**
     * Compares the locked option's text from the arrays with the answer line. A correct answer at
     * count 14 is the fifteenth and wins; an earlier one gets the correct feedback, which leads
     * through the ladder to the next question. A wrong answer leaves the count unchanged and ends
     * through showWrongFeedback.
     */
    private void checkAnswer(String ans)
    {

        if(ans.equals(answer[questionIndex]))
        {
            if(currentQuestion==14)
            {
                showWinDialog();
            }
            else {
                showCorrectFeedback();
            }
            // The count grows after the feedback call but before its delayed steps run, so the
            // ladder and nextQuestion see the new count.
            currentQuestion++;
        }
        else
        {
            showWrongFeedback();
        }
    }

    /**
     * Locks the round once an option is tapped: no second option and neither lifeline can be used
     * during the three-second wait before checkAnswer, which keeps questionIndex fixed for that
     * check. The prize button stays usable.
     */
    private void disableOptions(int choice) {
        bOptionB.setEnabled(false);
        bOptionC.setEnabled(false);
        bOptionD.setEnabled(false);
        bOptionA.setEnabled(false);
        ibFlip.setEnabled(false);
        bFifty.setEnabled(false);
    }

    /**
     * Asks for confirmation before a lifeline: tags 1 Audience, 2 Joker, 3 Flip and 4 50:50 set
     * the prompt and icon. Yes runs the same actions whether or not the connectivity check passes,
     * with an extra toast offline; No closes the dialog and leaves the lifeline unused. The
     * countdown keeps running while the dialog is open.
     */
    @SuppressLint("ResourceType")
    private void showLifelineDialog(int tag) {
        if(soundOn)
        {
            mpLifeline.start();
        }
        final Dialog llDialog= new Dialog(kbc_QuizActivity.this,R.style.PauseDialog);
        llDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        llDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        llDialog.setContentView(R.layout.dialog_ll);

        TextView tvllDialog= llDialog.findViewById(R.id.tvLLDialog);
        ImageButton ibllDialog= llDialog.findViewById(R.id.ibLLDialog);
        Button yesButton= llDialog.findViewById(R.id.bYesLLDialog);
        Button noButton= llDialog.findViewById(R.id.bNoLLDialog);

        switch (tag)
        {
            case 1:
                tvllDialog.setText("Do you want to use Audience Poll?");
                ibllDialog.setImageResource(R.drawable.ic_multiple_users_silhouette);
                break;
            case 2:
                tvllDialog.setText("Do you want to use Joker?");
                ibllDialog.setImageResource(R.drawable.ic_joker_hat);
                break;
            case FLIP_TAG:
                tvllDialog.setText("Do you want to use Flip?");
                ibllDialog.setImageResource(R.drawable.ic_refresh_button);
                break;
            case FIFTY_TAG:
                tvllDialog.setText("Do you want to use 50:50?");
                ibllDialog.setImageResource(R.drawable.fifty1);
                break;


        }

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectivityHelper.isInternetAvailable(kbc_QuizActivity.this)) {


                    llDialog.dismiss();
                    // Each used lifeline clears its flag; Flip and 50:50 also disable their button
                    // at half opacity and put their icon on the disabled prize button for this
                    // question.
                    switch (tag) {
                        case 1:
                            ibUtility.setImageResource(R.drawable.ic_multiple_users_silhouette);
                            ibUtility.setEnabled(false);
                            life_audience = false;
                            break;
                        case 2:
                            showJokerDialog();
                            life_phone = false;
                            break;
                        // useFlip runs first because its resetOptions restores the rupee icon and
                        // enables the prize button; setting the flip icon afterwards keeps it for
                        // the flipped question.
                        case FLIP_TAG:
                            useFlip();
                            ibUtility.setImageResource(R.drawable.ic_refresh_button);
                            ibUtility.setEnabled(false);
                            ibFlip.setEnabled(false);
                            ibFlip.setAlpha(0.5f);
                            life_flip = false;
                            break;
                        case FIFTY_TAG:
                            // Restarting the countdown gives an easy question a full 31 seconds
                            // again after 50:50.
                            cancelTimer();
                            startTimer();

                            useFiftyFifty();
                            ibUtility.setImageResource(R.drawable.fifty1);
                            ibUtility.setEnabled(false);
                            bFifty.setEnabled(false);
                            bFifty.setAlpha(0.5f);
                            life_fifty = false;
                            break;
                    }
                }
                else {
                    Toast.makeText(kbc_QuizActivity.this, "Check Your INternet Connection..", Toast.LENGTH_SHORT).show();

                    // Same actions as the online branch; here the dialog closes after them instead
                    // of before.
                    switch (tag) {
                        case 1:
                            ibUtility.setImageResource(R.drawable.ic_multiple_users_silhouette);
                            ibUtility.setEnabled(false);
                            life_audience = false;
                            break;
                        case 2:
                            showJokerDialog();
                            life_phone = false;
                            break;
                        case FLIP_TAG:
                            useFlip();
                            ibUtility.setImageResource(R.drawable.ic_refresh_button);
                            ibUtility.setEnabled(false);
                            ibFlip.setEnabled(false);
                            ibFlip.setAlpha(0.5f);
                            life_flip = false;
                            break;
                        case FIFTY_TAG:
                            cancelTimer();
                            startTimer();

                            useFiftyFifty();
                            ibUtility.setImageResource(R.drawable.fifty1);
                            ibUtility.setEnabled(false);
                            bFifty.setEnabled(false);
                            bFifty.setAlpha(0.5f);
                            life_fifty = false;
                            break;
                    }
                    llDialog.dismiss();


                }

            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDialog.dismiss();
            }
        });
        llDialog.show();

    }

    /**
     * Blanks the question and option texts so the reveal delays in nextQuestion and useFlip start
     * from empty views.
     */
    private void clearQuestionText() {
        tvQuestion.setText("");
        bOptionA.setText("");
        bOptionB.setText("");
        bOptionC.setText("");
        bOptionD.setText("");
    }


    /**
     * Plays one of two clips at random (nextInt(2) giving 1 picks the first), gives the button
     * whose text equals the answer the correct background, then after two seconds shows the ladder
     * and advances. The locked button got the wrong background at the tap; when it holds the
     * answer, this replaces it.
     */
    private void showCorrectFeedback() {
        if(soundOn)
        {
            Random r=new Random();
            int i=r.nextInt(2);
            if(i==1)
            {
                mpCorrect1.start();
            }
            else {
                mpCorrect2.start();

            }

        }

        if(bOptionA.getText().equals(answer[questionIndex]))
        {
            bOptionA.setBackgroundResource(R.drawable.rounded_correct_button_48);

        }
        if(bOptionB.getText().equals(answer[questionIndex]))
        {
            bOptionB.setBackgroundResource(R.drawable.rounded_correct_button_48);

        }
        if(bOptionC.getText().equals(answer[questionIndex]))
        {
            bOptionC.setBackgroundResource(R.drawable.rounded_correct_button_48);

        }
        if(bOptionD.getText().equals(answer[questionIndex]))
        {
            bOptionD.setBackgroundResource(R.drawable.rounded_correct_button_48);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPrizeTreeAndAdvance();
            }
        },2000);

    }


    /**
     * Marks the correct button while the locked one keeps the wrong background from the tap, so
     * both show together; the result dialog follows after 1.5 seconds and the count stays as it
     * was.
     */
    private void showWrongFeedback() {
        if(soundOn)
        {
            mpIncorrect.start();
        }

        if(bOptionA.getText().equals(answer[questionIndex]))
        {
            bOptionA.setBackgroundResource(R.drawable.rounded_correct_button_48);

        }
        if(bOptionB.getText().equals(answer[questionIndex]))
        {
            bOptionB.setBackgroundResource(R.drawable.rounded_correct_button_48);

        }
        if(bOptionC.getText().equals(answer[questionIndex]))
        {
            bOptionC.setBackgroundResource(R.drawable.rounded_correct_button_48);

        }
        if(bOptionD.getText().equals(answer[questionIndex]))
        {
            bOptionD.setBackgroundResource(R.drawable.rounded_correct_button_48);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showResultDialog();
            }
        },1500);
    }



    /**
     * Looks up the views of activity_quiz_new and registers this activity on the nine clickable
     * ones. soundOn must already hold the saved setting, since the sound icon is chosen here from
     * it.
     */
    private void bindViews()
    {

        tvQuestion=findViewById(R.id.tvQuestion);
        tvMoney=findViewById(R.id.tvMoney);

        bOptionA=findViewById(R.id.bOptionA);
        bOptionB=findViewById(R.id.bOptionB);
        bOptionC=findViewById(R.id.bOptionC);
        bOptionD=findViewById(R.id.bOptionD);

        answerButtonA=findViewById(R.id.bA);
        answerButtonB=findViewById(R.id.bB);
        answerButtonC=findViewById(R.id.bC);
        answerButtonD=findViewById(R.id.bD);


        mProgress =  findViewById(R.id.ringprogress);

        ibUtility=findViewById(R.id.ibUtility);
        ibFlip=findViewById(R.id.ibFlip);
        bFifty=findViewById(R.id.bFifty);

        bQuit =findViewById(R.id.bQuit);
        ibSound=findViewById(R.id.ibSound);

        if(soundOn)
        {
            ibSound.setImageResource(R.drawable.volume_press);
        }
        else
        {
            ibSound.setImageResource(R.drawable.volume_unpress);
        }


        ibUtility.setOnClickListener(this);
        ibFlip.setOnClickListener(this);
        bFifty.setOnClickListener(this);
        bQuit.setOnClickListener(this);
        ibSound.setOnClickListener(this);

        bOptionA.setOnClickListener(this);
        bOptionB.setOnClickListener(this);
        bOptionC.setOnClickListener(this);
        bOptionD.setOnClickListener(this);

    }

    /**
     * Loads the tier picked by the count when loadAssets is set: below 5 easy, 5 to 9 medium, 10
     * and above hard. It opens six asset files, reads each line by line into an array sized by the
     * tier's count, refills list with indices 0 to n-1 and shuffles it. A file with more lines
     * than that size stops with ArrayIndexOutOfBoundsException, which the IOException handlers
     * don't catch; fewer lines leave null entries at the end.
     */
    private void loadQuestions() {
        if(!loadAssets)
        {
            return;
        }

        if(currentQuestion<5)
        {

            try {
                inQuestion=getAssets().open("questionsEasyNew.txt");
                inOptionA=getAssets().open("optionAEasyNew.txt");
                inOptionB=getAssets().open("optionBEasyNew.txt");
                inOptionC=getAssets().open("optionCEasyNew.txt");
                inOptionD=getAssets().open("optionDEasyNew.txt");
                inAnswer=getAssets().open("answersEasyNew.txt");

            } catch (IOException e) {
                e.printStackTrace();
            }
            readerQues =	new BufferedReader(new InputStreamReader(inQuestion));
            readerOptA =	new BufferedReader(new InputStreamReader(inOptionA));
            readerOptB =	new BufferedReader(new InputStreamReader(inOptionB));
            readerOptC =	new BufferedReader(new InputStreamReader(inOptionC));
            readerOptD =	new BufferedReader(new InputStreamReader(inOptionD));
            readerAns= new BufferedReader(new InputStreamReader(inAnswer));

            // The six files are read one after another, answers right after questions; each loop
            // fills its own array by line number, so the read order doesn't matter.
            try {
                String line;
                ques=new String[questionsEasy];
                loadIndex=0;
                while ((line = readerQues.readLine()) != null) {
                    ques[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                answer=new String[questionsEasy];
                loadIndex=0;
                while ((line = readerAns.readLine()) != null) {
                    answer[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionA=new String[questionsEasy];
                loadIndex=0;
                while ((line = readerOptA.readLine()) != null) {
                    optionA[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionB=new String[questionsEasy];
                loadIndex=0;
                while ((line = readerOptB.readLine()) != null) {
                    optionB[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionC=new String[questionsEasy];
                loadIndex=0;
                while ((line = readerOptC.readLine()) != null) {
                    optionC[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionD=new String[questionsEasy];
                loadIndex=0;
                while ((line = readerOptD.readLine()) != null) {
                    optionD[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // The easy branch runs only on the first call, while the list is still empty from the
            // constructor, so it fills without clearing. The list then holds every index from 0 to
            // 10 once.
            for(int i=0;i<questionsEasy;i++)
            {
                list.add(i);
            }
        }
        else if(currentQuestion>4&&currentQuestion<10)
        {
            // The easy tier's streams are closed before the fields are pointed at the medium
            // files.
            try {
                inQuestion.close();
                inOptionA.close();
                inOptionB.close();
                inOptionC.close();
                inOptionD.close();
                inAnswer.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                inQuestion=getAssets().open("questionsMediumNew.txt");
                inOptionA=getAssets().open("optionAMediumNew.txt");
                inOptionB=getAssets().open("optionBMediumNew.txt");
                inOptionC=getAssets().open("optionCMediumNew.txt");
                inOptionD=getAssets().open("optionDMediumNew.txt");
                inAnswer=getAssets().open("answersMediumNew.txt");

            } catch (IOException e) {
                e.printStackTrace();
            }
            readerQues =	new BufferedReader(new InputStreamReader(inQuestion));
            readerOptA =	new BufferedReader(new InputStreamReader(inOptionA));
            readerOptB =	new BufferedReader(new InputStreamReader(inOptionB));
            readerOptC =	new BufferedReader(new InputStreamReader(inOptionC));
            readerOptD =	new BufferedReader(new InputStreamReader(inOptionD));
            readerAns= new BufferedReader(new InputStreamReader(inAnswer));

            try {
                String line;
                ques=new String[questionsMedium];
                loadIndex=0;
                while ((line = readerQues.readLine()) != null) {
                    ques[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                answer=new String[questionsMedium];
                loadIndex=0;
                while ((line = readerAns.readLine()) != null) {
                    answer[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionA=new String[questionsMedium];
                loadIndex=0;
                while ((line = readerOptA.readLine()) != null) {
                    optionA[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionB=new String[questionsMedium];
                loadIndex=0;
                while ((line = readerOptB.readLine()) != null) {
                    optionB[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionC=new String[questionsMedium];
                loadIndex=0;
                while ((line = readerOptC.readLine()) != null) {
                    optionC[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionD=new String[questionsMedium];
                loadIndex=0;
                while ((line = readerOptD.readLine()) != null) {
                    optionD[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // The list must be cleared first, or the easy indices would stay mixed in with the
            // medium ones.
            list.clear();
            for(int i=0;i<questionsMedium;i++)
            {
                list.add(i);
            }

        }
        else {

            // Closes the previous tier's streams before the fields are pointed at the hard files.
            try {
                inQuestion.close();
                inOptionA.close();
                inOptionB.close();
                inOptionC.close();
                inOptionD.close();
                inAnswer.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                inQuestion=getAssets().open("questionsHardNew.txt");
                inOptionA=getAssets().open("optionAHardNew.txt");
                inOptionB=getAssets().open("optionBHardNew.txt");
                inOptionC=getAssets().open("optionCHardNew.txt");
                inOptionD=getAssets().open("optionDHardNew.txt");
                inAnswer=getAssets().open("answersHardNew.txt");

            } catch (IOException e) {
                e.printStackTrace();
            }
            readerQues =	new BufferedReader(new InputStreamReader(inQuestion));
            readerOptA =	new BufferedReader(new InputStreamReader(inOptionA));
            readerOptB =	new BufferedReader(new InputStreamReader(inOptionB));
            readerOptC =	new BufferedReader(new InputStreamReader(inOptionC));
            readerOptD =	new BufferedReader(new InputStreamReader(inOptionD));
            readerAns= new BufferedReader(new InputStreamReader(inAnswer));

            try {
                String line;
                ques=new String[questionsHard];
                loadIndex=0;
                while ((line = readerQues.readLine()) != null) {
                    ques[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                answer=new String[questionsHard];
                loadIndex=0;
                while ((line = readerAns.readLine()) != null) {
                    answer[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionA=new String[questionsHard];
                loadIndex=0;
                while ((line = readerOptA.readLine()) != null) {
                    optionA[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionB=new String[questionsHard];
                loadIndex=0;
                while ((line = readerOptB.readLine()) != null) {
                    optionB[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionC=new String[questionsHard];
                loadIndex=0;
                while ((line = readerOptC.readLine()) != null) {
                    optionC[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            try {
                String line;
                optionD=new String[questionsHard];
                loadIndex=0;
                while ((line = readerOptD.readLine()) != null) {
                    optionD[loadIndex]=line;
                    loadIndex=loadIndex+1;
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // Likewise, the medium indices would stay mixed in with the hard ones.
            list.clear();

            for(int i=0;i<questionsHard;i++)
            {
                list.add(i);
            }

        }

        // One shuffle per tier fixes the question order for that tier; clearing loadAssets makes
        // later calls return at once until nextQuestion sets it at the next tier boundary.
        Collections.shuffle(list);
        loadAssets =false;


    }

    /**
     * Moves to the question at position count in the shuffled list, loading the next tier first at
     * counts 5 and 10. The screen is reset and blanked and the new prize shown at once; the
     * question text and music follow after 4 seconds, the options, countdown and lifelines after
     * 5. From the option tap: 3 s to the check, 2 s of feedback, 3.5 s of ladder and these 5 s,
     * 13.5 s until the next options.
     */
    private void nextQuestion()
    {

        // At count 5 the 16-entry medium list replaces the easy one, so position 5 is read from
        // the new list; at count 10 the same happens with the 21-entry hard list.
        if(currentQuestion==5||currentQuestion==10)
        {
            loadAssets=true;
            loadQuestions();
        }
        resetOptions();
        clearQuestionText();
        updatePrizeMoney();
        if(soundOn)
        {
            mpNext.start();

        }
        // Example: at count 7, position 7 of the medium list gives the array index.
        questionIndex=list.get(currentQuestion);

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                tvQuestion.setText(ques[questionIndex]);
                playBackgroundMusic();
            }
        },4000);

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                bOptionA.setText(optionA[questionIndex]);
                bOptionB.setText(optionB[questionIndex]);
                bOptionC.setText(optionC[questionIndex]);
                bOptionD.setText(optionD[questionIndex]);
                // The countdown starts only now, so the reveal delay does not eat into the 31
                // seconds.
                startTimer();
                enableLifelines();

            }
        },5000);


    }

    /**
     * Creates every player once: the three tier tracks loop until paused, the effects play once
     * per start. onDestroy releases the same thirteen players.
     */
    private void initMediaPlayers()
    {
        mpBGM1to5 = MediaPlayer.create(this, R.raw.bgm_1to5);
        mpBGM1to5.setLooping(true);

        mpBGM6to10 = MediaPlayer.create(this,R.raw.bgm_6to10);
        mpBGM6to10.setLooping(true);

        mpBGM11to15 = MediaPlayer.create(this,R.raw.bgm_11to15);
        mpBGM11to15.setLooping(true);

        mpLock = MediaPlayer.create(this,R.raw.lock);

        mpCorrect1 = MediaPlayer.create(this,R.raw.correct1);
        mpCorrect2=MediaPlayer.create(this,R.raw.correct3);

        mpIncorrect = MediaPlayer.create(this,R.raw.incorrect);

        mpLifeline = MediaPlayer.create(this,R.raw.ll_sound);

        mpWinner = MediaPlayer.create(this,R.raw.winner);

        mpTick=MediaPlayer.create(this,R.raw.timetick);
        mpNext=MediaPlayer.create(this,R.raw.next);


        mpAudienceStart=MediaPlayer.create(this,R.raw.audience_start);
        mpAudienceEnd=MediaPlayer.create(this,R.raw.audience_end);

    }

    /**
     * Replaces the default back action with a confirmation dialog; super is never called, so Back
     * alone doesn't leave the quiz. Yes runs the ad flow below or, offline, opens the main menu at
     * once; No just closes the dialog. The countdown keeps running while the dialog is shown.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onBackPressed()
    {
        final Dialog dialog = new Dialog(kbc_QuizActivity.this,R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog);

        final TextView tvMessageDialog=dialog.findViewById(R.id.tvMessageDialog);
        tvMessageDialog.setText("Do you want to go back to main menu? (You will loose this quiz)");

        final Button bYesDialog=dialog.findViewById(R.id.bYesLLDialog);



        final Button bNoDialog=dialog.findViewById(R.id.bNoDialog);



        bYesDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ConnectivityHelper.isInternetAvailable(kbc_QuizActivity.this)) {


                    dialog.dismiss();

                    if (adConfig.getFbAdsStatus().matches("1") || adConfig.getFbAdsStatus().contentEquals("1")) {
                        // The AdMob ad is shown only if it has already finished loading; otherwise
                        // a new load starts. The listener set below takes the user to the main menu
                        // when the ad closes or fails to load.
                        if (adMobInterstitial.isLoaded()) {
                            adMobInterstitial.show();
                        } else {
                            adMobInterstitial.loadAd(new AdRequest.Builder().build());
                        }
                        adMobInterstitial.setAdListener(new AdListener() {

                            public void onAdLoaded() {

                            }

                            public void onAdFailedToLoad(int errorCode) {
                                startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                finish();

                            }

                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdLeftApplication() {

                            }

                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                finish();
                                adMobInterstitial.loadAd(new AdRequest.Builder().build());
                            }
                        });

                    } else if (adConfig.getFbAdsStatus().matches("0") || adConfig.getFbAdsStatus().contentEquals("0")) {
                        // If the Facebook ad is not ready, it is loaded now (and made, if this
                        // screen was created offline), and onAdLoaded shows it as soon as it
                        // arrives. Dismissal or an error then leads to the main menu.
                        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                        } else {
                            if (facebookInterstitial == null)
                                facebookInterstitial = new com.facebook.ads.InterstitialAd(kbc_QuizActivity.this, adConfig.getFbInterstitialId());
                            facebookInterstitial.loadAd();
                        }
                        facebookInterstitial.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Interstitial displayed callback
                                Log.e(TAG, "Interstitial ad displayed.");
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Interstitial dismissed callback
                                Log.e(TAG, "Interstitial ad dismissed.");
                                startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Ad error callback
                                startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                finish();

                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Interstitial ad is loaded and ready to be displayed
                                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                                // Show the ad
                                facebookInterstitial.show();
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                                Log.d(TAG, "Interstitial ad clicked!");
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                                Log.d(TAG, "Interstitial ad impression logged!");
                            }
                        });
                    }
                }
                else {
                    startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                    finish();
                    Toast.makeText(kbc_QuizActivity.this, "Internet Not Available..", Toast.LENGTH_SHORT).show();
                }

            }
        });

        bNoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Click dispatch by view id for the buttons registered in bindViews.
     */
    @SuppressLint({"WrongConstant", "ResourceType", "NewApi"})
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {

            // The prize button only shows the ladder; it stays enabled while an option is locked.
            case R.id.ibUtility:
                showPrizeTree();
                break;

            // A used lifeline only shows a toast; enableLifelines may have enabled its button
            // again, so this flag check is what blocks a second use.
            case R.id.ibFlip:

                if(life_flip)
                {
                    showLifelineDialog(FLIP_TAG);

                }
                else
                {
                    Toast.makeText(this, " Lifeline is dead! ", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.bFifty:

                if(life_fifty)
                {
                    showLifelineDialog(FIFTY_TAG);

                }
                else
                {
                    Toast.makeText(this, " Lifeline is dead! ", Toast.LENGTH_SHORT).show();
                }
                break;

            // The toggle flips soundOn and pauses or resumes the tier track; the effect clips
            // check soundOn each time they would play.
            case R.id.ibSound:

                if(soundOn)
                {
                    ibSound.setImageResource(R.drawable.volume_unpress);
                    soundOn=false;
                    pauseBackgroundMusic();
                }
                else
                {
                    ibSound.setImageResource(R.drawable.volume_press);
                    soundOn=true;
                    playBackgroundMusic();
                }
                break;


            // Locking option A: disable the round, play the lock clip and pause the tier track,
            // stop the countdown so it can't end the game during the wait, mark the choice with
            // the wrong background as the lock colour, and check the answer three seconds later.
            // The B, C and D cases differ only in the button and option array.
            case R.id.bOptionA:
                disableOptions(1);
                // With sound off the tracks are already paused by the toggle, so the pauses sit
                // inside this check.
                if(soundOn)
                {
                    mpLock.start();
                    if(mpBGM1to5.isPlaying())
                    {
                        mpBGM1to5.pause();
                    }
                    if(mpBGM6to10.isPlaying())
                    {
                        mpBGM6to10.pause();
                    }
                    if(mpBGM11to15.isPlaying())
                    {
                        mpBGM11to15.pause();
                    }

                }
                cancelTimer();
                bOptionA.setBackgroundResource(R.drawable.rounded_wrong_button_48);
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        // optionA and questionIndex are read when the check runs; both stay fixed
                        // because disableOptions blocked the lifelines.
                        checkAnswer(optionA[questionIndex]);
                    }
                },3000);

                break;


            case R.id.bOptionB:
                disableOptions(2);
                if(soundOn)
                {
                    mpLock.start();
                    if(mpBGM1to5.isPlaying())
                    {
                        mpBGM1to5.pause();
                    }
                    if(mpBGM6to10.isPlaying())
                    {
                        mpBGM6to10.pause();
                    }
                    if(mpBGM11to15.isPlaying())
                    {
                        mpBGM11to15.pause();
                    }
                }
                cancelTimer();
                bOptionB.setBackgroundResource(R.drawable.rounded_wrong_button_48);

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        checkAnswer(optionB[questionIndex]);
                    }
                },3000);
                break;
            case R.id.bOptionC:
                disableOptions(3);
                if(soundOn)
                {
                    mpLock.start();
                    if(mpBGM1to5.isPlaying())
                    {
                        mpBGM1to5.pause();
                    }
                    if(mpBGM6to10.isPlaying())
                    {
                        mpBGM6to10.pause();
                    }
                    if(mpBGM11to15.isPlaying())
                    {
                        mpBGM11to15.pause();
                    }
                }
                cancelTimer();
                bOptionC.setBackgroundResource(R.drawable.rounded_wrong_button_48);
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        checkAnswer(optionC[questionIndex]);
                    }
                },3000);
                break;
            case R.id.bOptionD:
                disableOptions(4);
                if(soundOn)
                {
                    mpLock.start();
                    if(mpBGM1to5.isPlaying())
                    {
                        mpBGM1to5.pause();
                    }
                    if(mpBGM6to10.isPlaying())
                    {
                        mpBGM6to10.pause();
                    }
                    if(mpBGM11to15.isPlaying())
                    {
                        mpBGM11to15.pause();
                    }
                }
                cancelTimer();
                bOptionD.setBackgroundResource(R.drawable.rounded_wrong_button_48);
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        checkAnswer(optionD[questionIndex]);
                    }
                },3000);
                break;

            // Quit asks the same question as onBackPressed and runs the same ad flow; here the ad
            // callbacks also cancel the countdown before leaving.
            case R.id.bQuit:

                final Dialog dialog = new Dialog(kbc_QuizActivity.this,R.style.PauseDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog);
                final TextView tvMessageDialog=dialog.findViewById(R.id.tvMessageDialog);
                tvMessageDialog.setText("Do you want to go back to main menu? (You will loose this quiz)");

                final Button bYesDialog=dialog.findViewById(R.id.bYesLLDialog);



                final Button bNoDialog=dialog.findViewById(R.id.bNoDialog);



                bYesDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (ConnectivityHelper.isInternetAvailable(kbc_QuizActivity.this)) {


                            dialog.dismiss();

                            if (adConfig.getFbAdsStatus().matches("1") || adConfig.getFbAdsStatus().contentEquals("1")) {
                                if (adMobInterstitial.isLoaded()) {
                                    adMobInterstitial.show();
                                } else {
                                    adMobInterstitial.loadAd(new AdRequest.Builder().build());
                                }
                                adMobInterstitial.setAdListener(new AdListener() {

                                    public void onAdLoaded() {

                                    }

                                    public void onAdFailedToLoad(int errorCode) {
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                        finish();

                                    }

                                    @Override
                                    public void onAdOpened() {

                                    }

                                    @Override
                                    public void onAdLeftApplication() {

                                    }

                                    @Override
                                    public void onAdClosed() {
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                        finish();
                                        adMobInterstitial.loadAd(new AdRequest.Builder().build());
                                    }
                                });

                            } else if (adConfig.getFbAdsStatus().matches("0") || adConfig.getFbAdsStatus().contentEquals("0")) {
                                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                    facebookInterstitial.show();
                                } else {
                                    if (facebookInterstitial == null)
                                        facebookInterstitial = new com.facebook.ads.InterstitialAd(kbc_QuizActivity.this, adConfig.getFbInterstitialId());
                                    facebookInterstitial.loadAd();
                                }
                                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                        // Interstitial displayed callback
                                        Log.e(TAG, "Interstitial ad displayed.");
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // Interstitial dismissed callback
                                        Log.e(TAG, "Interstitial ad dismissed.");
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                        finish();
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Ad error callback
                                        if (timer != null) {
                                            timer.cancel();
                                        }
                                        startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                                        finish();

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Interstitial ad is loaded and ready to be displayed
                                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                                        // Show the ad
                                        facebookInterstitial.show();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Ad clicked callback
                                        Log.d(TAG, "Interstitial ad clicked!");
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                        // Ad impression logged callback
                                        Log.d(TAG, "Interstitial ad impression logged!");
                                    }
                                });
                            }
                        }
                        else {
                            startActivity(new Intent(kbc_QuizActivity.this, kbc_MainActivity.class));
                            finish();
                            Toast.makeText(kbc_QuizActivity.this, "Internet Not Available..", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                bNoDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                break;


        }

    }


    /**
     * Sets up the first question with no reveal delay, unlike nextQuestion, and prepares the
     * interstitial for the current ad status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_new);

        adConfig = new AppPreferences(getApplicationContext());



        // The countdown for the first question is created before the views exist; CountDownTimer
        // delivers its first tick through a handler message after onCreate returns, by which time
        // bindViews and initMediaPlayers have set mProgress and mpTick.
        startTimer();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        tinyDB=new PreferenceHelper(kbc_QuizActivity.this);
        // Read before bindViews, which picks the sound icon from it.
        soundOn=tinyDB.getBoolean("sound");

        bindViews();

        // The handler must exist before anything posts a delayed step. Every timed step of the
        // game uses this one handler, so onDestroy can drop them all together.
        handler=new Handler();

        initMediaPlayers();

        // loadAssets is true from the constructor and the count is 0, so this reads the easy tier
        // and shuffles its list.
        loadQuestions();

        // Position 0 of the shuffled easy list is the first question.
        questionIndex=list.get(0);

        if(soundOn) {
            mpBGM1to5.start();
        }

        tvQuestion.setText(ques[questionIndex]);
        bOptionA.setText(optionA[questionIndex]);
        bOptionB.setText(optionB[questionIndex]);
        bOptionC.setText(optionC[questionIndex]);
        bOptionD.setText(optionD[questionIndex]);

        // Only the interstitial for the current status is created. The exit paths test the status
        // again and call that object, so they rely on the stored status staying the same while
        // this screen is open.
        if (adConfig.getFbAdsStatus().matches("1") || adConfig.getFbAdsStatus().contentEquals("1")) {
            adMobInterstitial = new InterstitialAd(getApplicationContext());
            adMobInterstitial.setAdUnitId(adConfig.getInterstitialId());
            if (adMobInterstitial != null && !adMobInterstitial.isLoaded()) {
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }

        }
        else if (adConfig.getFbAdsStatus().matches("0") || adConfig.getFbAdsStatus().contentEquals("0")) {
            // Offline the Facebook ad is left null; the exit paths create it when they need it.
            if (ConnectivityHelper.isInternetAvailable(kbc_QuizActivity.this)) {

                facebookInterstitial = new com.facebook.ads.InterstitialAd(this, adConfig.getFbInterstitialId());

            }
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Drops every pending delayed step and any countdown one of them started in the
        // background, releases the players and closes the last tier's files.
        handler.removeCallbacksAndMessages(null);
        cancelTimer();
        // This array must match the thirteen players of initMediaPlayers; a player left out here
        // would not be released.
        for (MediaPlayer player : new MediaPlayer[]{mpBGM1to5, mpBGM6to10, mpBGM11to15, mpCorrect1, mpCorrect2,
                mpLock, mpIncorrect, mpLifeline, mpWinner, mpTick, mpNext, mpAudienceStart, mpAudienceEnd}) {
            player.release();
        }
        try {
            inQuestion.close();
            inOptionA.close();
            inOptionB.close();
            inOptionC.close();
            inOptionD.close();
            inAnswer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("mm", "onDestroy call:-");
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Pending delayed steps (answer check, feedback, prize tree, question reveal and dialog
        // dismissals) still run, so the game goes on; onDestroy drops them.
        pauseBackgroundMusic();
        if(timer!=null)
        {
            cancelTimer();
        }
        Log.e("mm", "onPause call:-");

    }

    /**
     * Nothing is restarted here: a track paused in onPause plays again at the next
     * playBackgroundMusic call (next question or sound toggle), and a countdown cancelled in
     * onPause is replaced only when startTimer next runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("mm", "onResume call:-");

    }

}
