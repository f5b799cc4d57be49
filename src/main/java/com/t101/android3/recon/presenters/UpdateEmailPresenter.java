package com.t101.android3.recon.presenters;

import android.text.TextUtils;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiAccount;
import com.t101.android3.recon.model.ApiChangeEmail;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.LoginViewModel;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.UpdateEmailViewContract;

import java.util.Calendar;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Update the user's login email address
 *
 * The View implementing this must also implement the UpdateEmailViewContract
 */
public class UpdateEmailPresenter extends UpdateAccountPresenter {

    /**
     * Holds whichever of loadAccount or changeEmail started last. attachView cancels only that
     * one.
     */
    private Subscription emailSubscription;
    private Subscription sessionSubscription;

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        setView(view);
        unsubscribeQuietly(emailSubscription);
        unsubscribeQuietly(sessionSubscription);
    }

    /**
     * Load the account details to be modified.
     */
    public void loadAccount() {

        emailSubscription = accountService
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ApiAccount>() {
                    @Override
                    public void onSuccess(ApiAccount account) {
                        ((UpdateEmailViewContract)view.get()).showUpdateResult(account);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ((UpdateEmailViewContract)view.get())
                                .showError(new RestApiException(error));
                    }
                });
    }


    /**
     * Change the linked email to the new email and save the updated password.
     *
     * If RememberMe is enabled then auth credentials will also be updated
     * and a new session will be generated in the background.
     *
     * @param newEmail The new login username
     * @param currentPassword The user's current password
     */
    public void changeEmail(final String newEmail, final String currentPassword) {

        // TextUtils.isEmpty treats null as empty, so null or blank values throw
        // IllegalArgumentException before any request is made.
        if (TextUtils.isEmpty(newEmail) || TextUtils.isEmpty(currentPassword)) {
            throw new IllegalArgumentException("email or password must be provided");
        }

        ApiChangeEmail request = new ApiChangeEmail(newEmail, currentPassword);

        // Change Email
        emailSubscription = accountService
                .secureUpdateEmail(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) {
                        // The session is refreshed only after the server accepts the new email. On
                        // failure the stored credentials stay as they were.
                        refreshSession(newEmail, currentPassword);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ((UpdateEmailViewContract)view.get()).showError(new RestApiException(error));
                    }
                });
    }

    /**
     * If rememberMe is enabled, then update login credentials to match new email.
     * Refresh the session to get new cookies for new credentials if email change is
     * to have effect.
     *
     * @param newEmail The new email
     * @param currentPassword The old password
     */
    private void refreshSession(String newEmail, String currentPassword) {
        // The stored login is rewritten only when RememberMe is set. The current password is
        // stored again alongside the new email, since only the email changed.
        LocalCacheProvider<LoginViewModel> cache = T101Application.getInstance().getLoginViewCache();
        LoginViewModel model = cache.get();

        if (model.getRememberMe()) {
            model.setEmail(newEmail);
            model.setPassword(currentPassword);
            cache.replace(model);
        }

        // The session is validated whether or not RememberMe is set. The session returned replaces
        // the cached one.
        sessionSubscription = sessionsService
                .validateSessionBody(T101Application.getInstance().getSession())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ApiSession>() {
                    @Override
                    public void onSuccess(ApiSession session) {
                        // Stamps the retrieval time so the cached session's age counts from now.
                        session.setRetrievedDate(Calendar.getInstance());
                        sessionCache.replace(session);
                        ((UpdateEmailViewContract) view.get()).showErrorMessage(null);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ((UpdateEmailViewContract)view.get())
                                .showError(new RestApiException(error));
                    }
                });
    }

    /**
     * super.setUp runs before the type check, so a view of the wrong type is still set up
     * before the exception is thrown.
     */
    @Override
    public void setUp(BasicViewContract view) {
        super.setUp(view);

        if (!(view instanceof UpdateEmailViewContract)) {
            throw new IllegalArgumentException("Special notice presenter needs a special notice contract");
        }
    }
}
