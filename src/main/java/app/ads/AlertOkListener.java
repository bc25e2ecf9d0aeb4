package app.ads;

import android.content.DialogInterface;

import com.obrorix.grademathapp.HomeActivity;

/**
 * The Ok of the home screen's no-network alert: the app cannot go on without a network, so the home
 * screen closes.
 */
public class AlertOkListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public AlertOkListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialog and which are ignored, so any button wired to this listener closes the home
        // screen.
        activity.finish();
    }
}
