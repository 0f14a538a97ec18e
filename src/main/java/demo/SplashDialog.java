/*
 * Shows the splash image stretched to the whole screen, since FIT_XY ignores the aspect ratio, and
 * dismisses it from a delayed task.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.wm.firefly.bbmila.icecream.mi.R;

/**
 * Full-screen splash over the starting engine. Nothing else closes it: it goes by itself after
 * SPLASH_TIME milliseconds.
 */
public class SplashDialog extends Dialog {
    private static final int SPLASH_TIME = 2000;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.splash);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(image);
        // The back key cannot dismiss it, so the delayed dismiss is the only exit.
        setCancelable(false);
    }

    public void showSplash() {
        show();
        // The no-argument Handler binds to the calling thread's looper, so showSplash must run on
        // a looper thread such as the main one. A test that advances the clock past 2000 ms sees
        // the dialog gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, SPLASH_TIME);
    }
}
