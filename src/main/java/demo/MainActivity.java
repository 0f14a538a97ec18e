/*
 * Runs the LayaAir game engine in a full-screen activity and layers ad views over it. onCreate
 * shows a splash, reads config.ini and checks the network and update state; on success initEngine
 * builds the GameEngine plugin, inserts its view beneath the overlays and sets isLoad, which gates
 * every lifecycle call forwarded to the plugin. Static fields such as mActivity, mBannerAd and
 * relativeLayout are shared with the static ad entry points, which MyTest reaches through posts to
 * its main-looper handler. The network-settings dialog returns through onActivityResult with
 * AR_CHECK_UPDATE, which reruns the update check.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.activity.RewardVideoDemoActivity;
import com.activity.TemplateAd;
import com.activity.TemplateAdActivity;
import com.activity.VerticalInterstitialActivity;
import com.config.AppConfig;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

public class MainActivity extends Activity {

    /**
     * Both stay null until initEngine runs, so the lifecycle methods test isLoad before they touch
     * mPlugin.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Set only as the last step of initEngine; until then onPause, onResume and onDestroy skip the
     * engine calls.
     */
    boolean isLoad = false;//引擎是否加载完成
    boolean isExit = false;
    /**
     * Passed to settingNetwork as the request code, and matched in onActivityResult to rerun
     * checkApkUpdate.
     */
    public static final int AR_CHECK_UPDATE = 1;//检查更新
    public String TAG="MainActivity";
    /**
     * Used by the static ad entry points to start activities, so they need onCreate to have
     * assigned it first.
     */
    public static MainActivity mActivity;
    /**
     * Created by banner(), recycled and set to null by hideBanner; addBanner treats null as the
     * signal to rebuild the strip.
     */
    public static IAdWorker mBannerAd;//横幅
    public static SplashDialog mSplashDialog;//闪屏
    public static WebView mWebView;
    /**
     * Overlay built by banner() that holds the inner container the banner worker draws into.
     */
    public static RelativeLayout relativeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content is attached, and banner() and
        // initEngine attach content later in this flow.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        MyTest.mMainActivity=this;
        mSplashDialog = new SplashDialog(this);//闪屏
        mSplashDialog.showSplash();
        // When updates are not self-managed and the network is up, this calls initEngine
        // synchronously. Otherwise the engine view comes later, put beneath the overlays that
        // banner() and TemplateAd.initView() add.
        checkApkUpdate(this);
        // Assigned after checkApkUpdate, so initEngine does not depend on it, while the static ad
        // methods do.
        mActivity=this;
        initWebView();
        // Must run after setFlags and requestWindowFeature because it calls addContentView.
        banner();
        //调用原生模板广告
        TemplateAd.initView();

        //动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int hasInternetPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET);
            // If any one of the three permissions is missing, all three are requested together
            // under request code 0.
            if (hasReadPermission != PackageManager.PERMISSION_GRANTED || hasWritePermission != PackageManager.PERMISSION_GRANTED|| hasInternetPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,Manifest.permission.INTERNET}, 0);
            }
        }

    }
    /**
     * Creates a JavaScript-enabled WebView that loads transmit.html from the app's assets, and
     * keeps it in the static mWebView.
     */
    public void initWebView(){
        mWebView =new WebView(this);
        WebSettings webSettings = mWebView.getSettings();
        //添加支持JavaScript信任
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.loadUrl("file:///android_asset/transmit.html");

    }

    /**开启激励视频*/
    public static void openAd(String adId){
        Log.e("激励广告","调用方法");
        // The slot id travels in the rv_ad extra.
        Intent i = new Intent(mActivity,RewardVideoDemoActivity.class);
        i.putExtra("rv_ad",adId);
        mActivity.startActivity(i);
    }

    /**显示插屏广告*/
    public static void showInterstitial(String adId){
        Log.e("插屏广告","调用方法");
        // Uses the same rv_ad extra key as openAd.
        Intent i = new Intent(mActivity,VerticalInterstitialActivity.class);
        i.putExtra("rv_ad",adId);
        mActivity.startActivity(i);
    }
    /**显示Banner广告*/
    public static void addBanner(String adId){
        Log.e("banner","banner调用方法");
        // Does nothing until banner() has created the overlay at least once.
        if (relativeLayout != null) {
            // hideBanner recycled and dropped the worker: the strip is built again with a new one.
            if (mBannerAd == null && relativeLayout.getParent() != null) {
                ((ViewGroup) relativeLayout.getParent()).removeView(relativeLayout);
                mActivity.banner();
            }
            // If the worker is still null, for example because banner() failed to obtain one, the
            // exception is logged and swallowed.
            try{
                Log.e("mbanner", "loadAndShow");
                mBannerAd.loadAndShow(AppConfig.getBannerId());
            }catch (Exception e) {
                Log.e("mbanner", "失败");
            }
            // The container is made visible even when the load attempt threw.
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }
    /**隐藏Banner广告*/
    public static void hideBanner(){
        Log.e("mbanner","隐藏");
        // Does nothing before banner() has run.
        if (relativeLayout != null) {
            try {
                // Only the worker is recycled and dropped; the container's visibility is left
                // unchanged. Any exception, including from a null worker, is swallowed.
                mBannerAd.recycle();
                mBannerAd = null;
            } catch (Exception e) {
            }
        }
    }
    /**
     * Starts TemplateAdActivity with no extras.
     */
    public static void openTem(){
        Log.e("激励广告","调用方法");
        Intent i = new Intent(mActivity,TemplateAdActivity.class);
        mActivity.startActivity(i);
    }
    /**Banner*/
    public void banner(){
        // Reassigned on every call, so after a rebuild the static field refers to the new overlay
        // and the old one is detached.
        relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        relativeLayout.setY(0);
        relativeLayout.setX(0);
        relativeLayout.setLayoutParams(lp);

        // Inner bottom-aligned container that is handed to the ad worker as the host for the
        // banner view.
        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams bannerlpr = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerlpr.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layout.setLayoutParams(bannerlpr);
        relativeLayout.addView(layout);
        // If getAdWorker throws, the new overlay is never attached and mBannerAd keeps its
        // previous value, which is null when the call came from addBanner.
        try {
            // The listener only logs; no callback changes state here.
            mBannerAd = AdWorkerFactory.getAdWorker(this, layout, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e("banner__t", "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e("banner__t", "onAdClick");


                }

                @Override
                public void onAdDismissed() {
                    //to remove this ad
                    Log.i("banner__t", "banner AdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    //on error
                    Log.i("banner__t", "banner onAdFailed");
                }

                @Override
                public void onAdLoaded(int i) {
                    //on loaded
                    Log.i("banner__t", "banner loaded size::" + i);

                }

                @Override
                public void onStimulateSuccess() {
                    //on stimulate success
                    Log.i("banner__t", "banner onStimulateSuccess");
                }
            }, AdType.AD_TEMPLATE);
            Log.i("TAG", "mBanner" + mBannerAd);

            // The params passed here replace those set on relativeLayout earlier, so the overlay
            // fills the window and the inner container's bottom rule places the banner at the
            // bottom edge.
            addContentView(relativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        } catch (Exception e) {
            Log.i("TAG", "mBanner获取失败" + e);
            e.printStackTrace();
        }
    }
    public void initEngine()
    {
        mProxy = new RuntimeProxy(this);

        mPlugin = new GameEngine(this);
        // The proxy and options must be set before game_plugin_init.
        mPlugin.game_plugin_set_runtime_proxy(mProxy);

        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        // debug模式
        mPlugin.game_plugin_init(3);
        ((ViewGroup) findViewById(android.R.id.content)).addView(mPlugin.game_plugin_get_view(), 0);
        isLoad = true;
    }
    public boolean isOpenNetwork(Context context){
        // When network checking is disabled in config, every caller sees the network as open.
        if(false==config.GetInstance().m_bCheckNetwork){
            return true;
        }
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false if there is no active network, or if it is unavailable or not connected;
        // true only when all three checks pass.
        if(connManager.getActiveNetworkInfo() == null)
            return false;
        else if(!connManager.getActiveNetworkInfo().isAvailable())
            return false;
        else if(!connManager.getActiveNetworkInfo().isConnected())
            return false;
        return true;
    }

    /**
     * requestCode comes back to onActivityResult when the settings screen closes.
     */
    public void settingNetwork(final Context context, final int requestCode){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    Intent intent;
                    // Build.VERSION.SDK is the API level as a string; above 10 the settings action
                    // is used, otherwise the wireless settings component is named directly.
                    if(Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing No closes the dialog and ends the activity, so the engine never starts.
                dialog.cancel();
                ((Activity)context).finish();
            }
        });
        AlertDialog mAlertDialog = builder.create();
        // Touching outside the dialog does not dismiss it; cancelability is otherwise left at its
        // default.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }


    /**
     * 检查增量更新
     */
    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {

        // With no network the callback is not called; control comes back later through
        // settingNetwork and onActivityResult.
        if(isOpenNetwork(context)){
            // Any value other than the default "0" hands the update step to AutoUpdateAPK, whose
            // integer result is forwarded unchanged.
            String isHandleUpdateAPK = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
            if(!"0".equals(isHandleUpdateAPK)){
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer integer) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(integer);
                    }
                });
            }else {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                // 1 is the value the single-argument overload treats as proceed, which makes it
                // start the engine.
                callback.onReceiveValue(1);
            }
        }
        else{
            settingNetwork(context, AR_CHECK_UPDATE);
        }

    }

    public void checkApkUpdate(final Context context){
        // Reads config.ini from the classpath path /assets/config.ini and re-initialises config on
        // every call, including retries from onActivityResult.
        InputStream is = this.getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(is);
        checkApkUpdate(context, new ValueCallback<Integer>(){
            @Override
            public void onReceiveValue(Integer integer) {
                // 1 starts the engine; any other value finishes the activity.
                if(integer == 1){
                    initEngine();
                } else{
                    finish();
                }
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancelled settings screen, reruns the check, so the dialog
        // returns until the network is up or the user chooses No.
        if(requestCode == AR_CHECK_UPDATE ){
            checkApkUpdate(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if( isLoad )
        {
            mPlugin.game_plugin_onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if( isLoad )
        {
            mPlugin.game_plugin_onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if( isLoad )
        {
            mPlugin.game_plugin_onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Key handling is left entirely to the default Activity behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
