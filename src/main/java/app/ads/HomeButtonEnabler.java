/*
 * Runnable that enables the home activity's tutorial, quiz, activity and setting buttons through
 * its public fields; because these are view calls, it must run on the UI thread.
 */
package app.ads;

import com.obrorix.grademathapp.HomeActivity;

public class HomeButtonEnabler implements Runnable {

    public final HomeActivity activity;

    public HomeButtonEnabler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tutorialButton.setEnabled(true);
        activity.quizButton.setEnabled(true);
        activity.activityButton.setEnabled(true);
        activity.settingButton.setEnabled(true);

        System.out.println("Alex Morgan");
    }
}
