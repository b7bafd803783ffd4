/*
 * Acts as the home screen. Each on… handler is bound to a view click and works the same way: it
 * builds an Intent for a target screen, stores a colour drawable in the static
 * DynamicGridViewAdapter.lastBackgroundColor, attaches any extras and starts that screen. The
 * payload string from the launching Intent is read once in onCreate and forwarded only to the
 * locations screen. The services and doctors handlers read the AboutMenuItem singleton through the
 * title lookup, so its submenu list must already be filled.
 */
package com.NorneMex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.android.locateus.LocateUs;
import com.android.soap.AboutMenuItem;
import com.android.soap.AboutSubItem;
import com.android.soap.Contact;
import com.eyedocapp.deanoptical.R;
import com.tab.activities.AboutActivity;
import com.tab.activities.Content;
import com.tab.activities.LocateNewActivity;
import com.tab.activities.MoreActivity;
import com.tab.activities.RequestActivity;
import com.tab.activities.Store;
import com.utils.Constants;
import com.utils.DebugLog;
import com.utils.DynamicGridViewAdapter;

import java.util.ArrayList;

public class EyeDoc extends Activity {
	private static final String TAG = "EyeDoc";
	Resources res;
	/**
	 * Shared by every handler and overwritten on each click, so it only ever holds the most
	 * recently launched Intent.
	 */
	Intent intent;
	TabHost.TabSpec spec;
	/**
	 * The "payload" extra of the launching Intent, or null when that extra is absent.
	 */
	String iMessage;
	boolean checkdownloadedornot = false;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_main);

		iMessage = getValuesFromIntent();
		res = getResources();
	}
	
	public void onRequestAppointment(View v) {
		intent = new Intent().setClass(this, RequestActivity.class);
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow__bar_purple;

		// Always takes the first contact, so the contacts list must hold at least one entry.
		Contact iSelectedContact = LocateUs.getInstance().getContacts().get(0);
		intent.putExtra("requestAppointment", iSelectedContact.getRequestAppointment());

		startActivity(intent);
	}

	public void onRequestServices(View v) {
		intent = new Intent().setClass(this, Content.class);
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_orange;
		
		// A result of -1 means no matching title, and Content then starts without a "startSubItem"
		// extra.
		int option = getAboutMenuIdForATitle("Services");
		if (option != -1) {
			intent.putExtra("startSubItem", option);
		}

		startActivity(intent);

	}

	public void onRequestDoctors(View v) {
		intent = new Intent().setClass(this, Content.class);
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_pink;

		int option = -1;
		// Titles are tried in the order of Constants.DoctorTitles, so an earlier title with a
		// match wins over later ones.
		for (String drString : Constants.DoctorTitles) {

			option = getAboutMenuIdForATitle(drString);
			// We just need the first occurrence realistically
			if (option != -1)
				break;
		}

		if (option != -1) {
			intent.putExtra("startSubItem", option);
		}

		startActivity(intent);
	}

	public void onRequestLearning(View v) {
		intent = new Intent().setClass(this, MoreActivity.class);
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_blue;

		// Here "startSubItem" carries a String name, while the Content launches put an int menu
		// index under the same key.
		intent.putExtra("startSubItem", "EyeWiki");
		startActivity(intent);
	}

	public void onRequestLocations(View v) {
		intent = new Intent().setClass(this, LocateNewActivity.class);
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_green;

		if (iMessage != null) {
			intent.putExtra("payload", iMessage);
		}

		startActivity(intent);
	}

	public void onAbout(View v) {

		intent = new Intent().setClass(this, AboutActivity.class);
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_red;
		startActivity(intent);
	}

	public void onNews(View v) {
		intent = new Intent().setClass(this, MoreActivity.class);
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_teal;

		intent.putExtra("startSubItem", "News");

		startActivity(intent);
	}

	public void onMore(View v) {
		intent = new Intent().setClass(this, MoreActivity.class);
		DynamicGridViewAdapter.lastBackgroundColor = R.drawable.arrow_bar_yellow;

		startActivity(intent);
	}

	private String getValuesFromIntent() {
		String mes = null;
		Intent iIntent = getIntent();

		if (iIntent != null) {
			mes = iIntent.getStringExtra("payload");
		}

		return mes;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.out.println("syo the back pressed");

	}
	/**
	 * Returns the index of the matching title in the full submenu list, or -1. The loop runs
	 * backwards and each match overwrites ret, so the smallest matching index wins. For example,
	 * if both index 5 and index 2 match, 5 is seen first and 2 is returned.
	 */
	private static int getAboutMenuIdForATitle(String key) {

		int ret = -1;

		ArrayList<Store> iAboutMenuTitles = new ArrayList<Store>();

		for (int i = AboutMenuItem.getInstance().getArrayListSubMenu().size() - 1; i >= 0; i--) {

			// Only entries whose childOf is "1" are compared. Skipped entries still count toward
			// i, so the result indexes the whole list, not just those entries.
			if (AboutMenuItem.getInstance().getArrayListSubMenu().get(i).getChildOf().equals("1")) {
				String title = AboutMenuItem.getInstance().getArrayListSubMenu().get(i)
						.getmTitle();
				DebugLog.Info(TAG, title);

				if (title.equals(key)) {
					ret = i;
					DebugLog.Info(TAG, "found services: "
							+ Integer.toString(ret));
				}

				iAboutMenuTitles.add(new Store(AboutMenuItem.getInstance()
						.getArrayListSubMenu().get(i).getpage_master_id(),
						title));

			}
		}
		return ret;

	}

}
