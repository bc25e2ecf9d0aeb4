/*
 * Runs a multiple-choice quiz for one chapter. It reads the chapter's quiz rows from the database
 * into parallel lists and shuffles them together. It then shows one question at a time on up to
 * four option buttons, while text-to-speech reads the prompt aloud. questionIndex is the shared
 * cursor: loadNextQuestion shows the entry at that index, and the option click handler scores the
 * tap, marks the buttons, advances the index, and then either schedules the next question, waits
 * for the Next button, or opens the report card. The lists and counters are static, so onCreate
 * clears and resets them before loading.
 */
package com.obrorix.grademathapp;

import android.app.AlertDialog;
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

import com.obrorix.grade8math.R;

import androidx.appcompat.app.AppCompatActivity;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import util.QuizHelper;

/**
 * Implements View.OnClickListener so that the four option buttons share the single onClick handler
 * below, while the other buttons get their own anonymous listeners.
 */
public class QuizOptionTextBasedActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These static view references are reassigned in each onCreate, so they point at the views of
     * the most recently created instance.
     */
    public static Button option1Button, option2Button, option3Button, option4Button, nextButton, stopButton, soundQuizButton;
    public static TextView correctInfoText, quizCountingText;

    public static MediaPlayer mp;
    public String chapterName;
    public Integer chapterIndex;
    /**
     * The lists are parallel: position i in all six lists describes one question. They are filled
     * and shuffled in onCreate and then read by index in loadNextQuestion and onClick.
     */
    public static ArrayList<String> option1List = new ArrayList<>();
    public static ArrayList<String> option2List = new ArrayList<>();
    public static ArrayList<String> option3List = new ArrayList<>();
    public static ArrayList<String> option4List = new ArrayList<>();
    public static ArrayList<String> answerList = new ArrayList<>();
    public static ArrayList<String> soundList = new ArrayList<>();
    /**
     * totalQuizCount is taken from the size of answerList after loading. correctCount and
     * wrongCount only grow, in onClick, until onCreate resets them.
     */
    public static int totalQuizCount=0, correctCount=0, wrongCount=0;
    /**
     * questionIndex is both the index of the question on screen and the number of questions
     * answered so far. soundBlinkState switches between 0 and 1 on each blink tick.
     */
    public Integer soundBlinkState = 0, questionIndex = 0;
    /**
     * Set on every option tap. After scoring, it decides between automatically advancing to the
     * next question and showing the Next button.
     */
    public Boolean lastAnswerCorrect=true;
    public TextToSpeech textToSpeech;
    public CountDownTimer blinkTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quiz_option_text_based);

        // The device counts as connected when either the mobile or the Wi-Fi network info reports
        // CONNECTED. A null info for either type is treated as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        boolean connection = false;
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) ){
            connection = true;
        }
        // With no connection, HomeActivity is started in a new task that clears the old one. No
        // return follows, so the setup below still runs.
        if(connection==false){
            Intent intent = new Intent(QuizOptionTextBasedActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // The lists are static and outlive an earlier run of this activity. Without clearing them,
        // the new rows would be appended after the old ones, and the indexes would point at stale
        // questions.
        option1List.clear();
        option2List.clear();
        option3List.clear();
        option4List.clear();
        answerList.clear();
        soundList.clear();

        option1Button = (Button) findViewById(R.id.btn_Opt1);
        option2Button = (Button) findViewById(R.id.btn_Opt2);
        option3Button = (Button) findViewById(R.id.btn_Opt3);
        option4Button = (Button) findViewById(R.id.btn_Opt4);
        nextButton = (Button) findViewById(R.id.btn_next);
        soundQuizButton = (Button) findViewById(R.id.btn_soundQuiz);
        stopButton = (Button) findViewById(R.id.btn_stop);
        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        option3Button.setOnClickListener(this);
        option4Button.setOnClickListener(this);

        correctInfoText = (TextView) findViewById(R.id.txt_noOf_correct_info);
        quizCountingText = (TextView) findViewById(R.id.txt_quizCounting);

        // The Next button stays hidden until a wrong answer reveals it.
        nextButton.setVisibility(View.INVISIBLE);

        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            chapterName = extras.getString("ChapterName");
            // If ChapterName_Index is missing or not a number, the exception is swallowed and
            // chapterIndex stays null, so the table name below becomes "quiz_null".
            try {
                chapterIndex = Integer.parseInt(extras.getString("ChapterName_Index"));
            } catch (NumberFormatException nfe) {

            }
        }

        TextView tv = (TextView)findViewById(R.id.textview_ChapterName);
        tv.setText(chapterName);

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // if No error is found then only it will run
                if(i!=TextToSpeech.ERROR){
                    // To Choose language of speech
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });

        soundQuizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prompt is built from the answer at the current index. For example, an answer
                // of "7" is spoken as "Tap on the number 7". QUEUE_FLUSH drops any speech still
                // queued, so repeated taps restart the prompt.
                String toSpeak = "Tap on the number "+answerList.get(questionIndex);
                textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        final DatabaseHelper databaseAccess = new DatabaseHelper(QuizOptionTextBasedActivity.this);
        ArrayList<HashMap<String, String>> myList = new ArrayList<HashMap<String, String>>();
        // The table name comes from the chapter index. For example, index 3 reads rows from
        // "quiz_3".
        myList = databaseAccess.getRows("quiz_"+chapterIndex);

        // Each row map is routed to its list by key, and any key other than the six listed is
        // ignored. iter.remove empties each row map as it is read.
        for(int i=0; i<myList.size(); i++){
            HashMap<String, String> tempMap = myList.get(i);
            Iterator<Map.Entry<String, String>> iter = tempMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String value = tempMap.get(key);
                if(key.equals("Op1")) option1List.add(value);
                if(key.equals("Op2")) option2List.add(value);
                if(key.equals("Op3")) option3List.add(value);
                if(key.equals("Op4")) option4List.add(value);
                if(key.equals("Answer")) answerList.add(value);
                if(key.equals("Sound")) soundList.add(value);
                iter.remove();
            }
        }
        // The same seed keeps the option, sound and answer lists aligned
        long seed = System.nanoTime();
        // The permutations only match when every list has the same length, which requires each row
        // to supply all six keys.
        Collections.shuffle(option1List, new Random(seed));
        Collections.shuffle(option2List, new Random(seed));
        Collections.shuffle(option3List, new Random(seed));
        Collections.shuffle(option4List, new Random(seed));
        Collections.shuffle(soundList, new Random(seed));
        Collections.shuffle(answerList, new Random(seed));

        questionIndex = 0;
        totalQuizCount = 0;
        correctCount = 0;
        wrongCount = 0;
        totalQuizCount = answerList.size();
        // This first call reads index 0, so the chapter's table must yield at least one row.
        loadNextQuestion();

        Handler handler = new Handler();
        // Speaks the first question's prompt again 2 seconds after start. This is in addition to
        // the performClick inside loadNextQuestion. A quiz already answered and closed by then has
        // no question left to speak.
        handler.postDelayed(new Runnable() {
            public void run() {
                // performClick runs the sound button's listener, which speaks the prompt for
                // whatever question is current at that moment.
                if (!isFinishing()) soundQuizButton.performClick();
            }
        }, 2000); // 2*1000 = 2 seconds

        // This runs for 999999999 ms, about 11.5 days, until onDestroy cancels it. Each 1 second
        // tick switches the sound button between its two backgrounds.
        blinkTimer = new CountDownTimer(999999999, 1000) {
            @Override
            public void onTick(long l) {
                // State 0 applies the q_q background and moves to 1, and state 1 applies q_s and
                // moves back to 0, so the two backgrounds alternate each second.
                if(soundBlinkState==0) {
                    soundQuizButton.setBackground(getResources().getDrawable(R.drawable.option_based_q_q_btn));
                    soundBlinkState = 1;
                }else {
                    soundQuizButton.setBackground(getResources().getDrawable(R.drawable.option_based_q_s_btn));
                    soundBlinkState = 0;
                }
            }

            @Override
            public void onFinish() {
                // This restores the q_q background if the timer ever runs out.
                soundQuizButton.setBackground(getResources().getDrawable(R.drawable.option_based_q_q_btn));
            }
        }.start();

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Next is only visible after a wrong answer, so this is the manual way forward. A
                // correct answer advances on its own.
                loadNextQuestion();
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On Exit, if no question has been answered yet, the activity simply
                        // closes. Otherwise the report card opens with the counts so far.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                if(questionIndex<1 ){
                                    finish();
                                }else {
                                    //launch report
                                    openReportCard();
                                }
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(QuizOptionTextBasedActivity.this);
                // Exit is the positive button and Resume the negative one. Resume only dismisses
                // the dialog, and the quiz state is left untouched.
                builder.setMessage("Are you sure, you want to exit from quiz?").setPositiveButton("Exit", dialogClickListener)
                        .setNegativeButton("Resume", dialogClickListener).show();
            }
        });

    }

    // Toast when Right Answer
    public final void RightAnsToast() {

        LayoutInflater inflater = getLayoutInflater();
        // Inflates a custom layout for the toast and centres it horizontally. WrongAnsToast below
        // does the same with the wrong-answer layout.
        View layout = inflater.inflate(R.layout.toast_for_right_ans, (ViewGroup) findViewById(R.id.linearLayout_right_ans));
        Toast toast = new Toast(QuizOptionTextBasedActivity.this);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    // Toast When Wrong Answer
    public final void WrongAnsToast() {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_for_wrong_ans, (ViewGroup) findViewById(R.id.linearLayout_wrong_ans));
        Toast toast = new Toast(QuizOptionTextBasedActivity.this);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    public final void openReportCard(){
        Intent intent = new Intent(getApplicationContext(),
                ReportCardActivity.class);
        intent.putExtra("ChapterName", chapterName);
        // The counts are sent as strings. AttemptedQuiz is questionIndex, the number answered. For
        // example, stopping after 4 of 10 questions sends TotalQuiz "10" and AttemptedQuiz "4".
        intent.putExtra("TotalQuiz", Integer.toString(totalQuizCount));
        intent.putExtra("AttemptedQuiz", Integer.toString(questionIndex));
        intent.putExtra("CorrectAns", Integer.toString(correctCount));
        intent.putExtra("WrongAns", Integer.toString(wrongCount));

        //To avoid going back to quizz
        startActivity(intent);
        finish();
    }

    public final void loadNextQuestion(){

        // For example, with 2 correct, 1 wrong, a total of 10 and questionIndex 3, the texts read
        // "Correct Answer: 2, Wrong Answer: 1, Out of 10" and "4 Of 10".
        correctInfoText.setText("Correct Answer: "+correctCount+", Wrong Answer: "+wrongCount+", Out of "+totalQuizCount);
        String inFmt = Integer.toString(questionIndex+1);
        quizCountingText.setText(inFmt+" Of "+totalQuizCount);
        // These lines undo what onClick did to the previous question: they re-enable the buttons,
        // hide Next, show the sound button again, and reset every border to white.
        option1Button.setEnabled(true);
        option2Button.setEnabled(true);
        option3Button.setEnabled(true);
        option4Button.setEnabled(true);
        nextButton.setVisibility(View.INVISIBLE);
        soundQuizButton.setVisibility(View.VISIBLE);
        option1Button.setBackground(getResources().getDrawable(R.drawable.border_white));
        option2Button.setBackground(getResources().getDrawable(R.drawable.border_white));
        option3Button.setBackground(getResources().getDrawable(R.drawable.border_white));
        option4Button.setBackground(getResources().getDrawable(R.drawable.border_white));
        // Each call reads questionIndex, which must be below the list sizes. onClick keeps this
        // true by opening the report once the index reaches totalQuizCount.
        option1Button.setText(option1List.get(questionIndex));
        option2Button.setText(option2List.get(questionIndex));
        option3Button.setText(option3List.get(questionIndex));
        option4Button.setText(option4List.get(questionIndex));

        // An option stored as the literal string "null" hides its button, which lets a question
        // show fewer than four choices.
        if(option1List.get(questionIndex).equals("null")) option1Button.setVisibility(View.GONE);
        else option1Button.setVisibility(View.VISIBLE);
        if(option2List.get(questionIndex).equals("null")) option2Button.setVisibility(View.GONE);
        else option2Button.setVisibility(View.VISIBLE);
        if(option3List.get(questionIndex).equals("null")) option3Button.setVisibility(View.GONE);
        else option3Button.setVisibility(View.VISIBLE);
        if(option4List.get(questionIndex).equals("null")) option4Button.setVisibility(View.GONE);
        else option4Button.setVisibility(View.VISIBLE);

        // Runs the sound button's listener, so each new question's prompt is spoken as soon as it
        // appears.
        soundQuizButton.performClick();
    }

    @Override
    public void onBackPressed() {
        // Back opens the same exit dialog as the stop button, instead of closing the quiz
        // directly.
        stopButton.performClick();
    }

    @Override
    public void onClick(View view) {

        // Every option button follows the same steps. A match counts as correct with the right
        // sound; otherwise the button turns red and the wrong count grows. The previous answer's
        // player is released before a new one is made.
        if (mp != null) mp.release();
        switch (view.getId()){
            case R.id.btn_Opt1:;
                // The tapped option's text is checked with QuizHelper.isAnswer, together with the
                // current index and answerList. The other three cases repeat this for their own
                // button and list.
                if(QuizHelper.isAnswer(questionIndex, answerList, option1List.get(questionIndex))){
                    RightAnsToast();
                    mp = MediaPlayer.create(QuizOptionTextBasedActivity.this, R.raw.right_ans);
                    lastAnswerCorrect = true;
                    correctCount++;
                }else {
                    WrongAnsToast();
                    mp = MediaPlayer.create(QuizOptionTextBasedActivity.this, R.raw.wrong_ans);
                    option1Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                    wrongCount++;
                    lastAnswerCorrect = false;
                }
                break;
            case R.id.btn_Opt2:;
                if(QuizHelper.isAnswer(questionIndex, answerList, option2List.get(questionIndex))){
                    RightAnsToast();
                    mp = MediaPlayer.create(QuizOptionTextBasedActivity.this, R.raw.right_ans);
                    lastAnswerCorrect = true;
                    correctCount++;
                }else {
                    WrongAnsToast();
                    mp = MediaPlayer.create(QuizOptionTextBasedActivity.this, R.raw.wrong_ans);
                    option2Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                    wrongCount++;
                    lastAnswerCorrect = false;
                }
                break;
            case R.id.btn_Opt3:;
                if(QuizHelper.isAnswer(questionIndex, answerList, option3List.get(questionIndex))){
                    RightAnsToast();
                    mp = MediaPlayer.create(QuizOptionTextBasedActivity.this, R.raw.right_ans);
                    lastAnswerCorrect = true;
                    correctCount++;
                }else {
                    WrongAnsToast();
                    mp = MediaPlayer.create(QuizOptionTextBasedActivity.this, R.raw.wrong_ans);
                    option3Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                    wrongCount++;
                    lastAnswerCorrect = false;
                }
                break;
            case R.id.btn_Opt4:;
                if(QuizHelper.isAnswer(questionIndex, answerList, option4List.get(questionIndex))){
                    RightAnsToast();
                    mp = MediaPlayer.create(QuizOptionTextBasedActivity.this, R.raw.right_ans);
                    lastAnswerCorrect = true;
                    correctCount++;
                }else {
                    WrongAnsToast();
                    mp = MediaPlayer.create(QuizOptionTextBasedActivity.this, R.raw.wrong_ans);
                    option4Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                    wrongCount++;
                    lastAnswerCorrect = false;
                }
                break;
        }
        // Marks in green the first option for which isAnswer holds. After a wrong tap, the chosen
        // button therefore shows red and the correct one shows green.
        if(QuizHelper.isAnswer(questionIndex, answerList, option1List.get(questionIndex))){
            option1Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        }else if(QuizHelper.isAnswer(questionIndex, answerList, option2List.get(questionIndex))){
            option2Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        }else if(QuizHelper.isAnswer(questionIndex, answerList, option3List.get(questionIndex))){
            option3Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        }else if(QuizHelper.isAnswer(questionIndex, answerList, option4List.get(questionIndex))){
            option4Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        }

        // The index is advanced only after scoring and marking, since both of those read the
        // question at the old index.
        questionIndex++;
        // Plays the right or wrong sound that was created in the matching case above.
        mp.start();
        soundQuizButton.setVisibility(View.INVISIBLE);
        // Disabling all options blocks a second tap on the same question until loadNextQuestion
        // re-enables them.
        option1Button.setEnabled(false);
        option2Button.setEnabled(false);
        option3Button.setEnabled(false);
        option4Button.setEnabled(false);
        // For example, with 10 questions, answering the tenth moves the index from 9 to 10 and
        // opens the report. Otherwise a correct answer loads the next question after 4 seconds,
        // and a wrong one waits for Next.
        if(questionIndex>=totalQuizCount){
            openReportCard();
        }else if(lastAnswerCorrect){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadNextQuestion();
                }
            }, 4000);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Speech output is stopped and the engine is released when the activity is destroyed, and
        // the blinking stops.
        super.onDestroy();
        // Without cancelling, the long-running timer would keep ticking and touching the sound
        // button after the activity is gone.
        blinkTimer.cancel();
        // Stopping Speech if in speaking state
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();  // Shutdown TTS
        }
    }

    @Override
    public void onPause() {
        //Stopping Speech if in speaking state
        if (textToSpeech != null) {
            // Speech stops whenever the activity is paused; the engine is shut down only on destroy,
            // so the prompts speak again after a resume.
            textToSpeech.stop();
        }
        // The speech is stopped before super.onPause, so a prompt does not keep playing while the
        // activity is leaving the foreground.
        super.onPause();
    }
}
