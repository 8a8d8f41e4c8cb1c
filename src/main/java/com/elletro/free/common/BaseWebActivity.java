/*
 * Sends requestParameters to a fixed web service off the UI thread and hands the reply lines to
 * overridable hooks. executeRequest starts a WebAsyncRequest. It shows the loading dialog, runs
 * WebRequest on the shared MainActivity.httpClient, then on the UI thread calls parseResponse,
 * afterResponseParsed and finally dismisses the dialog. Each instance adds itself to
 * MainActivity.childActivities in onCreate and removes itself in onDestroy, so the home button can
 * finish every open screen at once.
 */
package com.elletro.free.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.elletro.free.R;
import com.elletro.free.main.MainActivity;

import java.util.ArrayList;

import mobi.bradevan.core.WebRequest;

public class BaseWebActivity extends Activity {
	
	/**
	 * Sent as the only argument of each request; subclasses set it before the request runs.
	 */
	protected String requestParameters = "";
	/**
	 * Application context, null until onCreate sets it.
	 */
	protected Context context;
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = null;
		// Here we use a case, but if we would have more dialogs 
		// we would add even more cases (below)
		switch (id) {
			// Any other id leaves dialog null, so null is returned.
			case DIALOG_LOADING:
				dialog = new ProgressDialog(this);
				dialog.setTitle("Loading");
				dialog.setMessage("Please wait... (Press the back button to cancel the loading.)");
				dialog.setIndeterminate(true);
				dialog.setCancelable(true);
			break;
		}
		return dialog;
	}	

	protected void afterResponseParsed() {
		
	}
	
	protected void parseResponse(ArrayList<String> responseItems) {
		
	}
	
	
	public static final int DIALOG_LOADING = 1;


	protected class WebAsyncRequest extends AsyncTask<String, Void, ArrayList<String>> {
		
		@Override
		protected ArrayList<String> doInBackground(String... requestParameters) {
					
			WebRequest webQuery = new WebRequest();		

			// Calling WebService
			webQuery.setWebServiceUrl("http://appserver.example/ajaxserver.php");
			// Only the first argument is read; executeRequest always passes exactly one.
			webQuery.ExecuteRequest(MainActivity.httpClient, requestParameters[0]);
						
			return webQuery.responseItems;
		}
		
		@Override
		protected void onPreExecute() {
			showDialog(DIALOG_LOADING);
		}		
		
	    protected void onPostExecute(ArrayList<String> result) {
	      super.onPostExecute(result);
	      
	      // A screen that was left before the reply came has no dialog and no list to fill.
	      if(isFinishing() || isDestroyed()) {
	    	  return;
	      }
	      
	      // Order matters: parseResponse fills the data before afterResponseParsed builds views
	      // from it, and the dialog is removed last.
	      parseResponse(result);
	      
	      afterResponseParsed();
	      
	      dismissDialog(DIALOG_LOADING);
	      
	    }
			
	}	
	
	@Override
	public void onDestroy() {
		int activityIndex = MainActivity.childActivities.indexOf(this);
		
		// -1 means this screen was never registered, so nothing is removed.
		if(activityIndex!=-1) {
			MainActivity.childActivities.remove(activityIndex);
		}
		
		super.onDestroy();
		
		
	}
	
	protected void executeRequest() {
		
		WebAsyncRequest request = new WebAsyncRequest();
		request.execute(new String[]{this.requestParameters});	
				
	}
	
	
	protected void setupEventsAndGui() {
		View.OnClickListener onClickHandler = new View.OnClickListener() {
		    public void onClick(View v) {
		    	
		    	Intent homeIntent = new Intent(v.getContext(),MainActivity.class);
		    	// REORDER_TO_FRONT brings the existing MainActivity forward instead of stacking a
		    	// new one. Every registered screen, this one included, is then finished.
		    	homeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    	
		    	startActivityIfNeeded(homeIntent, 0);
		    	MainActivity.finishAllChildActivities();
		      		    	
		    }
		};
		ImageButton button = (ImageButton)findViewById(R.id.HomeButton);
		button.setBackgroundResource(R.drawable.buttonbgselector);
		button.setOnClickListener(onClickHandler);	
	}
	
	  /** Called when the activity is first created. */
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.commonweblayout);
	      
	      setupEventsAndGui();
	      
	      // context is set only after setupEventsAndGui, so code that uses it must run after
	      // onCreate.
	      context = getApplicationContext();
	      
	      // Registering here pairs with the removal in onDestroy.
	      MainActivity.childActivities.add(this);
	      
	  }

	
}
