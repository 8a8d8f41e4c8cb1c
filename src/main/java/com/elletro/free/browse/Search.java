/*
 * Lets the user search for shows and episodes. onCreate swaps the path label for an inflated
 * search area whose button passes the typed text to onSearchClick. That method rejects short or
 * blocked terms, or sets requestParameters and calls executeRequest. parseResponse builds rows
 * tagged with a "type" key of "show" or "episode". onItemClicked uses that tag to open ListSeasons
 * for a show or ListParts for an episode.
 */
package com.elletro.free.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elletro.free.R;
import com.elletro.free.common.BaseListActivity;
import com.elletro.free.common.SimpleListItem;

import java.net.URLEncoder;
import java.util.ArrayList;

public class Search extends BaseListActivity {

	/**
	 * Read only when the search button is clicked, so the term is the text present at that moment.
	 */
	private EditText searchBox;
	private Button searchButton;

	protected void onItemClicked(SimpleListItem clickedItem) {
		// Every row built by parseResponse carries a "type" key, and its value picks the screen to
		// open.
		if (clickedItem.keys.get("type").equals("show")) {
			Intent listSeasonsIntent = new Intent(this, ListSeasons.class);
			listSeasonsIntent.putExtra("showid", clickedItem.id);
			listSeasonsIntent.putExtra("showname", clickedItem.caption);
			// The fixed category label stands in the path shown by ListSeasons, since search
			// results have no browsing category.
			listSeasonsIntent.putExtra("categoryname", "search results");
			listSeasonsIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivityIfNeeded(listSeasonsIntent, 0);
		} else if (clickedItem.keys.get("type").equals("episode")) {

			int episodeId = clickedItem.id;
			String showName = clickedItem.keys.get("showname");

			Intent listPartsIntent = new Intent(this, ListParts.class);
			listPartsIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			listPartsIntent.putExtra("categoryname", "search results");
			listPartsIntent.putExtra("episodeid", episodeId);
			listPartsIntent.putExtra("showname", showName);
			// These keys are the "season" and "episodetitle" values stored for episode rows in
			// parseResponse.
			listPartsIntent.putExtra("seasonname", clickedItem.keys.get("season"));
			listPartsIntent.putExtra("episodename", clickedItem.keys.get("episodetitle"));
			startActivityIfNeeded(listPartsIntent, 0);
		}
	}

	protected void parseResponse(ArrayList<String> dataItems) {
		// A "show" marker is followed by id and name. An "episode" marker is followed by id,
		// episode number, episode name, show name and season number.
		for (int i = 0; i < dataItems.size(); i++) {

			if (dataItems.get(i).equals("show")) {

				int showId = Integer.valueOf(dataItems.get(i + 1));
				String showName = dataItems.get(i + 2);
				SimpleListItem listItem = new SimpleListItem();
				listItem.caption = showName;
				listItem.id = showId;
				listItem.keys.put("type", "show");
				listViewItems.add(listItem);
				// Skips the episode check for a token already handled as a show.
				continue;
			}

			if (dataItems.get(i).equals("episode")) {
				int episodeId = Integer.valueOf(dataItems.get(i + 1));
				String episodeNumber = dataItems.get(i + 2);
				String episodeName = dataItems.get(i + 3);
				String showName = dataItems.get(i + 4);
				String seasonNumber = dataItems.get(i + 5);

				// Empty numbers become "??". The padding below then leaves them alone, because
				// they already have two characters.
				if (seasonNumber.length() == 0)
					seasonNumber = "??";

				if (episodeNumber.length() == 0)
					episodeNumber = "??";

				// Pads to two digits. Season "1", episode "7", name "Bar" of show "Foo" gives the
				// caption "Foo\n01x07 Bar"; "12" stays unchanged.
				while (seasonNumber.length() < 2)
					seasonNumber = "0" + seasonNumber;

				while (episodeNumber.length() < 2)
					episodeNumber = "0" + episodeNumber;

				String displayText = showName + "\n" + seasonNumber + "x" + episodeNumber + " " + episodeName;

				SimpleListItem listItem = new SimpleListItem();
				listItem.keys.put("episodetitle", episodeName);
				listItem.keys.put("showname", showName);
				listItem.caption = displayText;
				listItem.id = episodeId;
				listItem.keys.put("type", "episode");
				// Stores the padded number with a prefix, e.g. "Season 01", which ListParts
				// receives as seasonname.
				listItem.keys.put("season", "Season " + seasonNumber);
				listViewItems.add(listItem);
			}
		}

		// Shows a toast only when no row was added, so the user still gets feedback for an empty
		// result.
		if (listViewItems.size() == 0) {
			Toast toastMessage = Toast.makeText(getApplicationContext(), "Sorry, no items matching your query found.",
					Toast.LENGTH_SHORT);
			toastMessage.show();
		}
	}

	private void onSearchClick(String searchString) {

		// Terms shorter than three characters are rejected first. Then "the" and "and" are refused
		// case-insensitively; any other term of three or more characters is sent.
		if (searchString.length() < 3) {

			Toast toastMessage = Toast.makeText(getApplicationContext(),
					"Please enter a string with at least three characters", Toast.LENGTH_SHORT);
			toastMessage.show();

		} else if (searchString.toLowerCase().equals("the")) {

			Toast toastMessage = Toast.makeText(getApplicationContext(), "This search term is not allowed.",
					Toast.LENGTH_SHORT);
			toastMessage.show();
		}

		else if (searchString.toLowerCase().equals("and")) {

			Toast toastMessage = Toast.makeText(getApplicationContext(), "This search term is not allowed.",
					Toast.LENGTH_SHORT);
			toastMessage.show();
		}

		else {
			// The one-argument encode uses the platform default charset and turns spaces into "+",
			// e.g. "big bang" becomes "big+bang".
			String encoded = URLEncoder.encode(searchString);
			requestParameters = "action=search&term=" + encoded;
			executeRequest();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		setTitle(getString(R.string.app_name) + " - [Search]");
		super.onCreate(savedInstanceState);

		LinearLayout infoPanel = (LinearLayout) findViewById(R.id.InfoPanel);

		TextView pathLabel = (TextView) findViewById(R.id.PathLabel);
		// The path label is removed so the inflated search area takes its place in the info panel.
		infoPanel.removeView(pathLabel);

		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating into infoPanel attaches the search views. SearchBox and SearchButton can only
		// be found after this call.
		layoutInflater.inflate(R.layout.searcharea, infoPanel);

		searchBox = (EditText) findViewById(R.id.SearchBox);
		searchButton = (Button) findViewById(R.id.SearchButton);
		View.OnClickListener clickListener = new View.OnClickListener() {
			public void onClick(View v) {
				onSearchClick(searchBox.getText().toString());
			}
		};

		searchButton.setOnClickListener(clickListener);
	}
}
