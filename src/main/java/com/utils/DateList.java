/*
 * Builds the labels for the fourteen days after today (weekday, month name, day) once per process;
 * later calls return the same cached list, so the dates don't advance.
 */
package com.utils;

import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Calendar;

public class DateList {
	private static ArrayList<String> mReqDateList;

	public static ArrayList<String> getReqDateInstanceList() {
		if (mReqDateList == null) {
			mReqDateList = new ArrayList<>();
			Calendar iCalendar = Calendar.getInstance();
			for (int i = 0; i < 14; i++) {
				// The day is added before formatting, so the first label is tomorrow's.
				iCalendar.add(Calendar.DAY_OF_MONTH, 1);
				mReqDateList.add(DateFormat.format("EEEE, MMMM d", iCalendar).toString());
			}
		}
		return mReqDateList;
	}
}
