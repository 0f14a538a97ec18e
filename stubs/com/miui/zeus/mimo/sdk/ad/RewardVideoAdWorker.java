/* Stand-in for the ad SDK's reward video: no video here; a shown video plays to its end at once.
 * Callbacks are posted on the main thread. A recycled worker is spent: it loads nothing more. */
package com.miui.zeus.mimo.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

class RewardVideoAdWorker implements IRewardVideoAdWorker {
    private static final String TAG = "MimoRewardVideo";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mId;
    private final AdType mType;
    private MimoRewardVideoListener mListener;
    private String mStatus = "idle";

    RewardVideoAdWorker(String id, AdType type) {
        mId = id;
        mType = type;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
        mListener = listener;
    }

    @Override
    public void load() {
        Log.i(TAG, mType + " load " + mId);
        if ("recycled".equals(mStatus)) {
            return;
        }
        mStatus = "ready";
        mHandler.post(() -> mListener.onAdLoaded(1));
    }

    @Override
    public boolean isReady() {
        return "ready".equals(mStatus);
    }

    @Override
    public void show() {
        Log.i(TAG, "show " + mId + " " + mStatus);
        if (!isReady()) {
            mHandler.post(() -> mListener.onAdFailed("video not ready"));
            return;
        }
        mStatus = "playing";
        mHandler.post(() -> {
            mListener.onAdPresent();
            mListener.onVideoStart();
            mStatus = "complete";
            mListener.onVideoComplete();
            mListener.onStimulateSuccess();
            mListener.onAdDismissed();
        });
    }

    @Override
    public String getVideoStatus() {
        return mStatus;
    }

    @Override
    public void recycle() {
        Log.i(TAG, "recycle " + mId);
        mStatus = "recycled";
    }
}
