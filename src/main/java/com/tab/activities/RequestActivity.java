/*
 * Offers the next fourteen days as rows; tapping one opens an email draft to the
 * requestAppointment extra asking for an appointment on that date.
 */
package com.tab.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.utils.DateList;
import com.utils.DynamicGridViewAdapter;

public class RequestActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new DynamicGridViewAdapter(this, DateList.getReqDateInstanceList()));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Uri.encode turns the date's spaces and comma into escapes inside the body.
		startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getIntent().getStringExtra("requestAppointment")
				+ "?subject=Appointment%20request&body=" + Uri.encode("I would like an appointment on " + l.getItemAtPosition(position)))));
	}
}
