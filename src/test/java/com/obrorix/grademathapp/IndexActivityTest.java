/*
 * Drives the index screen for its three kinds of content (tutorial, quiz and activity) under
 * Robolectric. open starts the screen with a heading and an XML file name. It then checks the
 * shown heading, the row count and the first row's icon. tap clicks a row and returns the intent
 * the screen started next. Each test then checks which screen that intent targets and which extras
 * it carries, so any change to the index XML files, row order or extra keys shows up here.
 */
package com.obrorix.grademathapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obrorix.grade8math.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * The rows are maps whose listview_image value is text, so the icon is compared as the decimal
     * string of the drawable id. Row 0 is checked because every index here has at least two rows.
     */
    private static IndexActivity open(String heading, String file, int rows, int icon) {
        IndexActivity index = Device.start(IndexActivity.class, "Page_Heading", heading, "XMLFileName", file);
        assertEquals(heading, ((TextView) index.findViewById(R.id.textview_IndexName)).getText().toString());
        ListView list = index.findViewById(R.id.listView_Index);
        assertEquals(rows, list.getAdapter().getCount());
        assertEquals(Integer.toString(icon), ((Map<?, ?>) list.getAdapter().getItem(0)).get("listview_image"));
        return index;
    }

    /**
     * performItemClick goes through the ListView's item click listener, so the returned intent is
     * the one the activity's own handler built for that row.
     */
    private static Intent tap(IndexActivity index, int row) {
        shadowOf((ListView) index.findViewById(R.id.listView_Index)).performItemClick(row);
        return Device.nextStarted(index);
    }

    @Test
    public void tutorialIndexOpensTheChapter() {
        IndexActivity index = open("Tutorial Index", "tutorial", 2, R.drawable.tutorialssymbol);
        Intent intent = tap(index, 1);
        assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("linear_equations.html", intent.getStringExtra("File_Name"));
        assertEquals("Linear Equations", intent.getStringExtra("ChapterName"));
    }

    @Test
    public void quizIndexOpensEachQuizTypeWithItsRow() {
        IndexActivity index = open("Quiz Index", "quiz", 3, R.drawable.quizsymbol);
        // The quiz index's row order decides which screen each row opens: row 0 opens the option
        // quiz, row 1 the regular one and row 2 the text one.
        Class<?>[] screens = {QuizOptionTextBasedActivity.class, QuizRegularActivity.class, QuizTextBasedActivity.class};
        for (int row = 0; row < screens.length; row++) {
            Intent intent = tap(index, row);
            assertEquals(screens[row].getName(), intent.getComponent().getClassName());
            // The row position travels as a string, and the title must equal the index's own
            // titles entry at that position.
            assertEquals(Integer.toString(row), intent.getStringExtra("ChapterName_Index"));
            assertEquals(index.titles.get(row), intent.getStringExtra("ChapterName"));
        }
    }

    @Test
    public void activityIndexOpensTheWorksheet() {
        IndexActivity index = open("Activity Index", "activity", 2, R.drawable.activitysymbol);
        Intent intent = tap(index, 1);
        assertEquals(WorksheetActivity.class.getName(), intent.getComponent().getClassName());
        // As with the quiz rows, the worksheet gets its row position as a string, here "1" for the
        // second row, titled Area.
        assertEquals("1", intent.getStringExtra("ChapterName_Index"));
        assertEquals("Area", intent.getStringExtra("ChapterName"));
    }
}
