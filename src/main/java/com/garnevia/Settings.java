/*
 * Settings activity that sets its layout, then forwards every lifecycle event and the back press
 * to the static SettingsControler, passing itself only on create.
 */
package com.garnevia;

import android.app.Activity;
import android.os.Bundle;

import com.garnevia.settings.SettingsControler;
import com.syrivik.waterfall.R;

/**
 * Shows R.layout.settings and hands its lifecycle to SettingsControler.
 */
public class Settings extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        SettingsControler.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SettingsControler.onResume();
    }

    @Override
    protected void onPause() {
        // The controller pauses before the framework's own onPause, and on destroy it likewise
        // runs before super.
        SettingsControler.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // A false return keeps the screen open.
        if (SettingsControler.onBackPressed()) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        SettingsControler.onDestroy();
        super.onDestroy();
    }
}
