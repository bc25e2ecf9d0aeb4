/*
 * Shows one tutorial chapter from the app's assets in a WebView, with the chapter's title above
 * it, and offers a button that opens the same chapter in TutorialPageBasedActivity. The intent's
 * extras carry ChapterName and File_Name. The page starts loading at once but stays hidden behind
 * a visible progress bar. The interstitial is requested only after MobileAds finishes
 * initializing, with this activity handed to TutorialAdLoadCallback.
 */
package com.obrorix.grademathapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.TutorialAdLoadCallback;

import com.obrorix.grade8math.R;

import interstitial.Interstitial;
import interstitial.InterstitialLoader;

import admob.AdRequest;
import admob.InitializationStatus;
import admob.MobileAds;
import admob.OnInitializationCompleteListener;

/**
 * One tutorial chapter, shown from assets/Tutorial/<File_Name> once the interstitial is done with.
 */
public class TutorialActivity extends AppCompatActivity {

    public WebView tutorialWebView;
    public ProgressBar progressBar;
    public Interstitial interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tutorial);

        // TutorialAdLoadCallback reveals the chapter on every outcome of the ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // The load is requested only from the completion listener, so it never starts
                // before MobileAds is initialized. The ad unit id comes from the
                // admob_interstitial_id string resource.
                InterstitialLoader.load(TutorialActivity.this, getString(R.string.admob_interstitial_id),
                        new AdRequest(new AdRequest.Builder()), new TutorialAdLoadCallback(TutorialActivity.this));
            }
        });

        // The bundle is final so the click listener below can hand the whole of it, both keys
        // included, to the read-aloud screen.
        final Bundle extras = getIntent().getExtras();
        TextView chapterName = (TextView) findViewById(R.id.txt_ChapterName);
        chapterName.setText(extras.getString("ChapterName"));

        tutorialWebView = (WebView) findViewById(R.id.tutorialWebView);
        tutorialWebView.loadUrl("file:///android_asset/Tutorial/" + extras.getString("File_Name"));
        // Nothing in this class makes the page visible or hides the bar again; that is left to the
        // ad callback.
        tutorialWebView.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Opens the same chapter read aloud.
        Button readAloudButton = (Button) findViewById(R.id.btn_readAloud);
        readAloudButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), TutorialPageBasedActivity.class);
                // The extras are copied over as they are, so the read-aloud screen gets the same
                // ChapterName and File_Name.
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
    }
}
