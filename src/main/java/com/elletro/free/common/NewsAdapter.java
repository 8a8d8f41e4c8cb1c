/*
 * Renders news rows from three string keys of each SimpleListItem: publish date, show name and
 * episode name. caption is not shown. Rows are inflated only when no recycled view is passed in
 * and are refilled on every call.
 */
package com.elletro.free.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elletro.free.R;

import java.util.ArrayList;

public class NewsAdapter extends ArrayAdapter<SimpleListItem> {
	
	/**
	 * This is the same list handed to super, so it always matches the adapter's count.
	 */
	ArrayList<SimpleListItem> items;
	
	public NewsAdapter(Context context, int textViewResourceId,
			ArrayList<SimpleListItem> listViewItems) {
		super(context, textViewResourceId, listViewItems);
		this.items = listViewItems;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		View currentRowView = convertView;
		if (currentRowView == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			currentRowView = vi.inflate(R.layout.newsitemlayout, null);
		}

		TextView DateTextView 		= (TextView) currentRowView.findViewById(R.id.DateLabel);
		TextView ShowNameTextView 	= (TextView) currentRowView.findViewById(R.id.ShowNameLabel);
		TextView EpisodeNameTextView = (TextView) currentRowView.findViewById(R.id.EpisodeNameLabel);
		
			
		// Get item
		SimpleListItem item = items.get(position);	
		
		// Each key that is absent yields null from Hashtable.get. Callers must put all three keys
		// into keys for a fully filled row.
		String date 		= item.keys.get("publishdate");
		String showname 	= item.keys.get("showname");
		String episodename 	= item.keys.get("episodename");
		
		DateTextView.setText(date);
		ShowNameTextView.setText(showname);
		EpisodeNameTextView.setText(episodename);
		
		return currentRowView;
	}

}
