/*
 * Shows a tutorial chapter as plain text and hands it to the speech engine. onCreate reads
 * File_Name and ChapterName from the intent and calls loadChapterData to fill soundText and the
 * text view. Only after that is the TextToSpeech engine created with a TutorialSpeechInitListener.
 * An interstitial is requested once MobileAds initializes, and onDestroy stops and shuts down the
 * engine.
 */
package com.obrorix.grademathapp;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.PageAdLoadCallback;
import app.ads.TutorialSpeechInitListener;

import com.obrorix.grade8math.R;

import interstitial.Interstitial;
import interstitial.InterstitialLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import admob.AdRequest;
import admob.InitializationStatus;
import admob.MobileAds;
import admob.OnInitializationCompleteListener;

/**
 * One tutorial chapter as plain text, spoken by the speech engine once it is ready.
 */
public class TutorialPageBasedActivity extends AppCompatActivity {

    public TextToSpeech textToSpeech;
    public Interstitial interstitialAd;
    public String pageLabel;
    public String soundText;
    public String fileName;
    public TextView soundTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tutorial_page_based);

        // fileName must be set before loadChapterData, which builds the asset path from it.
        fileName = getIntent().getStringExtra("File_Name");
        TextView chapterName = (TextView) findViewById(R.id.txt_ChapterName);
        chapterName.setText(getIntent().getStringExtra("ChapterName"));
        soundTextView = (TextView) findViewById(R.id.txt_soundText);
        loadChapterData();

        textToSpeech = new TextToSpeech(getApplicationContext(), new TutorialSpeechInitListener(this));

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                InterstitialLoader.load(TutorialPageBasedActivity.this, getString(R.string.admob_interstitial_id),
                        new AdRequest(new AdRequest.Builder()), new PageAdLoadCallback(TutorialPageBasedActivity.this));
            }
        });
    }

    /** Reads the chapter file into soundText as text without markup, and shows it. */
    public void loadChapterData() {
        try (InputStream in = getAssets().open("Tutorial/" + fileName)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // Html.fromHtml drops the tags and decodes entities, so "<p>x &amp; y</p>" becomes "x
            // & y" followed by blank lines, which trim removes.
            soundText = Html.fromHtml(html).toString().trim();
        } catch (IOException e) {
            // A missing or unreadable file leaves soundText null, and the view then shows no text.
            soundText = null;
        }
        soundTextView.setText(soundText);
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity destroyed before the engine was assigned. stop ends
        // any speech in progress, and shutdown frees the engine, which cannot be used afterwards.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }
}
