// Stand-in for the ads SDK's interstitial loader (the SDK is not served): a load hands the callback a
// blank interstitial on the main looper, never inside the call.
package h2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import interstitial.Interstitial;
import interstitial.InterstitialLoadCallback;
import z1.d_2;

public class a_2 {
    public static void a(Context context, String adUnitId, d_2 request, final InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(new Interstitial());
            }
        });
    }
}
