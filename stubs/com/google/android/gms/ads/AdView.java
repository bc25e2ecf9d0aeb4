// Stand-in for the ads SDK's banner view (the SDK is not served): a plain, empty View that layouts can hold.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import admob.AdListener;
import admob.AdRequest;

/**
 * Never calls its listener, unlike the SDK.
 */
public class AdView extends View {
    public AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: the stand-in has none to show. */
    public void loadAd(AdRequest request) {
    }

    /** Pauses the banner. */
    public void pause() {
    }

    /** Resumes the banner. */
    public void resume() {
    }

    /** Destroys the banner. */
    public void destroy() {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
