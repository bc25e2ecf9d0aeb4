/*
 * Covers the two tutorial screens. The chapter screen shows its title and loads its HTML file from
 * the Tutorial asset folder once queued work has run, and its read-aloud button starts the
 * page-based screen with the same file. The read-aloud screen is built with its own controller, so
 * the test can fire its text-to-speech init itself and check the shutdown on destroy.
 */
package com.obrorix.grademathapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.obrorix.grade8math.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void chapterShowsOnceTheAdIsDoneAndItsButtonOpensTheReadAloudChapter() {
        TutorialActivity tutorial = Device.start(TutorialActivity.class, "File_Name", "rational_numbers.html",
                "ChapterName", "Rational Numbers");
        // Runs the work already queued; after it the ad field is null, the chapter is shown and
        // the progress bar is hidden.
        Device.idle(0);

        assertEquals("Rational Numbers", ((TextView) tutorial.findViewById(R.id.txt_ChapterName)).getText().toString());
        // The File_Name extra is joined to the Tutorial asset folder URL.
        assertEquals("file:///android_asset/Tutorial/rational_numbers.html",
                shadowOf(tutorial.tutorialWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, tutorial.tutorialWebView.getVisibility());
        assertEquals(View.INVISIBLE, tutorial.progressBar.getVisibility());
        assertNull(tutorial.interstitialAd);

        tutorial.findViewById(R.id.btn_readAloud).performClick();
        Intent intent = Device.nextStarted(tutorial);
        assertEquals(TutorialPageBasedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("rational_numbers.html", intent.getStringExtra("File_Name"));
    }

    @Test
    public void readAloudChapterSpeaksTheChapterText() {
        // Marks US English as available on Robolectric's text-to-speech shadow before the screen
        // starts.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorialPageBasedActivity.class)
                .putExtra("File_Name", "linear_equations.html").putExtra("ChapterName", "Linear Equations");
        ActivityController<TutorialPageBasedActivity> screen = Robolectric.buildActivity(TutorialPageBasedActivity.class, intent);
        TutorialPageBasedActivity page = screen.setup().get();
        // Success is reported through the screen's own init listener, and the speech checked below
        // follows from it.
        shadowOf(page.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        String spoken = shadowOf(page.textToSpeech).getLastSpokenText();
        assertTrue(spoken, spoken.startsWith("Linear Equations"));
        // The spoken text starts with the chapter name, keeps the page's words with every tag
        // removed (no "<" is left), and matches the text shown on screen.
        assertTrue(spoken, spoken.contains("x equals 4") && !spoken.contains("<"));
        assertEquals(spoken, ((TextView) page.findViewById(R.id.txt_soundText)).getText().toString());

        // Destroying the screen must shut the speech engine down.
        screen.destroy();
        assertTrue(shadowOf(page.textToSpeech).isShutdown());
    }
}
