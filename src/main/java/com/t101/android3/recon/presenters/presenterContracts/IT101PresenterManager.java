/*
 * Gets a presenter by guid and type, creating it when needed. Creation can throw
 * InstantiationException or IllegalAccessException, and putObject stores an object under a key.
 */
package com.t101.android3.recon.presenters.presenterContracts;

public interface IT101PresenterManager {
    <T extends IT101Presenter> T getOrCreatePresenter(
            String guid,
            Class<? extends T> type) throws java.lang.InstantiationException, IllegalAccessException;

    void putObject(String key, Object object);
}
