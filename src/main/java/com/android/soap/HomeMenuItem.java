/*
 * Lazily created singleton holding the YouTube feed URL read from the content reply; it is null
 * until set, and destroy discards it with the instance.
 */
package com.android.soap;

public class HomeMenuItem {
	private static HomeMenuItem mInstance;
	private String mYouTubeLink;

	public static HomeMenuItem getInstance() {
		if (mInstance == null) {
			mInstance = new HomeMenuItem();
		}
		return mInstance;
	}

	public void destroy() {
		mInstance = null;
	}

	public String getYouTubeLink() {
		return mYouTubeLink;
	}

	public void setYouTubeLink(String youTubeLink) {
		mYouTubeLink = youTubeLink;
	}
}
