/*
 * Hosts one interstitial ad full screen. onCreate makes an empty RelativeLayout the content view
 * and hands it to the ad worker as the ad's container, then loads and shows the id taken from the
 * intent. The listener only logs, except onAdDismissed, which finishes the screen. onDestroy
 * recycles the worker.
 */
package com.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

/**
 * Shows the interstitial whose id comes as the "rv_ad" extra, and closes itself when the ad is
 * dismissed.
 */
public class VerticalInterstitialActivity extends Activity {
    private static final String TAG = "插屏广告";
    /**
     * Stays null when getAdWorker throws, and onDestroy relies on its catch for that case.
     */
    private IAdWorker mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        try {
            // The layout passed here is where the ad view is placed, so it must already be the
            // content view.
            mInterstitialAd = AdWorkerFactory.getAdWorker(this, layout, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e(TAG, "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "onAdDismissed");
                    finish();
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e(TAG, "onAdFailed : " + s);
                }

                @Override
                public void onAdLoaded(int size) {
                    Log.i(TAG, "onAdLoaded : " + size);
                }

                @Override
                public void onStimulateSuccess() {
                }
            }, AdType.AD_INTERSTITIAL);
            // getStringExtra gives null when the "rv_ad" extra is absent, and that null is passed
            // on as is.
            mInterstitialAd.loadAndShow(getIntent().getStringExtra("rv_ad"));
        } catch (Exception e) {
            Log.e(TAG, "插屏获取失败", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // When creating the worker failed, the field is null; the resulting
            // NullPointerException lands in the catch and is only logged.
            mInterstitialAd.recycle();
        } catch (Exception e) {
            Log.e(TAG, "onDestroy");
        }
    }
}
