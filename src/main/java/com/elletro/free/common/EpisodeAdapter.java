/*
 * Shows each SimpleListItem as two text lines, caption on top and its "subcaption" key below. A
 * row view is inflated only when the list has none to recycle.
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

public class EpisodeAdapter extends ArrayAdapter<SimpleListItem> {

	/**
	 * This is the same list given to super, so changes the owning screen makes to it appear here.
	 */
	ArrayList<SimpleListItem> items;
	
	public EpisodeAdapter(Context context, int textViewResourceId,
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
			// The row is inflated without a parent and filled fresh on every call, so recycled
			// rows show no stale text.
			currentRowView = vi.inflate(R.layout.episodelistitemlayout, null);
		}

		TextView line1TextView = (TextView) currentRowView.findViewById(R.id.episodeItemLine1);
		TextView line2TextView = (TextView) currentRowView.findViewById(R.id.episodeItemLine2);
		
			
		// Get item
		SimpleListItem item = items.get(position);	
		
		String caption = item.caption;
		// Hashtable.get returns null when the item has no "subcaption" key.
		String subCaption = item.keys.get("subcaption");

		line1TextView.setText(caption);
		line2TextView.setText(subCaption);
		
		return currentRowView;
	}

}
