/*
 * Downloads the feed at the stored YouTube link and adds entry titles and links to the More items.
 * Each title read replaces iTitle, and the next link at depth three is stored under it, so a link
 * is paired with the nearest title before it.
 */
package com.youtube;

import android.util.Xml;

import com.android.more.More;
import com.android.soap.HomeMenuItem;

import org.xmlpull.v1.XmlPullParser;

import java.net.URL;

public class ParseYouTubeXml {

	public void createYouTubeData() throws Exception {
		XmlPullParser iParser = Xml.newPullParser();
		iParser.setInput(new URL(HomeMenuItem.getInstance().getYouTubeLink()).openStream(), null);
		String iTitle = null;
		while (iParser.next() != XmlPullParser.END_DOCUMENT) {
			String iName = iParser.getEventType() == XmlPullParser.START_TAG ? iParser.getName() : "";
			if (iName.equals("title")) {
				iTitle = iParser.nextText();
			} else if (iName.equals("link") && iParser.getDepth() == 3) { // an entry's
				More.getInstance().getItems().put(iTitle, iParser.getAttributeValue(null, "href"));
			}
		}
	}
}
