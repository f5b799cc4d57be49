/*
 * Declares a presenter contract whose one method starts loading a status.
 */
package com.t101.android3.recon.repositories.interfaces;

public interface IRepermissionPresenter {
    void loadStatus();
}
