/*
 * Shows the category list at the top of the browse chain and opens the show list for a tapped
 * category. parseResponse scans the flat token list for "category" markers, each followed by an id
 * and a name, and turns each one into a list item. onItemClicked passes that id and name on as
 * extras.
 */
package com.elletro.free.browse;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.elletro.free.R;
import com.elletro.free.common.BaseListActivity;
import com.elletro.free.common.SimpleListItem;

import java.util.ArrayList;

public class ListCategories extends BaseListActivity
{
	@Override
	protected void onItemClicked(SimpleListItem si)
	{
		Intent listShowsByCategoryIntent = new Intent(this,ListShowsByCategory.class);
    	listShowsByCategoryIntent.putExtra("categoryid", si.id);
    	listShowsByCategoryIntent.putExtra("categoryname", si.caption);
    	listShowsByCategoryIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    	// REORDER_TO_FRONT brings an existing show-list activity to the front of the task instead
    	// of stacking a new instance on top.
    	startActivityIfNeeded(listShowsByCategoryIntent,0);
		
	}
	@Override
	protected void parseResponse(ArrayList<String> resp)
	{
        for(int i = 0; i < resp.size(); i++) {
        	String token = resp.get(i);
        	if(token.equals("category")) {
        		// Integer.valueOf throws NumberFormatException if the token after the marker is
        		// not a number, and a marker in the last two slots reads past the end of the list.
        		int categoryId = Integer.valueOf(resp.get(i + 1));
        		String categoryName = resp.get(i+2);
        		SimpleListItem li = new SimpleListItem();
        		li.caption = categoryName;
        		li.id = categoryId;
        		listViewItems.add(li);
        	}
        }		
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate, so the parameters are already in place when the base class's
		// onCreate runs.
		requestParameters = "action=listCategories";		
		super.onCreate(savedInstanceState);
		TextView pathLabel = (TextView)findViewById(R.id.PathLabel);
		pathLabel.setText("Categories");
		this.setTitle(getString(R.string.app_name) + "- [Categories]");
	}
}
