/*
 * Loads an ApiProfileLocation for the edit-location screen and passes it to showLocation, or shows
 * an error. The request runs on the io scheduler and reports on the main thread. Its Subscription
 * is kept so attachView can pass it to unsubscribeQuietly.
 */
package com.t101.android3.recon.presenters.editProfile;

import com.t101.android3.recon.components.presenters.DaggerProfileLocationComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.model.ApiProfileLocation;
import com.t101.android3.recon.modules.presenters.EditProfileModule;
import com.t101.android3.recon.presenters.T101Presenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.EditLocationViewContract;
import com.t101.android3.recon.repositories.services.IProfileLocationService;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileLocationPresenter extends T101Presenter {
    @Inject
    IProfileLocationService locationService;

    /**
     * Holds only the most recent load; earlier ones are no longer reachable from here.
     */
    private Subscription locationSubscription;

    @Override
    public void attachView (BasicViewContract view) {
        super.attachView(view);

        // This runs after the view is set, so a load begun for an earlier view does not report
        // into this one.
        unsubscribeQuietly(locationSubscription);
    }

    public void loadLocation () {
        // There is no in-flight check here. Each call starts a new request and replaces
        // locationSubscription without unsubscribing the previous one, so two calls can both
        // report to the view.
        Single<Response<ApiProfileLocation>> singleRequest = locationService.get();

        locationSubscription = singleRequest.subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(locationResponse -> {
                                                // could potentially have been disposed before loaded
                                                if (getView() == null) return;

                                                if (locationResponse.isSuccessful()) {
                                                    ApiProfileLocation location = locationResponse.body();
                                                    getView().showLocation(location);
                                                }
                                                else {
                                                    // An unsuccessful response without an error body
                                                    // ends here, and the view hears nothing.
                                                    if (locationResponse.errorBody() == null) return;

                                                    T101Exception httpError = new T101InternalException(locationResponse);
                                                    getView().showError(httpError);
                                                }
                                            }, error -> {
                                                // could potentially have been disposed before loaded
                                                if (getView() == null) return;

                                                // Failures with no HTTP response are wrapped in
                                                // RestApiException rather than
                                                // T101InternalException.
                                                T101Exception restError = new RestApiException(error);
                                                getView().showError(restError);
                                            });
    }

    @Override
    public EditLocationViewContract getView() {
        // The cast holds only for a view implementing EditLocationViewContract; a null view stays
        // null for the checks above.
        return (EditLocationViewContract) super.getView();
    }

    @Override
    public void injectDependencies() {
        // Must have run before loadLocation, which dereferences the injected locationService.
        DaggerProfileLocationComponent.builder()
                                      .editProfileModule(new EditProfileModule())
                                      .build()
                                      .inject(this);
    }
}
