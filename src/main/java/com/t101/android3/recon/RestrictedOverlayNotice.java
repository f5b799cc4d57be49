package com.t101.android3.recon;

import android.os.Bundle;
import android.view.View;

/**
 * Activity that shows a message declaring explicit content overlay
 */
public class RestrictedOverlayNotice extends UpNavigationActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.restricted_content);
	}

	/**
	 * Only finishes this activity; no result is set.
	 */
	public void onDismiss(View view) {
		finish();
	}
}
