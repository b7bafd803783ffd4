/*
 * Posts a SOAP GetContent request for one member to the server URL from resources, then streams
 * the XML reply into the four content singletons. All four are discarded before parsing, so a
 * successful call replaces any earlier content, while a fault returns false with content left
 * emptied or half filled. Elements are matched by name wherever they appear in the reply.
 */
package com.android.soap;

import android.util.Xml;

import com.NorneMex.NorneMex;
import com.android.locateus.LocateUs;
import com.android.more.More;
import com.eyedocapp.deanoptical.R;

import org.xmlpull.v1.XmlPullParser;

import java.net.HttpURLConnection;
import java.net.URL;

public class SoapRequest {
	private String mMemberId;
	/**
	 * One parser per request object; setInput resets it, so sendRequest can run again.
	 */
	private XmlPullParser mParser = Xml.newPullParser();

	public SoapRequest(String memberId) {
		mMemberId = memberId;
	}

	// false on a SOAP fault
	public boolean sendRequest() throws Exception {
		HttpURLConnection iConnection = (HttpURLConnection) new URL(NorneMex.getAppContext().getString(R.string.SERVER_URL)).openConnection();
		iConnection.setDoOutput(true);
		// Because doOutput is set, getOutputStream turns the request into a POST.
		iConnection.getOutputStream().write(("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><GetContent><MemberId>"
				+ mMemberId + "</MemberId></GetContent></soap:Body></soap:Envelope>").getBytes());
		// getInputStream throws for other error statuses, so only a 500 reply, where SOAP faults
		// arrive, reaches the parser.
		mParser.setInput(iConnection.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR ? iConnection.getErrorStream() : iConnection.getInputStream(), null);

		// Each getInstance creates an instance if none exists and destroy then clears the static,
		// so the parsing below fills fresh singletons.
		HomeMenuItem.getInstance().destroy();
		AboutMenuItem.getInstance().destroy();
		LocateUs.getInstance().destroy();
		More.getInstance().destroy();

		while (mParser.next() != XmlPullParser.END_DOCUMENT) {
			// Non-start events get an empty name, which matches no branch.
			String iName = mParser.getEventType() == XmlPullParser.START_TAG ? mParser.getName() : "";
			if (iName.equals("Fault")) {
				return false;
			} else if (iName.equals("YouTube")) {
				HomeMenuItem.getInstance().setYouTubeLink(mParser.nextText());
			} else if (iName.equals("About")) {
				// Arguments evaluate left to right, so the attributes are read while still on the
				// start tag, before nextText moves past the element.
				AboutMenuItem.getInstance().getArrayListSubMenu().add(new AboutSubItem(get("id"), get("childOf"), get("title"), mParser.nextText()));
			} else if (iName.equals("Contact")) {
				LocateUs.getInstance().getContacts().add(new Contact(get("name"), get("address"), get("requestAppointment")));
			} else if (iName.equals("More")) {
				More.getInstance().getItems().put(get("title"), get("link"));
			}
		}
		return true;
	}

	/**
	 * An absent attribute gives null, which is stored as is.
	 */
	private String get(String attribute) {
		return mParser.getAttributeValue(null, attribute);
	}
}
