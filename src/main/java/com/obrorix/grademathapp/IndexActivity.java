/*
 * Builds a list screen from an XML file named by the launching intent. The Page_Heading extra
 * selects which keys of each parsed entry go into the parallel lists titles, fileNames and
 * quizTypes, and which drawable serves as the shared row icon. A row click looks those lists up by
 * position and opens a tutorial, quiz or worksheet screen. Without a network connection it also
 * starts HomeActivity with the task cleared, and a banner ad follows the lifecycle.
 */
package com.obrorix.grademathapp;

import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import util.XMLParser;

import com.google.android.gms.ads.AdView;
import com.obrorix.grade8math.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import admob.AdRequest;
import admob.InitializationStatus;
import admob.MobileAds;
import admob.OnInitializationCompleteListener;

public class IndexActivity extends AppCompatActivity {

	public AdView adView;
	public String pageHeading;
	public String xmlFileName;

	/**
	 * titles, fileNames and quizTypes are matched by index, so each parsed entry must supply every
	 * key its heading reads, or later rows pair with the wrong file or type.
	 */
	public ArrayList<String> titles = new ArrayList<String>();
	public ArrayList<String> fileNames = new ArrayList<String>();
	public ArrayList<String> quizTypes = new ArrayList<String>();
	public String quizType;

