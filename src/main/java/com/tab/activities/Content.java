/*
 * Lists the about pages whose childOf equals a parent id, with the parent's text as a header row
 * that cannot be selected. Without a startSubItem extra, the parent is "1" and no header is shown.
 * Tapping a row starts another Content with that row's index into the shared list, so each tree
 * level is its own activity.
 */
package com.tab.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.soap.AboutMenuItem;
import com.android.soap.AboutSubItem;
import com.utils.DynamicGridViewAdapter;

import java.util.ArrayList;

// An about item above its children, or the top level
public class Content extends ListActivity {
	/**
	 * Maps each visible row to its page's index in the shared list.
	 */
	private ArrayList<Integer> mChildren = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<AboutSubItem> iItems = AboutMenuItem.getInstance().getArrayListSubMenu();
		String iParent = "1";
		int iStart = getIntent().getIntExtra("startSubItem", -1);
		if (iStart != -1) {
			setTitle(iItems.get(iStart).getmTitle());
			TextView iText = new TextView(this);
			iText.setText(iItems.get(iStart).getText());
			getListView().addHeaderView(iText, null, false);
			iParent = iItems.get(iStart).getpage_master_id();
		}

		ArrayList<String> iTitles = new ArrayList<>();
		for (int i = 0; i < iItems.size(); i++) {
			if (iItems.get(i).getChildOf().equals(iParent)) {
				mChildren.add(i);
				iTitles.add(iItems.get(i).getmTitle());
			}
		}
		setListAdapter(new DynamicGridViewAdapter(this, iTitles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Position counts the header, so it is subtracted first; with a header, row 1 maps to
		// mChildren.get(0).
		startActivity(new Intent(this, Content.class).putExtra("startSubItem", mChildren.get(position - l.getHeaderViewsCount())));
	}
}
