/*
 * Highlights settings rows while pressed: touch down sets the onClick color resource as the
 * background, and release or cancel sets the view's drawing-cache background color.
 */
package com.garnevia.settings.preference;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.syrivik.waterfall.R;

@SuppressLint("ClickableViewAccessibility")
public class PreferenceOnClickShader implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setBackgroundResource(R.color.onClick);
                break;
            case MotionEvent.ACTION_CANCEL:
                v.setBackgroundColor(v.getDrawingCacheBackgroundColor());
                break;
            case MotionEvent.ACTION_UP:
                v.setBackgroundColor(v.getDrawingCacheBackgroundColor());
                break;
        }
        // Returning false leaves the event unconsumed, so the view still runs its own touch
        // handling and its click listener fires.
        return false;
    }
}
