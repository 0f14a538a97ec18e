/*
 * Loads a rewarded video, plays it as soon as it is ready, and then closes itself. onCreate builds
 * the worker from the application context with the configured reward video id, attaches a
 * RewardVideoListener, and calls load(). The listener drives the rest: onAdLoaded calls the static
 * show(), onVideoComplete runs a script in the game runtime through ConchJNI, and onAdDismissed
 * finishes the activity, whose onDestroy then recycles the worker. The worker sits in a static
 * field so that the static show() can reach it.
 */
package com.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.config.AppConfig;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

import layaair.game.browser.ConchJNI;

public class RewardVideoDemoActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "激励视频";
    /**
     * Static, so it is shared by every instance of this activity. The instance created last sets
     * the worker that show() and every onDestroy act on.
     */
    static IRewardVideoAdWorker mPortraitVideoAdWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,AppConfig.vedioType+"");
          try {
              mPortraitVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(getApplicationContext(), AppConfig.getRewardVideoId(),AdType.AD_REWARDED_VIDEO);
              mPortraitVideoAdWorker.setListener(new RewardVideoListener(mPortraitVideoAdWorker));
          } catch (Exception e) {
              Log.e(TAG,"Video Ad Worker e : ", e);
          }
          load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Log.e(TAG,"destroy");
            mPortraitVideoAdWorker.recycle();
        } catch (Exception e) {
            Log.e(TAG,"onDestroy");
        }
    }
    public void load(){
        try {
            // isReady() stops a second load request when an ad is already available. Exceptions,
            // including a null worker, are only logged.
            if(!mPortraitVideoAdWorker.isReady()){
                mPortraitVideoAdWorker.load();
            }
        } catch (Exception e) {
            Log.e(TAG,"onClick e : ", e);
        }
    }
    static void show(){
        try {
            mPortraitVideoAdWorker.show();
        } catch (Exception e) {
            Log.e(TAG,"显示错误, : ", e);

        }
    }

    @Override
    public void onClick(View v) {

    }

    private class RewardVideoListener implements MimoRewardVideoListener {

        private IRewardVideoAdWorker mAdWorker;
        private Button mShowButton;

        public RewardVideoListener(IRewardVideoAdWorker adWorker) {
            this.mAdWorker = adWorker;
        }

        @Override
        public void onAdLoaded(int size) {
            Log.i(TAG,"onAdLoaded : " + size);
           RewardVideoDemoActivity.show();
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG,"onVideoStart");
        }

        @Override
        public void onStimulateSuccess() {
            Log.i(TAG,"onStimulateSuccess");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG,"onVideoPause");
            // Shows the worker's current video status in a long toast each time playback pauses.
            Toast.makeText(RewardVideoDemoActivity.this, "onVideoPause status = " + mAdWorker.getVideoStatus(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG,"onVideoComplete");
            // The script calls window.androidLookAdCallBack only if it is defined, then sets it to
            // null, so one completed video fires that callback at most once.
            ConchJNI.RunJS("window.androidLookAdCallBack&&window.androidLookAdCallBack();window.androidLookAdCallBack=null");
        }

        @Override
        public void onAdPresent() {
            Log.i(TAG,"onAdPresent");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG,"onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG,"onAdDismissed");
            // Closing the ad closes this activity as well, which leads to onDestroy and the worker
            // being recycled.
            finish();
        }

        @Override
        public void onAdFailed(String s) {
            Log.e(TAG,"onAdFailed : " + s);
        }
    }
}
