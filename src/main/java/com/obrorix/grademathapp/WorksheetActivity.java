/*
 * Shows a chapter's worksheet questions one image at a time in a WebView over a drawing canvas,
 * with brush, eraser, colour and answer-sheet popups. onCreate redirects to HomeActivity when
 * neither mobile nor Wi-Fi is connected, starts ad initialisation, reads brush size and colour
 * from the "Drawing_Settings" preferences, and fills the static questionImages and answerImages
 * lists from the database rows for "activity_" plus the chapter index. The 1-based CurrentIndx
 * picks the same position in both lists, and the next and previous handlers move it while hiding
 * the button at each end. Content stays hidden behind a progress bar until onAdFinished reveals
 * it, and a Timer flips the navigation button images every second until onDestroy cancels it.
 */
package com.obrorix.grademathapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obrorix.grade8math.R;

import database.DatabaseHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.WorksheetAdLoadCallback;
import app.ads.WorksheetSeekBarListener;

import interstitial.InterstitialLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import admob.AdRequest;
import admob.InitializationStatus;
import admob.MobileAds;
import admob.OnInitializationCompleteListener;

public class WorksheetActivity extends AppCompatActivity implements OnClickListener 
{
	/**
	 * activityKey starts as the prefix and gets chapterIndex appended once in onCreate; the result
	 * is the key passed to DatabaseHelper.getRows.
	 */
	public String activityKey = "activity_",  ChapterName, chapterIndex; 
	/**
	 * Static, so both lists are shared by every instance; onCreate clears them before refilling.
	 * Entry i is the asset name, without the .png suffix, for question i+1.
	 */
	public static ArrayList<String> questionImages = new ArrayList<String>();
	public static  ArrayList<String> answerImages = new ArrayList<String>();

	//For Drawing - 
	public DrawingView drawingView;
	public Button brushButton, clearAllButton;
	/**
	 * Default used only when the preferences hold no "strokeValue"; the colour popup's slider also
	 * starts from this value.
	 */
	public  int mBrushSize = 8;
	public ImageButton colorBoxButton, showAnswerButton;
	public PopupWindow colorPopUpWindow, ansPopUpWindow;
	//variables for Navigation
	public WebView questionWebView,answerWebView;
	/**
	 * Default used only when no "strokeColor" is saved; any value stored here must be a string
	 * Color.parseColor accepts.
	 */
	public String  strokeColor = "#2222FF";
	/**
	 * CurrentIndx is 1-based, so the image shown is at list position CurrentIndx-1; totalIndx is
	 * the number of question images, set once in onCreate. With 5 questions the label runs from
	 * 1/5 to 5/5.
	 */
	public int  CurrentIndx =1 ,totalIndx =0;
	public TextView indx;
	public Button nextBtn, previousBtn;
	public ProgressBar progressBar;
	public interstitial.Interstitial interstitialAd;
	public SeekBar seekbar=null;
	/**
	 * True while drawing, false while erasing; brushButton then shows the icon of the other mode,
	 * the one a click switches to.
	 */
	public boolean brushMode =true;
	public Timer timer;

