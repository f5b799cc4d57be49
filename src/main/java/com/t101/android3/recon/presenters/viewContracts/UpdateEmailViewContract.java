/*
 * Declares a subscriber view that receives an update result of any type.
 */
package com.t101.android3.recon.presenters.viewContracts;

public interface UpdateEmailViewContract extends SubscriberViewContract {

    <T> void showUpdateResult(T result);
}