	/**
	 * Stays null unless pageHeading matches one of the three headings.
	 */
	public Integer iconResId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_index);

		//Check Internet connection start
		boolean connected = false;
		ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// Same rule as HomeActivity: either mobile or Wi-Fi must report CONNECTED.
		NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ( (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
				(wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
			connected = true;
		}
		// The redirect neither finishes this activity nor returns, so the rest of onCreate still
		// runs.
		if (!connected){
			Intent intent = new Intent(this, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		//Check Internet connection end

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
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

		// Both values come from HomeActivity's extras; the rest of onCreate needs pageHeading to
		// be non-null, because it calls equals on it.
		if (getIntent().getExtras() != null) {
			Intent intent = getIntent();

			pageHeading = intent.getStringExtra("Page_Heading");
			xmlFileName = intent.getStringExtra("XMLFileName");
		}

		if (pageHeading.equals("Tutorial Index")) {

		} else if (pageHeading.equals("Quiz Index")) {

		} else if (pageHeading.equals("Activity Index")) {
		}

		TextView tv_indexName = (TextView) findViewById(R.id.textview_IndexName);
		tv_indexName.setText(pageHeading);

		Button backButton = (Button)findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back simply finishes this activity, returning to whichever screen launched it.
				finish();
			}
		});

		XMLParser myXMLParser = new XMLParser(this);

		List mylist = new ArrayList<>();
		// parse returns a raw List, and each element is cast to HashMap<String,String>, one map
		// per entry of the XML file.
		mylist = myXMLParser.parse(xmlFileName);

		//Looping over every HashMap for key itself
		for (int i = 0; i < mylist.size(); i++) {
			HashMap<String,String> map = (HashMap<String,String>) mylist.get(i);   // It is key, value pair for each dictionary

			//Get the KeySet which is key set per dictionary for any xml docements, using this iterator
			//to get key and value for each iteration, and checking know its not other keys (use String equat/!equals to not other unwanted keys)
			Iterator<String> iterator = map.keySet().iterator();

			// HashMap iteration order is unspecified, but each key routes to its own list, so
			// order within an entry does not matter; keys not named for the heading are ignored.
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = map.get(key);
				//Now, we have key and value for this dict now, it is upto us how to process the key and value

				if (pageHeading.equals("Tutorial Index")) {
					if (key.equals("Title")) {
						titles.add(value);
					} else if (key.equals("File Name")) {
						fileNames.add(value);
					}
				} else if (pageHeading.equals("Quiz Index")) {
					if (key.equals("Title")) {
						titles.add(value);
					} else if (key.equals("QuizType")) {
						quizTypes.add(value);
					}
				} else if (pageHeading.equals("Activity Index")) {
					if (key.equals("Title")) {
						titles.add(value);
					}
				}

				// Each map is emptied as it is read, so afterward the parsed list holds only empty
				// maps.
				iterator.remove(); // avoids a ConcurrentModificationException
			}
		}

        /*
         *Set Symbol based on Tittle i.e. chapter name i.e. pageHeading
         *	#Tutorial Index : tutorialssymbol
		 * 	#Quiz Index : quizsymbol
		 * 	#Activity Index :activitysymbol
		 */
		ArrayList<HashMap<String,String>> mapping = new ArrayList<HashMap<String,String>>();

		Resources res;
		String mPackageName;
		String mDrawableName;
		if (pageHeading.equals("Tutorial Index")) {
			res =getResources();
			mPackageName = getPackageName();
			mDrawableName = "tutorialssymbol"; //no extension
			// getIdentifier looks the drawable up by name and returns 0 when none exists.
			iconResId = res.getIdentifier(mDrawableName, "drawable", mPackageName);
		} else if (pageHeading.equals("Quiz Index")) {
			res =getResources();
			mPackageName = getPackageName();
			mDrawableName = "quizsymbol"; //no extension
			iconResId = res.getIdentifier(mDrawableName, "drawable", mPackageName);
		} else if (pageHeading.equals("Activity Index")) {
			res =getResources();
			mPackageName = getPackageName();
			mDrawableName = "activitysymbol"; //no extension
			iconResId = res.getIdentifier(mDrawableName, "drawable", mPackageName);
		}
		// Every row gets the same icon id, stored as a string in the mapping; for an ImageView,
		// SimpleAdapter parses that string back to a resource id.
		for ( int i = 0; i < titles.size(); i ++) {
			HashMap<String,String> temp = new HashMap<String,String>();
			temp.put("listview_title", titles.get(i));
			temp.put("listview_image", Integer.toString(iconResId));
			mapping.add(temp);
		}

		// Keys and view ids pair by position: listview_image fills img_index and listview_title
		// fills txtTitle in each list_row.
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), mapping, R.layout.list_row, new String[]{ "listview_image", "listview_title" }, new int[]{R.id.img_index, R.id.txtTitle});

		ListView listView_Index = (ListView) findViewById(R.id.listView_Index);
		listView_Index.setAdapter(adapter);

		listView_Index.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// position is the row index, which equals the index into titles, fileNames and
				// quizTypes, since the rows were built from titles in order.
				if (pageHeading.equals("Tutorial Index")) {
					String title = titles.get(position);
					String fileName = fileNames.get(position);
					Intent intent = new Intent(getApplicationContext(), TutorialActivity.class);
					intent.putExtra("File_Name", fileName);     //Tutorial File Name
					intent.putExtra("ChapterName", title);      //Tutorial Chapter Name
					startActivity(intent);

				} else if (pageHeading.equals("Quiz Index")) {
					quizType = quizTypes.get(position);
					// The position is sent as decimal text, so the third row sends "2".
					String selectedQuizIndex = Integer.toString(position);
					Intent intent;
					// QuizType picks the screen: OptionBased, ImageBased and TextBased each open a
					// different activity, and any other value leaves the click without effect.
					if (quizType.equals("OptionBased")) {
						intent = new Intent(getApplicationContext(), QuizOptionTextBasedActivity.class);
					} else if (quizType.equals("ImageBased")) {
						intent = new Intent(getApplicationContext(), QuizRegularActivity.class);
					} else if (quizType.equals("TextBased")) {
						intent = new Intent(getApplicationContext(), QuizTextBasedActivity.class);
					} else {
						return;
					}

					intent.putExtra("ChapterName_Index", selectedQuizIndex);  //Quiz index
					intent.putExtra("ChapterName", titles.get(position));
					startActivity(intent);

				} else if (pageHeading.equals("Activity Index")) {
					String selctedActivity = Integer.toString(position);
					// Worksheets receive the same index and title extras as quizzes.
					Intent intent = new Intent(getApplicationContext(), WorksheetActivity.class);
					intent.putExtra("ChapterName_Index", selctedActivity);  //Activtiies index
					intent.putExtra("ChapterName", titles.get(position));
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onPause() {
		// Same ad lifecycle order as HomeActivity: pause before super, resume after it, destroy
		// before super.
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
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
