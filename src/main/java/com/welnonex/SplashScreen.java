/*
 * Shows a splash screen while the app's startup data loads, then opens EyeDoc. onCreate starts
 * analytics and the location server, then checks GPS. With GPS on, InitTask starts at once.
 * Otherwise a dialog offers the location settings, whose result arrives in onActivityResult, or
 * offers to skip; both paths reach ProceedToMainScreen. InitTask sends the SOAP request and loads
 * the YouTube and date data off the UI thread. On success it opens EyeDoc with any stored payload;
 * on failure it shows a toast. The splash finishes in both cases. Pressing back cancels the task,
 * and the cancel path releases the shared singletons it may have partly filled.
 */
package com.welnonex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.NorneMex.EyeDoc;
import com.NorneMex.NorneMex;
import com.android.locateus.LocateUs;
import com.android.more.More;
import com.android.soap.AboutMenuItem;
import com.android.soap.HomeMenuItem;
import com.android.soap.SoapRequest;
import com.eyedocapp.deanoptical.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.services.LocationServer;
import com.utils.DateList;
import com.utils.DebugLog;
import com.youtube.ParseYouTubeXml;

import java.util.Locale;

public class SplashScreen extends Activity {

	private static final String TAG = "EyeDoc: SplashScreen";
	private GoogleAnalyticsTracker mGoogleAnalyticsTracker = null;
	private InitTask mInitTask;
	private static final int REQUEST_ENABLE_GPS = 0;
	private static final int MISSING_PLAY_SERVICES_REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		
		/**
		 * Create the GoogleAnalyticsTracker
		 */
		mGoogleAnalyticsTracker = GoogleAnalyticsTracker.getInstance();
		// The tracker must start here, because onResume, which runs after onCreate, and InitTask
		// both use it.
		mGoogleAnalyticsTracker.start("UA-XXXXXXXX-X", getApplicationContext());

		// Init the location
		LocationServer.getInstance().initialize();

