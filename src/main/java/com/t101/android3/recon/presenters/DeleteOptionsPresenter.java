/*
 * Drives an account deletion screen: it submits a deletion request, loads the member's membership,
 * and changes profile visibility through the privacy settings. Requests run on the subscribe
 * scheduler and deliver on the observe scheduler. The view is held weakly, and each callback
 * returns early once it is gone. Deletion and privacy updates share a composite subscription that
 * is cleared before either starts, so starting one cancels the other. A failed deletion is routed
 * by HTTP status to a reason error, a network error or a generic delete error, whether it arrives
 * as an unsuccessful response or as an HttpException.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiDeleteAccount;
import com.t101.android3.recon.model.ApiMembership;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.presenters.settings.IDeleteOptionsPresenter;
import com.t101.android3.recon.presenters.viewContracts.IDeleteAccountViewContract;
import com.t101.android3.recon.repositories.services.IDeleteAccountService;
import com.t101.android3.recon.repositories.services.IMembershipService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class DeleteOptionsPresenter<T extends IDeleteAccountViewContract & IErrorFeedbackProvider> implements IDeleteOptionsPresenter {
    private final IDeleteAccountService deleteService;
    private final IMembershipService membershipService;
    private final IPrivacySettingsService privacyService;
    /**
     * setProfileVisible reads the settings to edit from here, and after the server accepts them
     * they are written back with replace.
     */
    private final LocalCacheProvider<ApiPrivacySettings> privacyCache;
    private final WeakReference<T> contractRef;
    /**
     * The member's profile id: getProfileId returns it, and the membership lookup and the privacy
     * update are keyed by it.
     */
    private final int profileId;

    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;
    private final CompositeSubscription subscriptions;

    /**
     * This subscription is not added to subscriptions, so the clear() in the other actions leaves
     * a membership load running.
     */
    private Subscription membershipSubscription;
    /**
     * The reason code from the latest deleteAccount call, stored so that a 403 can be shown
     * against it.
     */
    private int reason;

    public DeleteOptionsPresenter(T contract,
                                  Scheduler subscribeScheduler, Scheduler observeScheduler,
                                  IDeleteAccountService deleteService, int profileId,
                                  IPrivacySettingsService privacyService,
                                  LocalCacheProvider<ApiPrivacySettings> privacyCache,
                                  IMembershipService membershipService){
        contractRef = new WeakReference<>(contract);

        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;

        this.deleteService = deleteService;
        this.privacyService = privacyService;
        this.privacyCache = privacyCache;
        this.profileId = profileId;
        this.membershipService = membershipService;

        subscriptions = new CompositeSubscription();
    }

    //region Private methods
    private void handleFailedResponse(Response response){
        // Reached only from onNext for a non-2xx response; it wraps the response and routes it by
        // its status.
        int code = response.code();
        RestApiException exception = new RestApiException(response);
        dispatchError(exception, code);
    }

    /**
     * settings is the object that was sent; on a 2xx it becomes the cached copy and the view shows
     * showProfileHidden.
     */
    private void onPrivacyUpdated(final ApiPrivacySettings settings, final Response response){
        if(contractRef.get() == null){
            return;
        }
        if(response.isSuccessful()){
            privacyCache.replace(settings);
            contractRef.get().showProfileHidden();
        }
        else{
            // A non-2xx status leaves the cache unchanged and is shown as a delete error.
            contractRef.get().showDeleteError(new RestApiException(response));
        }
    }

    private void onPrivacyUpdateError(Throwable error){
        if(contractRef.get() == null){
            return;
        }

        contractRef.get().showDeleteError(new RestApiException(error));
    }

    /**
     * For example, 403 shows the reason error with the stored reason, 409 a network error, and any
     * other code, such as 500, a generic delete error. The view is not null-checked here because
     * both callers check it first.
     */
    private void dispatchError(final RestApiException exception, int errorCode){
        switch (errorCode){
            case HttpURLConnection.HTTP_FORBIDDEN:
                contractRef.get().showReasonError(exception, reason);
                return;
            case HttpURLConnection.HTTP_CONFLICT:
                contractRef.get().showNetworkError(exception);
                return;
            default:
                contractRef.get().showDeleteError(exception);
                return;
        }
    }
    //endregion

    //region Public methods
    @Override
    public int getProfileId(){
        return profileId;
    }

    @Override
    public boolean deleteAccount(final ApiDeleteAccount account){
        subscriptions.clear();
        // account must not be null; its reason is stored before the request so that dispatchError
        // can use it when a 403 comes back.
        reason = account.reason;
        Subscription subscription = deleteService
                                    .deleteAccount(account)
                                    .subscribeOn(subscribeScheduler)
                                    .observeOn(observeScheduler)
                                    .subscribe(
                                            new Observer<Response>() {
                                                @Override
                                                public void onCompleted() {}

                                                @Override
                                                public void onError(Throwable error) {
                                                if(contractRef.get() == null){
                                                    return;
                                                }

                                                // Failures other than HTTP errors, such as an
                                                // IOException, skip status routing and show the
                                                // generic delete error.
                                                if (!(error instanceof HttpException)) {
                                                    contractRef.get().showDeleteError(new RestApiException(error));
                                                    return;
                                                }

                                                HttpException e = (HttpException)error;

                                                // The status is taken from the HttpException, so a
                                                // 403 here is handled the same way as a 403
                                                // Response.
                                                dispatchError(new RestApiException(error), e.code());
                                                }

                                                @Override
                                                public void onNext(Response response) {
                                                if(contractRef.get() == null){
                                                    return;
                                                }

                                                if(response.isSuccessful()){
                                                    contractRef.get().onAccountDeleted();
                                                    return;
                                                }

                                                handleFailedResponse(response);
                                                }
                                            }
                                    );

        subscriptions.add(subscription);
        // Always returns true; the outcome reaches the view only through the callbacks.
        return true;
    }

    @Override
    public boolean loadMembership(){
        // Removes the previous membership request from the composite before the field is replaced.
        subscriptions.remove(membershipSubscription);
        membershipSubscription = membershipService
                                    .get(profileId)
                                    .subscribeOn(subscribeScheduler)
                                    .observeOn(observeScheduler)
                                    .subscribe(
                                            new Action1<Response<ApiMembership>>() {
                                                @Override
                                                public void call(Response<ApiMembership> response) {
                                                    if(contractRef.get() == null){
                                                        return;
                                                    }
                                                    if(response.isSuccessful()){
                                                        contractRef.get().showMembership(response.body());
                                                        return;
                                                    }
                                                    // A non-2xx status is shown through the general
                                                    // showError, not the delete-specific error.
                                                    contractRef.get().showError(new RestApiException(response));
                                                }
                                            },
                                            new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable e) {
                                                    if(contractRef.get() == null){
                                                        return;
                                                    }
                                                    contractRef.get().showError(new RestApiException(e));
                                                }
                                            }
                                    );
        return true;
    }

    @Override
    public void setProfileVisible(boolean visible){
        // As in deleteAccount, clear() cancels every tracked request, including a pending
        // deletion.
        subscriptions.clear();
        // With no cached settings nothing is sent and the view gets no feedback, although the
        // clear() above has already cancelled any pending request.
        ApiPrivacySettings settings = privacyCache.get();
        if (settings == null) {
            return;
        }

        // The visibility is set on the settings object obtained from the cache before that object
        // is sent.
        settings.setVisible(visible);

        Subscription subscription = privacyService
                                .updatePrivacySettings(profileId, settings)
                                .subscribeOn(subscribeScheduler)
                                .observeOn(observeScheduler)
                                .subscribe(
                                        response -> onPrivacyUpdated(settings, response),
                                        error -> onPrivacyUpdateError(error)
                                );

        subscriptions.add(subscription);
    }
    //endregion
}
