/*
 * Plays each of the three quiz screens through under Robolectric and checks what they show, speak
 * and score. The tests read the screens' public static views and lists, so each test starts its
 * quiz before reading them. Helpers find a shown button whose text is or is not the answer, check
 * that options holding a placeholder word are GONE, and turn the intent a finished quiz starts
 * into the report card's rows. After a right answer a screen moves on by itself once 4000 ms pass,
 * while after a wrong one Next must be tapped.
 */
package com.obrorix.grademathapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.obrorix.grade8math.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Position i here matches the ChapterName_Index "i" passed in the loop tests, the same order
     * as the quiz index rows.
     */
    private static final Class<?>[] QUIZZES = {QuizOptionTextBasedActivity.class, QuizRegularActivity.class,
        QuizTextBasedActivity.class};

    @Before
    public void sounds() {
        Device.playsSounds();
    }

    /** The shown option whose text is (or is not) the answer. */
    private static Button option(Button[] buttons, String answer, boolean right) {
        // Buttons that are not VISIBLE are skipped, so a placeholder option is never picked. With
        // right false, the first shown button whose text differs from the answer is returned. If
        // none matches, an AssertionError names the answer.
        for (Button button : buttons) {
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(answer) == right) {
                return button;
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " option for " + answer);
    }

    /** An option holding the word for "no option" is hidden, every other one shown. */
    private static void assertHidden(String word, Button[] buttons, int question, List<List<String>> options) {
        // options.get(i) is button i's text for every question, so get(question) is its text now.
        // The check runs both ways: a placeholder button must be GONE, and any other must not be.
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(options.get(i).get(question).equals(word), buttons[i].getVisibility() == View.GONE);
        }
    }

    /** Builds the report card from the quiz's intent and returns its rows. */
    private static String report(Activity quiz) {
        // The finished quiz must have started the report card and be finishing. That same intent
        // then starts the card, so the rows checked are built from the extras the quiz passed.
        Intent intent = Device.nextStarted(quiz);
        assertTrue(quiz.isFinishing());
        ReportCardActivity card = Device.start(ReportCardActivity.class, intent);
        ListView list = card.findViewById(R.id.list_ReportCard);
        StringBuilder rows = new StringBuilder();
        // Each item's string form is one report line, and the lines are joined with newlines so a
        // test can match several consecutive lines at once.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(list.getAdapter().getItem(i)).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void optionQuizSpeaksTheAnswerScoresAndEndsOnTheReportCard() {
        QuizOptionTextBasedActivity quiz = Device.start(QuizOptionTextBasedActivity.class, "ChapterName_Index", "0",
                "ChapterName", "Listen and Tap");
        Button[] buttons = {QuizOptionTextBasedActivity.option1Button, QuizOptionTextBasedActivity.option2Button,
                QuizOptionTextBasedActivity.option3Button, QuizOptionTextBasedActivity.option4Button};
        List<List<String>> options = Arrays.asList(QuizOptionTextBasedActivity.option1List,
                QuizOptionTextBasedActivity.option2List, QuizOptionTextBasedActivity.option3List,
                QuizOptionTextBasedActivity.option4List);
        List<String> answers = QuizOptionTextBasedActivity.answerList;
        // Chapter 0 holds three questions, and the loop and the expected score below rely on that.
        assertEquals(3, answers.size());

        for (int question = 0; question < 3; question++) {
            // The counter reads number Of total, for example "2 Of 3" on the second pass.
            assertEquals((question + 1) + " Of 3", QuizOptionTextBasedActivity.quizCountingText.getText().toString());
            // Each question's prompt is spoken, and the spoken text names the answer.
            assertEquals("Tap on the number " + answers.get(question), shadowOf(quiz.textToSpeech).getLastSpokenText());
            // This screen marks a missing option with the text "null".
            assertHidden("null", buttons, question, options);
            // Only question 1 is answered wrongly, which gives 2 right and 1 wrong.
            boolean right = question != 1;
            option(buttons, answers.get(question), right).performClick();
            // After a wrong answer Next becomes visible and is tapped. A right answer moves on
            // after 4000 ms. The answer to the last question ends the quiz with no wait, because
            // report checks straight after.
            if (question == 1) {
                assertEquals(View.VISIBLE, QuizOptionTextBasedActivity.nextButton.getVisibility());
                QuizOptionTextBasedActivity.nextButton.performClick();
            } else if (question == 0) {
                Device.idle(4000);
            }
        }
        // 2 right out of 3 shows as 66% on the card, so the percentage is cut down rather than
        // rounded (200 / 3 = 66).
        assertEquals("Correct Answer: 1, Wrong Answer: 1, Out of 3",
                QuizOptionTextBasedActivity.correctInfoText.getText().toString());
        String report = report(quiz);
        assertTrue(report, report.contains("Chapter Name: Listen and Tap\nTotle Question: 3\nAttempted Question: 3\n"
                + "Correct Answers: 2\nWrong Answers: 1\nPercentage of Marks: 66%\n"));
    }

    @Test
    public void imageQuizShowsTheQuestionImageAndAfterAnAnswerItsSolution() {
        QuizRegularActivity quiz = Device.start(QuizRegularActivity.class, "ChapterName_Index", "1",
                "ChapterName", "Shapes and Squares");
        Button[] buttons = {QuizRegularActivity.option1Button, QuizRegularActivity.option2Button,
                QuizRegularActivity.option3Button, QuizRegularActivity.option4Button};
        List<List<String>> options = Arrays.asList(QuizRegularActivity.options1, QuizRegularActivity.options2,
                QuizRegularActivity.options3, QuizRegularActivity.options4);
        // Chapter 1 holds three questions.
        assertEquals(3, QuizRegularActivity.answers.size());

        for (int question = 0; question < 3; question++) {
            // An image name of None means the question has no picture, so no png of that name may
            // appear in the loaded HTML.
            String image = QuizRegularActivity.questionImages.get(question);
            ShadowWebView.LoadDataWithBaseURL shown = shadowOf(quiz.questionWebView).getLastLoadDataWithBaseURL();
            // The question is loaded as HTML with the Quiz asset folder as its base URL, so image
            // names in it resolve to files there.
            assertEquals("file:///android_asset/Quiz/", shown.baseUrl);
            assertTrue(shown.data.contains(QuizRegularActivity.questionTexts.get(question)));
            assertEquals(!image.equals("None"), shown.data.contains(image + ".png"));
            // This screen marks missing options with None rather than "null".
            assertHidden("None", buttons, question, options);
            // The solution button stays hidden until the question is answered, rightly or wrongly.
            assertEquals(View.INVISIBLE, QuizRegularActivity.showSolutionButton.getVisibility());

            boolean right = question != 1;
            option(buttons, QuizRegularActivity.answers.get(question), right).performClick();
            assertEquals(View.VISIBLE, QuizRegularActivity.showSolutionButton.getVisibility());
            QuizRegularActivity.showSolutionButton.performClick();
            assertTrue(quiz.solutionPopup.isShowing());
            String solution = shadowOf(quiz.solutionWebView).getLastLoadDataWithBaseURL().data;
            // The solution shows its own image and, when the question has one, the question image
            // again.
            assertTrue(solution, solution.contains(QuizRegularActivity.solutionImages.get(question) + ".png"));
            assertEquals(!image.equals("None"), solution.contains(image + ".png"));
            quiz.solutionPopup.getContentView().findViewById(R.id.btn_close_solution).performClick();
            assertFalse(quiz.solutionPopup.isShowing());

            // A right answer moves on after 4000 ms and a wrong one waits for Next. The last right
            // answer ends the quiz at once.
            if (right) {
                Device.idle(4000);
            } else {
                QuizRegularActivity.nextButton.performClick();
            }
        }
        String report = report(quiz);
        assertTrue(report, report.contains("Correct Answers: 2\nWrong Answers: 1\n"));
    }

    @Test
    public void textQuizShowsEachQuestionWithItsOwnSign() {
        QuizTextBasedActivity quiz = Device.start(QuizTextBasedActivity.class, "ChapterName_Index", "2",
                "ChapterName", "Arithmetic");
        Button[] buttons = {QuizTextBasedActivity.option1Button, QuizTextBasedActivity.option2Button,
                QuizTextBasedActivity.option3Button, QuizTextBasedActivity.option4Button};
        List<List<String>> options = Arrays.asList(QuizTextBasedActivity.options1, QuizTextBasedActivity.options2,
                QuizTextBasedActivity.options3, QuizTextBasedActivity.options4);
        // Chapter 2 holds four questions.
        assertEquals(4, QuizTextBasedActivity.answers.size());

        for (int question = 0; question < 4; question++) {
            // The question shows the first number alone and the sub-text the sign and the second
            // number separated by a space. For example, 7 with "+ 5" gives 12. Any sign other than
            // +, - and × is taken as integer division.
            int first = Integer.parseInt(QuizTextBasedActivity.questionText.getText().toString());
            String[] signAndSecond = QuizTextBasedActivity.questionSubText.getText().toString().split(" ");
            int second = Integer.parseInt(signAndSecond[1]);
            int result = signAndSecond[0].equals("+") ? first + second : signAndSecond[0].equals("-") ? first - second
                    : signAndSecond[0].equals("×") ? first * second : first / second;
            assertEquals(QuizTextBasedActivity.answers.get(question), Integer.toString(result));
            assertHidden("null", buttons, question, options);

            // Only question 1 is wrong, which gives 3 of 4, shown as 75%.
            option(buttons, QuizTextBasedActivity.answers.get(question), question != 1).performClick();
            // Question 3 is the last, so nothing follows its answer.
            if (question == 1) {
                QuizTextBasedActivity.nextButton.performClick();
            } else if (question < 3) {
                Device.idle(4000);
            }
        }
        String report = report(quiz);
        assertTrue(report, report.contains("Correct Answers: 3\nWrong Answers: 1\nPercentage of Marks: 75%\n"));
    }

    @Test
    public void stopExitsBeforeAnyAnswerAndOpensTheReportAfterOne() {
        // Each quiz is stopped twice: once before any answer, and once after a tap on the first
        // option, whether that tap is right or wrong.
        for (int i = 0; i < QUIZZES.length; i++) {
            for (int answered = 0; answered < 2; answered++) {
                Activity quiz = Device.start(QUIZZES[i].asSubclass(Activity.class), "ChapterName_Index", "" + i);
                if (answered == 1) {
                    quiz.findViewById(R.id.btn_Opt1).performClick();
                }
                quiz.findViewById(R.id.btn_stop).performClick();
                // The stop needs confirmation in a dialog; idle(0) then runs the work already
                // queued before the finish is checked.
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                Device.idle(0);
                assertTrue(quiz.isFinishing());
                Intent intent = Device.nextStarted(quiz);
                // With nothing answered the quiz just finishes and starts nothing. With one answer
                // it opens the report card with AttemptedQuiz "1".
                if (answered == 0) {
                    assertNull(intent);
                } else {
                    assertEquals(ReportCardActivity.class.getName(), intent.getComponent().getClassName());
                    assertEquals("1", intent.getStringExtra("AttemptedQuiz"));
                }
            }
        }
    }

    @Test
    public void aQuizAnsweredWithinTwoSecondsEndsWithoutReadingPastItsLastQuestion() {
        // Kept in the same order as QUIZZES, so answers.get(i) belongs to the quiz started with
        // index i.
        List<List<String>> answers = Arrays.asList(QuizOptionTextBasedActivity.answerList, QuizRegularActivity.answers,
                QuizTextBasedActivity.answers);
        for (int i = 0; i < QUIZZES.length; i++) {
            Activity quiz = Device.start(QUIZZES[i].asSubclass(Activity.class), "ChapterName_Index", "" + i);
            Button[] buttons = {quiz.findViewById(R.id.btn_Opt1), quiz.findViewById(R.id.btn_Opt2),
                quiz.findViewById(R.id.btn_Opt3), quiz.findViewById(R.id.btn_Opt4)};
            // The option quiz's next button is btn_next, while the other two screens use
            // btn_nextQuiz.
            View next = quiz.findViewById(i == 0 ? R.id.btn_next : R.id.btn_nextQuiz);
            // Every question is answered wrongly and Next is tapped at once, so the quiz ends
            // without the clock moving. The loop stops when the last answer finishes the activity,
            // so Next is never tapped after it.
            for (int question = 0; !quiz.isFinishing(); question++) {
                option(buttons, answers.get(i).get(question), false).performClick();
                if (!quiz.isFinishing()) {
                    next.performClick();
                }
            }
            // The last wrong answer must already have opened the report card.
            assertEquals(ReportCardActivity.class.getName(), Device.nextStarted(quiz).getComponent().getClassName());
            // The first question's prompt is due now, after the quiz has ended.
            Device.idle(2000);
        }
    }

    @Test
    public void aQuizSpeaksAgainAfterAPauseAndStopsBlinkingOnceDestroyed() throws Exception {
        for (int i = 0; i < QUIZZES.length; i++) {
            // A controller lets the test pause, resume and destroy each quiz itself.
            ActivityController<? extends Activity> controller =
                    Device.control(QUIZZES[i].asSubclass(Activity.class), "ChapterName_Index", "" + i);
            Activity quiz = controller.get();
            // QUIZZES holds only classes, so textToSpeech is read by reflection; getField needs it
            // to be a public field on all three screens.
            TextToSpeech speech = (TextToSpeech) QUIZZES[i].getField("textToSpeech").get(quiz);
            View sound = quiz.findViewById(R.id.btn_soundQuiz);

            // The count is taken after a pause and resume, so the check covers speech after the
            // screen comes back: one tap on the sound button adds exactly one spoken text.
            controller.pause().resume();
            int spoken = shadowOf(speech).getSpokenTextList().size();
            sound.performClick();
            assertEquals(spoken + 1, shadowOf(speech).getSpokenTextList().size());

            // The background held at destroy must still be the same drawable object after 3000 ms,
            // so nothing keeps swapping it once the quiz is gone.
            controller.pause().stop().destroy();
            Drawable blink = sound.getBackground();
            Device.idle(3000);
            assertSame(blink, sound.getBackground());
        }
    }
}
