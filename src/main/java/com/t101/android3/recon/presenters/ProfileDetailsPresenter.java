/*
 * Loads one profile for a details view: loadProfile fetches it on the io scheduler, handles the
 * response on the Android main thread, logs a profile_view_event analytics event with the
 * session's correlator id and the profile's interests, then shows the profile. Error responses and
 * failures become RestApiExceptions sent to the view's showLoadError or showError. attachView
 * drops the pending profile subscription, and injectDependencies builds the Dagger component that
 * supplies the profile service.
 */
package com.t101.android3.recon.presenters;

import android.os.Bundle;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.components.presenters.DaggerProfileComponent;
import com.t101.android3.recon.connectors.T101AnalyticsConnector;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.modules.presenters.ProfileModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.ProfileDetailsViewContract;
import com.t101.android3.recon.repositories.services.IProfileService;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProfileDetailsPresenter extends ProfileInteractionsPresenter {

    @Inject
    IProfileService profileService;

    private Subscription profileSubscription;

    @Override
    public void refresh(int profileId) {

    }

    @Override
    public void attachView(BasicViewContract basicViewContract) {
        super.attachView(basicViewContract);
        // Drops the pending profile request when a view attaches, so its result cannot reach the
        // newly attached view.
        unsubscribeQuietly(profileSubscription);
    }

    @Override
    public void injectDependencies() {
        DaggerProfileComponent
            .builder()
            .profileModule(new ProfileModule())
            .build()
            .inject(this);
    }

    /**
     * Each call replaces profileSubscription with the new request.
     */
    public void loadProfile(int profileId) {
        profileSubscription = profileService
            .getProfile(profileId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Response<ApiProfile>>() {
                @Override
                public void call(Response<ApiProfile> profileResponse) {
                    // A null response is ignored, so the view gets neither a profile nor an error.
                    if (profileResponse == null) {
                        return;
                    }

                    // Error responses without an error body are not reported
                    if (!profileResponse.isSuccessful() && profileResponse.errorBody() != null) {
                        if (getView() != null) {
                            getView().showLoadError(new RestApiException(profileResponse.code(), profileResponse.errorBody(), profileResponse.message()));
                        }
                        return;
                    }

                    // Retrofit returns a null body for non-2xx responses, so an error response
                    // with no error body ends here without any view call.
                    if (getView() != null && profileResponse.body() != null) {
                        Bundle bundle = new Bundle();

                        ApiSession session = T101Application.getInstance().getSession();

                        if (session != null) {
                            bundle.putString("member_id_who_requested_profile", session.correlatorId);
                            bundle.putString("member_id_profile_displayed", session.correlatorId);
                        }

                        // Adds the analytics bundle built from the profile's interest list to the
                        // event parameters.
                        bundle.putAll(T101AnalyticsConnector.interestsBundle(profileResponse.body().InterestList));

                        T101AnalyticsConnector.getInstance(view.get().getContext()).logEvent("profile_view_event", bundle);

                        getView().showProfile(profileResponse.body());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (getView() == null) {
                        return;
                    }

                    // Failures without a response, such as network errors, go to showError rather
                    // than showLoadError.
                    getView().showError(new RestApiException(throwable));
                }
            });
    }

    @Override
    public ProfileDetailsViewContract getView() {
        return (ProfileDetailsViewContract) super.getView();
    }
}
