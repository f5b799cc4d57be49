/*
 * Base presenter lifecycle: dependency injection, binding a BasicViewContract through setUp or
 * attachView, resume and destroy hooks, and access to app settings.
 */
package com.t101.android3.recon.presenters.presenterContracts;

import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;

public interface IT101Presenter {
    ApiAppSettings getAppSettings();
    void attachView(BasicViewContract mvpView);
    void setUp(BasicViewContract mvpView);
    void injectDependencies();
    void onDestroy();
    void onResume();

}
