/*
 * Sends a password change for the logged-in account. On success it updates the cached login
 * credentials when the user chose to be remembered, then shows a saved message. The request runs
 * on the io scheduler with its result on the main thread, and its subscription is held so that
 * attachView can release it. The attached view is used through the SubscriberViewContract type.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiChangePassword;
import com.t101.android3.recon.model.LoginViewModel;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.SubscriberViewContract;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Update the user's login password
 *
 * The View implementing this must also implement the SubscriberViewContract
 */
public class UpdatePasswordPresenter extends UpdateAccountPresenter {

    private Subscription passwordSubscription;

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        unsubscribeQuietly(passwordSubscription);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SubscriberViewContract getView() {
        return (SubscriberViewContract) super.getView();
    }

    /**
     * Each call starts a new request and replaces passwordSubscription. newPassword is final so
     * the success callback can capture it.
     */
    public void changePassword(String currentPassword, final String newPassword) {
        ApiChangePassword request = new ApiChangePassword(currentPassword, newPassword);

        passwordSubscription = accountService
                .updatePassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) {
                        // This runs before the view check, so the cached credentials follow the
                        // server change even if the view has been detached in the meantime.
                        rememberPassword(newPassword);
                        if (getView() == null) {
                            return;
                        }
                        getView().showErrorMessage(T101Application.getInstance().
                                getResources().getString(R.string.SavedChanges));
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showError(new RestApiException(error));
                    }
                });
    }

    /**
     * If rememberMe is enabled, then update login credentials to match new password.
     *
     * Login credentials are used to regenerate sessions.
     *
     * @param newPassword The new password
     */
    private void rememberPassword(String newPassword) {
        // cache.get() must return a model, because a null one would fail at getRememberMe.
        T101Application application = T101Application.getInstance();
        LocalCacheProvider<LoginViewModel> cache = application.getLoginViewCache();
        LoginViewModel model = cache.get();

        if (!model.getRememberMe()) {
            return; // nothing to remember - user won't be logged in after session
        }

        // Only the password field changes; the cached email stays as it was.
        model.setPassword(newPassword);

        cache.replace(model);

    }
}
