/*
 * Drives each ad screen from its entry point: a call on MainActivity or MyTest starts the screen
 * through MainActivity.mActivity, and the test rebuilds the started intent with Robolectric. It
 * then drains the main looper so that posted ad callbacks run, and checks views, logs and
 * finishing. Each test begins by setting up MainActivity, because the screens are launched from
 * its static activity.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.config.AppConfig;
import com.wm.firefly.bbmila.icecream.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import demo.MainActivity;
import demo.MyTest;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so a second call sees the next
     * launch, or null.
     */
    private static Intent started() {
        return shadowOf(MainActivity.mActivity).getNextStartedActivity();
    }

    /**
     * Returns the first child of the content frame, which is the view given to setContentView.
     */
    private static ViewGroup root(Activity a) {
        return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void lookAdPlaysRewardVideoRunsPageCallbackAndCloses() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Expects lookAd to record the type "2" in AppConfig.vedioType and to launch
        // RewardVideoDemoActivity.
        MyTest.lookAd("2");
        ShadowLooper.idleMainLooper();
        assertEquals("2", AppConfig.vedioType);
        Intent intent = started();
        assertEquals(RewardVideoDemoActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<RewardVideoDemoActivity> video =
                Robolectric.buildActivity(RewardVideoDemoActivity.class, intent).setup();
        // Once the posted video callbacks run, the reward has to call the page's
        // window.androidLookAdCallBack once and then clear it. The screen has to finish itself.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("RunJS window.androidLookAdCallBack&&window.androidLookAdCallBack();"
                + "window.androidLookAdCallBack=null"), logs("ConchJNI"));
        assertTrue(video.get().isFinishing());
        // Destroying the screen must log "destroy" under its own tag, which is where the video
        // worker is released.
        video.destroy();
        assertTrue(logs("激励视频").contains("destroy"));
    }

    @Test
    public void interstitialShowsAdAndClosesWhenDismissed() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MyTest.showInterstitial();
        ShadowLooper.idleMainLooper();
        Intent intent = started();
        // The interstitial id from AppConfig travels as the "rv_ad" extra that
        // VerticalInterstitialActivity reads.
        assertEquals(AppConfig.getInterstitialAdId(), intent.getStringExtra("rv_ad"));

        VerticalInterstitialActivity a =
                Robolectric.buildActivity(VerticalInterstitialActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup root = root(a);
        assertEquals(1, root.getChildCount());
        // A click on the placed ad view runs onAdClick, removes the view and calls onAdDismissed,
        // which finishes the screen.
        root.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void templateScreenPadsContainerByChosenSizeAndLoadsNativeAd() {
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.openTem();
        ActivityController<TemplateAdActivity> screen =
                Robolectric.buildActivity(TemplateAdActivity.class, started()).setup();
        TemplateAdActivity a = screen.get();
        // TemplateAdActivity is expected to show its title in the toolbar action bar, with
        // template 1 and the big size checked at start.
        assertTrue(a.getActionBar().isShowing());
        assertEquals(a.getTitle(), a.getActionBar().getTitle());
        assertEquals(R.id.template_1, ((RadioGroup) a.findViewById(R.id.template_radio)).getCheckedRadioButtonId());
        RadioGroup sizes = a.findViewById(R.id.template_size_radio);
        assertEquals(R.id.size_big, sizes.getCheckedRadioButtonId());

        ViewGroup container = a.findViewById(R.id.template_container);
        View fetch = a.findViewById(R.id.fetchTemplateAd);
        // Each pair maps a size radio id to the container's expected left padding: big 0, small
        // 100, middle 50. Each fetch must replace the earlier ad, so the container keeps exactly
        // one child.
        int[][] sizePadding = {{R.id.size_big, 0}, {R.id.size_small, 100}, {R.id.size_middle, 50}};
        for (int[] choice : sizePadding) {
            sizes.check(choice[0]);
            fetch.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(choice[1], container.getPaddingLeft());
            assertEquals(1, container.getChildCount());
        }
        assertEquals("onAdPresent", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("MimoAdWorker").contains("AD_TEMPLATE loadAndShow " + AppConfig.getNativeId()));

        // Destroying the screen must take the ad view out of its container.
        screen.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerScreenShowsReloadsAndRecyclesBanner() {
        ActivityController<BannerActivity> screen = Robolectric.buildActivity(BannerActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ViewGroup ly = root(screen.get());
        assertEquals(1, ly.getChildCount());

        // show() loads the banner a second time. Two loadAndShow logs with the banner id are
        // expected, but still one view, because the worker removes its old view before adding a
        // new one.
        screen.get().show();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ly.getChildCount());
        assertEquals(2, logs("MimoAdWorker").stream()
                .filter(("AD_BANNER loadAndShow " + AppConfig.getBannerId())::equals).count());

        // Destroy must recycle the banner, which empties the layout.
        screen.destroy();
        assertEquals(0, ly.getChildCount());
    }
}
