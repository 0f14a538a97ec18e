/*
 * Checks that the application class Robolectric builds from the manifest starts both SDKs, and
 * that terminating it releases the game service.
 */
package com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdApplicationTest {

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void startInitsBothSdksAndTerminateReleasesHyDJ() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AdApplication);
        // Init results can be posted to the main looper, so it is drained before the logs are
        // read. Both messages are expected under one tag, in this order.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Init success", "初始化成功"), logs("测试1"));

        // onTerminate is expected to reach the game service's onTerminate, which logs under the
        // "HyDJ" tag.
        app.onTerminate();
        assertTrue(logs("HyDJ").contains("onTerminate"));
    }
}
