package com.t101.android3.recon;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.t101.android3.recon.presenters.presenterContracts.IT101PresenterManager;

/**
 * Fragment host activity that shows the fragment_host layout and exposes its presenter manager.
 */
public class FragmentHostActivity extends FragmentActivity implements
		IT101PresenterActivity {
	/**
	 * Never assigned here, so getPresenterManager returns null until some other code sets this
	 * field.
	 */
	public IT101PresenterManager presenterManager;

	@Override
	public IT101PresenterManager getPresenterManager() {
		return presenterManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_host);
	}
}
