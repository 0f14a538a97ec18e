/*
 * Gives subclasses one call that makes the layout's toolbar their action bar.
 */
package com.activity;

import android.app.Activity;
import android.widget.Toolbar;

import com.wm.firefly.bbmila.icecream.mi.R;

/**
 * Base of the screens whose layout holds a toolbar: it becomes the action bar, with the screen's
 * title, above the content.
 */
public class BaseActivtiy extends Activity {

    /**
     * Call after setContentView, or findViewById finds no toolbar; the view must be an
     * android.widget.Toolbar to suit setActionBar.
     */
    protected void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setActionBar(toolbar);
    }
}
