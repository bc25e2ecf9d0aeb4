// Stand-in for the ads SDK's interstitial loader (the SDK is not served): a load hands the callback a
// blank interstitial on the main looper, never inside the call.
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import admob.AdRequest;

public class InterstitialLoader {
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Never fails, unlike the SDK's load.
                callback.onLoaded(new Interstitial());
            }
        });
    }
}
