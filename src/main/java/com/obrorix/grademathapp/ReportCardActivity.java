/*
 * Shows a score report for a finished or abandoned quiz and lets the user share it by email.
 * onCreate reads the counts passed as string extras, computes a whole-number percentage and maps
 * it to a grade and a pass or fail result. It then fills a list with the report lines, which
 * starts hidden while a progress bar shows. Once ads initialization completes, loadAd requests an
 * interstitial. The share button builds an HTML body from the same static fields and offers it
 * through an email chooser.
 */
package com.obrorix.grademathapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.ReportCardAdLoadCallback;

import com.obrorix.grade8math.R;

import interstitial.Interstitial;
import interstitial.InterstitialLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import admob.AdRequest;
import admob.InitializationStatus;
import admob.MobileAds;
import admob.OnInitializationCompleteListener;

public class ReportCardActivity extends AppCompatActivity {

    public ListView reportList;
    /**
     * Report values are static strings, set in onCreate and read again by the email button's
     * listener.
     */
    public static int percentage;
    public static String chapterName, totalQuestions, attemptedQuestions, correctAnswers, percentageText, wrongAnswers, result, date, grade;
    public ProgressBar progressBar;

    public Interstitial interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // As in the quiz screen, when offline this starts HomeActivity in a new task, but onCreate
        // carries on.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo networkInfo2 = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isConnected = (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                || (networkInfo2 != null && networkInfo2.getState() == NetworkInfo.State.CONNECTED);
        if (!isConnected){
            Intent intent = new Intent(ReportCardActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // loadAd runs only from this listener, after initialization completes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                loadAd();
            }
        });
        progressBar = findViewById(R.id.progressBar);
        // The progress bar shows, and the list below is hidden, until the ad callback changes
        // them.
        progressBar.setVisibility(View.VISIBLE);
        // Extras arrive as strings; TotalQuiz and CorrectAns must parse as integers for the
        // percentage below.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            chapterName = bundle.getString("ChapterName");
            totalQuestions = bundle.getString("TotalQuiz");
            attemptedQuestions = bundle.getString("AttemptedQuiz");
            wrongAnswers = bundle.getString("WrongAns");
            correctAnswers = bundle.getString("CorrectAns");
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        date = dateFormat.format(new Date()) + " Time: " + timeFormat.format(new Date());
        result = "Pass in Test";
        // Integer division truncates: for example, 7 correct of 9 gives 700 / 9 = 77, which falls
        // in the A band.
        percentage = (Integer.parseInt(correctAnswers) * 100) / (Integer.parseInt(totalQuestions));
        // The bands are 80 and up A+, 60 to 79 A, 50 to 59 B and 40 to 49 C, all passes; below 40
        // is F and the only fail, and each branch sets the result again.
        if (percentage >= 80){
            result = "Pass in Test";
            grade = "A+";
            percentageText = "" + percentage + "%";
        }
        else if (percentage >= 60 && percentage < 80){
            result = "Pass in Test";
            grade = "A";
            percentageText = "" + percentage + "%";
        }
        else if (percentage >= 50 && percentage < 60){
            result = "Pass in Test";
            grade = "B";
            percentageText = "" + percentage + "%";
        }
        else if (percentage >= 40 && percentage < 50){
            result = "Pass in Test";
            grade = "C";
            percentageText = "" + percentage + "%";
        }
        else if(percentage < 40){
            result = "Fail in Test";
            grade = "F";
            percentageText = "" + percentage + "%";
            result = "Fail in Test";
        }

        // Nine lines in this order fill the list, one row each in list_reportcard_row.
        String[] reportItems = {
                "Chapter Name: " + chapterName,
                "Totle Question: " + totalQuestions,
                "Attempted Question: " + attemptedQuestions,
                "Correct Answers: " + correctAnswers,
                "Wrong Answers: " + wrongAnswers,
                "Percentage of Marks: " + percentageText,
                "Result: " + result,
                "Date: " + date,
                "Grade: " + grade
        };

        reportList = findViewById(R.id.list_ReportCard);
        reportList.setVisibility(View.INVISIBLE);
        reportList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_reportcard_row, R.id.txt_Item, reportItems);
        reportList.setAdapter(adapter);

        // Back only finishes this screen, since the quiz activity finished before opening it.
        Button backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                finish();
            }
        });

        // Sends the report as HTML-formatted text through the system chooser and finishes this
        // screen once the chooser starts; if no app can handle it, a toast shows and the screen
        // stays.
        Button btnEmailReport = (Button) findViewById(R.id.btn_email_report);
        btnEmailReport.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Activity activity_share = ReportCardActivity.this;
                final String reportCardText;
                final String reportCardTitle;
                String subject;
                String email_address = "";
                String textToEmail = "";

                Log.i("Send email", "");
                String[] to = {email_address};
                String[] cc = {textToEmail};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                reportCardTitle = getString(R.string.app_name);
                // The footer link is built from this app's package name and wrapped as an HTML
                // anchor.
                textToEmail = "http://play.google.com/store/apps/details?id=" + getPackageName();
                String head = "<a href=\"" + textToEmail + "\">" + textToEmail + "</a>";
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_CC, cc);
                subject = "My Quiz performance Report for " + reportCardTitle + " Android app";
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
                // Html.fromHtml turns the br tags and the anchor into styled text, so EXTRA_TEXT
                // carries a Spanned rather than raw markup.
                reportCardText = (reportCardTitle + "<br><br> Hello Friend! Here’s My Performance Report for Quiz taken on " + reportCardTitle + "<br><br> Details: <br><br> Chapter Name : " + chapterName + " <br><br> Total Questions : " + totalQuestions + " <br><br> Attempted Questions : " + attemptedQuestions + " <br><br> Correct Answers : " + correctAnswers + "<br><br> Wrong Answers : " + wrongAnswers  + "<br><br> Percentage of Marks : " + percentage + "% <br><br> Result : " + result + "<br><br> Date : " + date + " <br><br> Grade : " + grade + "<br><br> Check out this great android application:" + head + "<br><br> ");
                emailIntent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(reportCardText));
                try {
                    activity_share.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    finish();
                }
                catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity_share, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shown while the list is still hidden behind the progress bar.
        Toast.makeText(ReportCardActivity.this,"Please Wait! The Report Card is Loading ...", Toast.LENGTH_LONG).show();
    }

    /**
     * Requests an interstitial ad; ReportCardAdLoadCallback reveals the report list and hides the
     * progress bar on every outcome, so the report appears either way.
     */
    private void loadAd(){
        // The ad unit id comes from a string resource, and the callback is given this activity.
        InterstitialLoader.load(this,
                getString(R.string.admob_interstitial_id),
                new AdRequest(new AdRequest.Builder()),
                new ReportCardAdLoadCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly, with no confirmation.
        finish();
    }
}
