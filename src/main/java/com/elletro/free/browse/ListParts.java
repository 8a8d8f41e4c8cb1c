/*
 * Lists the playable parts of one episode, shows the episode's details in the footer, and starts a
 * player for the tapped part. Each load runs two requests in turn, switching between them through
 * requestParameters and the isDetailsRequest flag. onResume asks for listParts, and parseResponse
 * builds the part items, then raises the flag and calls executeRequest for getEpisodeDetails. The
 * details pass fills the footer labels and switches back to listParts for the next load.
 * onItemClicked picks a player intent from the part URL and starts it only if some activity
 * resolves it.
 */
package com.elletro.free.browse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elletro.free.R;
import com.elletro.free.common.BaseListActivity;
import com.elletro.free.common.SimpleListItem;

import java.util.ArrayList;
import java.util.List;

public class ListParts extends BaseListActivity
{
	public String categoryName;
	public String showName;
	public String seasonName;
	public String episodeId;
	public String episodeName;
	/**
	 * Short host label taken from the last part URL parsed; the details pass shows it in the
	 * powered-by label.
	 */
	private String partSource;
	/**
	 * Selects which response format parseResponse expects: false means a parts list, true means
	 * episode details.
	 */
	public Boolean isDetailsRequest;
	
    private boolean isIntentCallable(Intent intent)
    { 
        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category, the
        // set an implicit startActivity would consider.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
	
    protected Intent getVideoStartIntent(String partUrl, Boolean isYoutubePlayer)
    {
    	Intent ret;
    	// A URL flagged as YouTube goes to whatever app handles ACTION_VIEW for it. Any other URL
    	// goes to an in-app player chosen by extension, ignoring case: "clip.MP4" opens
    	// VideoPlayer, while a page URL with no such extension opens WebViewPlayer.
    	if(isYoutubePlayer) {
        	ret = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(partUrl));
        }
        else {
        	if(partUrl.toLowerCase().endsWith(".mpg") || partUrl.toLowerCase().endsWith(".mpeg") || partUrl.toLowerCase().endsWith(".mp4")) {
				ret = new Intent(this,VideoPlayer.class);
				ret.putExtra("videourl",partUrl);
        	}
			else {
	    		ret = new Intent(this,WebViewPlayer.class);
	            ret.putExtra("videourl", partUrl);				
			}
        }    	
    	return ret;
    }
    
