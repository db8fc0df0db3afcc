/*
 * Shows the stage-selection screen as a two-column grid of stage rows read from the database.
 * Tapping a row stores the chosen stage number and opens MainActivity; when an interstitial is
 * available that launch waits for the ad's close callback. onCreate opens the database, builds the
 * adapter and starts the ad SDK. onResume rebuilds the list and adapter and refreshes the diamond
 * and help counters, so the grid shows current data when the user comes back from a stage. Tapping
 * the score area opens a dialog that converts diamonds into help, and it offers the redeem button
 * only when checkTodayRedeemOrNot returns false.
 */
package com.luck.two_pic_one_word;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.luck.two_pic_one_word.adapter.StageListAdapter;
import com.luck.two_pic_one_word.db.DbHelper;
import com.luck.two_pic_one_word.db.StageData;
import com.luck.two_pic_one_word.other.Constant;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectStage extends RootActivity {
    StageListAdapter stageListAdapter;
    TextView tvScore, tvHelpRemain;
    private RecyclerView gridLayout;
    private DbHelper databasehelper;
    /**
     * Starts as an empty list so it is never null before the first database read, then is replaced
     * in onCreate and again on every onResume.
     */
    private List<StageData> roundList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_round);

        databasehelper = new DbHelper(this);
        // Any failure while copying or opening the database is only logged, and execution still
        // goes on to the query below.
        try {
            databasehelper.createDataBase();
            databasehelper.openDatabase();
        } catch (Exception e) {
            Log.e("error-->>", e.toString());
        }
        roundList = databasehelper.getAllRoundsData();

        findId();

        // The anonymous subclass supplies the abstract click callback, so the adapter stays free
        // of navigation and ad logic.
        stageListAdapter = new StageListAdapter(SelectStage.this, roundList) {
            @Override
            public void onClickItem(int position) {

                // Positions start at 0 and stage numbers at 1, so the first row (position 0)
                // stores stage 1.
                Constant.setCurrentStage(SelectStage.this, (position + 1));
                // There are three branches, and each one ends in starting MainActivity. When the
                // ad object exists, the launch moves into its close callback and nothing starts
                // until the ad is closed. Otherwise the activity starts right away.
                if (AdsUtilities.getInstance(SelectStage.this).showFullScreenAd()) {
                    if (AdsUtilities.getInstance(SelectStage.this).mInterstitialAd1 != null) {
                        AdsUtilities.getInstance(SelectStage.this).mInterstitialAd1.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(SelectStage.this, MainActivity.class));
                                // A new interstitial is requested after this one closes, so a
                                // later tap can show an ad again.
                                AdsUtilities.getInstance(SelectStage.this).loadFullScreenAd(SelectStage.this);
                                super.onAdClosed();
                            }
                        });
                    } else {
                        startActivity(new Intent(SelectStage.this, MainActivity.class));
                    }
                } else {
                    startActivity(new Intent(SelectStage.this, MainActivity.class));
                }
            }
        };

        gridLayout.setAdapter(stageListAdapter);
        // Ads are loaded only inside the SDK's completion callback, after initialization has
        // finished.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                FrameLayout frameLayout = findViewById(R.id.adView);
                AdsUtilities.getInstance(SelectStage.this).loadFullScreenAd(SelectStage.this);
                AdsUtilities.getInstance(SelectStage.this).showBannerAd(SelectStage.this, frameLayout);

            }
        });
    }

    private void findId() {
        gridLayout = findViewById(R.id.gridLayout);
        tvScore = findViewById(R.id.tvScore);
        tvHelpRemain = findViewById(R.id.tvHelpRemain);
        // The span count of 2 sets the grid to two columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        gridLayout.setLayoutManager(mLayoutManager);

    }


    /**
     * Chooses its action from the tapped view's id. The two checks are independent, so each id
     * leads to one action only.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btnClickToContinue) {
            // Starts a new SelectStage on top of this one instead of reusing the current instance.
            startActivity(new Intent(SelectStage.this, SelectStage.class));
        }
        if (view.getId() == R.id.layScore) {
            DialogPlus dialog = DialogPlus.newDialog(SelectStage.this)
                    .setContentHolder(new ViewHolder(R.layout.dialog_convert_for_help))
                    .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setGravity(Gravity.TOP)
                    .setInAnimation(R.anim.abc_fade_in)
                    .setExpanded(true)
                    .create();

            // These views come from the dialog_convert_for_help layout, so their ids must exist
            // there.
            Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
            Button btnAdsToHelp = (Button) dialog.findViewById(R.id.btnRedeem);
            TextView tvYouWillGet = (TextView) dialog.findViewById(R.id.tvYouWillGet);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // If checkTodayRedeemOrNot returns true, the dialog becomes an information box: the
            // redeem button is hidden and Cancel is the only way to close it.
            if (checkTodayRedeemOrNot(this)) {
                tvYouWillGet.setText("You Already Redeem Your Today Help Try Again Tomorrow");
                btnAdsToHelp.setVisibility(View.GONE);
                btnCancel.setText("Okay , Got it");

            } else {
                btnAdsToHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The help counter shows whatever redeemDiamondConvertHelp returns for the
                        // current diamond count.
                        tvHelpRemain.setText("" + redeemDiamondConvertHelp(SelectStage.this, Constant.getDiamond(SelectStage.this)));
                        // Diamonds are read again after the conversion call, so the score shows
                        // any value that call stored.
                        tvScore.setText("" + Constant.getDiamond(SelectStage.this));
                        // The redeem date is stored last, after both counters have been updated.
                        Constant.setLastRedeemDate(SelectStage.this);
                    }
                });

                // The preview offers 5% of the diamonds. For example, 200 diamonds gives (200 * 5)
                // / 100 = 10 help.
                tvYouWillGet.setText("You Will Get " + ((Constant.getDiamond(this) * 5) / 100) + " Help Today");
            }
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a view reference is null it is looked up again before use, so refreshing the counters
        // does not rely on findId having set it.
        if (tvScore == null) tvScore = findViewById(R.id.tvScore);
        tvScore.setText("" + Constant.getDiamond(this));
        if (tvHelpRemain == null) tvHelpRemain = findViewById(R.id.tvHelpRemain);
        tvHelpRemain.setText("" + Constant.getNoHelp(this));
        // Reads the rows again and builds a new adapter, so completion colors update after a stage
        // is played. On first launch this runs right after onCreate, so the adapter is set twice.
        roundList = databasehelper.getAllRoundsData();
        stageListAdapter = new StageListAdapter(SelectStage.this, roundList) {
            @Override
            public void onClickItem(int position) {

                Constant.setCurrentStage(SelectStage.this, (position + 1));
                if (AdsUtilities.getInstance(SelectStage.this).showFullScreenAd()) {
                    if (AdsUtilities.getInstance(SelectStage.this).mInterstitialAd1 != null) {
                        AdsUtilities.getInstance(SelectStage.this).mInterstitialAd1.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                startActivity(new Intent(SelectStage.this, MainActivity.class));
                                AdsUtilities.getInstance(SelectStage.this).loadFullScreenAd(SelectStage.this);
                                super.onAdClosed();
                            }
                        });
                    } else {
                        startActivity(new Intent(SelectStage.this, MainActivity.class));
                    }
                } else {
                    startActivity(new Intent(SelectStage.this, MainActivity.class));
                }
            }
        };

        gridLayout.setAdapter(stageListAdapter);
    }

    @Override
    public void onBackPressed() {
        // Uses the same three-way pattern as a row tap. When the ad object exists, the activity
        // finishes only in the ad's close callback. In every other case it finishes immediately.
        if (AdsUtilities.getInstance(this).showFullScreenAd()) {
            if (AdsUtilities.getInstance(this).mInterstitialAd1 != null) {
                AdsUtilities.getInstance(this).mInterstitialAd1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                        AdsUtilities.getInstance(SelectStage.this).loadFullScreenAd(SelectStage.this);
                        super.onAdClosed();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}
