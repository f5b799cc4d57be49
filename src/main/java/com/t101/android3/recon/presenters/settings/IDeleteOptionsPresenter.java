package com.t101.android3.recon.presenters.settings;

import com.t101.android3.recon.model.ApiDeleteAccount;

/**
 * The delete reason is checked against the account object, and confirmation is a separate flag.
 */
public interface IDeleteOptionsPresenter {

    boolean isReasonValid(ApiDeleteAccount account);

    int getSelectedReason();

    boolean isConfirmed();

    void setConfirmed(boolean confirmed);
}
