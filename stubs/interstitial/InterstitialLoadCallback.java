// Stand-in for the ads SDK's interstitial load callback (the SDK is not served).
package interstitial;

import admob.LoadError;

public abstract class InterstitialLoadCallback {
    public abstract void onFailedToLoad(LoadError error);

    public abstract void onLoaded(Interstitial interstitialAd);
}
