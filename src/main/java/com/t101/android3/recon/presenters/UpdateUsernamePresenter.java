/*
 * Renames the current user's community profile by sending the session's profile id with the new
 * name, then reports either an error or a saved message. HTTP failures arrive as an unsuccessful
 * Response and become a RestApiException built from the status code, error body and message.
 * Network failures come through the Throwable callback instead. Both callbacks do nothing once the
 * view is gone.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiProfileNameChange;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.SubscriberViewContract;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Update the user's community username
 *
 * The View implementing this must also implement the SubscriberViewContract
 */
public class UpdateUsernamePresenter extends UpdateAccountPresenter {

    private Subscription usernameSubscription;

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        unsubscribeQuietly(usernameSubscription);
    }

    /**
     * Narrows the base view type; a view that does not implement SubscriberViewContract causes a
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SubscriberViewContract getView() {
        return (SubscriberViewContract) super.getView();
    }

    /**
     * newUsername is sent as the new profile name, paired with the current session's profileId.
     */
    public void changeUsername(final String newUsername) {
        T101Application app = T101Application.getInstance();
        // The application must already hold a session, because its profileId is read directly.
        ApiSession session = app.getSession();
        ApiProfileNameChange details = new ApiProfileNameChange(session.profileId, newUsername);



        // The response body is Void, so success is judged by isSuccessful alone.
        usernameSubscription = accountService
                .updateProfileName(details)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                new Action1<Response<Void>>() {
                    @Override
                    public void call(Response<Void> response) {
                        if (getView() == null) {
                            return; // Don't care about application lifecycle call backs from subscriber
                        }

                        if (!response.isSuccessful()) {
                            getView().showError(new RestApiException(response.code(), response.errorBody(),
                                    response.message()));

                        } else {
                            // showErrorMessage doubles as the success channel here and carries the
                            // localized SavedChanges text.
                            getView().showErrorMessage(T101Application.getInstance().
                                    getResources().getString(R.string.SavedChanges));
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getView() == null) {
                            return; // Don't care about application lifecycle call backs from subscriber
                        }

                        getView().showError(new RestApiException(throwable));
                    }
                });
    }
}
