/*
 * STAND-IN for the scanner integration that the app imports from this package, which no served
 * library holds: only the members that EventListActivity and EventContactActivity call.
 * initiateScan() asks the barcode scanner app, another program on the device, to scan through its
 * intent com.google.zxing.client.android.SCAN; parseActivityResult reads that app's answer.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;

import java.util.Collection;
import java.util.Collections;

public class IntentIntegrator {

	public static final int REQUEST_CODE = 0x0000c0de;
	public static final Collection<String> QR_CODE_TYPES = Collections.singletonList("QR_CODE");

	private final Activity activity;
	private Collection<String> desiredBarcodeFormats;
	private String prompt;
	private int cameraId = -1;

	public IntentIntegrator(Activity activity) {
		this.activity = activity;
	}

	public void setDesiredBarcodeFormats(Collection<String> desiredBarcodeFormats) {
		this.desiredBarcodeFormats = desiredBarcodeFormats;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void setCameraId(int cameraId) {
		this.cameraId = cameraId;
	}

	/** Starts the scanner app for REQUEST_CODE with the formats, prompt and camera as its extras. */
	public void initiateScan() {
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		if (desiredBarcodeFormats != null) {
			intent.putExtra("SCAN_FORMATS", String.join(",", desiredBarcodeFormats));
		}
		if (prompt != null) {
			intent.putExtra("PROMPT_MESSAGE", prompt);
		}
		if (cameraId >= 0) {
			intent.putExtra("SCAN_CAMERA_ID", cameraId);
		}
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * The scanner's answer for REQUEST_CODE (null contents when it was cancelled), or null for any
	 * other request code.
	 */
	public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode != REQUEST_CODE) {
			return null;
		}
		if (resultCode == Activity.RESULT_OK && intent != null) {
			return new IntentResult(intent.getStringExtra("SCAN_RESULT"), intent.getStringExtra("SCAN_RESULT_FORMAT"));
		}
		return new IntentResult(null, null);
	}

}
