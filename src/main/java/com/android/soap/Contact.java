/*
 * Immutable record of one location, read from a Contact element's name, address and
 * requestAppointment attributes; any of them is null when the attribute is absent.
 */
package com.android.soap;

public class Contact {
	private String mName;
	private String mAddress;
	private String mRequestAppointment;

	public Contact(String name, String address, String requestAppointment) {
		mName = name;
		mAddress = address;
		mRequestAppointment = requestAppointment;
	}

	public String getName() {
		return mName;
	}

	public String getAddress() {
		return mAddress;
	}

	public String getRequestAppointment() {
		return mRequestAppointment;
	}
}
