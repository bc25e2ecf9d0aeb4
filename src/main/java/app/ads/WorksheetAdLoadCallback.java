/*
 * Shows an interstitial before the worksheet continues: the loaded ad is stored on the activity
 * and shown. WorksheetFullScreenCallback then calls WorksheetActivity.onAdFinished on shown, on
 * dismissed and on failed-to-show, so one ad can trigger it twice.
 */
package app.ads;

import android.util.Log;

import com.obrorix.grademathapp.WorksheetActivity;

import admob.LoadError;
import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;

public class WorksheetAdLoadCallback extends InterstitialLoadCallback {
    public final WorksheetActivity activity;

    public WorksheetAdLoadCallback(WorksheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailedToLoad(LoadError loadAdError) {
        // Handle the error
        Log.d("---- AdMob ----", loadAdError.message);

        activity.interstitialAd = null;
        // A failed load still hands control back through onAdFinished, so the worksheet goes on
        // without an ad.
        WorksheetActivity.onAdFinished(activity);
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
        activity.interstitialAd.setCallback(new WorksheetFullScreenCallback(this));
    }
}
