/*
 * Shows the settings screen and sends each of its four buttons to one destination: the more-apps
 * screen, a mail chooser, a share chooser carrying the app's store link, or the store page itself.
 * onCreate looks the buttons up and registers the activity as their one shared click listener, so
 * onClick tells them apart by view id. Every tap first disables all four buttons and posts a
 * SettingButtonEnabler on a new Handler, and only then starts the screen or chooser.
 */
package com.obrorix.grademathapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.SettingButtonEnabler;

import com.obrorix.grade8math.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    public Button moreAppsButton;
    public Button contactUsButton;
    public Button shareButton;
    public Button rateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);

        // These fields are read again by onClick, which disables all four on every tap, not just
        // the one tapped.
        moreAppsButton = (Button) findViewById(R.id.btn_moreApps);
        contactUsButton = (Button) findViewById(R.id.btn_contactUs);
        shareButton = (Button) findViewById(R.id.btn_share);
        rateButton = (Button) findViewById(R.id.btn_rate);
        moreAppsButton.setOnClickListener(this);
        contactUsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // As on the home screen, one tap cannot open several screens: the buttons come back 2 s later.
        moreAppsButton.setEnabled(false);
        contactUsButton.setEnabled(false);
        shareButton.setEnabled(false);
        rateButton.setEnabled(false);
        new Handler().postDelayed(new SettingButtonEnabler(this), 2000);

        // The link is built from the running package name, so for a package com.x it ends in
        // id=com.x. Share sends it as text and rate opens it.
        String storeLink = "http://play.google.com/store/apps/details?id=" + getPackageName();
        int id = v.getId();
        // An id that matches none of the four starts nothing, but the buttons have still been
        // disabled for the delay above.
        if (id == R.id.btn_moreApps) {
            startActivity(new Intent(getApplicationContext(), MoreAppsActivity.class));
        } else if (id == R.id.btn_contactUs) {
            // A mailto: URI with no address leaves the recipient for the user to fill in, and the
            // subject is the app's name.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } else if (id == R.id.btn_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, storeLink);
            startActivity(Intent.createChooser(intent, "Share via"));
        } else if (id == R.id.btn_rate) {
            // The store link goes straight to an ACTION_VIEW intent, without a chooser, unlike the
            // two cases above.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
        }
    }
}
