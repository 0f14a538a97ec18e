/*
 * Shows one banner ad in a bare activity. onCreate makes an empty LinearLayout the whole content
 * view, asks AdWorkerFactory for a banner worker bound to that layout, and immediately loads and
 * shows the configured banner id. The worker is kept in mBannerAd so that show() can load it again
 * and onDestroy can recycle it. Any exception from creating or loading it is caught and logged.
 */
package com.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.config.AppConfig;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public  class BannerActivity  extends Activity {
    public  static  final String TAG="banner横幅";
    /**
     * Stays null if the factory call in onCreate throws, and show() and onDestroy then fall into
     * their own catch blocks.
     */
    IAdWorker mBannerAd;
      @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout ly = new LinearLayout(this);
        //创建根布局
        setContentView(ly);

        //       添加广告
        try{

            mBannerAd = AdWorkerFactory.getAdWorker(this, ly, new MimoAdListener() {
                @Override
                public void onAdDismissed() {
                }

                @Override
                public void onAdFailed(String arg0) {
                }

                @Override
                public void onAdLoaded(int arg0) {
                    // The listener only logs. Failures and dismissals trigger nothing, so the
                    // layout just stays empty.
                    Log.i(TAG, "banner loaded size::" + arg0);
                }

                @Override
                public void onAdPresent() {
                    Log.e(TAG, "onAdPresent");

                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "onAdClick");
                }

                @Override
                public void onStimulateSuccess() {
                }
            }, AdType.AD_BANNER);
            Log.i(TAG, "mBanner"+mBannerAd);
            mBannerAd.loadAndShow(AppConfig.getBannerId());
        }catch (Exception  e) {
            Log.i(TAG, "mBanner获取失败"+e);
            e.printStackTrace();
        }
    }

    public void show(){
          try {
              mBannerAd.loadAndShow(AppConfig.getBannerId());
          } catch (Exception e) {
              Log.i(TAG, "banner展示错误");
          }

    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first and shares this try, so an exception from recycle is
        // swallowed after the lifecycle call has completed.
        try {
            super.onDestroy();
            mBannerAd.recycle();
        } catch (Exception e) {

        }
    }

}
