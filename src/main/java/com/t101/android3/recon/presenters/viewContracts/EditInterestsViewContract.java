/*
 * A subscriber view that shows all available interests and, through a separate call, the interests
 * already selected, each as an ArrayList.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ApiProfileInterest;

import java.util.ArrayList;

public interface EditInterestsViewContract extends SubscriberViewContract {

    void showInterests(ArrayList<ApiProfileInterest> interests);

    void showSelectedInterests(ArrayList<ApiProfileInterest> selectedInterests);
}
