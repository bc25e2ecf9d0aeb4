/*
 * Follows the same flow for the tutorial screen: the loaded ad is stored on the activity and
 * shown, and TutorialAdCallback makes the web view visible and hides the progress bar once the ad
 * is shown, dismissed or fails to show.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.obrorix.grademathapp.TutorialActivity;

import admob.LoadError;
import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;

public class TutorialAdLoadCallback extends InterstitialLoadCallback {

    public final TutorialActivity activity;

    public TutorialAdLoadCallback(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedToLoad(LoadError loadAdError) {
        // Handle the error
        Log.d("---- AdMob ----", loadAdError.message);

        // show web view
        activity.tutorialWebView.setVisibility(View.VISIBLE);
        // Without an ad, the web view is revealed here instead, because no full-screen callback is
        // attached on this path.
        activity.progressBar.setVisibility(View.INVISIBLE);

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

        activity.interstitialAd.setCallback(new TutorialAdCallback(this));
    }
}
