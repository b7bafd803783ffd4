/*
 * Stores the running Application statically for code without a Context; getAppContext returns null
 * until onCreate has run.
 */
package com.NorneMex;

import android.app.Application;
import android.content.Context;

public class NorneMex extends Application {
	private static Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
	}

	public static Context getAppContext() {
		return mContext;
	}
}
