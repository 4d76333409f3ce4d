/*
 * Main screen activity that sets its layout, then forwards every lifecycle event and the back
 * press to the static MainActivityController, passing itself only on create.
 */
package com.garnevia;

import android.app.Activity;
import android.os.Bundle;

import com.garnevia.mainactivity.MainActivityController;
import com.syrivik.waterfall.R;

/**
 * Shows R.layout.mainactivity and hands its lifecycle to MainActivityController.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity);
        // Called after setContentView, so the layout's views exist when the controller receives
        // the activity.
        MainActivityController.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActivityController.onResume();
    }

    @Override
    protected void onPause() {
        MainActivityController.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The screen only closes on back when the controller returns true.
        if (MainActivityController.onBackPressed()) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        MainActivityController.onDestroy();
        super.onDestroy();
    }
}
