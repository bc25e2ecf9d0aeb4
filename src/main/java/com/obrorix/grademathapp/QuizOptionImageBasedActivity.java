/*
 * Sets up a quiz screen and runs a connectivity check that redirects to HomeActivity, then reads
 * the ChapterName and FileIndex extras. It then reads res/xml/quiz.xml through an XmlPullParser
 * held in a static ContextHolder field. Each dict element becomes a map from key text to string
 * text, and the resulting list is printed. A ContextHolder is constructed with this activity
 * before its static appContext is read.
 */
package com.obrorix.grademathapp;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;

import app.ads.ContextHolder;

import com.obrorix.grade8math.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QuizOptionImageBasedActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quiz_option_image_based);

        //Check Internet connection start
        boolean connected = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ( (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            connected = true;
        }
        if (!connected){
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        //Check Internet connection end

        String ChapterName = null;
        // Defaults to 0 and stays 0 when the extra is missing or not a number, since
        // Integer.parseInt throws NumberFormatException both for null and for text like "abc".
        Integer ChapterFileIndex = 0;
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            ChapterName = extras.getString("ChapterName");
            try {
                ChapterFileIndex = Integer.parseInt((extras.getString("FileIndex"))); //this is xml file index i.e. which quiz to load
            } catch (NumberFormatException ne) {
            }
        }

        List mylist = new ArrayList<>();

        new ContextHolder(this);

        List arraylist = new ArrayList<>();

        try {
            // openXmlResourceParser reads the compiled XML from the APK by its path. An
            // IOException is only printed, and parsing then proceeds with whatever parser the
            // static field already holds.
            ContextHolder.xmlParser = ContextHolder.appContext.getAssets().openXmlResourceParser("res/xml/quiz.xml");
        } catch (IOException e) {
            e.printStackTrace();
        }

        String key = null;
        HashMap<String,String> map = new HashMap<String,String>();
        // gotkey and gotvalue track where the parser is. A key tag sets gotkey and clears
        // gotvalue, a string tag sets gotvalue, and the next TEXT event either records the key or
        // stores the pair.
        boolean gotkey = false;
        boolean gotvalue = false;

        try {
            int eventType = ContextHolder.xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String tagstartText = ContextHolder.xmlParser.getName();

                        //In every dictionary, key comes first then value
                        if( tagstartText.equals("key")) {
                            gotkey = true;
                            gotvalue = false;
                        }
                        // Only string tags count as values; a tag of any other name after a key
                        // does not set gotvalue.
                        if  ( ContextHolder.xmlParser.getName().equals("string") )
                        { gotvalue = true; }
                        break;
                    case XmlPullParser.END_TAG:
                        String valName = ContextHolder.xmlParser.getName();
                        //add this map dictionaries with key, value pairs to list dictionaries
                        if(valName.equals("dict")){
                            // Each closing dict tag hands the filled map to the list and starts a
                            // fresh one, so no two maps share entries.
                            arraylist.add(map); //each map is the dictionary, checking for end dict tag
                            map = new HashMap<String, String>(); //after adding previous key values, creating another dict to add new key and values
                        }
                        break;
                    case XmlPullParser.TEXT:
                        if(gotkey && !gotvalue){ key = ContextHolder.xmlParser.getText();     }
                        // Example: <key>Title</key><string>Algebra</string> puts the pair Title,
                        // Algebra into map and clears both flags for the next pair.
                        if(gotvalue && gotkey) {
                            map.put(key,   ContextHolder.xmlParser.getText()); //put value for key in dict
                            gotvalue = false; gotkey = false; //after getting key and value, set again for next data
                        }
                        break;
                    default: break;
                }
                eventType = ContextHolder.xmlParser.next();
            }
            ContextHolder.xmlParser.close();
        }
        catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The parsed list is printed to standard output.
        mylist = arraylist;
        System.out.println("mylist:" + mylist);
    }
}
