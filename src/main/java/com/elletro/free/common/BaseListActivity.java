/*
 * Runs a web request and shows the parsed reply as a tappable list. executeRequest empties
 * listViewItems (unless keepItems is set) before the base class starts the request. Subclasses
 * fill listViewItems in parseResponse. afterResponseParsed then binds that list to DataListView
 * through createAdapter and passes each tapped row to onItemClicked. onResume re-sends the request
 * whenever requestParameters is non-empty, so the list refreshes each time the screen comes back.
 */
package com.elletro.free.common;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elletro.free.R;

import java.util.ArrayList;

public class BaseListActivity extends BaseWebActivity {
	
	/**
	 * When true, rows from earlier requests stay in the list across requests.
	 */
	protected Boolean keepItems = false;
	protected ArrayList<SimpleListItem> listViewItems = new ArrayList<SimpleListItem>();
	protected void onItemClicked(SimpleListItem itemClicked) {
		
	}
	
	protected void executeRequest() {
		// The list is cleared before the request starts, not when the reply arrives.
		if(keepItems.equals(false)) {
			this.listViewItems.clear();
		}
		super.executeRequest();
	}
	
	protected void afterResponseParsed() {
		
		ListView dataListview = (ListView) this.findViewById(R.id.DataListView);
		
		ArrayAdapter<SimpleListItem> adapter = this.createAdapter();
		
		// Assign adapter to ListView
		dataListview.setAdapter(adapter);
		
		// ListView Item Click Listener
		AdapterView.OnItemClickListener itemClickListener = 
		new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The position indexes listViewItems directly, which holds because the adapter
				// wraps this same list. itemIndex records that position for the handler.
				SimpleListItem item = listViewItems.get(position);
				item.itemIndex = position;
				onItemClicked(item);
								
			}	 
	      };
	      
	      // Add ListView Item Click Listener
			dataListview.setOnItemClickListener(itemClickListener);		
		
	}
	
	protected void parseResponse(ArrayList<String> responseItems) {
		super.parseResponse(responseItems);
	}
		   	
	
	@Override
	public void onResume() {
		super.onResume();
		
		// onCreate sends no request itself. The first request comes from this check, since
		// onResume always follows onCreate.
		if(!this.requestParameters.equals("")) {
			executeRequest();
		}
	}
	
	  /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the web layout set by super.onCreate, so the home button must be wired
        // again in the new view.
        setContentView(R.layout.commonlistlayout);
        super.setupEventsAndGui();
    }	
	
	protected ArrayAdapter<SimpleListItem> createAdapter() {
		// The default shows one caption per row. Subclasses can return EpisodeAdapter or
		// NewsAdapter over the same list.
		return new SimpleListItemAdapter(context, R.layout.simplelistitemlayout, listViewItems);
	}



}
