/*
 * Home screen that shows the stored diamond score and remaining helps, starts the Mobile Ads SDK
 * to preload an interstitial and show a banner, and opens SelectStage when the player continues,
 * sometimes after an interstitial closes. Tapping the score opens a dialog, limited to once a day,
 * that converts 5% of the diamonds into helps through RootActivity's redeemDiamondConvertHelp. It
 * then records the redeem date so that checkTodayRedeemOrNot blocks a second redeem that day.
 */
package com.luck.two_pic_one_word;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.luck.two_pic_one_word.other.Constant;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

public class FirstActivity extends RootActivity {
    /**
     * Cached views; onResume looks them up again if they are null, then refreshes them.
     */
    TextView tvScore, tvHelpRemain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        tvScore = findViewById(R.id.tvScore);
        tvHelpRemain = findViewById(R.id.tvHelpRemain);

        // Ad loading waits for SDK initialization. The callback finds the adView container, asks
        // the AdsUtilities singleton to preload an interstitial, and shows a banner in that
        // container.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                FrameLayout frameLayout = findViewById(R.id.adView);
                AdsUtilities.getInstance(FirstActivity.this).loadFullScreenAd(FirstActivity.this);
                AdsUtilities.getInstance(FirstActivity.this).showBannerAd(FirstActivity.this, frameLayout);

            }
        });

    }

    /**
     * Handles the continue button and the score area; any other id does nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btnClickToContinue) {
            // When showFullScreenAd reports true and an interstitial exists, navigation moves into
            // the ad's close callback, which also preloads the next interstitial; in every other
            // case SelectStage starts at once.
            if (AdsUtilities.getInstance(FirstActivity.this).showFullScreenAd()) {
                if (AdsUtilities.getInstance(FirstActivity.this).mInterstitialAd1 != null) {
                    AdsUtilities.getInstance(FirstActivity.this).mInterstitialAd1.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            FirstActivity.this.startActivity(new Intent(FirstActivity.this, SelectStage.class));
                            AdsUtilities.getInstance(FirstActivity.this).loadFullScreenAd(FirstActivity.this);
                            super.onAdClosed();
                        }
                    });
                } else {
                    startActivity(new Intent(this, SelectStage.class));
                }

            } else
                startActivity(new Intent(this, SelectStage.class));
        } else if (v.getId() == R.id.layScore) {

            // Dialog anchored at the top with wrap-content height, built from the help-redeem
            // layout; its views are looked up from the dialog after create.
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

            // If the stored last redeem date matches today, the dialog only shows a message: the
            // redeem button is hidden and cancel is relabelled.
            if (checkTodayRedeemOrNot(this)) {
                tvYouWillGet.setText("You Already Redeem Your Today Help Try Again Tomorrow");
                btnRedeem.setVisibility(View.GONE);
                btnCancel.setText("Okay , Got it");

            } else {
                btnRedeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The conversion stores the reduced diamonds and the new help count, so
                        // the score is read again afterwards; e.g. 250 diamonds add 250*5/100 = 12
                        // helps and leave 238 diamonds.
                        tvHelpRemain.setText("" + redeemDiamondConvertHelp(FirstActivity.this, Constant.getDiamond(FirstActivity.this)));
                        tvScore.setText("" + Constant.getDiamond(FirstActivity.this));
                        // Saving the date last makes checkTodayRedeemOrNot return true for the
                        // rest of the day.
                        Constant.setLastRedeemDate(FirstActivity.this);
                    }
                });
                // Integer math floors the preview, so fewer than 20 diamonds show 0 helps; e.g.
                // 19*5/100 = 0.
                tvYouWillGet.setText("You Will Get " + Constant.getDiamond(this) * 5 / 100 + " Help Today");
            }
            dialog.show();

        }
    }

    @Override
    protected void onResume() {
        // The counters are reread on each resume, so values changed on other screens show up here.
        super.onResume();
        if (tvScore == null)
            tvScore = findViewById(R.id.tvScore);
        tvScore.setText("" + Constant.getDiamond(this));

        if (tvHelpRemain == null)
            tvHelpRemain = findViewById(R.id.tvHelpRemain);
        tvHelpRemain.setText("" + Constant.getNoHelp(this));
    }
}
