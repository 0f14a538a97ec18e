/*
 * Forms a static bridge whose methods each post a Runnable to a handler on the main looper, so the
 * MainActivity ad calls and TemplateAd calls run on the UI thread whatever thread invokes them.
 * lookAd also records the requested type in AppConfig.vedioType before it opens the reward video.
 */
package demo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.activity.TemplateAd;
import com.config.AppConfig;

public class MyTest {
    /**
     * Assigned by MainActivity.onCreate.
     */
    public static Activity mMainActivity = null;
    /**
     * Bound to the main looper when the class loads, so posts work from any thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static void showMsg(final String msg){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("MyTest","jsb测试输出"+msg);
            }
        });
    }
    public static void lookAd(final String type){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("MyTest","观看视频得奖励");
                // Written before openAd, so the value is already in place when the reward activity
                // is started.
                AppConfig.vedioType = type;
                MainActivity.openAd(AppConfig.getRewardVideoId());
            }
        });
    }
    public static void showInterstitial(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("MyTest","展示插屏");
                MainActivity.showInterstitial(AppConfig.getInterstitialAdId());
            }
        });
    }
    public static void addBanner(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("MyTest","banner横幅");
                MainActivity.addBanner(AppConfig.getInterstitialAdId());
            }
        });
    }
    public static void hideBanner(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("MyTest","banner横幅");
                MainActivity.hideBanner();
            }
        });
    }

    public static void addNative(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("MyTest","原生模板");
                TemplateAd.open();
            }
        });
    }
    public static void hideNatie(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("MyTest","原生模板关闭");
                TemplateAd.close();
            }
        });
    }
}
