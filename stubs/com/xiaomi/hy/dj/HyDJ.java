/* Stand-in for the game-service SDK: no game service here. Init checks its ids and reports at
 * once. */
package com.xiaomi.hy.dj;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class HyDJ {
    private static final String TAG = "HyDJ";
    private static final HyDJ sInstance = new HyDJ();

    public static void init(Context context, String appId, String appKey, InitCallback callback) {
        Log.i(TAG, "init " + appId);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.onInitFail("empty app id or key");
        } else {
            callback.onInitCompleted();
        }
    }

    public static HyDJ getInstance() {
        return sInstance;
    }

    public void onTerminate(Context context) {
        Log.i(TAG, "onTerminate");
    }
}
