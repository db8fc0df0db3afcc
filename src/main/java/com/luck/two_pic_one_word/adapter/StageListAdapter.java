/*
 * Binds a list of StageData to a RecyclerView and handles two row kinds: a null entry becomes a
 * native-ad slot, and any other entry becomes a stage card. A stage card shows the coin value and
 * id, uses pink or green drawables depending on the isDone flag, and passes taps to the abstract
 * onClickItem that the hosting screen implements. An ad slot requests a unified native ad each
 * time it is bound and, when the ad loads, puts the filled ad view into the slot's container.
 */
package com.luck.two_pic_one_word.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.luck.two_pic_one_word.AdsUtilities;
import com.luck.two_pic_one_word.R;
import com.luck.two_pic_one_word.db.StageData;

import java.util.List;

public abstract class StageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context activity;
    private List<StageData> stageData;
    /**
     * The two view-type values only have to differ from each other. getItemViewType returns them
     * and the create and bind methods compare against them.
     */
    private int AD_TYPE = 2201;
    private int TYPE_CONTENT = 2202;

    /**
     * The subclass decides what a tap does; the adapter passes only the tapped position.
     */
    public abstract void onClickItem(int position);

    public StageListAdapter(Context activity, List<StageData> stageData) {
        this.activity = activity;
        // Keeps the caller's list reference, so row count and content follow that list object.
        this.stageData = stageData;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ad rows are inflated without a parent, while content rows below are inflated against the
        // parent, which keeps its layout params.
        if (viewType == AD_TYPE) {
            return new adViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(
                                    R.layout.admob_native_ad_item,
                                    null, false));

        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_round, parent, false);
        return new PostViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The type is looked up again from the same position, so a null entry never reaches the
        // stage-card branch below.
        if (getItemViewType(position) == TYPE_CONTENT) {
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            postViewHolder.tvCoin.setText(stageData.get(position).getCoin() + "");
            postViewHolder.tvRoundNo.setText(stageData.get(position).getId() + "");

            // An isDone value of 0 means pink drawables; any other value means green.
            if (stageData.get(position).getIsDone() == 0) {
                postViewHolder.imgCorner.setImageResource(R.drawable.circle_pink);
                postViewHolder.imgDiamond.setImageResource(R.drawable.diamond_pink);
                postViewHolder.layCorner.setBackgroundResource(R.drawable.squre_button);

            } else {
                postViewHolder.imgCorner.setImageResource(R.drawable.circle_green);
                postViewHolder.imgDiamond.setImageResource(R.drawable.diamond_green);
                postViewHolder.layCorner.setBackgroundResource(R.drawable.squre_button_green);
            }


            // The listener captures this bind's position, and the view is rebound whenever its
            // position changes.
            postViewHolder.layBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickItem(position);
                }
            });

        } else if (getItemViewType(position) == AD_TYPE) {
            // Each bind of an ad row builds a new loader and sends a new request, using the ad
            // unit id from string resources.
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.nativeAppUnitID))

                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // Show the ad.
                            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ad_unified_list, null);
                            AdsUtilities.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            ((adViewHolder) holder).native_ad_container_google.removeAllViews();
                            ((adViewHolder) holder).native_ad_container_google.addView(adView);

                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                                    // Methods in the NativeAdOptions.Builder class can be
                                    // used here to specify individual options settings.
                                    .build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    /**
     * A null element in the list marks an ad slot, so callers insert nulls wherever they want ads
     * placed.
     */
    @Override
    public int getItemViewType(int position) {


        if (stageData.get(position) == null) {
            return AD_TYPE;
        } else
            return TYPE_CONTENT;

    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so the grid is empty and onBindViewHolder is never
        // called.
        if (stageData != null) {
            return stageData.size();
        } else {
            return 0;

        }
    }


    /**
     * Holds direct references to the views in the adp_round layout, found once when the holder is
     * created.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layCorner;
        private RelativeLayout layBack;
        private TextView tvCoin;
        private TextView tvRoundNo;
        private ImageView imgCorner;
        private ImageView imgDiamond;

        public PostViewHolder(View itemView1) {
            super(itemView1);
            tvCoin = itemView1.findViewById(R.id.tvCoin);
            tvRoundNo = itemView1.findViewById(R.id.tvRoundNo);
            imgCorner = itemView1.findViewById(R.id.imgCorner);
            imgDiamond = itemView1.findViewById(R.id.imgDiamond);
            layCorner = itemView1.findViewById(R.id.layCorner);
            layBack = itemView1.findViewById(R.id.layBack);

        }
    }

    /**
     * Holds the container that receives the inflated native ad view on each successful load.
     */
    class adViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout native_ad_container_google;

        public adViewHolder(@NonNull View itemView) {
            super(itemView);
            native_ad_container_google = itemView.findViewById(R.id.native_ad_container_google);
        }
    }

}
