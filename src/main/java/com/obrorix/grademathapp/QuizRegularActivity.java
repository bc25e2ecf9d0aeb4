/*
 * Runs a multiple-choice quiz for one chapter: onCreate reads the chapter's rows from the database
 * into nine parallel static lists, shuffles them together and shows the first question through
 * showQuestion. Each tap on an option goes to onClick, which scores it, marks the chosen and the
 * right button, advances questionIndex, and then either schedules showQuestion after four seconds
 * for a right answer or waits for the next button after a wrong one. showQuestion opens the report
 * card once questionIndex reaches totalQuestions, and the stop button and the back key reach the
 * same report card through a confirm dialog. Question text is read aloud with TextToSpeech, and
 * questions and solutions are drawn as HTML in WebViews with images from the app's Quiz assets
 * folder.
 */
package com.obrorix.grademathapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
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
import java.util.Random;

import util.QuizHelper;

/**
 * The activity itself listens only to the four option buttons; each other button gets its own
 * anonymous listener in onCreate.
 */
public class QuizRegularActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * These views live in static fields, so they refer to whichever instance ran onCreate last;
     * onCreate binds all of them again on each launch before anything writes to them.
     */
    public static Button option1Button, option2Button, option3Button, option4Button, nextButton, stopButton, soundButton, roughPadButton, showSolutionButton;
    public static TextView scoreText, progressText;

    /**
     * Parallel lists with one entry per question row: entry i of each list belongs to the same
     * question, so all of them must keep the same length and the same order. The value None in an
     * option list hides that button, and in questionImages it marks a text-only question.
     */
    public static ArrayList<String>
            options1 = new ArrayList<String>(),
            options2 = new ArrayList<String>(),
            options3 = new ArrayList<String>(),
            options4 = new ArrayList<String>(),
            answers = new ArrayList<String>(),
            questionTexts = new ArrayList<String>(),
            questionImages = new ArrayList<String>(),
            solutionImages = new ArrayList<String>(),
            questionNumbers = new ArrayList<String>();
    public static MediaPlayer mediaPlayer;
    /**
     * totalQuestions is set to the size of answers after loading; each option tap adds one to
     * correctCount or to wrongCount, so their sum equals the number of answered questions.
     */
    public static int totalQuestions = 0, correctCount = 0, wrongCount = 0;
    public WebView questionWebView, solutionWebView;
    /**
     * questionIndex is the position of the question on screen and also the count of questions
     * answered so far; blinkState flips between 0 and 1 to pick the sound button's background;
     * chapterIndex stays null if the extra cannot be parsed.
     */
    public Integer blinkState = 0, questionIndex = 0, chapterIndex;
    /**
     * Set by onClick and read right after it: true lets the next question appear on its own, false
     * shows the next button instead.
     */
    public Boolean lastAnswerCorrect = true;
    public String chapterName;
    /**
     * Built anew on each tap of the show-solution button and dismissed by closeSolutionListener.
     */
    public PopupWindow solutionPopup;
    public TextToSpeech textToSpeech;
    public CountDownTimer blinkTimer;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quiz_regular);
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The quiz counts as online if either the mobile or the Wi-Fi network reports CONNECTED; a
        // network type the device lacks has no info and counts as not connected.
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if
        (
                (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
                        ||
                        (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)
        ) connected = true;
        // Without a network the home screen is started with NEW_TASK and CLEAR_TASK, which clears
        // the current task and with it the quiz from the back stack.
        if (!connected) {
            Intent intent=new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }



        // The lists are static and outlive this activity, so they are emptied first; otherwise a
        // second quiz would append its rows after those of the previous chapter and the indexes
        // would point at old questions.
        QuizRegularActivity.options1.clear();
        QuizRegularActivity.options2.clear();
        QuizRegularActivity.options3.clear();
        QuizRegularActivity.options4.clear();
        QuizRegularActivity.answers.clear();
        QuizRegularActivity.questionTexts.clear();
        QuizRegularActivity.questionImages.clear();
        QuizRegularActivity.solutionImages.clear();
        QuizRegularActivity.questionNumbers.clear();

        // All views are bound before showQuestion runs at the end of onCreate, since it writes to
        // every one of them.
        QuizRegularActivity.option1Button = findViewById(R.id.btn_Opt1);
        QuizRegularActivity.option2Button = findViewById(R.id.btn_Opt2);
        QuizRegularActivity.option3Button = findViewById(R.id.btn_Opt3);
        QuizRegularActivity.option4Button = findViewById(R.id.btn_Opt4);
        QuizRegularActivity.nextButton = findViewById(R.id.btn_nextQuiz);
        QuizRegularActivity.soundButton = findViewById(R.id.btn_soundQuiz);
        QuizRegularActivity.roughPadButton = findViewById(R.id.btn_roughPad);
        QuizRegularActivity.stopButton = findViewById(R.id.btn_stop);
        QuizRegularActivity.showSolutionButton = findViewById(R.id.btn_show_solution);
        QuizRegularActivity.option1Button.setOnClickListener(this);
        QuizRegularActivity.option2Button.setOnClickListener(this);
        QuizRegularActivity.option3Button.setOnClickListener(this);
        QuizRegularActivity.option4Button.setOnClickListener(this);
        QuizRegularActivity.scoreText = findViewById(R.id.txt_noOf_correct_info2);
        QuizRegularActivity.progressText = findViewById(R.id.txt_quizCounting);

        // The question page stays hidden until showQuestion has filled it.
        QuizRegularActivity.this.questionWebView = findViewById(R.id.webView_QuizText);
        QuizRegularActivity.this.questionWebView.setVisibility(View.GONE);

        // onClick reveals the solution and next buttons after an answer; the rough pad button is
        // only hidden here.
        QuizRegularActivity.showSolutionButton.setVisibility(View.INVISIBLE);
        QuizRegularActivity.nextButton.setVisibility(View.INVISIBLE);
        QuizRegularActivity.roughPadButton.setVisibility(View.INVISIBLE);


        // The chapter index arrives as a string and chooses the database table; Integer.parseInt
        // throws NumberFormatException for null as well as for non-digits, so a missing or bad
        // value leaves chapterIndex null and the table name becomes quiz_null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.chapterName = extras.getString("ChapterName");
            try {
                this.chapterIndex = Integer.parseInt(extras.getString("ChapterName_Index"));
            } catch (NumberFormatException ignored) {
            }
        }
        ((TextView) findViewById(R.id.txt_ChapterName)).setText(chapterName);

        // The engine starts asynchronously, and onInit sets US English only once it reports
        // success, which may come after showQuestion has already asked for the first read-out.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });
        // Reads the question at questionIndex; after an answer that index already points at the
        // next question, so this button is only visible while a question is unanswered.
        QuizRegularActivity.soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = QuizRegularActivity.questionTexts.get(QuizRegularActivity.this.questionIndex);
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        DatabaseHelper db = new DatabaseHelper(this);
        ArrayList<HashMap<String, String>> tempList = new ArrayList<>();
        // getRows returns one map per row of the chapter's table; for example chapterIndex 3 reads
        // the table quiz_3.
        tempList = db.getRows("quiz_" + this.chapterIndex);
        if (tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                // Numbers are 1-based and added once per row, whatever keys the row holds, so this
                // list always matches the row count.
                questionNumbers.add(String.valueOf(i + 1));
                HashMap<String, String> hashMap_View_Row_Info = tempList.get(i);
                Iterator hashMapIterator;
                // Each key's value goes to the list it names, and the iterator's remove in the
                // update step empties the row map as it is read. HashMap order is arbitrary, but
                // since every key has its own list the order does not matter; every row needs all
                // eight keys for index i to mean the same question in each list.
                for (hashMapIterator = hashMap_View_Row_Info.keySet().iterator(); hashMapIterator.hasNext(); hashMapIterator.remove()) {
                    Object keyObject = hashMapIterator.next();
                    String thisViewInfo = hashMap_View_Row_Info.get(keyObject);
                    if (keyObject.equals("Op1")) {
                        options1.add(thisViewInfo);
                        if (this.questionIndex == 0) {
                        }
                    } else if (keyObject.equals("Op2")) {
                        options2.add(thisViewInfo);
                        if (this.questionIndex == 0) {
                        }
                    } else if (keyObject.equals("Op3")) {
                        options3.add(thisViewInfo);
                        if (this.questionIndex == 0) {
                        }
                    } else if (keyObject.equals("Op4")) {
                        options4.add(thisViewInfo);
                        if (this.questionIndex == 0) {
                        }
                    } else if (keyObject.equals("Answer")) {
                        answers.add(thisViewInfo);
                        if (this.questionIndex == 0) {
                        }
                    } else if (keyObject.equals("QText")) {
                        questionTexts.add(thisViewInfo);
                        if (this.questionIndex == 0) {
                        }
                    } else if (keyObject.equals("QImage")) {
                        questionImages.add(thisViewInfo);
                        if (this.questionIndex == 0) {
                        }
                    } else if (keyObject.equals("SImage")) {
                        solutionImages.add(thisViewInfo);
                        if (this.questionIndex == 0) {
                        }
                    }
                }
            }
        }
        // The same seed keeps the parallel lists in the same order
        final Long Seed = System.nanoTime();
        // Collections.shuffle draws one random number per position from the end down, so equal
        // seeds give equal permutations only while the lists have the same size.
        Collections.shuffle(options1, new Random(Seed));
        Collections.shuffle(options2, new Random(Seed));
        Collections.shuffle(options3, new Random(Seed));
        Collections.shuffle(options4, new Random(Seed));
        Collections.shuffle(questionTexts, new Random(Seed));
        Collections.shuffle(questionImages, new Random(Seed));
        Collections.shuffle(solutionImages, new Random(Seed));
        Collections.shuffle(questionNumbers, new Random(Seed));

        // answers gets the same seed so each answer stays with its own options and text.
        Collections.shuffle(answers, new Random(Seed));

        this.questionIndex = 0;
        totalQuestions = 0;
        correctCount = 0;
        wrongCount = 0;
        // The total comes from the answers list; an empty table gives 0, and showQuestion then
        // goes straight to the report card because 0 >= 0.
        totalQuestions = answers.size();
        showQuestion();

        final Handler Second_Handler = new Handler();
        // This reads out the first question 2000 ms after the screen opens, unless the quiz has
        // already ended (an empty chapter, or every question answered by then).
        Second_Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) soundButton.performClick();
            }
        }, 2000);


        // Blinks the sound button once per second until onDestroy cancels it
        blinkTimer = new CountDownTimer(999999999, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each tick swaps the sound button between its two backgrounds, and blinkState
                // remembers which one is showing.
                if (blinkState == 0) {
                    QuizRegularActivity.soundButton.setBackground(getResources().getDrawable(R.drawable.option_based_q_q_btn));
                    blinkState = 1;
                } else {
                    QuizRegularActivity.soundButton.setBackground(getResources().getDrawable(R.drawable.option_based_q_s_btn));
                    blinkState = 0;
                }
            }

            // Puts the first background back if the countdown ever runs out.
            public void onFinish() {
                QuizRegularActivity.soundButton.setBackground(getResources().getDrawable(R.drawable.option_based_q_q_btn));
            }
        }.start();

        QuizRegularActivity.showSolutionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a popup with the solution for the question just answered, since this
                // button only appears after an answer.
                try {
                    QuizRegularActivity.nextButton.setVisibility(View.VISIBLE);
                    QuizRegularActivity.showSolutionButton.setVisibility(View.VISIBLE);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.layout_show_solution, (ViewGroup) findViewById(R.id.popup_quiz_solution));
                    // The popup is created focusable and full screen, and update then resizes it
                    // to full width and content height.
                    QuizRegularActivity.this.solutionPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    QuizRegularActivity.this.solutionPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);
                    QuizRegularActivity.this.solutionPopup.setAnimationStyle(R.style.popup_window_animation);
                    QuizRegularActivity.this.solutionPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    QuizRegularActivity.this.solutionPopup.setFocusable(true);
                    QuizRegularActivity.this.solutionPopup.setOutsideTouchable(true);
                    QuizRegularActivity.this.solutionPopup.update(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    QuizRegularActivity.this.solutionPopup.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                    ((Button) layout.findViewById(R.id.btn_close_solution)).setOnClickListener(QuizRegularActivity.this.closeSolutionListener);
                    QuizRegularActivity.this.solutionWebView = layout.findViewById(R.id.webview_solution);
                    QuizRegularActivity.this.solutionWebView.loadUrl("about:blank");
                    QuizRegularActivity.this.solutionWebView.setVisibility(View.VISIBLE);
                    QuizRegularActivity.this.solutionWebView.getSettings().setBuiltInZoomControls(true);
                    QuizRegularActivity.this.solutionWebView.getSettings().setJavaScriptEnabled(true);
                    QuizRegularActivity.this.solutionWebView.getSettings().setUseWideViewPort(true);
                    QuizRegularActivity.this.solutionWebView.getSettings().setLoadWithOverviewMode(true);
                    QuizRegularActivity.this.solutionWebView.getSettings().setSupportZoom(false);
                    QuizRegularActivity.this.solutionWebView.setScrollBarStyle(android.widget.ScrollView.SCROLLBARS_OUTSIDE_OVERLAY);
                    QuizRegularActivity.this.solutionWebView.setScrollbarFadingEnabled(false);
                    // onClick has already advanced questionIndex, so the answered question is at
                    // questionIndex - 1; for example answering the first question moves the index
                    // from 0 to 1, and entry 0 is shown here.
                    String Q_Text = QuizRegularActivity.questionTexts.get(QuizRegularActivity.this.questionIndex - 1);
                    String Q_Img_Name = QuizRegularActivity.questionImages.get(QuizRegularActivity.this.questionIndex - 1);
                    String Q_Img_URL_Path = Q_Img_Name + ".png";
                    String S_Img_Name = QuizRegularActivity.solutionImages.get(QuizRegularActivity.this.questionIndex - 1);
                    String S_Img_URL_Path = S_Img_Name + ".png";
                    // A question whose image is None shows its text followed by the solution
                    // image; otherwise the question image comes before the solution image.
                    if (QuizRegularActivity.questionImages.get(QuizRegularActivity.this.questionIndex - 1).equals("None")) {
                        String htmlBegin = "<body style=\"margin: 0; padding: 0\"><p " + "style=\"font-size: 50px;" + "text-align: center; " + "padding: 3px; " + "margin-top: 5px;\">" + "<span style=\"color:#ff0000\">Question</span>: ";
                        String htmlEnd = "</p><img src=\" " + S_Img_URL_Path + " \"" + "width=\"100%\"/>" + "</body>";
                        // The base URL makes the bare .png names load from the app's Quiz assets
                        // folder; for example a solution name abc becomes abc.png in that folder.
                        QuizRegularActivity.this.solutionWebView.loadDataWithBaseURL("file:///android_asset/Quiz/", htmlBegin + Q_Text + htmlEnd, "text/html", "utf-8", null);
                    } else {
                        String htmlBegin = "<body style=\"margin: 0; padding: 0\"><p " + "style=\"font-size: 50px;" + "text-align: center; " + "padding: 3px; " + "margin-top: 5px;\">" + "<span style=\"color:#ff0000\">Question</span>: ";
                        String htmlEnd = "</p><img src=\" " + Q_Img_URL_Path + " \" " + "width=\"100%\"/>" + "  <img src=\" " + S_Img_URL_Path + " \"" + "width=\"100%\"/>" + "</body>";
                        QuizRegularActivity.this.solutionWebView.loadDataWithBaseURL("file:///android_asset/Quiz/", htmlBegin + Q_Text + htmlEnd, "text/html", "utf-8", null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Used after a wrong answer: showQuestion shows the question at the already advanced
        // index, or the report card after the last one.
        QuizRegularActivity.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestion();
            }
        });
        QuizRegularActivity.stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit finishes at once when nothing has been answered, otherwise it opens the
                // report card with the counts so far; Resume only closes the dialog.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (questionIndex < 1) {
                                finish();
                            } else {
                                openReportCard();
                            }
                        }
                        //No button clicked
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(QuizRegularActivity.this);
                builder.setMessage("Are you sure, you want to exit from quiz?").setPositiveButton("Exit", dialogClickListener)
                        .setNegativeButton("Resume", dialogClickListener).show();
            }
        });
    }

    /**
     * Shows the right-answer layout as a custom toast, centred horizontally.
     */
    public final void showRightAnswerToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_for_right_ans, findViewById(R.id.linearLayout_right_ans));
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Same as the right-answer toast but with the wrong-answer layout.
     */
    public final void showWrongAnswerToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_for_wrong_ans, findViewById(R.id.linearLayout_wrong_ans));
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * AttemptedQuiz is questionIndex, the number of answered questions; for example stopping after
     * 3 of 10 sends TotalQuiz 10 and AttemptedQuiz 3, with the right and wrong counts, all as
     * strings. finish removes the quiz, so going back from the report card does not return to it.
     */
    public final void openReportCard() {
        Intent reportCardIntent = new Intent(getApplicationContext(), ReportCardActivity.class);
        reportCardIntent.putExtra("ChapterName", this.chapterName);
        reportCardIntent.putExtra("TotalQuiz", Integer.toString(totalQuestions));
        reportCardIntent.putExtra("AttemptedQuiz", Integer.toString(this.questionIndex));
        reportCardIntent.putExtra("CorrectAns", Integer.toString(correctCount));
        reportCardIntent.putExtra("WrongAns", Integer.toString(wrongCount));
        startActivity(reportCardIntent);
        finish();
    }

    /**
     * Back goes through the stop dialog instead of closing the quiz straight away.
     */
    public void onBackPressed() {
        QuizRegularActivity.stopButton.performClick();
        return;
    }

    /**
     * Shows the question at questionIndex, or opens the report card once every question has been
     * answered; with 10 questions, index 10 ends the quiz.
     */
    public final void showQuestion() {
        QuizRegularActivity.this.questionWebView.loadUrl("about:blank");
        System.out.println("MaxLength:Jordan: " + QuizRegularActivity.totalQuestions);
        System.out.println("int_quiz_index:Jordan: " + QuizRegularActivity.this.questionIndex);
        if (QuizRegularActivity.this.questionIndex >= QuizRegularActivity.totalQuestions) {
            openReportCard();
        } else {
            // The score line counts the answered questions, while progress is 1-based; for example
            // index 4 of 10 shows 5 Of 10.
            QuizRegularActivity.scoreText.setText("Correct Answer: " + QuizRegularActivity.correctCount + ", Wrong Answer: " + QuizRegularActivity.wrongCount + ", Out of " + QuizRegularActivity.totalQuestions);
            QuizRegularActivity.progressText.setText((QuizRegularActivity.this.questionIndex + 1) + " Of " + QuizRegularActivity.totalQuestions);
            // Each option is blanked, enabled again and given a white border, which undoes the red
            // and green marks and the disabling left by the last answer.
            QuizRegularActivity.option1Button.setText("");
            QuizRegularActivity.option2Button.setText("");
            QuizRegularActivity.option3Button.setText("");
            QuizRegularActivity.option4Button.setText("");
            QuizRegularActivity.option1Button.setEnabled(true);
            QuizRegularActivity.option2Button.setEnabled(true);
            QuizRegularActivity.option3Button.setEnabled(true);
            QuizRegularActivity.option4Button.setEnabled(true);
            QuizRegularActivity.nextButton.setVisibility(View.INVISIBLE);
            QuizRegularActivity.showSolutionButton.setVisibility(View.INVISIBLE);
            QuizRegularActivity.soundButton.setVisibility(View.VISIBLE);
            QuizRegularActivity.option1Button.setBackground(getResources().getDrawable(R.drawable.border_white));
            QuizRegularActivity.option2Button.setBackground(getResources().getDrawable(R.drawable.border_white));
            QuizRegularActivity.option3Button.setBackground(getResources().getDrawable(R.drawable.border_white));
            QuizRegularActivity.option4Button.setBackground(getResources().getDrawable(R.drawable.border_white));
            // An option of None hides its button with GONE, so it takes no space on questions with
            // fewer than four choices.
            if (options1.get(QuizRegularActivity.this.questionIndex).equals("None")) {
                QuizRegularActivity.option1Button.setVisibility(View.GONE);
            } else {
                QuizRegularActivity.option1Button.setVisibility(View.VISIBLE);
                QuizRegularActivity.option1Button.setText(QuizRegularActivity.options1.get(QuizRegularActivity.this.questionIndex));
            }
            if (options2.get(QuizRegularActivity.this.questionIndex).equals("None")) {
                QuizRegularActivity.option2Button.setVisibility(View.GONE);
            } else {
                QuizRegularActivity.option2Button.setVisibility(View.VISIBLE);
                QuizRegularActivity.option2Button.setText(QuizRegularActivity.options2.get(QuizRegularActivity.this.questionIndex));
            }
            if (options3.get(QuizRegularActivity.this.questionIndex).equals("None")) {
                QuizRegularActivity.option3Button.setVisibility(View.GONE);
            } else {
                QuizRegularActivity.option3Button.setVisibility(View.VISIBLE);
                QuizRegularActivity.option3Button.setText(QuizRegularActivity.options3.get(QuizRegularActivity.this.questionIndex));
            }
            if (options4.get(QuizRegularActivity.this.questionIndex).equals("None")) {
                QuizRegularActivity.option4Button.setVisibility(View.GONE);
            } else {
                QuizRegularActivity.option4Button.setVisibility(View.VISIBLE);
                QuizRegularActivity.option4Button.setText(QuizRegularActivity.options4.get(QuizRegularActivity.this.questionIndex));
            }
            QuizRegularActivity.this.questionWebView.loadUrl("about:blank");
            QuizRegularActivity.this.questionWebView.setVisibility(View.VISIBLE);
            QuizRegularActivity.this.questionWebView.getSettings().setBuiltInZoomControls(true);
            QuizRegularActivity.this.questionWebView.getSettings().setJavaScriptEnabled(true);
            QuizRegularActivity.this.questionWebView.getSettings().setUseWideViewPort(true);
            QuizRegularActivity.this.questionWebView.getSettings().setLoadWithOverviewMode(true);
            QuizRegularActivity.this.questionWebView.getSettings().setSupportZoom(false);
            QuizRegularActivity.this.questionWebView.setScrollbarFadingEnabled(false);
            QuizRegularActivity.this.questionWebView.setScrollBarStyle(android.widget.ScrollView.SCROLLBARS_INSIDE_OVERLAY);
            // A plain WebViewClient keeps page loads inside this view.
            QuizRegularActivity.this.questionWebView.setWebViewClient(new WebViewClient());
            // On API 21 and above, mixed content is always allowed, with
            // hardware layers. Below 19 a software layer is used, and 19–20 use a hardware layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                QuizRegularActivity.this.questionWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                QuizRegularActivity.this.questionWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                QuizRegularActivity.this.questionWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                QuizRegularActivity.this.questionWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            String Q_Text = QuizRegularActivity.questionTexts.get(QuizRegularActivity.this.questionIndex);
            String Q_Img_Name = QuizRegularActivity.questionImages.get(QuizRegularActivity.this.questionIndex);
            String Q_Img_URL_Path = Q_Img_Name + ".png";
            // An image name of None gives a text-only page; any other name adds that .png below
            // the text, loaded from the Quiz assets folder through the base URL.
            if (QuizRegularActivity.questionImages.get(QuizRegularActivity.this.questionIndex).equals("None")) {
                String htmlBegin = "<body style=\"margin: 0; padding: 0\"><p " + "style=\"font-size: 50px;" + "text-align: center;" +
                        "padding: 3px; " + "margin-top: 5px;\">";
                String htmlEnd = "</p>" + "</body>";

                // Q_Text is placed into the HTML as it is, so any markup it holds is rendered.
                QuizRegularActivity.this.questionWebView.loadDataWithBaseURL("file:///android_asset/Quiz/",
                        htmlBegin + Q_Text +
                                htmlEnd,
                        "text/html", "utf-8", null);

            } else {
                String htmlBegin = "<body style=\"margin: 0; padding: 0\"><p " + "style=\"font-size: 50px;" + "text-align: center;" +
                        "padding: 3px; " + "margin-top: 5px;\">";
                String htmlEnd = "</p>" + "<img src=\" " + Q_Img_URL_Path + " \" " + "width=\"100%\"/>" + "</body>";

                QuizRegularActivity.this.questionWebView.loadDataWithBaseURL("file:///android_asset/Quiz/",
                        htmlBegin + Q_Text +
                                htmlEnd,
                        "text/html", "utf-8", null);
            }
            // Reads the new question aloud through the sound button's listener.
            QuizRegularActivity.soundButton.performClick();
        }
    }

    /**
     * Handles a tap on any of the four option buttons, the only views that use this listener.
     */
    public void onClick(View view) {
        int id=view.getId();
        // The previous answer's player is released before a new one is made.
        if (mediaPlayer != null) mediaPlayer.release();
        if (id == R.id.btn_Opt1) {
            // QuizHelper.isAnswer judges the tapped option's text against the answers list at this
            // index; a right pick counts as correct, and a wrong one is bordered red and counted
            // as wrong.
            if (QuizHelper.isAnswer(this.questionIndex, answers, options1.get(this.questionIndex))) {
                showRightAnswerToast();
                mediaPlayer = MediaPlayer.create(this, R.raw.right_ans);
                lastAnswerCorrect = true;
                correctCount++;
            } else {
                showWrongAnswerToast();
                mediaPlayer = MediaPlayer.create(this, R.raw.wrong_ans);
                option1Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                wrongCount++;
                lastAnswerCorrect = false;
            }
        } else if (id == R.id.btn_Opt2) {
            if (QuizHelper.isAnswer(this.questionIndex, answers, options2.get(this.questionIndex))) {
                showRightAnswerToast();
                mediaPlayer = MediaPlayer.create(this, R.raw.right_ans);
                lastAnswerCorrect = true;
                correctCount++;
            } else {
                showWrongAnswerToast();
                mediaPlayer = MediaPlayer.create(this, R.raw.wrong_ans);
                option2Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                wrongCount++;
                lastAnswerCorrect = false;
            }
        } else if (id == R.id.btn_Opt3) {
            if (QuizHelper.isAnswer(this.questionIndex, answers, options3.get(this.questionIndex))) {
                showRightAnswerToast();
                mediaPlayer = MediaPlayer.create(this, R.raw.right_ans);
                lastAnswerCorrect = true;
                correctCount++;
            } else {
                showWrongAnswerToast();
                mediaPlayer = MediaPlayer.create(this, R.raw.wrong_ans);
                option3Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                wrongCount++;
                lastAnswerCorrect = false;
            }
        } else if (id == R.id.btn_Opt4) {
            if (QuizHelper.isAnswer(this.questionIndex, answers, options4.get(this.questionIndex))) {
                showRightAnswerToast();
                mediaPlayer = MediaPlayer.create(this, R.raw.right_ans);
                lastAnswerCorrect = true;
                correctCount++;
            } else {
                showWrongAnswerToast();
                mediaPlayer = MediaPlayer.create(this, R.raw.wrong_ans);
                option4Button.setBackground(getResources().getDrawable(R.drawable.border_red));
                wrongCount++;
                lastAnswerCorrect = false;
            }
        }
        // Then the first option that isAnswer accepts is bordered green, so a wrong pick shows red
        // beside the right one; for example tapping option 2 when option 3 is right leaves 2 red
        // and 3 green.
        if (QuizHelper.isAnswer(this.questionIndex, answers, options1.get(this.questionIndex))) {
            option1Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        } else if (QuizHelper.isAnswer(this.questionIndex, answers, options2.get(this.questionIndex))) {
            option2Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        } else if (QuizHelper.isAnswer(this.questionIndex, answers, options3.get(this.questionIndex))) {
            option3Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        } else if (QuizHelper.isAnswer(this.questionIndex, answers, options4.get(this.questionIndex))) {
            option4Button.setBackground(getResources().getDrawable(R.drawable.border_green));
        }
        // Advanced before the next question is shown, so from here questionIndex counts this
        // answer and points at the next question.
        this.questionIndex++;
        mediaPlayer.start();
        // The sound button is hidden so the old question is not read out again once it has been
        // answered; the solution of the answered question can be opened now.
        soundButton.setVisibility(View.INVISIBLE);
        showSolutionButton.setVisibility(View.VISIBLE);
        // All options are disabled so that one question can be scored only once.
        option1Button.setEnabled(false);
        option2Button.setEnabled(false);
        option3Button.setEnabled(false);
        option4Button.setEnabled(false);
        // After a right answer the next question appears after 4000 ms on its own; after a wrong
        // one the user moves on with the next button and has time to open the solution.
        if (lastAnswerCorrect) {
            final Handler Second_Handler = new Handler();
            Second_Handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showQuestion();
                }
            }, 4000);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set only on the popup's close button: it shows the solution button again and closes the
     * popup built by the show-solution listener.
     */
    public View.OnClickListener closeSolutionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            QuizRegularActivity.showSolutionButton.setVisibility(View.VISIBLE);
            QuizRegularActivity.this.solutionPopup.dismiss();
        }
    };

    /**
     * The blink timer would otherwise keep ticking for days, so it is cancelled here, and the TTS
     * engine is stopped and then shut down to free its resources.
     */
    public void onDestroy() {
        super.onDestroy();
        blinkTimer.cancel();

        if(textToSpeech !=null){

            textToSpeech.stop();
            textToSpeech.shutdown();
        }

    }
    @Override
    public void onPause() {

        // Speech stops on every pause; the engine is shut down only when the activity is destroyed.
        if(textToSpeech !=null){

            textToSpeech.stop();
        }

        super.onPause();
    }
}
