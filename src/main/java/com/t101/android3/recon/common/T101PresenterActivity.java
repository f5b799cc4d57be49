/*
 * Activity base that gets its presenter from a T101PresenterManager, keyed by the presenter
 * class's simple name, so one instance can be reused when the activity is recreated. onCreate
 * reads arguments, preferring saved state over intent extras, builds the views, then gets or
 * creates the presenter and calls setUp. Subclasses must call setPresenterClass from readArguments
 * or setupViews, or no presenter is created. The presenter is stored back in the manager on onStop
 * and on configuration changes, and onResume forwards to it.
 */
package com.t101.android3.recon.common;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.t101.android3.recon.IT101PresenterActivity;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.presenters.T101PresenterManager;
import com.t101.android3.recon.presenters.presenterContracts.IT101Presenter;
import com.t101.android3.recon.presenters.presenterContracts.IT101PresenterManager;

public abstract class T101PresenterActivity extends T101BaseActivity implements IT101PresenterActivity{
    //region Fields
    protected IT101Presenter presenter;
    private String presenterName;
    private Class<? extends IT101Presenter> presenterClass;

    //contains all the presenters used in this activity
    public final IT101PresenterManager presenterManager = new T101PresenterManager(getSupportFragmentManager());

    @Override
    public IT101PresenterManager getPresenterManager() {
        return presenterManager;
    }
    //endregion

    //region Abstract Methods
    public abstract void readArguments(Bundle intentArgs);
    //endregion

    //region Overrides
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //Retrieve current presenter before orientation change and cache
        savePresenter();
    }
    //endregion

    //region Presenter Storage Strategy
    protected void setPresenterClass(Class<? extends IT101Presenter> presenterClass){
        this.presenterClass = presenterClass;
        // The simple name is the storage key, so two presenter classes with the same simple name
        // share one slot.
        this.presenterName = this.presenterClass.getSimpleName();
    }

    private IT101Presenter createPresenter(String presenterName, Class<? extends IT101Presenter> presenterClass) {
        // Returns null when no class was set, which onCreate treats as having no presenter; any
        // failure from the manager is rethrown as IllegalStateException.
        if (TextUtils.isEmpty(presenterName) || presenterClass == null) return null;
        try {
            return presenterManager.getOrCreatePresenter(presenterName, presenterClass);
        } catch (Exception e) {
            DebugHelper.logErrorException("Cannot instantiate presenter", e);
            throw new IllegalStateException("Cannot instantiate presenter", e);
        }
    }

    private void savePresenter(){
        if (presenter == null) return;
        // The presenter is reattached to this activity before it is stored for later reuse.
        presenter.attachView(this);
        presenterManager.putObject(presenterName, presenter);
    }
    //endregion

    //region Setup Methods
    protected abstract void setupViews();
    //endregion

    //region Activity Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readArguments(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);

        //Bind the UI Before Updating State
        setupViews();

        presenter = createPresenter(presenterName, presenterClass);

        if (presenter == null) return;

        presenter.setUp(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) return;
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        savePresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onSaveState runs before super so that subclass values are in outState before the
        // framework saves it.
        onSaveState(outState);
        super.onSaveInstanceState(outState);
    }
    //endregion
}
