package com.youtube;

import android.util.Xml;

import com.android.more.More;
import com.android.soap.HomeMenuItem;

import org.xmlpull.v1.XmlPullParser;

import java.net.URL;

public class ParseYouTubeXml {

	// Adds each video of the practice's Atom feed to More
	public void createYouTubeData() throws Exception {
		XmlPullParser iParser = Xml.newPullParser();
		iParser.setInput(new URL(HomeMenuItem.getInstance().getYouTubeLink()).openStream(), null);
		String iTitle = null; // null until the first entry
		while (iParser.next() != XmlPullParser.END_DOCUMENT) {
			String iName = iParser.getEventType() == XmlPullParser.START_TAG ? iParser.getName() : "";
			if (iName.equals("entry")) {
				iTitle = "";
			} else if (iTitle != null && iName.equals("title")) {
				iTitle = iParser.nextText();
			} else if (iTitle != null && iName.equals("link")) {
				More.getInstance().getItems().put(iTitle, iParser.getAttributeValue(null, "href"));
			}
		}
	}
}
