/*
 * Home screen. It shows a web view with the start page, buttons that open the browse screens or
 * the external browser, and a menu that loads the FAQ or release log into the same web view. Its
 * static fields are process-wide state that the other screens share. httpClient carries every web
 * request, and childActivities is filled by BaseWebActivity and emptied by
 * finishAllChildActivities when the home button is pressed. onResume reloads the start page and
 * checks connectivity each time. onCreate shows the Eula and a donation toast.
 */
package com.elletro.free.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.elletro.free.R;
import com.elletro.free.browse.ListCategories;
import com.elletro.free.browse.News;
import com.elletro.free.browse.Search;
import com.elletro.free.browse.Settings;
import com.mobfox.sdk.MobFoxView;

import java.util.ArrayList;

import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends Activity implements MenuItem.OnMenuItemClickListener {

	  /**
	   * Builds an identity string from the app name and device fields, in the form "<name> APP
	   * (Android; <device>;<model>;<release>) <name> BETA".
	   */
	  public static String getUserAgent(Context context) {
		  
		  String deviceInfo = Build.DEVICE + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE;
		  
		  return context.getString(R.string.app_name) + " APP (" + "Android; " + deviceInfo + ") " + context.getString(R.string.app_name) + " BETA";

		  
	  } 
	  
	  /**
	   * One client is shared by every BaseWebActivity request, so any state it keeps, such as
	   * cookies, carries across screens.
	   */
	  public static DefaultHttpClient httpClient = new DefaultHttpClient();		
		
		public static void finishAllChildActivities() {
			
			// The loop works on a copy, so it does not depend on entries that
			// BaseWebActivity.onDestroy removes from the live list.
			ArrayList<Activity> activitiesToClose = new ArrayList<Activity>();
			int ix;
			
			for(ix=0;ix<childActivities.size();ix++) {
				Activity childActivity = childActivities.get(ix);
				activitiesToClose.add(childActivity);
				
			}
			
			for(ix=0;ix<activitiesToClose.size();ix++) {
				Activity childActivity = activitiesToClose.get(ix);
				childActivity.finish();
			}
			
		}
		
		/**
		 * Holds the open BaseWebActivity screens in creation order; each removes itself when
		 * destroyed.
		 */
		public static ArrayList<Activity> childActivities = new ArrayList<Activity>();
		
		public static String faqURL = "http://appserver.example/support/mobile.php";
		public static String releaselogURL = "http://appserver.example/app/releaselog.php";
		
		public static String startPageURL = "http://appserver.example/app/ver088.php";
	 
		MobFoxView mobfoxView;
	 
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	      MenuInflater inflater = getMenuInflater();
	      inflater.inflate(R.menu.standardmenu, menu);
	      menu.findItem(R.id.FAQMenuItem).setOnMenuItemClickListener(this);
	      menu.findItem(R.id.ReleaseLogMenuItem).setOnMenuItemClickListener(this);
	  
	      return true;
	 }	 
	 
	 private void onButtonClick(Button clickedButton) {
			 
			 Intent startIntent = null;
			 
			 // The browse buttons only choose a target screen here. Donate and button5 open the
			 // external browser at once and leave startIntent null.
			 if(clickedButton.getId()==R.id.CategoriesButton) {
				 startIntent = new Intent(this, ListCategories.class);
			 }
			 else if(clickedButton.getId()==R.id.SearchButton) {
				 startIntent = new Intent(this,Search.class);
			 }
			 else if(clickedButton.getId()==R.id.NewsButton) {
				 startIntent = new Intent(this,News.class);
			 }	
			 else if(clickedButton.getId()==R.id.SettingsButton) {
				 startIntent = new Intent(this,Settings.class);
			 }
			 else if(clickedButton.getId()==R.id.DonateButton) {
				 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://donate.appserver.example/mobile.php"));					
			  	 startActivity(i);
			 }
			 else if(clickedButton.getId()==R.id.button5) {
				 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://appserver.example/support/mobile.php"));					
			  	 startActivity(i);
			 }
				
			 if(startIntent!=null) {
				// REORDER_TO_FRONT reuses a screen that is already open instead of stacking a
				// second copy.
				startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);	
				startActivityIfNeeded(startIntent, 0);
			 }			 
	 }	 
	 
 	private void setupButtons() {
		View.OnClickListener onClickHandler = new View.OnClickListener() {
		    public void onClick(View v) {		    	
		    	onButtonClick((Button)v);
		    }
		};		
		
		Button button;
		button = (Button)findViewById(R.id.CategoriesButton);
		button.setOnClickListener(onClickHandler);		

		Button searchButton = (Button)findViewById(R.id.SearchButton);
		searchButton.setOnClickListener(onClickHandler);			
		
		Button newsButton = (Button)findViewById(R.id.NewsButton);
		newsButton.setOnClickListener(onClickHandler);
		
		Button settingsButton = (Button)findViewById(R.id.SettingsButton);
		settingsButton.setOnClickListener(onClickHandler);
		
		Button donateButton = (Button)findViewById(R.id.DonateButton);
		donateButton.setOnClickListener(onClickHandler);
		
		// button5 goes through the same handler and opens the support page externally.
		Button button5 = (Button)findViewById(R.id.button5);
		button5.setOnClickListener(onClickHandler);		
 	}
    
	    @Override
		protected void onPause() {
			super.onPause();
			
			
			
		}
	    
		@Override
		public void onResume() {
			super.onResume();
			
	        WebView webViewer = (WebView) findViewById(R.id.WebViewer);
	        // The page reloads on every resume, so returning to the home screen always shows the
	        // start page again.
	        webViewer.loadUrl(startPageURL);
	        webViewer.getSettings().setJavaScriptEnabled(true);    
	        webViewer.setVerticalScrollBarEnabled(false);
	        webViewer.setHorizontalScrollBarEnabled(false);
	        
	        CookieManager cookieManager = CookieManager.getInstance();
	        // The app-wide web view cookie store is told to refuse cookies.
	        cookieManager.setAcceptCookie(false);
			
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			
			 // A network that is still connecting counts as usable. Only a missing network, or one
			 // in any other state, raises the dialog.
			 if (activeNetwork == null || (activeNetwork.getState() != NetworkInfo.State.CONNECTED && activeNetwork.getState() != NetworkInfo.State.CONNECTING))
	         {
			   AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);		   
			   alertDialogBuilder.setTitle("No Internet");
				  alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
				  alertDialogBuilder.setMessage("Droid Streamer requires an internet connection. Please enable WiFi to be sure that the streaming will function properly.");
				  alertDialogBuilder.setNegativeButton("WiFi Settings",new OpenWifiSettings());
				  alertDialogBuilder.setPositiveButton("Exit", new CloseApp());
				  alertDialogBuilder.show();
	         }		
		}
		
		/**
		 * Opens the system Wi-Fi settings by explicit component name. NEW_TASK starts it in its
		 * own task.
		 */
		private class OpenWifiSettings implements DialogInterface.OnClickListener
		{
		public void onClick(DialogInterface dialog, int which) 
			{
			    Intent intent = new Intent(Intent.ACTION_MAIN, null);
			    intent.addCategory(Intent.CATEGORY_LAUNCHER);
			    ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
			    intent.setComponent(cn);
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(intent);				
			}
		}	
		
		/**
		 * Finishes only this activity; child screens already closed are not reopened.
		 */
		private class CloseApp implements DialogInterface.OnClickListener
		{
		public void onClick(DialogInterface dialog, int which) 
		{
		    finish();				
		}
		}	

		public boolean onMenuItemClick(MenuItem item) {
	        
	        WebView webViewer = (WebView) findViewById(R.id.WebViewer);
	        
	        // Only the FAQ and release-log items have this listener, so every item other than FAQ
	        // loads the release log.
	        if(item.getItemId()==R.id.FAQMenuItem) {
	 	        webViewer.loadUrl(faqURL);
	        	
	        }
	        else {
		        webViewer.loadUrl(releaselogURL);	
	        }
			
			// Returning false lets the menu's normal handling continue after the page load starts.
			return false;
		}
		
		/**
		 * Hands the address to whatever app handles ACTION_VIEW for it.
		 */
		public void openWebURL( String inURL) {
		  Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( inURL) );
		  startActivity( browse );
		}
		
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        this.setupButtons();
     	
       	// The Eula is shown on every create, before the toast.
       	new Eula(this).show();
       	
       	Context context = getApplicationContext();
       	CharSequence text = "Keep Droid Streamer alive. Donate today, just simply click the \'Donate\' button!";
       	int duration = Toast.LENGTH_LONG;

       	Toast toast = Toast.makeText(context, text, duration);
       	toast.show();

       	
    }


}
