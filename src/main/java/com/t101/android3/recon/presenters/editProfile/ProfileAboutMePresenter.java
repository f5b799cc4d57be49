/*
 * Loads the current profile's about-me text and introduction and saves edits to them. loadProfile
 * fetches the whole profile, copies its text fields into an ApiProfileText and passes that to
 * showAboutMe. saveProfile sends an ApiProfileText back through the profile text service. Each
 * request runs on the io scheduler, reports on the main thread, and keeps its Subscription in a
 * field that attachView passes to unsubscribeQuietly.
 */
package com.t101.android3.recon.presenters.editProfile;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.components.presenters.DaggerProfileAboutMeComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.model.ApiProfileText;
import com.t101.android3.recon.modules.presenters.EditProfileModule;
import com.t101.android3.recon.presenters.T101Presenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.EditAboutMeViewContract;
import com.t101.android3.recon.repositories.services.IProfileService;
import com.t101.android3.recon.repositories.services.IProfileTextService;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileAboutMePresenter extends T101Presenter {
    /**
     * Set by Dagger in injectDependencies; it is package-private so the members injector in this
     * package can assign it.
     */
    @Inject
    IProfileService profileService;
    @Inject
    IProfileTextService profileTextService;

    /**
     * Holds the latest profile load, so a second loadProfile call can see one in flight and return
     * instead of starting another.
     */
    private Subscription loadSubscription;
    private Subscription saveSubscription;

    @Override
    public void attachView (BasicViewContract view) {
        super.attachView(view);

        // Subscriptions from before this attach go to unsubscribeQuietly after the view is set, so
        // a load or save should be started after attachView, not before it.
        unsubscribeQuietly(loadSubscription);
        unsubscribeQuietly(saveSubscription);
    }

    public void loadProfile () {
        // Repeated calls while a load is running are dropped rather than queued, so the view gets
        // one showAboutMe per server round trip.
        if (isActive(loadSubscription)) return;

        Single<Response<ApiProfile>> singleProfile = profileService.getProfile(
                                                            T101Application.getInstance().getProfileId());
        // Callbacks are moved to the main thread, so the view methods below are only called from
        // there.
        loadSubscription = singleProfile.subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(profileResponse -> {
                                            // could potentially have been disposed before loaded from server
                                            if (getView() == null) return;

                                            if (profileResponse.isSuccessful()) {
                                                ApiProfile profile = profileResponse.body();

                                                // The view receives the same ApiProfileText type
                                                // that saveProfile later sends. It is built by
                                                // copying Id, AboutMe into About, and Introduction
                                                // from the loaded profile.
                                                ApiProfileText profileText = new ApiProfileText();
                                                profileText.Id = profile.Id;
                                                profileText.About = profile.AboutMe;
                                                profileText.Introduction = profile.Introduction;

                                                getView().showAboutMe(profileText);
                                            }
                                            else {
                                                // An unsuccessful response with no error body ends
                                                // here with nothing shown; with one, the response is
                                                // wrapped in T101InternalException.
                                                if (profileResponse.errorBody() != null) {
                                                    T101Exception httpError = new T101InternalException(profileResponse);
                                                    getView().showError(httpError);
                                                }
                                            }
                                        }, error -> {
                                            // could potentially have been disposed before loaded from server
                                            if (getView() == null) return;

                                            // This branch covers failures with no HTTP response at
                                            // all, such as a network error, which are wrapped in
                                            // RestApiException instead.
                                            T101Exception restError = new RestApiException(error);
                                            getView().showError(restError);
                                        });
    }

    public void saveProfile (final ApiProfileText updatedProfileText) {
        // Unlike loads, a newer save wins: the earlier save's subscription is dropped, so only the
        // last call's result reaches the view.
        if (isActive(saveSubscription)) saveSubscription.unsubscribe();

        Single<Response<ApiProfileText>> updateProfileSingle = profileTextService.updateProfileText(
                                                                                    T101Application.getInstance().getProfileId(),
                                                                                    updatedProfileText);

        saveSubscription = updateProfileSingle.subscribeOn(Schedulers.io())
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(updateResponse -> {
                                                  // in-case it was disposed prior to the save subscribe notifying us
                                                  if (getView() == null) return;

                                                  if (updateResponse.isSuccessful()) {
                                                      String savedMessage = T101Application.getInstance()
                                                                                           .getResources()
                                                                                           .getString(R.string.SavedChanges);
                                                      // Success is reported through showErrorMessage with
                                                      // the SavedChanges string, not through showError.
                                                      getView().showErrorMessage(savedMessage);
                                                  }
                                                  else {
                                                      // Any unsuccessful save is shown as an error, even
                                                      // one without an error body, unlike the load path
                                                      // above.
                                                      T101InternalException saveError = new T101InternalException(updateResponse);
                                                      getView().showError(saveError);
                                                  }
                                              }, error -> {
                                                  // in-case it was disposed prior to the save subscribe notifying us
                                                  if (getView() == null) return;

                                                  T101Exception restError = new RestApiException(error);
                                                  getView().showError(restError);
                                              });
    }

    @Override
    public EditAboutMeViewContract getView() {
        // The cast holds only when the attached view implements EditAboutMeViewContract; a null
        // view casts to null, which the callbacks' null checks rely on.
        return (EditAboutMeViewContract) super.getView();
    }

    @Override
    public void injectDependencies() {
        // Builds a new component with a fresh EditProfileModule on each call and injects both
        // service fields into this presenter.
        DaggerProfileAboutMeComponent.builder()
                                     .editProfileModule(new EditProfileModule())
                                     .build()
                                     .inject(this);
    }
}
