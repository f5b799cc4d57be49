/*
 * Contract for an activity that exposes its presenter manager, as FragmentHostActivity does.
 */
package com.t101.android3.recon;

import com.t101.android3.recon.presenters.presenterContracts.IT101PresenterManager;

public interface IT101PresenterActivity {
	public IT101PresenterManager getPresenterManager();
}
