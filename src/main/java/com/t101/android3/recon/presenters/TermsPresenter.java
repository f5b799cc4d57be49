/*
 * Records in the settings helper that the user accepted the terms, then tracks an "AcceptTerms"
 * action with the cached app settings, and always returns true.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.presenters.presenterContracts.ITermsPresenter;

public class TermsPresenter extends T101SessionLessPresenter implements ITermsPresenter {

    @Override
    public boolean acceptTerms() {
        //persist the fact that the user has accepted the terms.
        T101Application application = T101Application.getInstance();
        application.getSettingsHelper().setTermsAccepted(Boolean.TRUE);

        application.trackAction(getAppSettings(),"AcceptTerms");
        return true;
    }
}
