/*
 * Sets up two ad-related SDKs once when the application process starts. MultiDex is installed
 * first, then HyDJ is initialised with the configured app id and key, then MimoSdk with the same
 * app id plus this class's own key and token. MimoSdk has update checks and debug output turned
 * off before it starts. Every init callback only writes a log line, and onTerminate hands the
 * application to HyDJ's shutdown hook.
 */
package com.activity;

import android.app.Application;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.config.AppConfig;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class AdApplication extends Application {

    private static final String APP_KEY = "fake_app_key";
    private static final String APP_TOKEN = "fake_app_token";

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed before either SDK call below, so classes in secondary dex files can be loaded
        // when those calls run.
        MultiDex.install(this);

        HyDJ.init(this, AppConfig.getAppId(), AppConfig.getAppKey(), new InitCallback() {
            @Override
            public void onInitCompleted() {
                Log.i("测试1", "Init success");
            }
            @Override
            public void onInitFail(String error) {
                Log.i("测试1", "Init Fail");
            }
        });

        MimoSdk.setEnableUpdate(false);
        MimoSdk.setDebug(false);
        MimoSdk.init(this, AppConfig.getAppId(), APP_KEY, APP_TOKEN, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                Log.e("测试1", "初始化成功");
            }
            @Override
            public void onSdkInitFailed() {
                Log.e("测试1", "初始化失败");
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HyDJ.getInstance().onTerminate(this);
    }
}
