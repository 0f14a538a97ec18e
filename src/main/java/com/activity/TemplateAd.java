package com.activity;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.config.AppConfig;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import demo.MainActivity;

/**
 * Static helper that lays a bottom-aligned container over MainActivity.mActivity and shows a
 * template ad in it. All of its state is shared process-wide.
 */
public class TemplateAd {
    private final static String TAG="TemplateAd__";

    private static final int AD_PADDING_SIZE_BIG = 100;
    private static int mSize;

   //实例
    public static  RelativeLayout adContainer;

    private static String mUpid;
    private static RelativeLayout relativeLayout;

    private static IAdWorker mTemplateAdWorker;

    /**
     * Must run before initAd, since adContainer and mUpid are set here. Each call adds another
     * full-window overlay.
     */
    public static void initView(){
        relativeLayout = new RelativeLayout(MainActivity.mActivity);
        RelativeLayout.LayoutParams layoutParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//底部展示
        relativeLayout.setY(0);
        relativeLayout.setX(0);
        relativeLayout.setLayoutParams(layoutParams);

        adContainer=new RelativeLayout(MainActivity.mActivity);
        // 设置宽度是屏幕宽度。
        RelativeLayout.LayoutParams adContainerParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        adContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//底部展示
        adContainer.setLayoutParams(adContainerParams);
        relativeLayout.addView(adContainer);
        // 添加到 MainActivity
        mUpid=AppConfig.getNativeId();
        // The outer layout covers the whole window (MATCH_PARENT both ways), while adContainer sits at
        // its bottom.
        MainActivity.mActivity.addContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    public static void initAd(){
        //添加广告
        Log.i(TAG,"初始化广告");
        mSize=AD_PADDING_SIZE_BIG;
        try {
            mTemplateAdWorker = AdWorkerFactory.getAdWorker(MainActivity.mActivity, adContainer, new MimoAdListener() {
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "onAdDismissed");
                }

                @Override
                public void onAdFailed(String arg0) {
                    Log.i(TAG, "loadFailed");
                    // Clearing the worker on failure makes the next open() build a new one through
                    // initAd.
                    mTemplateAdWorker=null;
                }

                @Override
                public void onAdLoaded(int arg0) {

                    Log.i(TAG, "loaded");
                }

                @Override
                public void onAdPresent() {

                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onStimulateSuccess() {
                }
            }, AdType.AD_TEMPLATE);
            // If initView has not run, adContainer and mUpid are still null at this point.
            mTemplateAdWorker.loadAndShow(mUpid);
        }catch (Exception e){
            Log.i(TAG,"初始错误"+e);
            e.printStackTrace();
        }
    }
     /**
      * Creates the worker on first use, after a load failure or after close(). Otherwise it
      * reloads into the existing worker.
      */
     public static  void open(){
        if(mTemplateAdWorker==null){
          initAd();
        }else{
            Log.i(TAG, "广告存在,loadshow");
            try{
                mTemplateAdWorker.loadAndShow(mUpid);
            }catch(Exception e){
                Log.i(TAG, "loadshow failed");
            }
        }
     }
     /**
      * The recycled worker is dropped, so a later open() creates a new one.
      */
     public static void close(){
         try{
             mTemplateAdWorker.recycle();
             mTemplateAdWorker=null;
         }catch (Exception e){
         }
     }
}
