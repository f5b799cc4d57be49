/*
 * A subscriber view that displays one news story.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ApiNewsStory;

public interface NewsStoryViewContract extends SubscriberViewContract {

    void showStory(ApiNewsStory story);
}
