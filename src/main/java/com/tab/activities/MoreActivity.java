/*
 * Lists the More titles in insertion order and opens the tapped title's link in a viewer; a
 * startSubItem extra names a title to open at once.
 */
package com.tab.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.more.More;
import com.utils.DynamicGridViewAdapter;

import java.util.ArrayList;

public class MoreActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new DynamicGridViewAdapter(this, new ArrayList<>(More.getInstance().getItems().keySet())));
		String iStart = getIntent().getStringExtra("startSubItem");
		if (iStart != null) {
			openLink(iStart);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Rows hold the titles themselves, so the tapped item is the map key.
		openLink((String) l.getItemAtPosition(position));
	}

	private void openLink(String title) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(More.getInstance().getItems().get(title))));
	}
}
