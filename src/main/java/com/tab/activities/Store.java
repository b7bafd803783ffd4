/*
 * Pairs a store id with a title, both set once in the constructor.
 */
package com.tab.activities;

public class Store {
	private String mId;
	private String mTitle;

	public Store(String id, String title) {
		mId = id;
		mTitle = title;
	}
}
