/* Stand-in for the ad SDK's view ad: a plain placeholder, a solid block with the word AD in a
 * colour of its kind, put into the container it was given. Callbacks are posted on the main
 * thread. A recycled worker is spent: it loads nothing more. */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

class AdWorker implements IAdWorker {
    private static final String TAG = "MimoAdWorker";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final ViewGroup mContainer;
    private final MimoAdListener mListener;
    private final AdType mType;
    private TextView mAdView;
    private boolean mRecycled;

    AdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        mContext = context;
        mContainer = container;
        mListener = listener;
        mType = type;
    }

    @Override
    public void loadAndShow(final String id) {
        Log.i(TAG, mType + " loadAndShow " + id);
        if (mRecycled) {
            return;
        }
        mHandler.post(() -> {
            if (TextUtils.isEmpty(id) || mContainer == null) {
                mListener.onAdFailed("no ad for " + id);
                return;
            }
            remove();
            mAdView = new TextView(mContext);
            mAdView.setText("AD");
            mAdView.setTextColor(Color.WHITE);
            mAdView.setGravity(Gravity.CENTER);
            mAdView.setBackgroundColor(mType == AdType.AD_BANNER ? 0xFF1565C0
                    : mType == AdType.AD_INTERSTITIAL ? 0xFF6A1B9A : 0xFF2E7D32);
            mAdView.setOnClickListener(v -> {
                mListener.onAdClick();
                remove();
                mListener.onAdDismissed();
            });
            int height = mType == AdType.AD_INTERSTITIAL ? ViewGroup.LayoutParams.MATCH_PARENT : 160;
            mContainer.addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mListener.onAdLoaded(1);
            mListener.onAdPresent();
        });
    }

    @Override
    public void recycle() {
        Log.i(TAG, mType + " recycle");
        mRecycled = true;
        remove();
    }

    private void remove() {
        if (mAdView != null) {
            mContainer.removeView(mAdView);
            mAdView = null;
        }
    }
}
