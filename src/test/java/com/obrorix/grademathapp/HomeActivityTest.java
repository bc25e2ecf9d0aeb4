/*
 * Tests HomeActivity through the Device helpers. It covers which screen a button starts, the
 * two-second lock on the buttons after a tap, and the alert that cannot be cancelled shown with no
 * network. It also checks that screens open on Wi-Fi alone and that a screen opened offline starts
 * HomeActivity with a cleared task.
 */
package com.obrorix.grademathapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void tutorialOpensItsIndexAndTheButtonsComeBackAfterTwoSeconds() {
        HomeActivity home = Device.start(HomeActivity.class);
        // The buttons are read from static fields of HomeActivity, not through the instance
        // returned.
        Button[] buttons = {HomeActivity.tutorialButton, HomeActivity.quizButton, HomeActivity.activityButton,
                HomeActivity.settingButton};

        // Robolectric records started activities instead of launching them, so nextStarted returns
        // the intent this tap sent.
        HomeActivity.tutorialButton.performClick();

        Intent intent = Device.nextStarted(home);
        assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Tutorial Index", intent.getStringExtra("Page_Heading"));
        assertEquals("tutorial", intent.getStringExtra("XMLFileName"));
        for (Button button : buttons) {
            assertFalse(button.isEnabled());
        }
        // After 1999 ms the buttons are still disabled, and one more millisecond, 2000 in all,
        // re-enables all four, so the delay is exactly 2000.
        Device.idle(1999);
        assertFalse(HomeActivity.settingButton.isEnabled());
        Device.idle(1);
        for (Button button : buttons) {
            assertTrue(button.isEnabled());
        }
    }

    @Test
    public void settingOpensTheSettings() {
        HomeActivity home = Device.start(HomeActivity.class);
        HomeActivity.settingButton.performClick();
        assertEquals(SettingActivity.class.getName(), Device.nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void withoutANetworkAnAlertThatCannotBeCancelledClosesHomeOnOk() {
        Device.offline();
        HomeActivity home = Device.start(HomeActivity.class);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // Not cancelable means back cannot dismiss the alert, so its buttons are the way out.
        assertFalse(shadowOf(alert).isCancelable());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling with 0 runs the click's queued work before isFinishing is checked.
        Device.idle(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aTabletWithoutMobileDataOpensEachScreenOnItsWifi() {
        Device.wifiOnly();
        Device.start(HomeActivity.class);
        // No alert means the Wi-Fi connection alone counts as a network.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Extras go in as name, value pairs, so the chapter index is passed as a string.
        Activity[] screens = {
            Device.start(IndexActivity.class, "Page_Heading", "Quiz Index", "XMLFileName", "quiz"),
            Device.start(QuizOptionImageBasedActivity.class),
            Device.start(QuizOptionTextBasedActivity.class, "ChapterName_Index", "0"),
            Device.start(QuizRegularActivity.class, "ChapterName_Index", "1"),
        };
        // None of the screens started another activity, so none of them sent the user home.
        for (Activity screen : screens) {
            assertNull(Device.nextStarted(screen));
        }
    }

    @Test
    public void aScreenOpenedWithoutANetworkSendsTheUserHome() {
        Device.offline();
        IndexActivity index = Device.start(IndexActivity.class, "Page_Heading", "Quiz Index", "XMLFileName", "quiz");
        Intent intent = Device.nextStarted(index);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is tested by mask, so other flags may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
