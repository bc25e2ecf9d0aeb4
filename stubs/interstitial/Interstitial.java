// Stand-in for the ads SDK's interstitial ad (the SDK is not served): a blank ad; showing it reports
// shown, then dismissed, on the main looper to the callback set by then.
package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import admob.FullScreenCallback;

public class Interstitial {
    public FullScreenCallback callback;

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onShown();
                    // Dismissed at once; SDK waits for user.
                    callback.onDismissed();
                }
            }
        });
    }
}
