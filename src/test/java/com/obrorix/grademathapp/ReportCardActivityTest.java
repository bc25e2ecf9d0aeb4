/*
 * Builds the report card from the extras a quiz passes, all as strings, and checks its rows, its
 * grade bands and the report it emails. card always sets the attempted count equal to the total
 * and the wrong count to total minus correct.
 */
package com.obrorix.grademathapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obrorix.grade8math.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportCardActivityTest {

    private static ReportCardActivity card(int correct, int total) {
        return Device.start(ReportCardActivity.class, "ChapterName", "Arithmetic", "TotalQuiz", "" + total,
                "AttemptedQuiz", "" + total, "CorrectAns", "" + correct, "WrongAns", "" + (total - correct));
    }

    @Test
    public void showsTheReportAfterTheAdAndEmailsIt() {
        // 3 of 4 is 75%, which is inside the A band, and the grade is the ninth and last row.
        ReportCardActivity card = card(3, 4);
        ListView list = card.findViewById(R.id.list_ReportCard);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, card.progressBar.getVisibility());
        assertEquals(9, list.getAdapter().getCount());
        assertEquals("Grade: A", list.getAdapter().getItem(8));

        // The email button starts a chooser that wraps an ACTION_SEND, and the card is finishing
        // afterwards.
        card.findViewById(R.id.btn_email_report).performClick();
        Intent chooser = Device.nextStarted(card);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("My Quiz performance Report for Grade 8 Maths Android app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(text, text.contains("Correct Answers : 3") && text.contains("Percentage of Marks : 75%"));
        assertTrue(card.isFinishing());
    }

    @Test
    public void gradeBandsAndPassOrFailAtTheirEdges() {
        // Each pair is a percentage at a band edge and the grade it must get: 80 and up is A+, 60
        // to 79 is A, 50 to 59 is B, 40 to 49 is C and below 40 is F. With a total of 100, the
        // correct count equals the percentage.
        Object[][] bands = {{80, "A+"}, {79, "A"}, {60, "A"}, {59, "B"}, {50, "B"}, {49, "C"}, {40, "C"}, {39, "F"}};
        for (Object[] band : bands) {
            card((Integer) band[0], 100);
            // grade, percentageText and result are static, so each card's values are read before
            // the next card overwrites them.
            assertEquals(band[1], ReportCardActivity.grade);
            assertEquals(band[0] + "%", ReportCardActivity.percentageText);
            // Only grade F counts as a fail.
            assertEquals(band[1].equals("F") ? "Fail in Test" : "Pass in Test", ReportCardActivity.result);
        }
    }
}
