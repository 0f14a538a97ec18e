/*
 * Demo screen for template ads. The layout provides a container, a template radio group, a size
 * radio group and a fetch button. onCreate takes the ad unit id from AppConfig, creates one
 * template worker bound to the container, and wires the button so that each tap applies the chosen
 * padding to the container and then loads and shows an ad into it. Every ad event appears as a
 * short toast posted through a Handler. The worker is recycled when the activity is destroyed.
 */
package com.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.config.AppConfig;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.wm.firefly.bbmila.icecream.mi.R;
import com.xiaomi.ad.common.pojo.AdType;

public class TemplateAdActivity extends BaseActivtiy {
    private static final String TAG = "TemplateAdActivity";
    private IAdWorker mTemplateAdWorker;

    /**
     * Padding in pixels applied to all four sides of the container; a bigger size means less
     * padding. size_big maps to 0, leaving the full container, while size_small insets the ad by
     * 100 on each side.
     */
    private final int AD_PADDING_SIZE_BIG  =0;
    private final int AD_PADDING_SIZE_MIDDLE = 50;
    private final int AD_PADDING_SIZE_SMALL = 100;

    private String mUpid;
    private int mSize;
    /**
     * Created in onCreate on the main thread, so showToast queues its toasts on the main looper
     * whatever thread a listener callback runs on.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.template_ad_layout);
        setupToolbar();

        mHandler = new Handler();

        final ViewGroup viewGroup = findViewById(R.id.template_container);

        RadioGroup radioGroup = findViewById(R.id.template_radio);
        // Only the starting choice is set. This group has no listener, so picking another template
        // never changes mUpid.
        radioGroup.check(R.id.template_1);
        mUpid = AppConfig.getNativeId();

        final RadioGroup sizeSelectorGroup = findViewById(R.id.template_size_radio);
        sizeSelectorGroup.check(R.id.size_big);
        mSize = AD_PADDING_SIZE_BIG;
        // A new size only updates mSize. It takes effect at the next fetch tap and does not change
        // an ad that is already shown.
        sizeSelectorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
                    case R.id.size_small:
                        mSize = AD_PADDING_SIZE_SMALL;
                        break;
                    case R.id.size_middle:
                        mSize = AD_PADDING_SIZE_MIDDLE;
                        break;
                    case R.id.size_big:
                        mSize = AD_PADDING_SIZE_BIG;
                        break;
                    // Unknown ids leave the previous mSize in place.
                    default:
                        break;
                }
            }
        });
        try {
            // The button listener is registered inside the same try, so if the factory throws, the
            // fetch button is never wired and taps do nothing.
            mTemplateAdWorker = AdWorkerFactory.getAdWorker(this, viewGroup, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    showToast("onAdPresent");
                }

                @Override
                public void onAdClick() {
                    showToast("onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    showToast("onAdDismissed");
                }

                @Override
                public void onAdFailed(String arg0) {
                    showToast("onAdFailed");
                }

                @Override
                public void onAdLoaded(int arg0) {
                    showToast("onAdLoaded");


                }

                @Override
                public void onStimulateSuccess() {
                    showToast("onStimulateSuccess");
                }
            }, AdType.AD_TEMPLATE);

            findViewById(R.id.fetchTemplateAd).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {
                        // Padding is set before loadAndShow so the new ad is laid out inside the
                        // inset. For example, size_middle gives 50 per side, which makes the ad's
                        // available width 100 pixels narrower than the container.
                        viewGroup.setPadding(mSize, mSize, mSize, mSize);
                        mTemplateAdWorker.loadAndShow(mUpid);
                        Log.i("测试4", viewGroup.getX()+"");
                        Log.i("测试5",viewGroup.getY()+"");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final parameter so the Runnable can capture it; the toast uses this activity as its context.
     */
    private void showToast(final String info) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(TemplateAdActivity.this, info, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The catch also covers a worker that was never created, so destroy never fails on it.
            mTemplateAdWorker.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
