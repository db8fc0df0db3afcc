// Stand-in for Google Mobile Ads, which is not served here.
package com.google.android.gms.ads.reward;

/**
 * Lacks getType().
 */
public interface RewardItem {
    int getAmount();
}
