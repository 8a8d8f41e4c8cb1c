/*
 * Lists the episodes of one season and hands a tapped episode to the parts screen. onResume reads
 * the category, show, season name and season id from the launching intent and builds the
 * listEpisodes request before the base class resumes. parseResponse turns each "episode" group of
 * tokens into an item drawn by EpisodeAdapter. It keeps the season label and episode title in the
 * item's keys so onItemClicked can forward them.
 */
package com.elletro.free.browse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elletro.free.R;
import com.elletro.free.common.BaseListActivity;
import com.elletro.free.common.EpisodeAdapter;
import com.elletro.free.common.SimpleListItem;

import java.util.ArrayList;

public class ListEpisodes extends BaseListActivity
{
	public String categoryName;
	public String showName;
	public String seasonName;
	public String seasonId;
	@Override
	protected ArrayAdapter<SimpleListItem> createAdapter()
	{
		// Swaps in EpisodeAdapter with the episode item layout, over the same listViewItems list
		// that parseResponse fills.
		return new EpisodeAdapter(context,R.layout.episodelistitemlayout,listViewItems);
	}	
	@Override
	protected void onItemClicked(SimpleListItem si)
	{
        int episodeId = si.id;
        Intent listPartsIntent = new Intent(ListEpisodes.this,ListParts.class);
        listPartsIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        listPartsIntent.putExtra("categoryname", this.categoryName);
        listPartsIntent.putExtra("episodeid", episodeId);
        listPartsIntent.putExtra("showname", this.showName);
        // Both extras come from the clicked item's keys rather than the activity fields, so the
        // parts screen gets that episode's padded season label, e.g. "Season 03", and its own
        // title.
        listPartsIntent.putExtra("seasonname", si.keys.get("season"));
        listPartsIntent.putExtra("episodename", si.keys.get("episodetitle"));
        startActivityIfNeeded(listPartsIntent,0);		
	}
	@Override
	protected void parseResponse(ArrayList<String> resp)
	{
        for(int i = 0; i < resp.size(); i++) {
        	String token = resp.get(i);
        	if(token.equals("episode")) {
        		// An "episode" marker is followed by five tokens: id, episode number, episode
        		// title, show name and season number.
        		int episodeId = Integer.valueOf(resp.get(i + 1));
        		String episodeNumber = resp.get(i+2);
        		String episodeName = resp.get(i+3);
        		String showName = resp.get(i+4);
        		String seasonNumber = resp.get(i+5);
        		
        		// Empty numbers become "??" so the caption still has two characters on each side
        		// of the "x".
        		if(seasonNumber.length() == 0)
        			seasonNumber = "??";
        		if(episodeNumber.length() == 0)
        			episodeNumber = "??";
        		
        		// Left-pads with zeros to at least two characters: season "3" and episode "7" give
        		// "03x07 Title", while "12" and "??" are left unchanged.
        		while(seasonNumber.length() < 2)
        			seasonNumber = "0" + seasonNumber;
        		while(episodeNumber.length() < 2)
        			episodeNumber = "0" + episodeNumber;
        		
        		String caption = seasonNumber + "x" + episodeNumber + " " + episodeName;
        		SimpleListItem li = new SimpleListItem();
        		li.keys.put("season", "Season " + seasonNumber);
        		li.keys.put("episodetitle", episodeName);
        		li.caption = showName;
        		li.keys.put("subcaption", caption);
        		li.id = episodeId;
        		listViewItems.add(li);
        	}
        }			
	}
	@Override
	public void onResume()
	{
    	Intent sourceIntent = this.getIntent();
    	// Each extra is read by calling toString on get, so a missing key throws a
    	// NullPointerException. seasonid arrives as an int from ListSeasons and becomes its
    	// decimal text.
    	categoryName = sourceIntent.getExtras().get("categoryname").toString();
        showName = sourceIntent.getExtras().get("showname").toString();
        seasonName = sourceIntent.getExtras().get("seasonname").toString();
        seasonId = sourceIntent.getExtras().get("seasonid").toString();
		// Set before super.onResume so the base class sees this season's parameters when it
		// resumes.
		requestParameters = "action=listEpisodes&season=" + seasonId;
		TextView pathLabel = (TextView)findViewById(R.id.PathLabel);
		// Backslashes separate the breadcrumb parts, e.g. "Drama\Some Show\Season 2".
		pathLabel.setText(categoryName + "\\" + showName + "\\" + seasonName);
		super.onResume();
	}	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		this.setTitle(getString(R.string.app_name) + " - [Episodes]");
		super.onCreate(savedInstanceState);			
	}	
}
