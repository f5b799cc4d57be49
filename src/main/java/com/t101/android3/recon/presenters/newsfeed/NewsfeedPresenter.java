/*
 * Base for the newsfeed presenters: it holds the five injected API services, tracks the session's
 * membership level and gives subclasses shared handling for failed feed requests. handleError and
 * handleErrorResponse both clear the inherited loading flag, so a failed request does not block
 * the next one. A 503 reply is shown as an info message; every other failure is shown as an error.
 * The services are null until injectDependencies runs.
 */
package com.t101.android3.recon.presenters.newsfeed;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.components.presenters.DaggerNewsfeedComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiNewsfeedAlert;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.modules.presenters.MemberListModule;
import com.t101.android3.recon.modules.presenters.NewsfeedModule;
import com.t101.android3.recon.presenters.ProfileInteractionsPresenter;
import com.t101.android3.recon.repositories.services.IEventActionsApiService;
import com.t101.android3.recon.repositories.services.IMemberListApiService;
import com.t101.android3.recon.repositories.services.IMetricsRepository;
import com.t101.android3.recon.repositories.services.INewsfeedApiService;
import com.t101.android3.recon.repositories.services.ISystemNotificationApiService;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Response;

public abstract class NewsfeedPresenter extends ProfileInteractionsPresenter {
    /**
     * Membership code read at injection and refreshed on each resume; 0 while there is no session.
     */
    private int membershipLevel;
    INewsfeedApiService newsfeedService;
    IEventActionsApiService eventActionsService;
    IMemberListApiService memberListService;
    IMetricsRepository metricsRepository;
    ISystemNotificationApiService systemNotificationService;

    private int getMembershipLevel() {
        ApiSession session = T101Application.getInstance().getSession();
        // No session counts as level 0.
        if (session == null) return 0;

        return session.getMembershipLevel().toCode();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (membershipLevel == getMembershipLevel()) return;
        // Re-read on each resume, so the stored level follows any change of session.
        membershipLevel = getMembershipLevel();
    }

    @Override
    public void injectDependencies() {
        membershipLevel = getMembershipLevel();

        // All five services are injected here and stay null until injectDependencies has run.
        DaggerNewsfeedComponent.builder()
                .newsfeedModule(new NewsfeedModule())
                .memberListModule(new MemberListModule())
                .build()
                .inject(this);
    }

    protected void handleError(Throwable throwable) {
        loading = false;

        if (getView() == null) return;

        getView().showError(new RestApiException(throwable));
        getView().stopRefresh();
    }

    protected void handleErrorResponse(Response<ArrayList<ApiNewsfeedAlert>> response) {
        loading = false;

        // Every status other than 503 goes through handleError, which also stops the refresh.
        if (response.code() != HttpURLConnection.HTTP_UNAVAILABLE) {
            handleError(new RestApiException(response));
            return;
        }

        // 503: show the server's message as info instead of an error
        getView().showInfoMessage(new RestApiException(response).getMessage());
        getView().stopRefresh();
    }
}
