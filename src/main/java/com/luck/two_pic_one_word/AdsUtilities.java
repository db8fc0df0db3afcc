/*
 * Process-wide helper for the three ad formats. getInstance makes one object and hands it to every
 * caller. loadFullScreenAd and showFullScreenAd share the public mInterstitialAd1 field, so
 * callers load before they show and can reach the same object to attach listeners. Each banner is
 * built per call and goes into its frame only after it loads. The static native-ad method binds an
 * ad's texts into views found by id in the given layout.
 */
package com.luck.two_pic_one_word;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * One instance for the app: keeps the interstitial shared by all screens, puts banners in their
 * frames and fills native ad views.
 */
public class AdsUtilities {
    private static AdsUtilities instance;
    public InterstitialAd mInterstitialAd1;

    /**
     * The context is never used; the first call makes the instance and every later call returns
     * that same object.
     */
    public static AdsUtilities getInstance(Context context) {
        if (instance == null)
            instance = new AdsUtilities();
        return instance;
    }

    public void loadFullScreenAd(Activity activity) {
        // Each call makes a new InterstitialAd, so a listener set on the earlier object is not
        // carried over to this one.
        mInterstitialAd1 = new InterstitialAd(activity);
        mInterstitialAd1.setAdUnitId(activity.getString(R.string.interstitialUnitID));
        mInterstitialAd1.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is loaded; true when it did, so the caller waits for its
     * close.
     */
    public boolean showFullScreenAd() {
        // The field stays null until loadFullScreenAd has run; false then tells the caller to go
        // on at once instead of waiting.
        if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
            return true;
        }
        return false;
    }

    public void showBannerAd(Activity activity, final FrameLayout frameLayout) {
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.bannerUnitID));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clearing first drops anything the frame held before, such as an earlier banner,
                // so the frame ends with exactly one child, the new AdView.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The layout must contain ad_headline and ad_body as TextViews and ad_call_to_action as a
        // Button, or the casts and setText calls below fail.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // setNativeAd comes after the three asset views are registered, so the SDK knows which
        // view holds which asset.
        adView.setNativeAd(nativeAd);
    }
}
