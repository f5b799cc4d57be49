/*
 * Callbacks for the account deletion screen: profile hidden, membership shown, and account
 * deleted. It has three error callbacks: a reason error carrying a value typed by
 * ApiDeleteAccount.deleteReason, a network error, and a delete error.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.model.ApiDeleteAccount;
import com.t101.android3.recon.model.ApiMembership;

public interface IDeleteAccountViewContract {

    void showProfileHidden();

    void showReasonError(T101Exception e, @ApiDeleteAccount.deleteReason int reason);
    void showNetworkError(RestApiException e);

    void onAccountDeleted();

    void showMembership(ApiMembership membership);

    void showDeleteError(RestApiException e);

}
