/*
 * Walks the worksheet screen through its use. Its content shows once queued work runs, and Next
 * and Previous move between the chapter's question images. The colour popup changes the pen and
 * saves it, the brush button toggles the eraser, clear all resets it, and the answer popup shows
 * the current question's answer image. A second test checks that the navigation stops blinking
 * once the activity is destroyed.
 */
package com.obrorix.grademathapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;

import com.obrorix.grade8math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WorksheetActivityTest {

    /**
     * Returns the HTML last loaded into the question view, which names the current image file.
     */
    private static String shownImage(WorksheetActivity sheet) {
        return shadowOf(sheet.questionWebView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void worksheetOpensMovesDrawsInTheChosenColourAndShowsItsAnswer() {
        WorksheetActivity sheet = Device.start(WorksheetActivity.class, "ChapterName_Index", "0",
                "ChapterName", "Solving Equations");
        Device.idle(0);

        // A new install draws in the field's own colour and 8 dp stroke.
        assertEquals(Color.parseColor("#2222FF"), sheet.drawingView.drawPaint.getColor());
        // 8 dp converted to pixels at this screen's density, the starting stroke width.
        float eightDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                sheet.getResources().getDisplayMetrics());
        assertEquals(eightDp, sheet.drawingView.drawPaint.getStrokeWidth(), 0.01f);
        // The content shows once the ad is done.
        assertEquals(View.VISIBLE, sheet.questionWebView.getVisibility());
        assertEquals(View.VISIBLE, sheet.nextBtn.getVisibility());
        assertEquals(View.INVISIBLE, sheet.progressBar.getVisibility());
        // The counter reads position/total and starts at 1/3 for chapter 0's three questions.
        assertEquals("1/3", sheet.indx.getText().toString());
        assertTrue(shownImage(sheet).contains("equation1.png"));

        sheet.nextBtn.performClick();
        sheet.nextBtn.performClick();
        assertEquals("3/3", sheet.indx.getText().toString());
        assertTrue(shownImage(sheet).contains("equation3.png"));
        // Next is hidden on the last question.
        assertEquals(View.INVISIBLE, sheet.nextBtn.getVisibility());
        sheet.previousBtn.performClick();
        assertEquals("2/3", sheet.indx.getText().toString());
        assertTrue(shownImage(sheet).contains("equation2.png"));

        sheet.colorBoxButton.performClick();
        View colours = sheet.colorPopUpWindow.getContentView();
        SeekBar seekBar = colours.findViewById(R.id.seekbar);
        // The seek bar starts at 8, the stroke value in dp.
        assertEquals(8, seekBar.getProgress());
        seekBar.setProgress(20);
        // Colour swatches are found by their tag, which holds the colour string itself.
        colours.findViewWithTag("#FF2222").performClick();
        SharedPreferences saved = sheet.getSharedPreferences("Drawing_Settings", 0);
        // Both the colour and the stroke value are saved in the Drawing_Settings preferences.
        assertEquals("#FF2222", saved.getString("strokeColor", null));
        assertEquals(20, saved.getInt("strokeValue", 0));
        assertEquals(Color.parseColor("#FF2222"), sheet.drawingView.drawPaint.getColor());
        // The stroke width follows the seek bar in dp: 20 gives 20 dp, that is eightDp * 20 / 8.
        assertEquals(eightDp * 20 / 8, sheet.drawingView.drawPaint.getStrokeWidth(), 0.01f);

        // The brush button toggles the eraser from the first tap; clearing all returns to drawing.
        sheet.brushButton.performClick();
        assertTrue(sheet.drawingView.erasing);
        sheet.brushButton.performClick();
        assertFalse(sheet.drawingView.erasing);
        sheet.brushButton.performClick();
        assertTrue(sheet.drawingView.erasing);
        // Clear all asks for confirmation, and after the positive button and the queued work the
        // view is back to drawing.
        sheet.clearAllButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(0);
        assertFalse(sheet.drawingView.erasing);

        // Previous left the sheet on question 2, so the popup shows equation2's answer image.
        sheet.showAnswerButton.performClick();
        assertTrue(sheet.ansPopUpWindow.isShowing());
        assertTrue(shadowOf(sheet.answerWebView).getLastLoadDataWithBaseURL().data.contains("equation2_answer.png"));
    }

    @Test
    public void theNavigationStopsBlinkingOnceTheWorksheetIsDestroyed() throws InterruptedException {
        // The worksheet is destroyed right after it is created, with no interaction first.
        ActivityController<WorksheetActivity> controller = Device.control(WorksheetActivity.class, "ChapterName_Index", "0");
        controller.pause().stop().destroy();
        Device.idle(0);
        // The background held after destroy must still be the same object after 1500 ms of real
        // time and another run of the queue.
        Drawable blink = controller.get().previousBtn.getBackground();
        // The blinking timer ticks each second of real time.
        Thread.sleep(1500);
        Device.idle(0);
        assertSame(blink, controller.get().previousBtn.getBackground());
    }
}
