/*
 * Lazily created singleton holding the about pages in parse order; destroy drops the static
 * reference, so the next getInstance starts empty.
 */
package com.android.soap;

import java.util.ArrayList;

public class AboutMenuItem {
	private static AboutMenuItem mInstance;
	private ArrayList<AboutSubItem> mArrayListSubMenu = new ArrayList<>();

	public static AboutMenuItem getInstance() {
		if (mInstance == null) {
			mInstance = new AboutMenuItem();
		}
		return mInstance;
	}

	public void destroy() {
		mInstance = null;
	}

	public ArrayList<AboutSubItem> getArrayListSubMenu() {
		return mArrayListSubMenu;
	}
}
