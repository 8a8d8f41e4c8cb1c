/*
 * Default list row: one text line holding the item's caption. It inflates simplelistitemlayout
 * only when the list passes no recycled view, and reads items by position from the list shared
 * with the owning screen.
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

public class SimpleListItemAdapter extends ArrayAdapter<SimpleListItem> {
	
	ArrayList<SimpleListItem> items;
	
	public SimpleListItemAdapter(Context context, int textViewResourceId,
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
			// Inflating without a parent means the row's layout parameters come from the list when
			// the row is added.
			currentRowView = vi.inflate(R.layout.simplelistitemlayout, null);
		}

		TextView line1TextView = (TextView) currentRowView.findViewById(R.id.text1);
			
		// Get item
		SimpleListItem item = items.get(position);	
		
		// A null caption leaves the row text unset.
		String caption = item.caption;

		line1TextView.setText(caption);

		
		return currentRowView;
	}

}
