/*
 * STAND-IN for the scanner integration that the app imports from this package, which no served
 * library holds: the scan result that IntentIntegrator.parseActivityResult gives, with the members
 * EventListActivity and EventContactActivity call.
 */
package com.google.zxing.client.android;

public class IntentResult {

	private final String contents;
	private final String formatName;

	IntentResult(String contents, String formatName) {
		this.contents = contents;
		this.formatName = formatName;
	}

	public String getContents() {
		return contents;
	}

	public String getFormatName() {
		return formatName;
	}

}
