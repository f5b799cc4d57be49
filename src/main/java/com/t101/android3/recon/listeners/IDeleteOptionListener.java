package com.t101.android3.recon.listeners;

import com.t101.android3.recon.model.ApiDeleteAccount;

/**
 * Receives the chosen account deletion reason, annotated with ApiDeleteAccount.deleteReason.
 */
public interface IDeleteOptionListener {
    void onDeleteReasonSelected(@ApiDeleteAccount.deleteReason int reason);
}
