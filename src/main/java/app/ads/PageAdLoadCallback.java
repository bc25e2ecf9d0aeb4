/*
 * Receives the interstitial load result for a page-based tutorial screen. It stores the ad in the
 * activity's interstitialAd field, shows it at once, and then attaches a PageAdCallback, whose
 * only state change is clearing that field once the ad is shown.
 */
package app.ads;

import android.util.Log;

import com.obrorix.grademathapp.TutorialPageBasedActivity;

import admob.LoadError;
import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;

public class PageAdLoadCallback extends InterstitialLoadCallback {

    public final TutorialPageBasedActivity activity;

    public PageAdLoadCallback(TutorialPageBasedActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onFailedToLoad(LoadError loadAdError) {
        // Handle the error
        Log.d("---- AdMob ----", loadAdError.message);

        // A failed load only clears the field; no view is changed here.
        activity.interstitialAd = null;
    }

    @Override
    public void onLoaded(Interstitial interstitialAd) {

        activity.interstitialAd = interstitialAd;
        Log.d("---- AdMob ----", "onAdLoaded");

        // Display ad
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            Log.d("AdMob", "The interstitial ad wasn't ready yet.");

        }

        activity.interstitialAd.setCallback(new PageAdCallback(this));
    }
}
