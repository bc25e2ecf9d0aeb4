// Stand-in for the ads SDK's banner view (the SDK is not served): a plain, empty View that layouts can hold.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import z1.b_2;
import z1.d_2;

public class AdView extends View {
    public b_2 adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: the stand-in has none to show. */
    public void b(d_2 request) {
    }

    /** Pauses the banner. */
    public void c() {
    }

    /** Resumes the banner. */
    public void d() {
    }

    /** Destroys the banner. */
    public void a() {
    }

    public void setAdListener(b_2 listener) {
        adListener = listener;
    }
}
