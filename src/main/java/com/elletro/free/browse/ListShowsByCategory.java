/*
 * Lists the shows of one category and opens the season list for a tapped show. onResume reads the
 * category name and id from the launching intent, builds the listShowsByCategory request, and
 * shows the category as the breadcrumb before the base class resumes. parseResponse maps each
 * "show" marker, followed by an id and a name, to a list item. That item's id and caption are
 * passed on as showid and showname.
 */
package com.elletro.free.browse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elletro.free.R;
import com.elletro.free.common.BaseListActivity;
import com.elletro.free.common.SimpleListItem;

import java.util.ArrayList;

public class ListShowsByCategory extends BaseListActivity
{
	protected String categoryName;	
	@Override		
	protected void onItemClicked(SimpleListItem si)
	{
		Intent listSeasonsIntent = new Intent(this,ListSeasons.class);
    	listSeasonsIntent.putExtra("showid", si.id);
    	listSeasonsIntent.putExtra("showname", si.caption);
    	// The category name is carried down so each deeper screen can rebuild the full breadcrumb
    	// path.
    	listSeasonsIntent.putExtra("categoryname", this.categoryName);
    	listSeasonsIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivityIfNeeded(listSeasonsIntent,0);
	}
	
	@Override
	protected void parseResponse(ArrayList<String> resp)
	{
        for(int i = 0; i < resp.size(); i++) {
        	String token = resp.get(i);
        	if(token.equals("show")) {
        		int showId = Integer.valueOf(resp.get(i + 1));
        		String showName = resp.get(i+2);
        		SimpleListItem li = new SimpleListItem();
        		li.caption = showName;
        		li.id = showId;
        		listViewItems.add(li);
        	}
        }		
	}
	@Override
	public void onResume()
	{
    	Intent sourceIntent = this.getIntent();
    	categoryName = sourceIntent.getExtras().get("categoryname").toString();
    	// categoryid arrives as an int from the category list and becomes its decimal text in the
    	// request.
    	String categoryId = sourceIntent.getExtras().get("categoryid").toString();
    	requestParameters = "action=listShowsByCategory&category=" + categoryId;
		TextView pathLabel = (TextView)findViewById(R.id.PathLabel);
		pathLabel.setText(categoryName);
		super.onResume();
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		this.setTitle(getString(R.string.app_name) + " - [Shows]");
		super.onCreate(savedInstanceState);			
	}
}
