package app.ads;

import android.util.Log;
import android.view.View;

import admob.FullScreenCallback;
import admob.ShowError;

/**
 * Every outcome reveals the tutorial web view and hides the progress bar so the tutorial always
 * appears.
 */
public class TutorialAdCallback extends FullScreenCallback {

    public final TutorialAdLoadCallback owner;

    public TutorialAdCallback(TutorialAdLoadCallback callback) {
        this.owner=callback;
    }

    @Override
    public void onDismissed() {
        // Called when fullscreen content is dismissed.
        Log.d("AdMob","The ad was dismissed.");

        // show web view
        owner.activity.tutorialWebView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the progress bar's layout space, unlike GONE.
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailedToShow(ShowError adError) {
        // Called when fullscreen content failed to show.

        Log.d("AdMob","The ad failed to show.");

        // show web view
        owner.activity.tutorialWebView.setVisibility(View.VISIBLE);
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onShown() {
        // Called when fullscreen content is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.

        owner.activity.interstitialAd = null;
        Log.d("AdMob","The ad was shown.");

        // show web view
        owner.activity.tutorialWebView.setVisibility(View.VISIBLE);
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
