/*
 * Shows an interstitial ahead of the report list: on success the ad is stored on the activity and
 * shown, and ReportCardAdCallback reveals the list and hides the progress bar when the ad is
 * shown, dismissed or fails to show.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.obrorix.grademathapp.ReportCardActivity;

import admob.LoadError;
import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;

public class ReportCardAdLoadCallback extends InterstitialLoadCallback {

    public final ReportCardActivity activity;

    public ReportCardAdLoadCallback(ReportCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedToLoad(LoadError loadAdError) {
        // Handle the error
        Log.d("---- AdMob ----", loadAdError.message);

        // show report list
        activity.reportList.setVisibility(View.VISIBLE);
        // The same reveal happens here on a failed load, so the list never stays hidden behind the
        // progress bar.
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
        activity.interstitialAd.setCallback(new ReportCardAdCallback(this));

    }
}
