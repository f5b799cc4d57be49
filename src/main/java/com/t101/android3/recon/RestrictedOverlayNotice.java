package com.t101.android3.recon;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Activity that shows a message declaring explicit content overlay
 */
public class RestrictedOverlayNotice extends T101UpNavigationActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.restricted_content);
	}

	/**
	 * The notice layout has no toolbar of its own.
	 */
	@Override
	protected Toolbar getToolbar() {
		return null;
	}

	/**
	 * Only finishes this activity; no result is set.
	 */
	public void onDismiss(View view) {
		finish();
	}
}
