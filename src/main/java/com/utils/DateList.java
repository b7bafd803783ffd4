package com.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DateList {
	private static ArrayList<String> mReqDateList;

	// The next 14 days from tomorrow, built once
	public static ArrayList<String> getReqDateInstanceList() {
		if (mReqDateList == null) {
			mReqDateList = new ArrayList<>();
			Calendar iCalendar = Calendar.getInstance();
			for (int i = 0; i < 14; i++) {
				iCalendar.add(Calendar.DAY_OF_MONTH, 1);
				mReqDateList.add(new SimpleDateFormat("EEEE, MMMM d", Locale.US).format(iCalendar.getTime()));
			}
		}
		return mReqDateList;
	}
}
