/*
 * Checks the settings screen's four buttons. A tap on any one of them disables all four, they come
 * back after 2000 ms, and each starts its own intent. tap returns the inner intent when the screen
 * wrapped it in a chooser, so callers check both cases the same way.
 */
package com.obrorix.grademathapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The app's store page, expected both as the shared text and as the rate link.
     */
    private static final String STORE_LINK = "http://play.google.com/store/apps/details?id=com.obrorix.grade8math";

    private static Intent tap(SettingActivity settings, Button button) {
        button.performClick();
        // One tap disables all four buttons, so none can start another job until 2000 ms have
        // passed.
        for (Button each : new Button[] {settings.moreAppsButton, settings.contactUsButton, settings.shareButton,
                settings.rateButton}) {
            assertFalse(each.isEnabled());
        }
        Device.idle(2000);
        for (Button each : new Button[] {settings.moreAppsButton, settings.contactUsButton, settings.shareButton,
                settings.rateButton}) {
            assertTrue(each.isEnabled());
        }
        Intent intent = Device.nextStarted(settings);
        return Intent.ACTION_CHOOSER.equals(intent.getAction())
                ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : intent;
    }

    @Test
    public void eachButtonStartsItsJobAndTheButtonsComeBackAfterTwoSeconds() {
        SettingActivity settings = Device.start(SettingActivity.class);

        assertEquals(MoreAppsActivity.class.getName(), tap(settings, settings.moreAppsButton).getComponent().getClassName());

        // Contact opens a mailto: ACTION_SENDTO with the app's name as the subject.
        Intent mail = tap(settings, settings.contactUsButton);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Grade 8 Maths", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Share and rate both carry the store link: share as EXTRA_TEXT and rate as the
        // ACTION_VIEW data.
        Intent share = tap(settings, settings.shareButton);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = tap(settings, settings.rateButton);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_LINK, rate.getDataString());
    }
}
