/*
 * Shows the server's list of recent episode additions and opens the parts list for a tapped
 * episode. onResume sets the listNews request string and hides the path label before handing
 * control to the base onResume. parseResponse turns the flat response token list into
 * SimpleListItem rows in the shared listViewItems, which the NewsAdapter from createAdapter
 * renders. onItemClicked forwards the episode id and stored names to ListParts.
 */
package com.elletro.free.browse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elletro.free.R;
import com.elletro.free.common.BaseListActivity;
import com.elletro.free.common.NewsAdapter;
import com.elletro.free.common.SimpleListItem;

import java.util.ArrayList;

public class News extends BaseListActivity {

	/**
	 * The adapter is built on the shared listViewItems, so the rows parseResponse adds are the
	 * ones it displays.
	 */
	protected ArrayAdapter<SimpleListItem> createAdapter() {
		return new NewsAdapter(context, R.layout.newsitemlayout, listViewItems);
	}

	protected void onItemClicked(SimpleListItem item) {

		int episodeId = item.id;

		Intent listPartsIntent = new Intent(this, ListParts.class);
		// REORDER_TO_FRONT brings an existing ListParts forward instead of stacking another copy.
		listPartsIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		listPartsIntent.putExtra("episodeid", episodeId);
		listPartsIntent.putExtra("showname", item.keys.get("showname"));
		listPartsIntent.putExtra("seasonname", item.keys.get("seasonname"));
		listPartsIntent.putExtra("episodename", item.keys.get("episodename"));
		startActivityIfNeeded(listPartsIntent, 0);
	}

	protected void parseResponse(ArrayList<String> dataItems) {

		// Each "news" marker is followed by seven fields in fixed order: date, season id, show,
		// episode number, title, episode id, season name. For example
		// "news","d","12","Show","3","Pilot","45","S1" yields episodename "3 Pilot" and id 45.
		// Fewer than seven tokens after a marker throws IndexOutOfBoundsException, and a
		// non-numeric id throws NumberFormatException. The loop does not skip the consumed fields,
		// so a field equal to "news" is also read as a marker.
		for (int i = 0; i < dataItems.size(); i++) {
			if (dataItems.get(i).equals("news")) {

				String publishDate = dataItems.get(i + 1);
				String seasonId = dataItems.get(i + 2);
				String showName = dataItems.get(i + 3);
				String episodeNumber = dataItems.get(i + 4);
				String episodeTitle = dataItems.get(i + 5);
				int episodeId = Integer.valueOf(dataItems.get(i + 6));
				String seasonName = dataItems.get(i + 7);

				SimpleListItem listItem = new SimpleListItem();
				listItem.keys.put("showname", showName);
				listItem.keys.put("episodename", episodeNumber + " " + episodeTitle);
				listItem.keys.put("publishdate", publishDate);
				listItem.keys.put("seasonname", seasonName);
				listItem.id = episodeId;

				listItem.keys.put("seasonid", seasonId);

				listViewItems.add(listItem);
			}
		}
	}

	public void onResume() {
		// Set before super.onResume so the base request uses the news action.
		requestParameters = "action=listNews";
		TextView pathLabel = (TextView) findViewById(R.id.PathLabel);
		pathLabel.setVisibility(View.INVISIBLE);
		super.onResume();
	}

	public void onCreate(Bundle savedInstanceState) {
		setTitle(getString(R.string.app_name) + " - [Latest additions]");
		super.onCreate(savedInstanceState);
	}
}
