/*
 * A single action that sends the email again and returns nothing to the caller.
 */
package com.t101.android3.recon.presenters.settings;

public interface IReconDataCheckEmailPresenter {
    void resendEmail();
}
