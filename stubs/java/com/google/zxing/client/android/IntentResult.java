/*
 * STAND-IN, not the ZXing Android integration library (no registry here serves it): the scan result
 * that IntentIntegrator.parseActivityResult gives, with the members EventListActivity calls.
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
