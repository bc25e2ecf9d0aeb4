/*
 * Runs an arithmetic quiz for one chapter. onCreate reads the chapter's rows from the database
 * into eight parallel static lists, shuffles them in step and shows the first question.
 * showQuestion fills the four option buttons and the question text from the lists at currentIndex
 * and speaks the question. onClick scores a tapped option, colours the buttons and advances
 * currentIndex, then schedules the next question, shows the Next button, or opens the report card
 * once every question is answered. Counts and lists are static, so onCreate resets them before
 * each quiz, and onDestroy releases text-to-speech and the blink timer.
 */
package com.obrorix.grademathapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import database.DatabaseHelper;

import com.obrorix.grade8math.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

/**
 * Views, lists and score counters are static, so every instance of the activity shares them; the
 * lists are parallel, with one entry per question at the same index in each.
 */
@SuppressWarnings("deprecation")
public class QuizTextBasedActivity extends AppCompatActivity implements View.OnClickListener {
    public static TextView countText, questionText, questionSubText, infoText;
    public static Button nextButton, stopButton, soundButton, roughPadButton;
    public static Button option1Button, option2Button, option3Button, option4Button;
    /**
     * Option texts for each question's four buttons; an option whose text is the string "null" is
     * hidden when its question is shown.
     */
    public static ArrayList<String> options1 = new ArrayList<>();
    public static ArrayList<String> options2 = new ArrayList<>();
    public static ArrayList<String> options3 = new ArrayList<>();
    public static ArrayList<String> options4 = new ArrayList<>();
    /**
     * Correct answer per question, compared by string equality with the text of the option that
     * was tapped.
     */
    public static ArrayList<String> answers = new ArrayList<>();

    /**
     * Two operands and the operator sign; the sound button speaks them together, and the two
     * question text views show them split.
     */
    public static ArrayList<String> operands1 = new ArrayList<>();
    public static ArrayList<String> operands2 = new ArrayList<>();
    public static ArrayList<String> signs = new ArrayList<>();

