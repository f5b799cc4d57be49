package com.t101.android3.recon.common;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.t101.android3.recon.IT101PresenterActivity;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.listeners.OnFeatureRequestedListener;
import com.t101.android3.recon.listeners.T101BackPressedListener;
import com.t101.android3.recon.presenters.presenterContracts.IT101Presenter;
import com.t101.android3.recon.presenters.presenterContracts.IT101PresenterManager;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;

/**
 * Gets its presenter from the host's IT101PresenterManager. setPresenterClass must be called
 * before createPresenter runs in onCreate, for example from readArguments or setupPresenters.
 */
public abstract class T101ViewFragment extends T101Fragment
                implements BasicViewContract, T101BackPressedListener,
                OnFeatureRequestedListener {

    //region Member Variables
    private IT101PresenterManager presenterManager;
    private String presenterName;
    private Class<? extends IT101Presenter> presenterClass;
    //endregion

    protected IT101Presenter presenter;

    //region Presenter Storing Strategy
    private IT101Presenter createPresenter(String presenterName, Class<? extends IT101Presenter> presenterClass) {
        try {
            // There is no null guard here; failures from the manager are rethrown as
            // IllegalStateException.
            return presenterManager.getOrCreatePresenter(presenterName, presenterClass);
        } catch (Exception e) {
            DebugHelper.logErrorException("Cannot instantiate presenter", e);
            throw new IllegalStateException("Cannot instantiate presenter", e);
        }
    }
    //endregion

    //region Fragmenmt Lifecycle Methods
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //Cache the presenter in the presenter manager
        savePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes onCreate produced a presenter; a null one throws here.
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        setupViews(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // readArguments also runs from onCreate, so implementations must handle being called twice,
        // including with a null bundle.
        readArguments(savedInstanceState);
    }
    //endregion

    //region Abstract Methods
    public abstract void readArguments(Bundle savedInstanceState);
    protected abstract void setupViews(Bundle savedInstanceState);
    protected abstract void setupPresenters();
    //endregion

    //region Setup Methods
    private void savePresenter(){
        // Called from both onDestroyView and onConfigurationChanged; presenter must be non-null.
        presenter.attachView(this);
        presenterManager.putObject(presenterName, presenter);
    }
    //endregion

    //region Display Methods
    @Deprecated
    protected void setNavigationMode(int navigationMode) {
        Activity activity = getActivity();
        if (activity == null) return;
        ActionBar actionBar = activity.getActionBar();

        if (actionBar == null) return;

        actionBar.setNavigationMode(navigationMode);
    }
    //endregion

    //region Protected Methods
    protected void setPresenterClass(Class<? extends IT101Presenter> presenterClass){
        this.presenterClass = presenterClass;
        // The simple name is the manager key, shared by any classes with the same simple name.
        presenterName = this.presenterClass.getSimpleName();
    }
    //endregion

    //region Lifecycle Methods
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //Retrieve current presenter before orientation change and cache
        savePresenter();
    }
    //endregion

    //region Fragment Lifecycle Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Saved state wins over getArguments(); either may be null.
        readArguments(savedInstanceState == null ? getArguments() : savedInstanceState);

        // getActivity() must implement IT101PresenterActivity, or the cast throws ClassCastException.
        presenterManager = ((IT101PresenterActivity) getActivity()).getPresenterManager();

        if (presenterManager == null)
            throw new NullPointerException("Activity cannot exist without presenter manager");

        // Runs before createPresenter, so a presenter class set here is the one used.
        setupPresenters();

        presenter = createPresenter(presenterName, presenterClass);

        if (presenter == null) return;

        presenter.setUp(this);
    }
    //endregion
}