		// Check if GPS is enabled. If not, ask the user to enable it
		checkGPSEnabled();
	}

	/**
	 * Each call builds a new InitTask, because an AsyncTask can only be executed once.
	 */
	private void ProceedToMainScreen() {
		mInitTask = new InitTask();
		mInitTask.execute((Void) null);
	}

	private void checkGPSEnabled() {
		final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// With GPS off, the task starts only after the user answers the dialog.
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			buildAlertMessageNoGps();
		} else {
			ProceedToMainScreen();
		}
	}
	
	private void buildAlertMessageNoGps() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled, so the user must pick a button. Either choice leads to
		// InitTask, the settings button by way of onActivityResult.
		builder.setMessage("This application would like to use your current location; however your GPS setting it turned off. Please enable it to allow obtaining current location!")
		
				.setCancelable(false)
				.setPositiveButton("Go to settings?",
						new DialogInterface.OnClickListener() {
							public void onClick(
									@SuppressWarnings("unused") final DialogInterface dialog,
									@SuppressWarnings("unused") final int id) {
								startActivityForResult( new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_ENABLE_GPS);
							}
						})
				.setNegativeButton("Proceed without location", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						ProceedToMainScreen();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is ignored, so loading goes ahead whether or not the user turned GPS on.
		// Results for the Play services request code fall to the default branch and do nothing.
		switch (requestCode) {
		case REQUEST_ENABLE_GPS:
			ProceedToMainScreen();
			break;
		default:
			break;
		}

	}

	/**
	 * Reads the stored payload and clears it straight away, so one stored value reaches only one
	 * EyeDoc launch; a second call returns null.
	 */
	private String getValuesFromPreferences() {
		SharedPreferences iSharedPreferences = getSharedPreferences("eyedoc",
				Context.MODE_PRIVATE);
		String mes = iSharedPreferences.getString("payload", null);

		if (mes != null) {
			SharedPreferences.Editor iEditor = iSharedPreferences.edit();
			iEditor.putString("payload", null);
			iEditor.commit();
		}

		return mes;
	}

	@Override
	public void onBackPressed() {
		// cancel(true) makes AsyncTask run onCancelled instead of onPostExecute, so EyeDoc is not
		// opened after back is pressed.
		if(mInitTask != null) {
			mInitTask.cancel(true);
		}
		finish();
	}

	protected class InitTask extends AsyncTask<Void, Boolean, Boolean> {
		private ParseYouTubeXml mParseYouTubeXml = null;

		public InitTask() {
		}

		/**
		 * The result depends only on the SOAP request. The YouTube and date loading can change the
		 * outcome only by throwing, which makes the result false.
		 */
		protected Boolean doInBackground(Void... p) {
			Boolean returnValue = false;
			try {
				// Send the request
				SoapRequest iSoapRequest = new SoapRequest(getResources().getString(R.string.MEMBER_ID));
				returnValue = iSoapRequest.sendRequest();

				// we also need to download the YouTube videos in the background
				mParseYouTubeXml = new ParseYouTubeXml();
				mParseYouTubeXml.createYouTubeData();
				
				DateList.getReqDateInstanceList();
				
				DebugLog.Info(TAG, String.valueOf(returnValue));
			} catch (Exception ex) {
				DebugLog.Error(TAG,ex.getMessage());
				returnValue = false;
				// The exception message is recorded in analytics custom variable slot 1 and sent
				// at once.
				mGoogleAnalyticsTracker.setCustomVar(1,"StartApp-Android-Error",ex.getMessage());
				mGoogleAnalyticsTracker.dispatch();
			}
			return returnValue;
		}

		protected void onProgressUpdate(Boolean... p) {
			super.onProgressUpdate(p);
		}

		protected void onPostExecute(Boolean res) {
			super.onPostExecute(res);
			DebugLog.Info(TAG, "OnPostExecute "+res);
			if (res) {

				long tRxBytes, lRxBytes,lTxBytes;

				tRxBytes = TrafficStats.getMobileRxBytes();
				lRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
				lTxBytes = TrafficStats.getMobileTxBytes();

				@SuppressWarnings("unused")
				String result = String.format(Locale.US, "Bytes recd = %s & Bytes sent = %s \n", String.valueOf(lRxBytes),String.valueOf(lTxBytes));
				
				// The payload is read only on success, so on failure it stays stored for a later
				// start.
				Intent iIntent = new Intent(NorneMex.getAppContext(),EyeDoc.class);
				String iMessage = getValuesFromPreferences();

				if (iMessage != null) {
					iIntent.putExtra("payload", iMessage);
				}

				startActivity(iIntent);
				finish();

			} else {
				// The splash finishes after the toast, so the user must relaunch the app to retry.
				Toast.makeText(getApplicationContext(),"We are having trouble connecting to our server. Please check your networkconnection and try again later", Toast.LENGTH_LONG).show();
				DebugLog.Error(TAG, "Could not communicate with EyeDoc server");
				finish();
			}
		}
		
		/**
		 * This runs on the UI thread after cancel. Each singleton is destroyed only when present,
		 * because loading may have stopped before it was created.
		 */
		protected void onCancelled() { 
			// Release the data loaded so far
			HomeMenuItem iHomeMenuItem = HomeMenuItem.getInstance();
			if(iHomeMenuItem != null) {
				iHomeMenuItem.destroy();
			}
			
			AboutMenuItem iAboutMenuItem = AboutMenuItem.getInstance();
			if(iAboutMenuItem != null) {
				iAboutMenuItem.destroy();
			}
			
			LocateUs iLocateUs = LocateUs.getInstance();
			if(iLocateUs != null) {
				iLocateUs.destroy();
			}
			
			More iMore = More.getInstance();
			if(iMore != null) {
				iMore.destroy();
			}
			
			super.onCancelled();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from location settings. MEMBER_ID must parse
		// as an int, or parseInt throws NumberFormatException.
		mGoogleAnalyticsTracker.trackEvent("StartApp","Android","",Integer.parseInt(getResources().getString(R.string.MEMBER_ID)));
		mGoogleAnalyticsTracker.dispatch();
		/**
		 * Check if Google Play service is enabled
		 */
	    int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
	    if (isAvailable != ConnectionResult.SUCCESS) {
	    	// The error dialog is shown only for these three results; other non-success codes are
	    	// passed over silently.
	    	if (isAvailable == ConnectionResult.SERVICE_MISSING || 
	                isAvailable == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED ||
	                isAvailable == ConnectionResult.SERVICE_DISABLED) {
	    		 Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(isAvailable, this,
	                     MISSING_PLAY_SERVICES_REQUEST_CODE);
	    		 if (errorDialog != null) {
	    			 errorDialog.show();
	    		 }
	        }
	     }
	 }
	 
}
