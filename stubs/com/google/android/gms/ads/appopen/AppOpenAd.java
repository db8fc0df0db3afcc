// Stand-in for Google Mobile Ads, which is not served here: loads at once; a shown ad is a plain
// dialog over the activity, dismissed on a later turn of the main looper.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // The real load calls back asynchronously, and may fail.
        callback.onAppOpenAdLoaded(new AppOpenAd());
    }

    public void show(Activity activity, final FullScreenContentCallback callback) {
        final Dialog ad = new Dialog(activity);
        ad.setOwnerActivity(activity);
        TextView text = new TextView(activity);
        text.setText("App open ad");
        ad.setContentView(text);
        ad.show();
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad.dismiss();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }
    }
}
