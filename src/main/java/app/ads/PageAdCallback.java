package app.ads;

import android.util.Log;

import admob.FullScreenCallback;
import admob.ShowError;

/**
 * Page ads gate no content, so dismissal and show failure only log.
 */
public class PageAdCallback extends FullScreenCallback {

    public final PageAdLoadCallback owner;

    public PageAdCallback(PageAdLoadCallback callback) {
        this.owner =callback;
    }

    @Override
    public void onDismissed() {
        // Called when fullscreen content is dismissed.
        Log.d("AdMob","The ad was dismissed.");

        // do nothing

    }

    @Override
    public void onFailedToShow(ShowError adError) {
        // Called when fullscreen content failed to show.

        Log.d("AdMob","The ad failed to show.");

        // do nothing
    }

    @Override
    public void onShown() {
        // Called when fullscreen content is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.

        owner.activity.interstitialAd = null;
        Log.d("AdMob","The ad was shown.");

        // do nothing
    }
}
