/*
 * Runnable that enables the settings screen's more-apps, contact, share and rate buttons through
 * the activity's public fields; because these are view calls, it must run on the UI thread.
 */
package app.ads;

import com.obrorix.grademathapp.SettingActivity;

public class SettingButtonEnabler implements Runnable {

    public final SettingActivity activity;

    public SettingButtonEnabler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.moreAppsButton.setEnabled(true);
        activity.contactUsButton.setEnabled(true);
        activity.shareButton.setEnabled(true);
        activity.rateButton.setEnabled(true);

        System.out.println("Alex Morgan");
    }
}
