/*
 * Immutable record of one about page: its id, the id of its parent page, a title and body text.
 * Content builds the page tree by matching childOf against page_master_id.
 */
package com.android.soap;

public class AboutSubItem {
	private String mPageMasterId;
	private String mChildOf;
	private String mTitle;
	private String mText;

	public AboutSubItem(String pageMasterId, String childOf, String title, String text) {
		mPageMasterId = pageMasterId;
		mChildOf = childOf;
		mTitle = title;
		mText = text;
	}

	public String getpage_master_id() {
		return mPageMasterId;
	}

	public String getChildOf() {
		return mChildOf;
	}

	public String getmTitle() {
		return mTitle;
	}

	public String getText() {
		return mText;
	}
}
