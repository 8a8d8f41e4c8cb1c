/*
 * Lists the seasons of one show and opens the episode list for a tapped season. onResume reads the
 * category, show name and show id from the launching intent, sets the listSeasons request and the
 * breadcrumb, then lets the base class resume. parseResponse turns each "season" marker, with its
 * id and number, into a "Season N" item. onItemClicked forwards that caption and id together with
 * the category and show names.
 */
package com.elletro.free.browse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elletro.free.R;
import com.elletro.free.common.BaseListActivity;
import com.elletro.free.common.SimpleListItem;

import java.util.ArrayList;

public class ListSeasons extends BaseListActivity
{
	protected String categoryName;
	protected String showName;
	@Override		
	protected void onItemClicked(SimpleListItem si)
	{
		Intent listEpisodesIntent = new Intent(this,ListEpisodes.class);
    	listEpisodesIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    	listEpisodesIntent.putExtra("categoryname", categoryName);
    	listEpisodesIntent.putExtra("showname", this.showName);
    	// The caption, e.g. "Season 4", becomes the season name in the episode list's breadcrumb
    	// and title path.
    	listEpisodesIntent.putExtra("seasonname", si.caption);
    	listEpisodesIntent.putExtra("seasonid", si.id);
		startActivityIfNeeded(listEpisodesIntent,0);
	}
	@Override
	protected void parseResponse(ArrayList<String> resp)
	{
        for(int i = 0; i < resp.size(); i++) {
        	String token = resp.get(i);
        	if(token.equals("season")) {
        		// A "season" marker is followed by the season id and its number; an id that is not
        		// numeric throws NumberFormatException.
        		int seasonId = Integer.valueOf(resp.get(i + 1));
        		String seasonNumber = resp.get(i+2);        		
        		String caption = "Season " + seasonNumber;
        		SimpleListItem li = new SimpleListItem();
        		li.caption = caption;
        		li.id = seasonId;
        		listViewItems.add(li);
        	}
        }		
	}
	@Override
	public void onResume()
	{     	
    	Intent sourceIntent = this.getIntent();    	
    	// Read again on every resume; a missing extra makes toString throw a NullPointerException.
    	categoryName = sourceIntent.getExtras().get("categoryname").toString();
    	showName = sourceIntent.getExtras().get("showname").toString();
    	String showId = sourceIntent.getExtras().get("showid").toString();

		// showid arrives as an int from the show list and becomes its decimal text; it is set
		// before super.onResume so the base class sees it.
		requestParameters = "action=listSeasons&show=" + showId;
		TextView pathLabel = (TextView)findViewById(R.id.PathLabel);		
		pathLabel.setText(categoryName + "\\" + showName);
		super.onResume();
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		this.setTitle(getString(R.string.app_name) + " - [Seasons]");
		super.onCreate(savedInstanceState);			
	}	
}
