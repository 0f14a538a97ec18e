/*
 * Covers MainActivity's start-up under Robolectric: the full-screen window with its splash, the
 * engine view with the banner strip and native-ad overlays above it, and the permission request.
 * It also covers the update check with and without a network, the retry after the settings screen,
 * and the lifecycle calls forwarded to the engine. Further tests cover the JS-facing MyTest calls
 * for banner and native ads. Engine and ad activity are read from the log tags the engine and ad
 * workers write to.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.activity.TemplateAd;
import com.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import layaair.game.config.config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The exact line the engine logs on init: mode 3, the class of the proxy it was given, and its
     * options in the order they were set.
     */
    private static final String ENGINE_INIT =
            "init 3 proxy demo.RuntimeProxy options {localize=true, gameUrl=http://stand.alone.version/index.js}";

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the engine is loaded and
     * resumed when a network is present.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sets the active network and gives back the one that was there. */
    private static NetworkInfo setNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return before;
    }

    @Test
    public void startShowsSplashThenEngineWebViewBannerAndNativeOverlay() {
        MainActivity a = start();
        assertTrue(a.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // Two seconds pass inside these three, so the splash's delayed dismiss has run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(MainActivity.mSplashDialog.isShowing());

        // With the default "0" the app leaves updates to the engine, so the update checker must
        // not log.
        assertEquals("0", config.GetInstance().getProperty("IsHandleUpdateAPK", null));
        assertEquals(List.of(ENGINE_INIT, "onResume"), logs("GameEngine"));
        assertTrue(logs("AutoUpdateAPK").isEmpty());
        assertEquals("file:///android_asset/transmit.html", shadowOf(MainActivity.mWebView).getLastLoadedUrl());

        ViewGroup content = a.findViewById(android.R.id.content);
        // The children are expected in order: the engine view, then relativeLayout holding the
        // banner strip, then the native-ad container's parent on top.
        assertEquals(3, content.getChildCount());
        assertSame(MainActivity.relativeLayout, content.getChildAt(1));
        assertSame(content.getChildAt(2), TemplateAd.adContainer.getParent());

        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET}, asked.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET);
        // Once the three permissions are granted, a new start must request nothing.
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void selfManagedUpdateForwardsAutoUpdateAnswer() {
        MainActivity a = start();
        // Loading "IsHandleUpdateAPK=1" into the shared config makes checkApkUpdate use the update
        // checker. That checker answers 1, and the answer must reach the given callback unchanged.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1\n".getBytes()));
        List<Integer> answers = new ArrayList<>();
        a.checkApkUpdate(a, answers::add);
        assertEquals(List.of(1), answers);
        assertTrue(logs("0").contains("==============Java流程 checkApkUpdate"));
    }

    @Test
    public void noNetworkYesOpensSettingsAndReturnRunsCheckAgain() {
        NetworkInfo up = setNetwork(null);
        MainActivity a = start();
        // Without a network the check stops at a dialog, and the engine is never created.
        assertTrue(logs("GameEngine").isEmpty());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The positive button must open the wireless settings for a result, with AR_CHECK_UPDATE
        // as the request code.
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

        setNetwork(up);
        // Any result for that code reruns the check. Here the network is back, so the engine
        // starts. The activity is already resumed, so only init is logged and no onResume follows.
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(ENGINE_INIT), logs("GameEngine"));
        ViewGroup content = a.findViewById(android.R.id.content);
        assertEquals(3, content.getChildCount()); // the late engine view keeps both overlays
        assertSame(content, MainActivity.relativeLayout.getParent());
    }

    @Test
    public void noNetworkNoClosesScreenAndCheckOffSkipsDialog() {
        NetworkInfo up = setNetwork(null);
        MainActivity a = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("否", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button must finish the screen.
        assertTrue(a.isFinishing());

        ShadowAlertDialog.reset();
        // config.GetInstance() is shared across starts, so the flag and the network are put back
        // in finally even if start() throws.
        config.GetInstance().m_bCheckNetwork = false;
        try {
            start();
        } finally {
            config.GetInstance().m_bCheckNetwork = true;
            setNetwork(up);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of(ENGINE_INIT, "onResume"), logs("GameEngine"));
    }

    @Test
    public void lifecycleReachesEngineOnlyOnceLoaded() {
        NetworkInfo up = setNetwork(null);
        // With no network the engine never exists, so no lifecycle call may reach it.
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume().pause().stop().destroy();
        assertTrue(logs("GameEngine").isEmpty());

        setNetwork(up);
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // With a network, pause and destroy are forwarded after init and resume; stop has no
        // engine counterpart and logs nothing.
        assertEquals(List.of(ENGINE_INIT, "onResume", "onPause", "onDestroy"), logs("GameEngine"));
    }

    @Test
    public void showMsgLogsOnMainThread() {
        // showMsg posts its work to the main thread, so nothing is logged until the looper is
        // drained.
        MyTest.showMsg("hello");
        assertTrue(logs("MyTest").isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("jsb测试输出hello"), logs("MyTest"));
    }

    @Test
    public void bannerShowsInBottomStripAndHides() {
        start();
        // The banner goes into the first child of relativeLayout. It is loaded as a template ad
        // with the banner id, and hideBanner must empty the strip again.
        ViewGroup strip = (ViewGroup) MainActivity.relativeLayout.getChildAt(0);
        MyTest.addBanner();
        ShadowLooper.idleMainLooper();
        assertEquals(1, strip.getChildCount());
        assertEquals(View.VISIBLE, MainActivity.relativeLayout.getVisibility());
        assertTrue(logs("MimoAdWorker").contains("AD_TEMPLATE loadAndShow " + AppConfig.getBannerId()));

        MyTest.hideBanner();
        ShadowLooper.idleMainLooper();
        assertEquals(0, strip.getChildCount());

        MyTest.addBanner();
        ShadowLooper.idleMainLooper();
        // The strip is fetched again here: a second addBanner must again leave exactly one banner.
        assertEquals(1, ((ViewGroup) MainActivity.relativeLayout.getChildAt(0)).getChildCount());
    }

    @Test
    public void nativeOverlayBuildsReloadsRebuildsAfterFailureAndCloses() {
        start();
        RelativeLayout adContainer = TemplateAd.adContainer;
        TemplateAd.adContainer = null; // opened before initView: the load fails and the worker is dropped
        MyTest.addNative();
        ShadowLooper.idleMainLooper();
        // The first attempt logs its setup and then a failure, because a container-less load
        // fails.
        assertEquals(List.of("初始化广告", "loadFailed"), logs("TemplateAd__"));

        TemplateAd.adContainer = adContainer;
        MyTest.addNative();
        ShadowLooper.idleMainLooper();
        assertEquals(1, adContainer.getChildCount());
        // A second addNative reuses the loaded worker, logging its reuse line, and replaces the
        // view, so the container still holds one child.
        MyTest.addNative();
        ShadowLooper.idleMainLooper();
        assertEquals(1, adContainer.getChildCount());
        assertEquals(List.of("初始化广告", "loadFailed", "初始化广告", "loaded", "广告存在,loadshow", "loaded"),
                logs("TemplateAd__"));
        assertTrue(logs("MimoAdWorker").contains("AD_TEMPLATE loadAndShow " + AppConfig.getNativeId()));

        // hideNatie must empty the container, and a later addNative must show the ad again.
        MyTest.hideNatie();
        ShadowLooper.idleMainLooper();
        assertEquals(0, adContainer.getChildCount());
        MyTest.addNative();
        ShadowLooper.idleMainLooper();
        assertEquals(1, adContainer.getChildCount());
    }
}
