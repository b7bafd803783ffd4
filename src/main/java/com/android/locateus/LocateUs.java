/*
 * Lazily created singleton holding the parsed contacts; destroy drops the static reference, so the
 * next getInstance returns a fresh, empty list.
 */
package com.android.locateus;

import com.android.soap.Contact;

import java.util.ArrayList;

public class LocateUs {
	private static LocateUs mInstance;
	private ArrayList<Contact> mContacts = new ArrayList<>();

	public static LocateUs getInstance() {
		if (mInstance == null) {
			mInstance = new LocateUs();
		}
		return mInstance;
	}

	public void destroy() {
		mInstance = null;
	}

	public ArrayList<Contact> getContacts() {
		return mContacts;
	}
}
