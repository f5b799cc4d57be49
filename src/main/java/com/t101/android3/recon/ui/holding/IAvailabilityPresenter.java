/*
 * Callback contract for reporting asynchronously whether the server is available.
 */
package com.t101.android3.recon.ui.holding;

public interface IAvailabilityPresenter {
	interface OnResponseAvail {
		void onAvailable(boolean isServerAvailable);
	}

	void requestAvailability(OnResponseAvail callback);
}
