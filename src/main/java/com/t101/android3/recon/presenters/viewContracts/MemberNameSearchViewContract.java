/*
 * Gives the presenter the name to search members by.
 */
package com.t101.android3.recon.presenters.viewContracts;

public interface MemberNameSearchViewContract {

    String getSearchName();
}
