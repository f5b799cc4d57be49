/*
 * A member-interaction view that shows a full profile, or a load error passed as a
 * RestApiException.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiProfile;

public interface ProfileDetailsViewContract extends MemberInteractionViewContract {

    void showProfile(ApiProfile profile);

    void showLoadError(RestApiException e);
}
