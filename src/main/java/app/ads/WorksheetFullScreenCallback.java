package app.ads;

import android.util.Log;

import com.obrorix.grademathapp.WorksheetActivity;

import admob.FullScreenCallback;
import admob.ShowError;

/**
 * Every outcome hands control back through onAdFinished so the worksheet tools become usable.
 */
public class WorksheetFullScreenCallback extends FullScreenCallback {

    public final WorksheetAdLoadCallback owner;

    public WorksheetFullScreenCallback(WorksheetAdLoadCallback callback) {
        this.owner =callback;
    }

    @Override
    public void onDismissed() {
        // Called when fullscreen content is dismissed.
        Log.d("AdMob","The ad was dismissed.");

        // show other functionality
        WorksheetActivity.onAdFinished(owner.activity);
    }

    @Override
    public void onFailedToShow(ShowError adError) {
        // Called when fullscreen content failed to show.

        Log.d("AdMob","The ad failed to show.");

        // show other functionality
        WorksheetActivity.onAdFinished(owner.activity);
    }

    @Override
    public void onShown() {
        // Called when fullscreen content is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.

        owner.activity.interstitialAd = null;
        Log.d("AdMob","The ad was shown.");

        // show other functionality
        WorksheetActivity.onAdFinished(owner.activity);
    }
}
