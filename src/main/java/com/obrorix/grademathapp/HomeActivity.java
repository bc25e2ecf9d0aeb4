/*
 * Main menu screen. On creation it goes fullscreen, warns with a non-cancelable dialog when
 * neither mobile data nor Wi-Fi is connected, and starts ad loading. It then wires four buttons
 * that open either IndexActivity, with a heading and an XML name, or SettingActivity. The buttons
 * are held in static fields so disableButtons can reach them, and every click disables all four
 * and posts a delayed HomeButtonEnabler. The banner's pause, resume and destroy calls follow the
 * activity lifecycle.
 */
package com.obrorix.grademathapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import app.ads.AlertOkListener;
import app.ads.HomeButtonEnabler;

import com.google.android.gms.ads.AdView;
import com.obrorix.grade8math.R;

import androidx.appcompat.app.AppCompatActivity;

import admob.AdListener;
import admob.AdRequest;
import admob.InitializationStatus;
import admob.LoadError;
import admob.MobileAds;
import admob.OnInitializationCompleteListener;

public class HomeActivity extends AppCompatActivity {

    public ProgressBar progressBar;

    /**
     * These are static, so they hold the views from the most recent onCreate and are shared by
     * every instance; disableButtons needs onCreate to have assigned them first.
     */
    public static Button tutorialButton;
    public static Button quizButton;
    public static Button activityButton;
    public static Button settingButton;

    public AdView adView;

    // Disables the buttons; they are re-enabled after a short delay
    public static void disableButtons(HomeActivity homeActivityObject) {
        tutorialButton.setEnabled(false);
        quizButton.setEnabled(false);
        activityButton.setEnabled(false);
        settingButton.setEnabled(false);
        // The no-argument Handler binds to the calling thread's Looper, here the main thread
        // during a click, and runs the runnable 2000 ms later.
        new Handler().postDelayed(new HomeButtonEnabler(homeActivityObject), 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        //Check Internet connection start
        boolean connected = false;
        // Only mobile and Wi-Fi are queried through the per-type getNetworkInfo; other transports
        // are not checked.
        ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device lacks that type, which counts as not
        // connected.
        android.net.NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Connected means that either network type reports State.CONNECTED; a connecting state or
        // any other state counts as not connected.
        if ( (mobile != null && mobile.getState() == android.net.NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == android.net.NetworkInfo.State.CONNECTED)) {
            connected = true;
        }
        if (!connected){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // With cancel disabled, back presses and outside taps leave the dialog open.
            builder.setCancelable(false);
            builder.setTitle("Alert! No Internet Connection Found.");
            builder.setMessage("This app requires an internet connection on. Please enable WIFI or mobile data to continue...");
            builder.setPositiveButton("Ok", new AlertOkListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
        //Check Internet connection end

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits on initialization, and the ad
            // request below is issued right away.
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        //here, adView = the AdView in the layout
        adView = (AdView) findViewById(R.id.adView);
        // Create an ad request.
        AdRequest.Builder adRequest = new AdRequest.Builder();

        // Add the AdRequest object to the AdView to load an ad.
        adView.loadAd(new AdRequest(adRequest));

        // Listener callbacks are left empty
        adView.setAdListener(new AdListener() {
            @Override
            public void I() {
            }

            @Override
            public void onAdFailedToLoad(LoadError errorCode) {
            }

            @Override
            public void e() {
            }

            @Override
            public void b() {
            }

            @Override
            public void f() {
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Kept hidden; onCreate sets it invisible again after wiring the buttons.
        progressBar.setVisibility(View.INVISIBLE);

        tutorialButton = (Button)findViewById(R.id.btn_tutorial);
        tutorialButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Disable all buttons until they are re-enabled
                disableButtons(HomeActivity.this);

                Intent intent = new Intent(getApplicationContext(), IndexActivity.class);

                // IndexActivity compares Page_Heading against these exact strings to choose which
                // keys to read and which screen a row opens, so the text must match there.
                intent.putExtra("Page_Heading", "Tutorial Index");  //This is the page heading
                intent.putExtra("XMLFileName", "tutorial" ); //This is the XML file name

                startActivity(intent);
            }
        });
        quizButton = (Button)findViewById(R.id.btn_quiz);
        quizButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //Disable all buttons until they are re-enabled
                disableButtons(HomeActivity.this);

                Intent intent = new Intent(getApplicationContext(), IndexActivity.class);
                // With Quiz Index, IndexActivity reads QuizType for each entry to pick the quiz
                // screen.
                intent.putExtra("Page_Heading", "Quiz Index");  //This is the page heading
                intent.putExtra("XMLFileName", "quiz" ); //This is the XML file name
                startActivity(intent);
            }
        });
        activityButton = (Button)findViewById(R.id.btn_activity);
        activityButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //Disable all buttons until they are re-enabled
                disableButtons(HomeActivity.this);

                Intent intent = new Intent(getApplicationContext(), IndexActivity.class);
                // With Activity Index, each row opens WorksheetActivity with its position as the
                // index.
                intent.putExtra("Page_Heading", "Activity Index");  //This is the page heading
                intent.putExtra("XMLFileName", "activity" ); //This is the XML file name
                startActivity(intent);
            }
        });
        settingButton = (Button)findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //Disable all buttons until they are re-enabled
                disableButtons(HomeActivity.this);

                // Settings takes no extras.
                Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                startActivity(intent);
            }
        });

        // All four buttons and the progress bar end in a fixed visibility, whatever the layout
        // declares.
        tutorialButton.setVisibility(View.VISIBLE);
        quizButton.setVisibility(View.VISIBLE);
        activityButton.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause and resumed after its resume, so it is
        // only active between the two.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before the activity's own teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
