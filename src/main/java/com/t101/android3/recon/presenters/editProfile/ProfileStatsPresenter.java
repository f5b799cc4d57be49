/*
 * Loads and saves a member's date of birth and basic stats for the edit-stats screen. loadStats
 * starts two independent requests at once, so showDateOfBirth and showBasicStats may arrive in
 * either order. saveStats chains them instead: the date-of-birth update runs first, and the basic
 * stats update follows through flatMap only if that status is successful. All results are handled
 * on the main thread by the private handle methods, each of which does nothing once the view is
 * gone.
 */
package com.t101.android3.recon.presenters.editProfile;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.components.presenters.DaggerProfileStatsComponent;
import com.t101.android3.recon.dataAccessLayer.models.ApiBasicStats;
import com.t101.android3.recon.dataAccessLayer.services.IMemberBasicStatsService;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.model.ApiDateOfBirth;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.modules.presenters.EditProfileModule;
import com.t101.android3.recon.presenters.T101Presenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.EditStatsViewContract;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileStatsPresenter extends T101Presenter {
    /**
     * Serves every request here, both reads and both updates; set by Dagger through the members
     * injector.
     */
    @Inject
    IMemberBasicStatsService memberStatsService;

    private Subscription statsSubscription;
    private Subscription basicStatsSubscription;
    private Subscription dateOfBirthSubscription;
    private Subscription saveStatsSubscription;

    private void handleDateOfBirthResponse (Response<ApiDateOfBirth> dobResponse) {
        if (getView() == null) return;

        // A failed status is wrapped whole in RestApiException, unlike basic stats below, which
        // use T101InternalException.
        if (dobResponse.isSuccessful()) {
            ApiDateOfBirth dateOfBirth = dobResponse.body();
            getView().showDateOfBirth(dateOfBirth);
        }
        else {
            T101Exception restError = new RestApiException(dobResponse);
            getView().showError(restError);
        }
    }

    private void handleDateOfBirthError (Throwable error) {
        if (getView() == null) return;

        T101Exception restError = new RestApiException(error);
        getView().showError(restError);
    }

    private void handleBasicStatsResponse (Response<ApiBasicStats> statsResponse) {
        if (getView() == null) return;

        // The two checks are separate ifs, not if-else. Retrofit gives a null error body on
        // success, so a 200 shows stats only, a 404 with an error body shows an error only, and an
        // unsuccessful response with no error body shows nothing.
        if (statsResponse.isSuccessful()) {
            ApiBasicStats stats = statsResponse.body();
            getView().showBasicStats(stats);
        }

        if (statsResponse.errorBody() != null) {
            T101Exception httpError = new T101InternalException(statsResponse);
            getView().showError(httpError);
        }
    }

    private void handleBasicStatsError (Throwable error) {
        if (getView() == null) return;

        T101Exception restError = new RestApiException(error);
        getView().showError(restError);
    }

    /**
     * Runs inside flatMap, upstream of observeOn, so it must not touch the view. The date-of-birth
     * response body is ignored; only its success status decides whether the stats update is sent.
     */
    private Single<Response<ApiBasicStats>> saveStatsIfSuccessful (int memberId, ApiBasicStats basicStats, Response<KeyValuePair[]> dobResponse) {
        if (dobResponse.isSuccessful()) {
            return memberStatsService.updateBasicStats(memberId, basicStats);
        }
        else {
            T101Exception restError = new RestApiException(dobResponse);
            // Turning the failure into Single.error sends it to handleSaveError, which wraps this
            // RestApiException in another one.
            return Single.error(restError);
        }
    }

    private void handleSaveResponse (Response<ApiBasicStats> basicStatsResponse) {
        if (getView() == null) return;

        // Success is reported through showErrorMessage with the SavedChanges string rather than
        // showError.
        if (basicStatsResponse.isSuccessful()) {
            String saved = T101Application.getInstance()
                                          .getResources()
                                          .getString(R.string.SavedChanges);
            getView().showErrorMessage(saved);
        }
        else {
            RestApiException restError = new RestApiException(basicStatsResponse);
            getView().showError(restError);
        }
    }

    private void handleSaveError (Throwable error) {
        if (getView() == null) return;

        // Covers network failures of either update, and the date-of-birth failure passed on by
        // saveStatsIfSuccessful.
        RestApiException restError = new RestApiException(error);
        getView().showError(restError);
    }

    @Override
    public void attachView (BasicViewContract view) {
        // All four subscriptions go to unsubscribeQuietly after the view is set, so requests begun
        // for an earlier view do not report into this one.
        super.attachView(view);

        unsubscribeQuietly(statsSubscription);
        unsubscribeQuietly(basicStatsSubscription);
        unsubscribeQuietly(dateOfBirthSubscription);
        unsubscribeQuietly(saveStatsSubscription);
    }

    /**
     * There is no in-flight check: each call starts both requests again and replaces the two
     * subscription fields.
     */
    public void loadStats (int memberId) {
        Single<Response<ApiDateOfBirth>> getDob = memberStatsService.getDateOfBirth(memberId);
        dateOfBirthSubscription = getDob.subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(response -> {
                                             handleDateOfBirthResponse(response);
                                         }, error -> {
                                            handleDateOfBirthError(error);
                                        });

        Single<Response<ApiBasicStats>> basicStats = memberStatsService.getBasicStats(memberId);
        basicStatsSubscription = basicStats.subscribeOn(Schedulers.io())
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .subscribe(response -> {
                                                handleBasicStatsResponse(response);
                                            }, error -> {
                                                handleBasicStatsError(error);
                                            });
    }

    @Override
    public EditStatsViewContract getView() {
        return (EditStatsViewContract) super.getView();
    }

    @Override
    public void injectDependencies() {
        // Must have run before loadStats or saveStats, which both use memberStatsService.
        DaggerProfileStatsComponent.builder()
                                   .editProfileModule(new EditProfileModule())
                                   .build()
                                   .inject(this);
    }

    /**
     * For example, if the date-of-birth update returns 400, the stats are never sent and
     * handleSaveError shows the error. If it returns 200, updateBasicStats runs, and its 200 leads
     * to the SavedChanges message.
     */
    public void saveStats(int memberId, ApiBasicStats basicStats, ApiDateOfBirth dateOfBirth) {
        Single<Response<KeyValuePair[]>> updateDobSingle = memberStatsService.updateDateOfBirth(memberId, dateOfBirth);
        saveStatsSubscription = updateDobSingle.flatMap((dobResponse) -> saveStatsIfSuccessful(memberId, basicStats, dobResponse))
                                               .subscribeOn(Schedulers.io())
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .subscribe(updateResponse -> {
                                                   handleSaveResponse(updateResponse);
                                               }, error -> {
                                                   handleSaveError(error);
                                               });
    }
}
