/*
 * A subscriber view for a past event, where the event header and its photos arrive through
 * separate calls.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ApiEvent;
import com.t101.android3.recon.model.ApiEventPhoto;

import java.util.ArrayList;

public interface PastEventPhotosViewContract extends SubscriberViewContract {

    void showEventHeader(ApiEvent event);

    void showPhotos(ArrayList<ApiEventPhoto> eventPhotos);
}