    /**
     * Plays the right or wrong answer sound, and is released at the start of the next answer.
     */
    public static MediaPlayer player;
    /**
     * Reset in onCreate; totalQuestions is the number of answers loaded, and each answered
     * question adds exactly one to either correctCount or wrongCount.
     */
    public static int totalQuestions = 0, correctCount = 0, wrongCount = 0;
    /**
     * Index of the question on screen before an answer, and the number of answered questions after
     * it, since onClick increments it; the report card receives it as the attempted count.
     */
    public Integer currentIndex = 0;
    /**
     * Toggles between 0 and 1 on each blink tick to pick the sound button's next background.
     */
    public Integer blinkState = 0;
    public String chapterName;
    public Integer chapterIndex;
    /**
     * Set by each answer; true schedules the next question after 4000 ms, and false waits for the
     * Next button.
     */
    public Boolean lastAnswerCorrect = true;
    public TextToSpeech textToSpeech;
    /**
     * Kept so onDestroy can cancel it.
     */
    public CountDownTimer blinkTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quiz_text_based);
        // Checks the mobile and Wi-Fi networks separately; either one in the CONNECTED state
        // counts as online.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo networkInfo2 = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isConnected = (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                || (networkInfo2 != null && networkInfo2.getState() == NetworkInfo.State.CONNECTED);
        // When offline, starts HomeActivity in a fresh task; onCreate does not return here, so the
        // setup below still runs.
        if (!isConnected){
            Intent intent = new Intent(QuizTextBasedActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // The lists are static and outlive earlier quizzes, so they are emptied before this
        // chapter's rows are appended.
        options1.clear();
        options2.clear();
        options3.clear();
        options4.clear();
        answers.clear();
        operands1.clear();
        operands2.clear();
        signs.clear();

        option1Button = findViewById(R.id.btn_Opt1);
        option2Button = findViewById(R.id.btn_Opt2);
        option3Button = findViewById(R.id.btn_Opt3);
        option4Button = findViewById(R.id.btn_Opt4);
        nextButton = findViewById(R.id.btn_nextQuiz);
        soundButton = findViewById(R.id.btn_soundQuiz);
        roughPadButton = findViewById(R.id.btn_roughPad);
        stopButton = findViewById(R.id.btn_stop);
        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        option3Button.setOnClickListener(this);
        option4Button.setOnClickListener(this);
        infoText = findViewById(R.id.txt_noOf_correct_info2);
        countText = findViewById(R.id.txt_quizCounting);
        questionText = findViewById(R.id.txt_QuizText);
        questionSubText = findViewById(R.id.txt_QuizText1);

        // Next appears only after a wrong answer; the rough pad button is hidden, and nothing in
        // this class shows it again.
        nextButton.setVisibility(View.INVISIBLE);
        roughPadButton.setVisibility(View.INVISIBLE);

        // ChapterName_Index arrives as a string; if it is missing or not a number, chapterIndex
        // stays null.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            chapterName = bundle.getString("ChapterName");
            try {
                chapterIndex = Integer.parseInt(bundle.getString("ChapterName_Index"));
            } catch (NumberFormatException e) {
            }
        }

        TextView chapterNameText = findViewById(R.id.txt_ChapterName);
        chapterNameText.setText(chapterName);

        // The engine initializes asynchronously, and the US locale is set only once onInit reports
        // a result other than ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });

        // Speaks operand, sign and operand joined with no spaces, for the question at
        // currentIndex; QUEUE_FLUSH drops anything still being spoken.
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = operands1.get(currentIndex) + signs.get(currentIndex) + operands2.get(currentIndex);
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        // The helper is constructed before the static getRows call, which reads the table named
        // from the chapter index; for example, index 3 reads quiz_3.
        new DatabaseHelper(this);
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
        arrayList = DatabaseHelper.getRows("quiz_" + chapterIndex);
        // Each row is a map from column name to value, and every recognised key appends to its own
        // list, so each list gains one entry per row whatever order the keys come in.
        for (int i = 0; i < arrayList.size(); i++) {
            HashMap<String, String> hashMap = arrayList.get(i);
            Iterator<String> it = hashMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = hashMap.get(key);
                if (key.equals("Op1"))
                    options1.add(value);
                else if (key.equals("Op2"))
                    options2.add(value);
                else if (key.equals("Op3"))
                    options3.add(value);
                else if (key.equals("Op4"))
                    options4.add(value);
                else if (key.equals("Answer"))
                    answers.add(value);

                else if (key.equals("Oper1"))
                    operands1.add(value);
                else if (key.equals("Oper2"))
                    operands2.add(value);
                else if (key.equals("Sign"))
                    signs.add(value);
                // Removes each entry from the row map as it is read, so the maps are empty once
                // their values are copied into the lists.
                it.remove();
            }
        }

        // One seed for every list keeps each question's fields at the same index after shuffling
        long seed = System.nanoTime();
        // Equal seeds give equal permutations only for lists of equal length, so every row must
        // carry all eight keys for a question's fields to stay aligned.
        Collections.shuffle(options1, new Random(seed));
        Collections.shuffle(options2, new Random(seed));
        Collections.shuffle(options3, new Random(seed));
        Collections.shuffle(options4, new Random(seed));
        Collections.shuffle(operands1, new Random(seed));
        Collections.shuffle(operands2, new Random(seed));
        Collections.shuffle(signs, new Random(seed));
        Collections.shuffle(answers, new Random(seed));

        currentIndex = 0;
        totalQuestions = 0;
        correctCount = 0;
        wrongCount = 0;
        // totalQuestions counts answers, so a question is any row with an Answer value; for
        // example, 20 rows give a quiz of 20 with indices 0 to 19.
        totalQuestions = answers.size();
        // Needs at least one loaded row, since showQuestion reads index 0 from every list.
        showQuestion();

        // Reads the first question aloud again two seconds after start; this gives text-to-speech
        // time to finish initializing. A quiz already answered and closed by then is not read.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing()) soundButton.performClick();
            }
        }, 2000);

        // Makes the sound button blink once per second until onDestroy cancels it
        blinkTimer = new CountDownTimer(999999999, 1000) {
            // Each tick swaps between the two drawables: state 0 paints q_q and sets 1, and the
            // next tick paints q_s and sets 0.
            public void onTick(long millisUntilFinished) {
                if (blinkState == 0) {
                    soundButton.setBackground(getResources().getDrawable(R.drawable.option_based_q_q_btn));
                    blinkState = 1;
                } else {
                    soundButton.setBackground(getResources().getDrawable(R.drawable.option_based_q_s_btn));
                    blinkState = 0;
                }
            }
            // The duration of 999999999 ms is about 11.5 days, so this restores the first
            // background only if the screen stays open that long.
            public void onFinish() {
                soundButton.setBackground(getResources().getDrawable(R.drawable.option_based_q_q_btn));
            }
        }.start();

        // Next is visible only after a wrong answer, and shows the question now at currentIndex,
        // which onClick has already advanced.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuestion();
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // With no question answered there is nothing to report, so Exit
                                // just closes; otherwise the report card gets the counts so far.
                                if(currentIndex < 1){
                                    finish();
                                } else {
                                    openReportCard();
                                }
                                break;
                            // Resume only dismisses the dialog and leaves the quiz state
                            // unchanged.
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(QuizTextBasedActivity.this);
                builder.setMessage("Are you sure, you want to exit from quiz?").setPositiveButton("Exit", dialogClickListener).setNegativeButton("Resume", dialogClickListener).show();
            }
        });
    }

    /**
     * Inflates the right-answer layout into a horizontally centred custom toast; showWrongToast
     * does the same with the wrong-answer layout.
     */
    public final void showCorrectToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_for_right_ans, (ViewGroup) findViewById(R.id.linearLayout_right_ans));
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    public final void showWrongToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_for_wrong_ans, (ViewGroup) findViewById(R.id.linearLayout_wrong_ans));
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Passes every count as a string, which ReportCardActivity parses back to integers, and
     * finishes so that back does not return to the quiz.
     */
    public final void openReportCard() {
        Intent quizIntent = new Intent(getApplicationContext(), ReportCardActivity.class);
        quizIntent.putExtra("ChapterName", chapterName);
        quizIntent.putExtra("TotalQuiz", Integer.toString(totalQuestions));
        quizIntent.putExtra("AttemptedQuiz", Integer.toString(currentIndex));
        quizIntent.putExtra("CorrectAns", Integer.toString(correctCount));
        quizIntent.putExtra("WrongAns", Integer.toString(wrongCount));
        startActivity(quizIntent);
        finish();
    }

    @SuppressLint("SetTextI18n")
    public final void showQuestion() {
        // For example, before the third question of 10 with one right and one wrong, both counts
        // read 1, and the counter below reads 3 Of 10 because currentIndex is 2.
        infoText.setText("Correct Answer: " + correctCount + ", Wrong Answer: " + wrongCount + ", Out of " + totalQuestions);
        countText.setText((currentIndex + 1) + " Of " + totalQuestions);
        // Re-enables the options that onClick disabled, and clears the red and green borders of
        // the last answer.
        option1Button.setEnabled(true);
        option2Button.setEnabled(true);
        option3Button.setEnabled(true);
        option4Button.setEnabled(true);

        nextButton.setVisibility(View.INVISIBLE);
        soundButton.setVisibility(View.VISIBLE);
        option1Button.setBackground(getResources().getDrawable(R.drawable.border_white));
        option2Button.setBackground(getResources().getDrawable(R.drawable.border_white));
        option3Button.setBackground(getResources().getDrawable(R.drawable.border_white));
        option4Button.setBackground(getResources().getDrawable(R.drawable.border_white));

        // currentIndex must be below every list's size here; callers reach this only while the
        // answered questions are fewer than totalQuestions.
        option1Button.setText(options1.get(currentIndex));
        option2Button.setText(options2.get(currentIndex));
        option3Button.setText(options3.get(currentIndex));
        option4Button.setText(options4.get(currentIndex));

        questionText.setText(operands1.get(currentIndex));
        questionSubText.setText(signs.get(currentIndex) + " " +  operands2.get(currentIndex));

        // An option stored as the text "null" is removed from the layout with GONE, so a question
        // can have fewer than four choices; otherwise the button is made visible again, since the
        // same views are reused for each question.
        if (options1.get(currentIndex).equals("null")) {
            option1Button.setVisibility(View.GONE);
        }
        else {
            option1Button.setVisibility(View.VISIBLE);
        }

        if (options2.get(currentIndex).equals("null")) {
            option2Button.setVisibility(View.GONE);
        }
        else {
            option2Button.setVisibility(View.VISIBLE);
        }

        if (options3.get(currentIndex).equals("null")) {
            option3Button.setVisibility(View.GONE);
        }
        else {
            option3Button.setVisibility(View.VISIBLE);
        }

        if (options4.get(currentIndex).equals("null")) {
            option4Button.setVisibility(View.GONE);
        }
        else {
            option4Button.setVisibility(View.VISIBLE);
        }

        // Reads each new question aloud through the sound button's listener.
        soundButton.performClick();
    }

    @Override
    public void onBackPressed() {
        // Back opens the same exit dialog as the stop button instead of leaving directly.
        stopButton.performClick();
    }

    @Override
    public void onClick(View view) {
        // Only the four option buttons register this listener, and each branch scores the tap
        // against the answer at currentIndex before the index moves.
        int i = view.getId();
        // The previous answer's player is released before a new one is made.
        if (player != null) player.release();
        // The four branches differ only in which list and button they use; a wrong tap turns only
        // the tapped button red.
        if (i == R.id.btn_Opt1) {
            if (options1.get(currentIndex).equals(answers.get(currentIndex))) {
                showCorrectToast();
                player = MediaPlayer.create(QuizTextBasedActivity.this, R.raw.right_ans);
                lastAnswerCorrect = true;
                correctCount++;
            }
            else {
                showWrongToast();
                player = MediaPlayer.create(QuizTextBasedActivity.this, R.raw.wrong_ans);
                option1Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                wrongCount++;
                lastAnswerCorrect = false;
            }
        }
        else if (i == R.id.btn_Opt2) {
            if (options2.get(currentIndex).equals(answers.get(currentIndex))) {
                showCorrectToast();
                player = MediaPlayer.create(QuizTextBasedActivity.this, R.raw.right_ans);
                lastAnswerCorrect = true;
                correctCount++;
            }
            else {
                showWrongToast();
                player = MediaPlayer.create(QuizTextBasedActivity.this, R.raw.wrong_ans);
                option2Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                wrongCount++;
                lastAnswerCorrect = false;
            }
        }
        else if (i == R.id.btn_Opt3) {
            if (options3.get(currentIndex).equals(answers.get(currentIndex))) {
                showCorrectToast();
                player = MediaPlayer.create(QuizTextBasedActivity.this, R.raw.right_ans);
                lastAnswerCorrect = true;
                correctCount++;
            }
            else {
                showWrongToast();
                player = MediaPlayer.create(QuizTextBasedActivity.this, R.raw.wrong_ans);
                option3Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                wrongCount++;
                lastAnswerCorrect = false;
            }
        }
        else if (i == R.id.btn_Opt4) {
            if (options4.get(currentIndex).equals(answers.get(currentIndex))) {
                showCorrectToast();
                player = MediaPlayer.create(QuizTextBasedActivity.this, R.raw.right_ans);
                lastAnswerCorrect = true;
                correctCount++;
            }
            else {
                showWrongToast();
                player = MediaPlayer.create(QuizTextBasedActivity.this, R.raw.wrong_ans);
                option4Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                wrongCount++;
                lastAnswerCorrect = false;
            }
        }

        // Marks the first option equal to the answer green, whichever button was tapped, so after
        // a wrong tap both the red and the green border show; if two options match, only the first
        // turns green.
        if (options1.get(currentIndex).equals(answers.get(currentIndex))) {
            option1Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        }
        else if (options2.get(currentIndex).equals(answers.get(currentIndex))) {
            option2Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        }
        else if (options3.get(currentIndex).equals(answers.get(currentIndex))) {
            option3Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        }
        else if (options4.get(currentIndex).equals(answers.get(currentIndex))) {
            option4Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        }

        // Advancing before the checks below makes currentIndex the attempted count; for example,
        // after the 10th of 10 it is 10, and the quiz ends.
        currentIndex++;
        player.start();

        soundButton.setVisibility(View.INVISIBLE);
        // Disabling the options stops a second tap from being scored against the already advanced
        // index while this question is still on screen.
        option1Button.setEnabled(false);
        option2Button.setEnabled(false);
        option3Button.setEnabled(false);
        option4Button.setEnabled(false);

        if (currentIndex >= totalQuestions) {
            openReportCard();
        }
        else {
            // A right answer moves on by itself after 4000 ms; a wrong one keeps the green and red
            // borders on screen until Next is tapped.
            if (lastAnswerCorrect) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        showQuestion();
                    }
                }, 4000);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the blink ticks, and stops and shuts down the speech engine so it does not outlive
        // the activity.
        blinkTimer.cancel();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Speech stops on every pause; the engine is shut down only in onDestroy, so the questions are
     * read aloud again after a resume.
     */
    @Override
    public void onPause() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        super.onPause();
    }
}
