/*
 * Feeds an account settings screen: it fetches the account and the profile through injected
 * services and pushes the email and the profile name to the view. Each request runs on the IO
 * scheduler, and its result comes back on the observing scheduler. The view is held only through a
 * weak reference, so every callback first checks that it is still there and drops the result if it
 * is not. Active requests sit in one composite subscription and are removed from it as each result
 * or error arrives. Two queries answer from the privacy cache and the session without any network
 * call.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.interfaces.ISuccessFeedbackProvider;
import com.t101.android3.recon.model.ApiAccount;
import com.t101.android3.recon.model.ApiPrivacySettings;
import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.presenters.settings.IAccountSettingsPresenter;
import com.t101.android3.recon.presenters.viewContracts.AccountSettingsFragmentViewContract;
import com.t101.android3.recon.repositories.services.IApiAccountService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;
import com.t101.android3.recon.repositories.services.IProfileService;

import java.lang.ref.WeakReference;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter to handle the account settings.
 */
public class AccountSettingsPresenter<T extends AccountSettingsFragmentViewContract & ISuccessFeedbackProvider & IErrorFeedbackProvider> implements IAccountSettingsPresenter{

    private final IApiAccountService accountService;
    private final LocalCacheProvider<ApiPrivacySettings> privacyCache;
    private final CompositeSubscription subscriptions;
    private final IPrivacySettingsService privacyService;
    private final IProfileService profileService;
    private final Scheduler ioScheduler;
    private final Scheduler observeScheduler;
    /**
     * Weak, so the presenter does not keep a destroyed view alive; get() may return null in any
     * callback.
     */
    private final WeakReference<T> contractRef;
    private final ApiSession session;

    /**
     * Each field holds the latest request of its kind so that a repeated load can remove the
     * earlier one from subscriptions; the field is not cleared when the request finishes.
     */
    private Subscription accountSubscription;
    private Subscription profileSubscription;

    /**
     * Public explicit constructor.
     * @param contract                  View contract reference.
     * @param privacyLocalCache         Local cache for the privacy settings.
     * @param observeScheduler          Observing scheduler.
     * @param ioScheduler               IO operations scheduler.
     * @param privacyService            Service to interact with the privacy settings API.
     * @param accountService            Service to interact with account API.
     * @param profileService            Service to interact with profile API.
     * @param session                   Current session instance.
     *
     */
    public
    AccountSettingsPresenter(T contract, LocalCacheProvider<ApiPrivacySettings> privacyLocalCache,
                             Scheduler observeScheduler, Scheduler ioScheduler,
                             IPrivacySettingsService privacyService, IApiAccountService accountService,
                             IProfileService profileService, ApiSession session){

        contractRef = new WeakReference<>(contract);
        this.privacyService = privacyService;
        this.privacyCache = privacyLocalCache;
        // Created here rather than injected, so every subscription in it was added by this
        // presenter.
        this.subscriptions = new CompositeSubscription();
        this.accountService = accountService;
        this.profileService = profileService;

        this.ioScheduler = ioScheduler;
        this.observeScheduler = observeScheduler;
        this.session = session;
    }

    //region Private methods
    private void onAccountLoaded(ApiAccount account){
        // Removal comes first, so the request leaves the composite even when the view is gone or
        // the account is null.
        subscriptions.remove(this.accountSubscription);

        if(contractRef.get() == null){
            return;
        }

        // A null account shows nothing and reports no error either.
        if(account == null){
            return;
        }

        contractRef.get().showEmail(account.Email);
    }

    private void onAccountError(Throwable e){
        subscriptions.remove(this.accountSubscription);

        if(contractRef.get() == null){
            return;
        }

        // Any failure, whether network or HTTP, is wrapped in RestApiException and sent to the
        // view's shared error display.
        contractRef.get().showError(new RestApiException(e));
    }

    /**
     * Unlike the account request, the profile call yields a whole Retrofit Response, so both the
     * response and its body are checked before the name is shown.
     */
    private void onProfileLoaded(Response response){
        subscriptions.remove(profileSubscription);

        if(contractRef.get() == null){
            return;
        }

        if(response == null){
            return;
        }

        // For an unsuccessful HTTP status Retrofit's body() is null, so that case returns here
        // without showing any error.
        ApiProfile profile = (ApiProfile) response.body();

        if(profile == null){
            return;
        }

        contractRef.get().showProfileName(profile.Name);
    }

    private void onProfileError(Throwable e){
        subscriptions.remove(this.profileSubscription);

        if(contractRef.get() == null){
            return;
        }

        contractRef.get().showError(new RestApiException(e));
    }
    //endregion

    //region Public methods
    @Override
    public boolean isOffersAllowed(){
        // Reads only the cached copy: with nothing cached the answer is false, and no fetch is
        // made.
        ApiPrivacySettings settings = privacyCache.get();
        return (settings != null && settings.isAllowOffers());
    }

    @Override
    public void loadAccount(){
        // Only one account request is tracked; calling loadAccount again drops the earlier one before
        // subscribing.
        if(accountSubscription != null){
            subscriptions.remove(accountSubscription);
        }

        // The request runs on ioScheduler, and both callbacks are delivered on observeScheduler,
        // so the view is only touched on that scheduler's thread.
        accountSubscription = accountService
                                .get()
                                .subscribeOn(ioScheduler)
                                .observeOn(observeScheduler)
                                .subscribe(
                                    account -> onAccountLoaded(account),
                                    e -> onAccountError(e)
                                );

        subscriptions.add(accountSubscription);
    }

    @Override
    public boolean isSaving(){
        // A missing session gives false, and so does a session whose isStandard() is true.
        return session != null && !session.isStandard();
    }

    @Override
    public void loadProfile(){
        // The same single-request rule as loadAccount applies: a previous profile request is
        // removed before a new one starts.
        if(profileSubscription != null){
            subscriptions.remove(profileSubscription);
        }

        // The profile id is read from the application singleton each time this runs, not fixed at
        // construction, so it follows whichever profile is current at call time.
        profileSubscription = profileService.getProfile(T101Application.getInstance().getProfileId())
                .subscribeOn(ioScheduler)
                .observeOn(observeScheduler)
                .subscribe(
                        response -> onProfileLoaded(response),
                        e -> onProfileError(e)
                );

        subscriptions.add(profileSubscription);
    }
    //endregion
}
