/*
 * A subscriber view that shows the profile's about-me text.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.ApiProfileText;

public interface EditAboutMeViewContract extends SubscriberViewContract {
    void showAboutMe(ApiProfileText aboutMeText);
}
