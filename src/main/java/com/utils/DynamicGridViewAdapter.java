/*
 * Single-line text list adapter that paints every row with the background resource held in the
 * shared static lastBackgroundColor. The field is read in each getView, so a change shows on rows
 * as they are next drawn; while it is 0, rows get no background.
 */
package com.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class DynamicGridViewAdapter extends ArrayAdapter<String> {
	public static int lastBackgroundColor;

	public DynamicGridViewAdapter(Context context, List<String> items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View iView = super.getView(position, convertView, parent);
		iView.setBackgroundResource(lastBackgroundColor);
		return iView;
	}
}
