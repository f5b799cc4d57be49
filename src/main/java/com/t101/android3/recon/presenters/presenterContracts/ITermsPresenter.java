/*
 * A session-less presenter that can also accept terms, returning the outcome as a boolean.
 */
package com.t101.android3.recon.presenters.presenterContracts;

public interface ITermsPresenter extends IT101SessionLessPresenter {
    boolean acceptTerms();
}
