/*
 * Lazily created singleton mapping titles to links in insertion order; a repeated title replaces
 * its link but keeps its first position.
 */
package com.android.more;

import java.util.LinkedHashMap;

public class More {
	private static More mInstance;
	private LinkedHashMap<String, String> mItems = new LinkedHashMap<>(); // title -> link

	public static More getInstance() {
		if (mInstance == null) {
			mInstance = new More();
		}
		return mInstance;
	}

	public void destroy() {
		mInstance = null;
	}

	public LinkedHashMap<String, String> getItems() {
		return mItems;
	}
}
