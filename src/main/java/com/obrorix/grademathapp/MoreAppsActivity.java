package com.obrorix.grademathapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import util.XMLParser;

import com.obrorix.grade8math.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MoreAppsActivity extends AppCompatActivity{

	public ArrayList<String> titles = new ArrayList<String>();
	public ArrayList<Integer> iconResIds = new ArrayList<Integer>();
	public ArrayList<String> urls = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_more_apps);

		Button backButton = (Button)findViewById(R.id.btn_back_MoreApps);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button homeButton = (Button)findViewById(R.id.btn_GoToHome);
		homeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent =new Intent(MoreAppsActivity.this, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
		
		XMLParser myXMLParser = new XMLParser(this);

		List mylist = new ArrayList<>();
		mylist = myXMLParser.parse("moreapps");

		//Looping over every HashMap for key itself
		for (int i = 0; i < mylist.size(); i++) {
			HashMap<String,String> map = (HashMap<String,String>) mylist.get(i);   // It is key, value pair for each dictionary

			//Get the KeySet which is key set per dictionary for any xml docements, using this iterator
			//to get key and value for each iteration, and checking know its not other keys (use String equat/!equals to not other unwanted keys)
			Iterator<String> iterator = map.keySet().iterator();

			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = map.get(key);
				//Now, we have key and value for this dict now, it is upto us how to process the key and value

				if (key.equals("Title")) {
					titles.add(value);
				} else if (key.equals("Icon")) {
					// Icon names are resolved to drawable ids; an unknown name yields 0.
					int resID_Icon = getResources().getIdentifier(value, "drawable", getPackageName());
					// titles, iconResIds and urls are matched by index, so each entry needs all
					// three keys.
					iconResIds.add(resID_Icon);
				} else if (key.equals("URL")) {
					urls.add(value);
				}

				// Removing through the iterator empties the map without
				// ConcurrentModificationException.
				iterator.remove(); // avoids a ConcurrentModificationException
			}
		}

		ArrayList<HashMap<String,String>> mapping = new ArrayList<HashMap<String,String>>();

		for ( int i = 0; i < titles.size(); i ++) {
			HashMap<String,String> temp = new HashMap<String,String>();
			temp.put("listview_title", titles.get(i));
			// The icon id is stored as a string because SimpleAdapter binds numeric strings to
			// ImageViews as resource ids.
			temp.put("listview_image", Integer.toString(iconResIds.get(i)));
			mapping.add(temp);
		}

		SimpleAdapter simpleAdapter = new SimpleAdapter(getBaseContext(), mapping, R.layout.list_row, new String[]{ "listview_image", "listview_title" }, new int[]{R.id.img_index, R.id.txtTitle});

		ListView listView_Tutorials = (ListView) findViewById(R.id.listView_MoreApps);
		listView_Tutorials.setAdapter(simpleAdapter);

		listView_Tutorials.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// The stored URL is opened with ACTION_VIEW; if no app can handle it,
				// startActivity throws.
				Uri uri =Uri.parse(urls.get(position));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}
}