	@Override    
	protected void onItemClicked(SimpleListItem si)
	{
        
        String partUrl = si.keys.get("parturl");
    	// Matches "youtube" anywhere in the URL, ignoring case.
    	Boolean isYoutubePlayer = partUrl.toLowerCase().contains("youtube");    	
    	Intent intent = getVideoStartIntent(partUrl, isYoutubePlayer);
    	// Checks first to avoid the ActivityNotFoundException that startActivity throws when
    	// nothing handles the intent; the user gets a short toast instead.
    	if(isIntentCallable(intent)) {
    		startActivity(intent);
    	}
    	else {
    		Toast toast = Toast.makeText(getApplicationContext(),"The video you requested could not be played",Toast.LENGTH_SHORT);
    		toast.show();
    	}
	}
	@Override
	protected void parseResponse(ArrayList<String> resp)
	{
		// equals(true) is called on the boxed flag, so a null flag would throw here; onCreate sets
		// it to false first.
		if(isDetailsRequest.equals(true)) {
	        for(int i = 0; i < resp.size(); i++) {        	
	        	String token = resp.get(i);
	        	if(token.equals("episodedetails")) {
	        		// An "episodedetails" marker is followed by the season, show name and title,
	        		// then a token at i+4 that is not read, then the uploader at i+5.
	        		String season = resp.get(i + 1);
	        		String showName = resp.get(i + 2);
	        		String episodeTitle = resp.get(i + 3);
	        		String uploadedBy = resp.get(i + 5);
	        		TableLayout tl = (TableLayout)this.findViewById(R.id.EpisodeDetailsTable);
	        		// The details table is inflated into the footer only when it is not found;
	        		// later passes find it and just update its labels.
	        		if(tl == null) {
						LinearLayout ll = (LinearLayout)findViewById(R.id.FooterPanel);
	                    LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                    inflater.inflate(R.layout.episodedetailslayout,ll);	                    	                    	                    
	        		}
	        		TextView tv = (TextView)findViewById(R.id.ShowNameLabel);
	        		tv.setText(showName);
	        		tv = (TextView)findViewById(R.id.SeasonLabel);
	        		tv.setText("Season " + season);
	        		tv = (TextView)findViewById(R.id.EpisodeTitleLabel);
	        		tv.setText(episodeTitle);
	        		tv = (TextView)findViewById(R.id.PoweredByLabel);
	        		tv.setText(this.partSource);
	        		tv = (TextView)findViewById(R.id.UploadedByLabel);
	        		tv.setText(uploadedBy);
	        	}			
	        }
	        // Resetting to the parts request means the next load starts again with the parts list.
	        isDetailsRequest = false;
	        requestParameters = "action=listParts&episode=" + episodeId;
	        return;
		}
		else {
			int partCount = 0;
	        for(int i = 0; i < resp.size(); i++) {        	
	        	String token = resp.get(i);
	        	if(token.equals("part")) {
	        		int partId = Integer.valueOf(resp.get(i + 1));
	        		String partNumber = resp.get(i + 2);
	        		String partUrl = resp.get(i+3);
	        		partSource = partUrl;
	        		
	        		partSource = partSource.replace("https://www.", "");
	        		partSource = partSource.replace("https://", "");
	        		partSource = partSource.replace("http://www.", "");
	        		partSource = partSource.replace("http://", "");
	        		int dotPos = partSource.indexOf(".");
	        		if(dotPos != -1) {
	        			partSource = partSource.substring(0, dotPos);
	        		}
	        		partCount++;
	        		SimpleListItem li = new SimpleListItem();
	        		li.caption = "Play part " + partNumber;
	        		li.id = partId;
	        		li.keys.put("parturl", partUrl);
	        		li.keys.put("partsource", partSource);
	        		listViewItems.add(li);
	        	}
	        }		
	        // With exactly one part the item reads "Play episode" instead of "Play part 1"; get(0)
	        // is the first item in listViewItems.
	        if(partCount == 1) {
				SimpleListItem li = listViewItems.get(0);
				li.caption = "Play episode";
	        }
			
			// The flag is switched before the second request so its response is handled by the
			// details branch above.
			isDetailsRequest = true;
			requestParameters = "action=getEpisodeDetails&episode=" + episodeId;
			
			// keepItems is true only while executeRequest is being called and is cleared right
			// after, so later requests run with it false.
			this.keepItems = true;
			super.executeRequest();
			this.keepItems = false;
		}
	}
	@Override
	public void onResume()
	{
    	Intent sourceIntent = this.getIntent();
    	Boolean showPathInfo = false;
    	// categoryname is optional; when it is absent the breadcrumb is hidden instead of built,
    	// and INVISIBLE keeps the label's space in the layout.
    	if(sourceIntent.getExtras().containsKey("categoryname")) {
	    	categoryName = sourceIntent.getExtras().get("categoryname").toString();
    		showPathInfo = true;
    	}
        showName = sourceIntent.getExtras().get("showname").toString();
        seasonName = sourceIntent.getExtras().get("seasonname").toString();
        // episodeid arrives as an int and becomes its decimal text. The other extras must be
        // present, or toString throws a NullPointerException.
        episodeId = sourceIntent.getExtras().get("episodeid").toString();
        episodeName = sourceIntent.getExtras().get("episodename").toString();
		requestParameters = "action=listParts&episode=" + episodeId;
		if(showPathInfo) {
        	TextView pathLabel = (TextView)findViewById(R.id.PathLabel);	
        	pathLabel.setText(categoryName + "\\" + showName + "\\" + seasonName + "\\" +  episodeName);
    	}
    	else {
    		TextView pathLabel = (TextView)findViewById(R.id.PathLabel);
    		pathLabel.setVisibility(View.INVISIBLE);
    	}
        super.onResume();
	}	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Initialised before super.onCreate, so the flag is not null when parseResponse checks it.
		isDetailsRequest = false;
		this.setTitle(getString(R.string.app_name) + " - [Episode Parts]");
		super.onCreate(savedInstanceState);		
	}	
}