	/**
	 * Only the mobile and Wi-Fi networks are checked, and a null NetworkInfo counts as not
	 * connected. If neither is CONNECTED, HomeActivity is started on a cleared task; the method
	 * does not return early or finish, so the caller keeps running after the redirect is
	 * requested.
	 */
	public void checkConnection()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if( !( (mobileInfo != null && mobileInfo.getState() == State.CONNECTED)
				|| (wifiInfo != null && wifiInfo.getState() == State.CONNECTED) ) )
		{ 
			Intent nextScreen = new Intent(this, HomeActivity.class);
			nextScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(nextScreen);
		}
	}

	// Alternates the navigation button images on every tick
	public Runnable navUpdater = new Runnable() 
	{
		@Override
		public void run() 
		{
			// navToggle records which image pair is set, so each tick picks the other pair. The
			// Runnable changes views, so it must run on the UI thread.
			if(navToggle)
			{				
				nextBtn.setBackground(getResources().getDrawable(R.drawable.next_50x100));
				previousBtn.setBackground(getResources().getDrawable(R.drawable.previous_50x100));
				navToggle = false;
			}
			else
			{	
				nextBtn.setBackground(getResources().getDrawable(R.drawable.next1_50x100));
				previousBtn.setBackground(getResources().getDrawable(R.drawable.previous1_50x100));
				navToggle= true;
			}			
		}
	};
	/**
	 * Declared after navUpdater but read only when the Runnable runs, by which time field
	 * initialisation has set it to true.
	 */
	public boolean navToggle = true;

	/**
	 * Undoes the hiding done at the end of onCreate. The next button appears only when a later
	 * question exists, e.g. CurrentIndx 1 with totalIndx 1 keeps it hidden; previousBtn is left as
	 * the navigation handlers set it.
	 */
	public static void onAdFinished(WorksheetActivity me)
	{
		me.progressBar.setVisibility(View.INVISIBLE); 
		me.nextBtn.setVisibility(me.CurrentIndx < me.totalIndx ? View.VISIBLE : View.INVISIBLE); 
		me.showAnswerButton.setVisibility(View.VISIBLE);
		me.indx.setVisibility(View.VISIBLE);
		me.questionWebView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		//Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The layout must be set before any findViewById call below.
		setContentView(R.layout.activity_worksheet);
		
		checkConnection();

		// loadAdMobInterstitialAd is called only from this completion callback, so the
		// interstitial is never requested before the ad SDK reports initialisation.
		MobileAds.initialize(this, new OnInitializationCompleteListener() 
		{
			@Override
			public void onInitializationComplete(InitializationStatus status) 
			{
				loadAdMobInterstitialAd();
			}
		});

		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// Without extras both stay null, and activityKey then becomes "activity_null" through
			// string concatenation.
			chapterIndex = bundle.getString("ChapterName_Index");
			ChapterName = bundle.getString("ChapterName");
		}

		drawingView = (DrawingView) findViewById(R.id.drawing);

		//Reading BrushSize from SharedPreference File
		SharedPreferences readSetting  = getSharedPreferences("Drawing_Settings", MODE_PRIVATE);
		mBrushSize = readSetting.getInt("strokeValue", mBrushSize);
		drawingView.setBrushSize(mBrushSize);
		
		//Reading Last StrokeColor from SharedPreference File
		strokeColor = readSetting.getString("strokeColor", strokeColor);
		drawingView.setColor(strokeColor);

		questionWebView = (WebView) findViewById(R.id.webview_ActivityQuestionSheet);
		
		// For example chapterIndex "3" gives "activity_3". This runs once per onCreate, so the
		// prefix is not doubled within one instance.
		activityKey += chapterIndex;
		// Cleared first because the static lists can still hold an earlier instance's chapter
		// images.
		questionImages.clear();
		answerImages.clear();

		//Load with previous BrushSize set by user
		drawingView.setBrushSize(mBrushSize);

		// timers run from the creation of activity until onDestroy cancels them
		timer = new Timer();
		// Delay 0 and period 1000 ms: the first flip is immediate, then one per second. TimerTask
		// runs on a background thread, so the view changes are posted through runOnUiThread.
		timer.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				runOnUiThread(navUpdater);
			}
		}, 0, 1000);

		//	--------------------- load data from database - 

		new DatabaseHelper(this);
		List<HashMap<String , String >> QuestionList  =  new ArrayList<HashMap<String , String>>();

		// Each row is a column-name to value map; only the QImage and AnsImage entries are used,
		// all others are skipped.
		QuestionList = DatabaseHelper.getRows(activityKey);

		// Rows are read in the order getRows returns them, so list position follows row order.
		// Answer i pairs with question i only when every row has both keys; a row missing one
		// shifts all later pairs.
		for (int i =0; i < QuestionList.size(); i++ )
		{	
			Iterator<String> iterator = QuestionList.get(i).keySet().iterator();
			HashMap<String, String> qlist = QuestionList.get(i);
			while(iterator.hasNext())
			{
				String key = iterator.next();	 
				String value = qlist.get(key);
				if( key.equals("QImage"))
				{
					questionImages.add(value);      	               
				}
				else if(key.equals("AnsImage"))
				{
					answerImages.add(value);
				}

				// Each entry is removed from its row map once read, so every row map is empty
				// after the loop.
				iterator.remove();
			}
		}


		//initialise total numberof images in that activity - 
		totalIndx = questionImages.size();

		//textview to display total number of image and current image index.
		indx =(TextView)findViewById(R.id.txt_ImgIndex);
		indx.setText(CurrentIndx + "/" + totalIndx);

		TextView chapterName =(TextView)findViewById(R.id.txt_ChapterName);
		chapterName.setText(ChapterName);
		// loadQuestion reads questionImages.get(CurrentIndx-1), so it needs at least one question
		// row; with none, get(0) throws IndexOutOfBoundsException.
		loadQuestion();

		previousBtn = (Button) findViewById(R.id.btn_previous);
		// Hidden because the worksheet starts at question 1.
		previousBtn.setVisibility(View.INVISIBLE);

		nextBtn = (Button) findViewById(R.id.btn_next);
		if (totalIndx <= 1)
		{
			nextBtn.setVisibility(View.INVISIBLE);
		}

		previousBtn.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v) 
			{
				WorksheetActivity.this.onPause();
				
				// The button is hidden at question 1, which keeps CurrentIndx from dropping below
				// 1.
				CurrentIndx-=1;
				loadQuestion();
				nextBtn.setVisibility(View.VISIBLE);

				//Clear drawing panels
				drawingView.clearCanvas();
				//Initialising
				drawingView.setBrushSize(mBrushSize);
				// Each page change resets the canvas to brush mode with the stored size, matching
				// the eraser icon set next.
				drawingView.setErase(false);
				brushMode = true;
				
				brushButton.setBackground(getResources().getDrawable(R.drawable.eraser));

				// Going back from 2 to 1 hides the button; from 3 to 2 it stays visible.
				if (CurrentIndx == 1)
				{
					previousBtn.setVisibility(View.INVISIBLE);
				}
				else 
				{
					previousBtn.setVisibility(View.VISIBLE);
				}
			}
		}
				);

		nextBtn.setOnClickListener(new View.OnClickListener() 
		{

			public void onClick(View v) 
			{
				WorksheetActivity.this.onPause();
				// The button is hidden at the last question, which keeps CurrentIndx from passing
				// totalIndx.
				CurrentIndx+=1;
				loadQuestion();
				previousBtn.setVisibility(View.VISIBLE);

				//clear drawing pannels
				drawingView.clearCanvas();
				drawingView.setBrushSize(mBrushSize);
				drawingView.setErase(false);
				brushMode = true;
				brushButton.setBackground(getResources().getDrawable(R.drawable.eraser));

				// From 4 of 5 a click reaches 5 and hides the button; from 3 of 5 it reaches 4 and
				// stays visible.
				if (CurrentIndx == totalIndx)
				{
					nextBtn.setVisibility(View.INVISIBLE);
				}
				else
				{
					nextBtn.setVisibility(View.VISIBLE);
				}		
			}
		}
				);

		Button backBtn = (Button)this.findViewById(R.id.btn_back);
		backBtn.setOnClickListener(new View.OnClickListener() 
		{				
			@Override
			public void onClick(View v) 
			{
				// finish returns to whatever activity is below this one on the back stack.
				finish(); 			
			}
		});

		Button homeBtn = (Button) this.findViewById(R.id.btn_home);					        
		homeBtn.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v) 
			{
				// Same flags as checkConnection, clearing the task so HomeActivity is left alone
				// on it.
				Intent nextScreen = new Intent(WorksheetActivity.this, HomeActivity.class);
				nextScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(nextScreen);  
			}
		});

		brushButton = (Button)findViewById(R.id.btn_brush);
		//Set Eraser icon
		brushButton.setBackground(getResources().getDrawable(R.drawable.eraser));
		brushMode = true;

		colorBoxButton = (ImageButton)findViewById(R.id.btn_colorBox);
		// The swatch shows the current stroke colour, restored from preferences above.
		colorBoxButton.setBackgroundColor(Color.parseColor(strokeColor));

		clearAllButton = (Button)findViewById(R.id.btn_clearAll);
		showAnswerButton = (ImageButton)findViewById(R.id.btn_ShowAnsSheet);
		// All four buttons share this activity's onClick, which dispatches by view id.
		showAnswerButton.setOnClickListener(this);
		brushButton.setOnClickListener(this);
		colorBoxButton.setOnClickListener(this);
		clearAllButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		// The content stays hidden while loading, overriding the earlier single-question check.
		// onAdFinished later shows the next button again only when CurrentIndx is below totalIndx.
		nextBtn.setVisibility(View.INVISIBLE); 
		showAnswerButton.setVisibility(View.INVISIBLE);
		indx.setVisibility(View.INVISIBLE);
		questionWebView.setVisibility(View.INVISIBLE);
		Toast.makeText(this, "Please Wait! The Worksheets are Loading ...", Toast.LENGTH_LONG).show();
	}

	/** Method to load Question image */
	public final void loadQuestion()
	{

		indx.setText(CurrentIndx + "/" + totalIndx);
		// Runs on every page change, so a connection lost mid-worksheet also triggers the redirect
		// to HomeActivity.
		checkConnection();

		// WebView Setup
		questionWebView.loadUrl("about:blank");
		questionWebView.setVisibility(View.VISIBLE);//Full Screen image
		questionWebView.getSettings().setBuiltInZoomControls(true);            
		questionWebView.getSettings().setJavaScriptEnabled(true);
		questionWebView.getSettings().setUseWideViewPort(true);
		questionWebView.getSettings().setLoadWithOverviewMode(true);
		questionWebView.getSettings().setSupportZoom(false);
		questionWebView.setVerticalScrollBarEnabled(false);
		questionWebView.setHorizontalScrollBarEnabled(false);

		// Example: a stored name "q5" becomes "q5.png". CurrentIndx must lie between 1 and
		// questionImages.size().
		String imgPath = questionImages.get(CurrentIndx-1)+ ".png";//load next worksheet pic       
		String imageData = "<body style=\"margin: 0; padding: 0\"><img src=\" " +  imgPath+ " \"width=\"100%\"/></body>";
		// The base URL makes the relative img src resolve inside the Activity folder of the app's
		// assets.
		questionWebView.loadDataWithBaseURL("file:///android_asset/Activity/",imageData, "text/html", "utf-8", null);

	}

	@Override
	public void onDestroy() 
	{		
		super.onDestroy();
		// Cancelling stops the one-second ticks, so the Timer thread no longer posts navUpdater
		// once the activity is gone.
		timer.cancel();

		if (questionWebView != null)
		{
			questionWebView = null;
		}
		if (answerWebView != null)
		{
			answerWebView = null;
		}
	}
	/** 
	 * Method is used for setting the color of brush. 
	 */
	public void paintClicked(View view)
	{	
		// The swatch button itself is ignored; any other view must carry a colour string tag that
		// Color.parseColor accepts, such as "#2222FF".
		if(view!=colorBoxButton)
		{
			//update color
			strokeColor = view.getTag().toString();
			drawingView.setColor(strokeColor);

			//Save Last selected colour to preference file in pref obj
			SharedPreferences writeSetting = getSharedPreferences("Drawing_Settings", MODE_PRIVATE);		
			Editor editor = writeSetting.edit();
			editor.putString("strokeColor", strokeColor);
			// commit writes synchronously, so the colour is stored before the popup closes and
			// onCreate reads it back next time.
			editor.commit();

			colorBoxButton.setBackgroundColor(Color.parseColor(strokeColor));
			drawingView.setBrushSize(mBrushSize);
			drawingView.setErase(false);
			brushMode = true;
			brushButton.setBackground(getResources().getDrawable(R.drawable.eraser));
			// colorPopUpWindow is assigned only when btn_colorBox is clicked, so the popup must
			// have been opened before this runs.
			colorPopUpWindow.dismiss();							
		}
	}
	//Set on click listener to all button
	@Override
	public void onClick(View v) 
	{
		int id = v.getId();
		
		if (id == R.id.btn_clearAll)
		{
			// Clearing asks first; only Yes clears the canvas and resets to brush mode, Cancel
			// leaves the drawing untouched.
			AlertDialog.Builder clearDialog = new AlertDialog.Builder(this);
			clearDialog.setTitle("Clear all drawing");
			clearDialog.setMessage("Start new drawing (you will lose the current drawing)?");
			clearDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which)
				{
					drawingView.clearCanvas();
					//Initialising
					drawingView.setBrushSize(mBrushSize);
					drawingView.setErase(false);
					brushMode = true;
					//Set Eraser icon
					brushButton.setBackground(getResources().getDrawable(R.drawable.eraser));
					dialog.dismiss();
				}
			});
			clearDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.cancel();
				}
			});
			clearDialog.show();
		}
		else if (id == R.id.btn_brush)
		{
			// Each click flips the mode: from brush to eraser with the brush icon, from eraser
			// back to brush with the eraser icon. The stored size is reapplied both ways.
			if (!brushMode)
			{
				//Switch to pencil 
				brushButton.setBackground(getResources().getDrawable(R.drawable.eraser));
				drawingView.setBrushSize(mBrushSize);
				drawingView.setErase(false);
				brushMode = true;
			}
			else 
			{
				//Switch to Eraser
				brushButton.setBackground(getResources().getDrawable(R.drawable.brush));
				drawingView.setBrushSize(mBrushSize);
				drawingView.setErase(true);
				brushMode = false;
			}
		}
		else if (id == R.id.btn_colorBox)
		{					
			try 
			{				
				LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  	               
				View popupView = layoutInflater.inflate(R.layout.activity_drawing_setting, (ViewGroup) findViewById(R.id.popup_element));  	                               
				colorPopUpWindow = new PopupWindow(popupView,
						LayoutParams.MATCH_PARENT, 
						LayoutParams.MATCH_PARENT,true);
				// Shown centred, then resized to full width and content height and shown again at
				// the bottom.
				colorPopUpWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
				// Amination when popup window appero and disappear
				colorPopUpWindow.setAnimationStyle(R.style.popup_window_animation);  	      
				// displays bg
				ColorDrawable cd = new ColorDrawable(Color.WHITE);
				colorPopUpWindow.setBackgroundDrawable(cd);  	               
				// display poput cpopupwindow 
				colorPopUpWindow.setFocusable(true);  	              
				colorPopUpWindow.setOutsideTouchable(true);  	 
				colorPopUpWindow.update(0, 0,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);  	               
				colorPopUpWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);				
				ImageButton closeButton = (ImageButton) popupView.findViewById(R.id.btn_close_popup);
				closeButton.setOnClickListener(closeColorPopupListener);					
				//set seek bar display brush increase/decrease stroke
				seekbar = (SeekBar)popupView.findViewById(R.id.seekbar);
				// The slider starts at the current brush size; its changes go to
				// WorksheetSeekBarListener, which receives this activity.
				seekbar.setProgress(mBrushSize);
				seekbar.setOnSeekBarChangeListener(new WorksheetSeekBarListener(this));				
			}
			catch(Exception e) 
			{  	            
				// Any failure while building the popup is only printed to the log; onClick then
				// returns normally.
				e.printStackTrace();  	            
			}
		}
		else if (id == R.id.btn_ShowAnsSheet)
		{
			// An answer index past the end of answerImages throws inside this try and is only
			// printed, leaving the popup open on the blank page loaded first.
			try 
			{
				// inflate the layout of the popup window, 
				LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  	               
				View popupView = layoutInflater.inflate(R.layout.activity_viewanssheet, (ViewGroup) findViewById(R.id.popup_viewans_element));                		                 		             
				// display poput cpopupwindow  	    	         
				ansPopUpWindow = new PopupWindow(popupView,
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT,true);  	                
				ansPopUpWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
				// Amination when popup window appero and disappear
				ansPopUpWindow.setAnimationStyle(R.style.popup_window_animation);  	      
				// displays bg
				ColorDrawable cd = new ColorDrawable(Color.WHITE);
				ansPopUpWindow.setBackgroundDrawable(cd);  	               
				// display poput cpopupwindow 
				ansPopUpWindow.setFocusable(true);  	              
				ansPopUpWindow.setOutsideTouchable(true);  	 
				ansPopUpWindow.update(0, 0,LayoutParams.MATCH_PARENT , LayoutParams.WRAP_CONTENT);   	               
				ansPopUpWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

				ImageButton closeButton = (ImageButton) popupView.findViewById(R.id.close_viewanspopup_btn);
				closeButton.setOnClickListener(closeAnswerPopupListener);

				// answerWebView comes from a fresh inflation on each click and is set up like the
				// question view, except that its scroll bars stay shown outside the content.
				answerWebView = (WebView) popupView.findViewById(R.id.webview_ActivityAnsSheet);
				answerWebView.loadUrl("about:blank");
				answerWebView.setVisibility(View.VISIBLE);//Full Screen image
				answerWebView.getSettings().setBuiltInZoomControls(true);
				answerWebView.getSettings().setJavaScriptEnabled(true);
				answerWebView.getSettings().setUseWideViewPort(true);
				answerWebView.getSettings().setLoadWithOverviewMode(true);
				answerWebView.getSettings().setSupportZoom(false);
				answerWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
				answerWebView.setScrollbarFadingEnabled(false);

				//Construct Image name and path to load it from assets folder.
				String imgPath = answerImages.get(CurrentIndx-1)+ ".png";    
				System.out.println("Alex :" + imgPath);
				// Same HTML shape as loadQuestion, so the answer image for the current question
				// resolves against the same asset folder.
				String imgTag = "<body style=\"margin: 0; padding: 0\"><img src=\" " +  imgPath+ " \"width=\"100%\"/></body>";
				answerWebView.loadDataWithBaseURL("file:///android_asset/Activity/", imgTag, "text/html", "utf-8", null); 	                
			}
			catch(Exception e) 
			{	               
				e.printStackTrace();
			}
		}		
	}
	
	public OnClickListener closeColorPopupListener = new OnClickListener()
	{
		public void onClick(View v) 
		{

			// Closing the colour popup always returns to brush mode with mBrushSize, even if the
			// eraser was active.
			drawingView.setBrushSize(mBrushSize);
			drawingView.setErase(false);
			brushMode = true;
			brushButton.setBackground(getResources().getDrawable(R.drawable.eraser));
			colorPopUpWindow.dismiss();
		}
	};

	public OnClickListener closeAnswerPopupListener = new OnClickListener() 
	{
		public void onClick(View v) 
		{
			// ansPopUpWindow is assigned only when btn_ShowAnsSheet is clicked, so this listener
			// needs that popup to have been opened.
			ansPopUpWindow.dismiss();
		}
	};


	/**
	 * Loading interstitial ad.
	 */
	private void loadAdMobInterstitialAd()
	{

		// Builds a default request and loads the interstitial for the unit id in the
		// admob_interstitial_id string; WorksheetAdLoadCallback receives this activity to handle
		// the result.
		AdRequest adRequest1 = new AdRequest(new AdRequest.Builder());
		InterstitialLoader.load(this, getString(R.string.admob_interstitial_id), adRequest1,new WorksheetAdLoadCallback(this));


	}		
}
