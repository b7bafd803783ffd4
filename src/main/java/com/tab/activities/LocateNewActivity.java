/*
 * Lists the shared contacts as name-over-address rows and opens a Google Maps directions link for
 * the tapped one. The row position is used directly as the contact index, so the rows and the
 * contact list share one order. An optional payload extra is shown once as a long toast.
 */
package com.tab.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.locateus.LocateUs;
import com.android.soap.Contact;
import com.services.LocationServer;
import com.utils.DynamicGridViewAdapter;

import java.util.ArrayList;

public class LocateNewActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<String> iRows = new ArrayList<>();
		for (Contact iContact : LocateUs.getInstance().getContacts()) {
			iRows.add(iContact.getName() + "\n" + iContact.getAddress());
		}
		setListAdapter(new DynamicGridViewAdapter(this, iRows));

		String iPayload = getIntent().getStringExtra("payload");
		if (iPayload != null) {
			Toast.makeText(this, iPayload, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Uri.encode escapes spaces and commas, so "200 Mall Rd, Springfield" becomes
		// 200%20Mall%20Rd%2C%20Springfield.
		String iUrl = "https://maps.google.com/maps?daddr=" + Uri.encode(LocateUs.getInstance().getContacts().get(position).getAddress());
		Location iLocation = LocationServer.getInstance().getLastLocation();
		// Without a cached fix, saddr is left out; with the blank fix of a new Location it becomes
		// saddr=0.0,0.0.
		if (iLocation != null) {
			iUrl += "&saddr=" + iLocation.getLatitude() + "," + iLocation.getLongitude();
		}
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(iUrl)));
	}
}
