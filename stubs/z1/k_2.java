// Stand-in for the ads SDK's initialiser (the SDK is not served): it answers the listener on the main
// looper, never inside the call.
package z1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d2.a_2;
import d2.b_2;

public class k_2 {
    public static void a(Context context, final b_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new a_2());
            }
        });
    }
}
