/*
 * Declares the subscriber view callbacks for a message editor: showing a sent message and
 * dismissing its progress dialog.
 */
package com.t101.android3.recon.presenters.viewContracts.messages;

import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.presenters.viewContracts.SubscriberViewContract;

public interface T101MessageEditorViewContract extends SubscriberViewContract {
    void showMessageSent(ApiMessage message);
    void dismissProgressDialog();
}
