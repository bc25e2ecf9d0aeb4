/*
 * Checks that the image-based option quiz prints its parsed quiz list to standard output while it
 * starts. System.out is swapped for an in-memory buffer and restored in finally, even if the start
 * throws. The captured text is then searched for the entries read from the XML.
 */
package com.obrorix.grademathapp;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizOptionImageBasedActivityTest {

    @Test
    public void printsTheQuizListParsedFromItsXml() {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Device.start(QuizOptionImageBasedActivity.class);
        } finally {
            System.setOut(console);
        }
        String list = printed.toString();
        // The text follows the toString form of a list of maps, so each entry appears as Key=Value
        // inside braces.
        assertTrue(list, list.contains("mylist:[{"));
        assertTrue(list, list.contains("Title=Listen and Tap") && list.contains("QuizType=OptionBased"));
        assertTrue(list, list.contains("Title=Arithmetic") && list.contains("QuizType=TextBased"));
    }
}
