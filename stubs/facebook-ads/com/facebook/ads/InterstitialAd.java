// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): see README.md.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad for one placement. The stand-in has no ads to give: every load reports an
 * error (no fill) to the listener, and nothing is ever loaded or shown.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onError(this, new AdError());
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
        throw new IllegalStateException("no ad loaded");
    }

    public void destroy() {
        listener = null;
    }
}
