/*
 * Drives the edit-interests screen. loadProfileInterests fetches the interests chosen for the
 * current profile, loadInterests fetches the full list to choose from, and saveProfileInterests
 * sends the selected interest ids back. Each request runs on the io scheduler and calls the view
 * on the main thread. The member load and the save share profileSubscription, so the load's
 * isActive check also sees a pending save, and attachView reaches only whichever of the two was
 * started last. A failure fetching the full list never shows an error; a local list is shown
 * instead.
 */
package com.t101.android3.recon.presenters.editProfile;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.components.presenters.DaggerProfileInterestsComponent;
import com.t101.android3.recon.connectors.T101AnalyticsConnector;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.model.ApiProfileInterest;
import com.t101.android3.recon.modules.presenters.EditProfileModule;
import com.t101.android3.recon.presenters.T101Presenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.EditInterestsViewContract;
import com.t101.android3.recon.repositories.services.IInterestsService;
import com.t101.android3.recon.repositories.services.IProfileInterestsService;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileInterestsPresenter extends T101Presenter {
    /**
     * Source of the full list of interests; set by Dagger through the members injector.
     */
    @Inject
    IInterestsService interestsService;
    /**
     * Used both to read and to update the current profile's interests.
     */
    @Inject
    IProfileInterestsService profileInterestsService;

    /**
     * Shared by loadProfileInterests and saveProfileInterests; each assignment replaces the
     * reference without unsubscribing the earlier one.
     */
    private Subscription profileSubscription;
    private Subscription interestsSubscription;

    @Override
    public void attachView (BasicViewContract view) {
        // The view is set through setView rather than super.attachView. Both subscriptions then go
        // to unsubscribeQuietly, so requests begun for an earlier view do not report into this
        // one.
        setView(view);

        unsubscribeQuietly(profileSubscription);
        unsubscribeQuietly(interestsSubscription);
    }

    public void loadProfileInterests () {
        // abandon subscription if already fetching data
        if (isActive(profileSubscription)) return;

        // Only profileSubscription is assigned here.
        Single<Response<ArrayList<ApiProfileInterest>>> profileInterestsRequest = profileInterestsService.get(
                                                                                    T101Application.getInstance().getProfileId());

        profileSubscription = profileInterestsRequest.subscribeOn(Schedulers.io())
                                                   .observeOn(AndroidSchedulers.mainThread())
                                                   .subscribe(interestsResponse -> {
                                                       // could potentially have been disposed before loaded
                                                       if (getView() == null) return;

                                                       // A null response, or a successful one with a null
                                                       // body, ends here with nothing shown.
                                                       if (interestsResponse != null && (interestsResponse.body() != null || !interestsResponse.isSuccessful())) {
                                                           // Reached for a successful response with a body or
                                                           // for any unsuccessful one. Retrofit gives a null
                                                           // body when unsuccessful, so interests is only used
                                                           // in the success branch.
                                                           ArrayList<ApiProfileInterest> interests;
                                                           interests = interestsResponse.body();

                                                           if (interestsResponse.isSuccessful()) {
                                                               // Analytics is given the member's interests, using
                                                               // the view's context, before the view shows them.
                                                               T101AnalyticsConnector.getInstance(getViewContext())
                                                                                     .setInterestProperties(interests);

                                                               getView().showSelectedInterests(interests);
                                                           }
                                                           else {
                                                               // The error carries only the HTTP status message
                                                               // text, not the whole response as in the save path.
                                                               T101InternalException error = new T101InternalException(interestsResponse.message());
                                                               getView().showError(error);
                                                           }
                                                       }
                                                   }, error -> {
                                                       // could potentially have been disposed before loaded
                                                       if (getView() == null) return;

                                                       // Failures with no HTTP response, such as a network
                                                       // error, are wrapped in RestApiException.
                                                       T101Exception internalError = new RestApiException(error);
                                                       getView().showError(internalError);
                                                   });
    }

    public void loadInterests () {
        // abandon subscription if already fetching data
        if (isActive(interestsSubscription)) return;

        // Unlike the member request, this one takes no profile id.
        Single<Response<ArrayList<ApiProfileInterest>>> interestsRequest = interestsService.get();

        this.interestsSubscription = interestsRequest.subscribeOn(Schedulers.io())
                                                          .observeOn(AndroidSchedulers.mainThread())
                                                          .subscribe(interestsResponse -> {
                                                              // could potentially have been disposed before loaded
                                                              if (getView() == null) return;

                                                              ArrayList<ApiProfileInterest> interests;
                                                              // Either outcome reaches showInterests. A successful
                                                              // body is passed as sent; on an unsuccessful status
                                                              // such as 500, the list from
                                                              // CommonHelpers.loadSiteInterests is used and no
                                                              // error is shown.
                                                              if (interestsResponse.isSuccessful()) {
                                                                  interests = interestsResponse.body();
                                                              }
                                                              else {
                                                                  interests = CommonHelpers.loadSiteInterests();
                                                              }

                                                              getView().showInterests(interests);
                                                          }, error -> {
                                                              // could potentially have been disposed before loaded
                                                              if (getView() == null) return;

                                                              // A network failure falls back to the same local
                                                              // list, so the choice list is filled even when the
                                                              // request fails.
                                                              ArrayList<ApiProfileInterest> interests;
                                                              interests = CommonHelpers.loadSiteInterests();
                                                              getView().showInterests(interests);
                                                          });
    }

    @Override
    public EditInterestsViewContract getView() {
        // The cast holds only for a view implementing EditInterestsViewContract; a null view
        // passes through as null for the callbacks' checks.
        return (EditInterestsViewContract) super.getView();
    }

    /**
     * There is no isActive guard: every call starts a new request. The list holds the interest ids
     * passed to updateProfileInterests.
     */
    public void saveProfileInterests (ArrayList<Integer> selectedInterests) {
        Single<Response<ArrayList<ApiProfileInterest>>> saveSingle = profileInterestsService.updateProfileInterests(
                                                                            T101Application.getInstance().getProfileId(),
                                                                            selectedInterests);

        // Overwriting profileSubscription leaves any earlier load or save running, and its
        // callbacks still reach the view.
        profileSubscription = saveSingle.subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(interestsResponse -> {
                                            // could potentially have been disposed before loaded
                                            if (getView() == null) return;

                                            if (interestsResponse.isSuccessful()) {
                                                String updatedMessage = T101Application.getInstance()
                                                                                       .getResources()
                                                                                       .getString(R.string.SavedChanges);
                                                // Success is reported through showErrorMessage with
                                                // the SavedChanges string rather than showError.
                                                getView().showErrorMessage(updatedMessage);
                                            }
                                            else {
                                                T101Exception error = new T101InternalException(interestsResponse);
                                                getView().showError(error);
                                            }
                                        }, error -> {
                                            // could potentially have been disposed before loaded
                                            if (getView() == null) return;

                                            T101Exception internalError = new RestApiException(error);
                                            getView().showError(internalError);
                                        });
    }

    @Override
    public void injectDependencies() {
        // A fresh EditProfileModule is built on each call. Injection must run before any request,
        // since all three methods use the injected services.
        DaggerProfileInterestsComponent.builder()
                                       .editProfileModule(new EditProfileModule())
                                       .build()
                                       .inject(this);
    }
}
