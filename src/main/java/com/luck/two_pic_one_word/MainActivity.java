/*
 * Runs the puzzle screen. Each stage reads an answer and two asset images from the database, shows
 * one answer slot per letter, and fills 14 letter buttons with the answer's letters plus random
 * filler letters that do not repeat. Taps append letters; a full correct answer stores the next
 * stage and awards coins for an unfinished stage, while a full wrong answer reloads the same
 * stage. A help tile spends one stored help to press the next correct letter, and when no helps
 * remain it offers a rewarded video that adds helps. Banner, interstitial and rewarded ads come
 * from the Mobile Ads SDK and the AdsUtilities singleton.
 */
package com.luck.two_pic_one_word;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.luck.two_pic_one_word.db.DbHelper;
import com.luck.two_pic_one_word.db.StageData;
import com.luck.two_pic_one_word.other.Constant;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivity extends RootActivity implements RewardedVideoAdListener {
    /**
     * The current stage's answer with spaces removed; typed input is compared to it
     * case-insensitively.
     */
    String trueAns = "";
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12, btn13, btn14;
    List<String> btn14Text;   // this char set in btn see view
    TextView tvAns, tvLevel, tvScore, tvYouWillGet, tvHelpRemain;
    /**
     * Pool of filler letters. Answer letters and each filler picked are removed from it, so
     * fillers never repeat and never match an answer letter; startGame resets it for each stage.
     */
    String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    DbHelper databasehelper;
    int currentStageNo;
    StageData currentStageData;
    /**
     * Index of the next answer letter, read by the help tile through trueAns.charAt; startGame
     * sets it to 0 and checkAns sets it to the typed length.
     */
    int currentTextViewNo;
    ImageView img1, img2;
    LinearLayout layHelp;
    /**
     * Holds btn1 to btn14 in order and is rebuilt for each stage; button i shows btn14Text.get(i).
     */
    List<Button> btnList;
    /**
     * Answer slots inflated for each stage, one per answer letter, in answer order.
     */
    List<TextView> textViewList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        btn14Text = new ArrayList<>();
        btnList = new ArrayList<>();
        textViewList = new ArrayList<>();
        // startGame overwrites this with the stored stage number.
        currentStageNo = 1;

        databasehelper = new DbHelper(this);
        // Database setup errors are only logged; startGame still runs and reads stage data through
        // the helper.
        try {
            databasehelper.createDataBase();
            databasehelper.openDatabase();
        } catch (Exception e) {
            Log.e("error-->>", e.toString());

        }
        // findId must run before startGame, which writes into the views it looks up.
        findId();


        startGame();


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                FrameLayout frameLayout = findViewById(R.id.adView);
                AdsUtilities.getInstance(MainActivity.this).loadFullScreenAd(MainActivity.this);
                AdsUtilities.getInstance(MainActivity.this).showBannerAd(MainActivity.this, frameLayout);

            }
        });

        // The rewarded video loads up front with this activity as listener, so the help dialog can
        // show it at once; onRewardedVideoAdClosed loads the next one.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mRewardedVideoAd.loadAd(getString(R.string.FullVideo),
                new AdRequest.Builder().build());

    }

    /**
     * Shuffles the collected letters and assigns them to buttons by index, making every button
     * checkAns had hidden visible again; a 5-letter answer gives 5 answer letters and 9 fillers
     * for the 14 buttons.
     */
    private void set14BtnAns() {
        Collections.shuffle(btn14Text);
        for (int i = 0; i < btn14Text.size(); i++) {
            btnList.get(i).setText(btn14Text.get(i));
            btnList.get(i).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Adds every answer letter, duplicates included, and removes it from the filler pool; e.g. the
     * answer BOOK takes B, O and K out of alphabet.
     */
    private void putTrueAnsIn14Char() {

        for (int i = 0; i < trueAns.length(); i++) {
            btn14Text.add("" + trueAns.charAt(i));
            alphabet = alphabet.replace("" + trueAns.charAt(i), "");
        }
    }

    /**
     * Adds (button count minus answer length) fillers, each drawn at random from the pool and then
     * removed; for BOOK that is 10 letters from the 23 left, and an answer of 14 or more letters
     * gets none.
     */
    private void complete14Char() {
        // put alphabet value in 14 Char List
        for (int i = 0; i < (btnList.size() - trueAns.length()); i++) {

            Character c = alphabet.charAt(new Random().nextInt(alphabet.length()));
            btn14Text.add("" + c);
            alphabet = alphabet.replace("" + c, "");
        }
    }

    /**
     * This order decides which button gets which shuffled letter; it must run after findId and
     * after startGame has emptied btnList.
     */
    private void addButtonOnArray() {
        btnList.add(btn1);
        btnList.add(btn2);
        btnList.add(btn3);
        btnList.add(btn4);
        btnList.add(btn5);
        btnList.add(btn6);
        btnList.add(btn7);
        btnList.add(btn8);
        btnList.add(btn9);
        btnList.add(btn10);
        btnList.add(btn11);
        btnList.add(btn12);
        btnList.add(btn13);
        btnList.add(btn14);

    }

    /**
     * Click entry point for the score area and the letter buttons; any id other than the score
     * area is treated as a letter press.
     */
    public void onButtonClick(View view) {
        if (view.getId() == R.id.layScore) {
            // Same redeem dialog as on the home screen, built the same way.
            final DialogPlus dialog = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.dialog_convert_for_help)).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.TOP).setInAnimation(R.anim.abc_fade_in).setExpanded(true).create();
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            final Button btnRedeem = (Button) dialog.findViewById(R.id.btnRedeem);
            final TextView tvYouWillGet = (TextView) dialog.findViewById(R.id.tvYouWillGet);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // A redeem already made today turns the dialog into a message with only the cancel
            // button.
            if (checkTodayRedeemOrNot(this)) {
                tvYouWillGet.setText("You Already Redeem Your Today Help Try Again Tomorrow");
                btnRedeem.setVisibility(View.GONE);
                btnCancel.setText("Okay , Got it");

            } else {
                btnRedeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // The diamonds stored after conversion are read again for the score; e.g.
                        // 40 diamonds add 2 helps and leave 38.
                        tvHelpRemain.setText("" + redeemDiamondConvertHelp(MainActivity.this, Constant.getDiamond(MainActivity.this)));
                        tvScore.setText("" + Constant.getDiamond(MainActivity.this));
                        // set today as last redeem date

                        Constant.setLastRedeemDate(MainActivity.this);
                    }
                });
                // The preview is floored by integer division, e.g. 30*5/100 = 1 help.
                tvYouWillGet.setText("You Will Get " + Constant.getDiamond(this) * 5 / 100 + " Help Today");
            }


            dialog.show();
        } else {
            checkAns(view);
        }

    }

    /**
     * Appends the pressed button's letter to tvAns and to the matching slot, hides the button, and
     * judges the answer once the typed length reaches the answer length.
     */
    private void checkAns(View view) {
        String currentAns = tvAns.getText().toString();
        // Set from the length before the append, so it equals the new typed length, which is the
        // index of the next unfilled letter for the help tile.
        currentTextViewNo = currentAns.length() + 1;
        Button currentClickButton = findViewById(view.getId());

        //hide current button
        currentClickButton.setVisibility(View.INVISIBLE);
        // show Ans
        textViewList.get(currentAns.length()).setText(currentClickButton.getText().toString());
        // tvAns holds the whole typed string used for length checks and comparison; each slot view
        // only displays one letter.
        tvAns.setText(currentAns + currentClickButton.getText().toString());

        //change in check ans
        currentAns = tvAns.getText().toString();


        // Length is checked after the append; a string longer than the answer only shows a toast.
        if (currentAns.length() > trueAns.length()) {
            Toast.makeText(this, "Wrong Ans", Toast.LENGTH_LONG).show();


        } else if (currentAns.length() == trueAns.length()) {
            // Case is ignored. On a match the next stage is stored before startGame runs, so the
            // new level loads; on a mismatch the same stage reloads and the typed letters are
            // cleared.
            if (tvAns.getText().toString().equalsIgnoreCase(trueAns)) {
                upgreatLevel();
                startGame();

            } else {
                startGame();
                Toast.makeText(this, "Wrong Ans", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Resets per-stage state and rebuilds the board from the stored stage number. trueAns must be
     * set before the slots are inflated and the letter lists are built, and btnList must be filled
     * before the filler count is taken from its size.
     */
    private void startGame() {

        btn14Text = new ArrayList<>();
        btnList = new ArrayList<>();
        alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        currentTextViewNo = 0;
        tvAns.setText("");
        currentStageNo = Constant.getCurrentStage(this);
        currentStageData = databasehelper.getCurrentStageData(currentStageNo);
        tvLevel.setText("Level : " + currentStageNo);
        tvScore.setText("" + Constant.getDiamond(this));


        trueAns = currentStageData.getAns();
        // Spaces are dropped so a multi-word answer fills consecutive slots; e.g. "ICE CREAM"
        // becomes ICECREAM with 8 slots.
        trueAns = trueAns.replace(" ", "");

        tvYouWillGet.setText("You will get " + currentStageData.getCoin() + " coin after solve this");
        //show how many Ans Char Input Layout come acc trueAns length;
        howManyAnsCharLayoutDisplay();


        // load Image
        try {
            // Images are read as assets/ansImage/ans<id>_1.jpg and _2.jpg using the stage row id;
            // if a file fails to load, the error is logged and the previous bitmap stays.
            String imageName = "ans" + currentStageData.getId() + "_1.jpg";
            InputStream ims = getAssets().open("ansImage/" + imageName);
            // decode image as Bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            ims.close();
            // set image to ImageView
            img1.setImageBitmap(bitmap);
        } catch (Exception ex) {
            Log.e("error-->>", ex.toString());
        }
        try {
            String imageName = "ans" + currentStageData.getId() + "_2.jpg";
            InputStream ims = getAssets().open("ansImage/" + imageName);
            // decode image as Bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            ims.close();
            // set image to ImageView
            img2.setImageBitmap(bitmap);
        } catch (Exception ex) {
            Log.e("error-->>", ex.toString());
        }


        //put ans in 14 Char List
        addButtonOnArray();
        putTrueAnsIn14Char();
        complete14Char();
        set14BtnAns();

    }

    /**
     * Replaces the answer row with one inflated input view per letter and records their text views
     * in order for checkAns.
     */
    private void howManyAnsCharLayoutDisplay() {
        //how many round
        int round = trueAns.length();
        // clear previous list
        textViewList = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout lnr = findViewById(R.id.layAns);
        // need to remove all old views
        lnr.removeAllViews();

        // inflate the layout resource by the given id
        for (int i = 1; i < round + 1; i++) {
            View rowView = inflater.inflate(R.layout.input, null);
            final TextView textOut = rowView.findViewById(R.id.tvAns);
            //set id starting 1001
            textOut.setId(i + 1000);
            // Each slot gets its own id, counting up from 1001; list position i-1 is answer
            // position i-1.
            textViewList.add(textOut);

            // add the inflated view to the layout
            lnr.addView(rowView);
        }


    }

    private void hideShowAns(int b, String s) {
    }

    /**
     * Level Up: moves to the next level and, if this stage was not done before,
     * adds its coins to the diamonds, then marks the stage as done.
     */
    private void upgreatLevel() {
        int newLevel = currentStageNo + 1;
        // Storing the stage before startGame runs is what makes the next board load the following
        // level.
        Constant.setCurrentStage(this, newLevel);
        // Coins are paid only while the stage's isDone flag is 0, so replaying a finished stage
        // advances without paying again; e.g. 100 diamonds and a 10-coin stage give 110.
        if (currentStageData.getIsDone() == 0) {
            Constant.setDiamond(this, Constant.getDiamond(this) + currentStageData.getCoin());
        }
        databasehelper.setStageDone(currentStageNo);
    }

    /**
     * Binds all views and wires the help tile; onCreate calls it once.
     */
    private void findId() {

        tvAns = findViewById(R.id.tvAns);
        tvLevel = findViewById(R.id.tvLevel);
        tvScore = findViewById(R.id.tvScore);
        tvYouWillGet = findViewById(R.id.tvYouWillGet);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        btn8 = findViewById(R.id.btn8);
        btn9 = findViewById(R.id.btn9);
        btn10 = findViewById(R.id.btn10);
        btn11 = findViewById(R.id.btn11);
        btn12 = findViewById(R.id.btn12);
        btn13 = findViewById(R.id.btn13);
        btn14 = findViewById(R.id.btn14);
        tvHelpRemain = findViewById(R.id.tvHelpRemain);
        // The help count shown at start comes from storage.
        tvHelpRemain.setText("" + Constant.getNoHelp(this));
        layHelp = findViewById(R.id.layHelp);
        layHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the answer letter at the next unfilled position; a full answer resets the
                // board, so during play this index stays inside the answer.
                Character c = trueAns.charAt(currentTextViewNo);


                // Uses the first still-visible button showing that letter, so a button already
                // used for a repeated letter is skipped.
                for (Button button : btnList) {
                    // ans find on btn
                    if (button.getText().toString().equalsIgnoreCase("" + c) && button.getVisibility() == View.VISIBLE) {
                        // The help count is read from storage on each tap, because redeems and
                        // rewards change it there.
                        int noHelp = Constant.getNoHelp(MainActivity.this);
                        tvHelpRemain.setText("" + noHelp);
                        // call pass button press action
                        if (noHelp <= 0) {
                            //show Ad to get help ,
                            final DialogPlus dialog = DialogPlus.newDialog(MainActivity.this).setContentHolder(new ViewHolder(R.layout.dialog_show_video)).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setInAnimation(R.anim.abc_fade_in).setExpanded(true).create();

                            // With no helps left, this dialog offers the rewarded video instead of
                            // pressing a letter.
                            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                            Button btnWatchVideo = (Button) dialog.findViewById(R.id.btnWatchVideo);
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            btnWatchVideo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                    // The video shows only if one has already loaded; otherwise
                                    // the tap just closes the dialog.
                                    if (mRewardedVideoAd.isLoaded()) {
                                        mRewardedVideoAd.show();
                                    }

                                }
                            });

                            dialog.show();

                        } else {
                            // Goes through the normal letter path so the letter is placed and the
                            // answer judged; the reduced count is stored afterwards, e.g. 3 helps
                            // become 2.
                            checkAns(button);
                            noHelp--;

                            tvHelpRemain.setText("" + noHelp);
                            Constant.setNoOfHelp(MainActivity.this, noHelp);
                        }
                        // Stops after one letter, so one tap spends at most one help.
                        break;
                    }
                }
            }
        });
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
    }


    /**
     * One rewarded-video instance, used by onCreate, by the help dialog and by the reload in
     * onRewardedVideoAdClosed.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads after each close, so the next help request can have a video ready.
        mRewardedVideoAd.loadAd(getString(R.string.FullVideo),
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The toast shows the amount reported by the ad, but a fixed 5 helps are added to the
        // stored count.
        Toast.makeText(this, "onRewarded! You Get "+ reward.getAmount()+" Help", Toast.LENGTH_SHORT).show();
        int remain = Constant.getNoHelp(this) + 5;
        Constant.setNoOfHelp(this, remain);
        tvHelpRemain.setText("" + Constant.getNoHelp(MainActivity.this));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onBackPressed() {
        // Back press follows the home screen's continue logic: when showFullScreenAd reports true
        // and an interstitial exists, finishing waits for the ad's close callback, which also
        // preloads the next interstitial.
        if (AdsUtilities.getInstance(MainActivity.this).showFullScreenAd()) {
            if (AdsUtilities.getInstance(MainActivity.this).mInterstitialAd1 != null) {
                AdsUtilities.getInstance(MainActivity.this).mInterstitialAd1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                         MainActivity.this.finish();
                        AdsUtilities.getInstance(MainActivity.this).loadFullScreenAd(MainActivity.this);
                        super.onAdClosed();
                    }
                });
            } else {
                this.finish();
            }

        } else
           this.finish();
    }
}
