/*
 * Drives the screen that edits a member's basic stats and publishes the profile. Callers first
 * inject the services, the error provider, the view and two schedulers. Each request method then
 * starts one Retrofit call on the subscribe scheduler, handles its response on the observe
 * scheduler, and routes the outcome to the view or to the error provider. All live requests sit in
 * one CompositeSubscription, and each kind of request keeps its own Subscription field, so a new
 * request of that kind first removes, and so unsubscribes, the previous one.
 */
package com.t101.android3.recon.ui.manageProfile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.LocalCacheConnector;
import com.t101.android3.recon.dataAccessLayer.models.ApiBasicStats;
import com.t101.android3.recon.dataAccessLayer.services.IMemberBasicStatsService;
import com.t101.android3.recon.dataAccessLayer.services.IMemberProfilePublishService;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.repositories.services.ISessionsService;

import retrofit2.Response;

import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.net.HttpURLConnection;

class EditStatsPresenter implements IEditStatsPresenter {
    /**
     * Shared container for every request started here; removing a Subscription from it also
     * unsubscribes that Subscription.
     */
    @NonNull
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @NonNull
    private IMemberBasicStatsService basicStatsService;

    @NonNull
    private IErrorFeedbackProvider errorProvider;

    @NonNull
    private IMemberProfilePublishService publishService;

    @NonNull
    private ISessionsService sessionsService;

    @NonNull
    private Scheduler subscribeScheduler;

    @NonNull
    private Scheduler observeScheduler;

    @NonNull
    private EditProfileGoLiveView view;

    /**
     * Latest subscription for each kind of request; each field stays null until that kind of
     * request first runs.
     */
    @Nullable
    private Subscription fetchSubscription;

    @Nullable
    private Subscription publishSubscription;

    @Nullable
    private Subscription saveSubscription;

    @Nullable
    private Subscription sessionSubscription;

    /**
     * Works on the same view model instance that saveBasicStats was given, so feedback written
     * here is visible to whoever holds that model. On success the feedback is cleared before
     * onStatsSaved, so earlier messages do not linger.
     */
    private void handleSaveResponse (BasicStatsViewModel viewModel, @NonNull Response response) {
        if (!response.isSuccessful() && (response.code() == 422)) {
            // 422 response code means that validation feedback is in the error body.
            if (view != null) {
                // Old feedback is cleared first so that a field which is now valid does not keep
                // its previous message.
                viewModel.clearFeedback();
                MemberBasicStatsValidationFactory.applyBasicStatsValidation(viewModel, response.errorBody());
                view.showStatsFeedback(viewModel);
            }
            return;
        }
        // Any other error response is passed to the error provider.
        if (!response.isSuccessful()) {
            if (errorProvider != null) {
                errorProvider.showError(new RestApiException(response));
            }
            return;
        }
        if (view == null) return;
        viewModel.clearFeedback();
        view.onStatsSaved();
    }

    /**
     * Failures that are not HTTP error codes, such as network or parsing errors, arrive here and
     * are wrapped for the error provider.
     */
    private void handleSaveError(@Nullable Throwable throwable) {
        if (errorProvider == null) return;
        errorProvider.showError(new RestApiException(throwable));
    }

    /**
     * A successful check replaces the application's cached session with the returned one before
     * the view is told through onGoLiveSuccess. A failed one, for example a 401, goes to the error
     * provider.
     */
    private void handleSessionResponse(@NonNull Response<ApiSession> response) {
        if(response.isSuccessful()) {
            T101Application application = T101Application.getInstance();
            application.getSessionCache().replace(response.body());
            if (view != null) {
                view.onGoLiveSuccess();
                return;
            }
        }
        if (errorProvider == null) return;
        errorProvider.showError(new RestApiException(response));
    }

    private void handleSessionError(@Nullable Throwable throwable) {
        if (errorProvider == null) return;
        errorProvider.showError(new RestApiException(throwable));
    }

    /**
     * Copies only the seven stat codes, so the resulting model has null feedback strings.
     */
    @NonNull
    private BasicStatsViewModel toViewModel(@NonNull ApiBasicStats apiModel) {
        BasicStatsViewModel viewModel = new BasicStatsViewModel();
        viewModel.setBodyHair(apiModel.bodyHair);
        viewModel.setBodyType(apiModel.bodyType);
        viewModel.setHair(apiModel.hair);
        viewModel.setHeight(apiModel.height);
        viewModel.setRole(apiModel.role);

        viewModel.setEthnicity(apiModel.ethnicity);
        viewModel.setSafeSex(apiModel.safeSex);
        return viewModel;
    }

    /**
     * Copies in the other direction; the feedback strings are not part of the request body.
     */
    @NonNull
    private ApiBasicStats toApiStats(@NonNull BasicStatsViewModel viewModel) {
        ApiBasicStats apiModel = new ApiBasicStats();
        apiModel.bodyHair = viewModel.getBodyHair();
        apiModel.bodyType = viewModel.getBodyType();
        apiModel.ethnicity = viewModel.getEthnicity();
        apiModel.hair = viewModel.getHair();
        apiModel.height = viewModel.getHeight();
        apiModel.role = viewModel.getRole();
        apiModel.safeSex = viewModel.getSafeSex();
        return apiModel;
    }

    /**
     * Looks up a cached option list by key in the application's member options cache.
     */
    @NonNull
    private LocalCacheConnector<KeyValuePair[]> getOptions (@NonNull String key) {
        T101Application application = T101Application.getInstance();
        return application.getMemberOptionsCache (key);
    }

    /**
     * On success with an attached view, the fetched stats are shown as a fresh view model;
     * failures go to the error provider.
     */
    private void handleFetchResponse(@NonNull Response<ApiBasicStats> response) {
        if(response.isSuccessful()) {
            if (view != null) view.showStats (toViewModel(response.body()));
            return;
        }
        if (errorProvider == null) return;
        errorProvider.showError(new RestApiException(response));
    }

    private void handleFetchError(Throwable throwable) {
        if (errorProvider == null) return;
        errorProvider.showError(new RestApiException(throwable));
    }

    /**
     * On failure the response is wrapped once and checked. A 400 whose error contains the
     * NotReadyToPublish key goes to showNotReadyError. Any other failure first calls
     * showStatsFeedback with null and then goes to the error provider.
     */
    private void handlePublishResponse(@NonNull Response response) {
        if(response.isSuccessful()) {
            if (view != null) {
                view.onPublished();
                return;
            }
        }
        RestApiException error = new RestApiException(response);
        if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && error.containsKey("NotReadyToPublish")) {
            if (view != null) view.showNotReadyError(error);
            return;
        }
        if (view != null) view.showStatsFeedback(null);
        if (errorProvider == null) return;
        errorProvider.showError(error);
    }

    private void handlePublishError(@Nullable Throwable throwable) {
        if (errorProvider == null) return;
        errorProvider.showError(new RestApiException(throwable));
    }

    @Override
    public void setObserveScheduler(Scheduler scheduler) {
        this.observeScheduler = scheduler;
    }

    @Override
    public void setSubscribeScheduler(Scheduler scheduler) {
        this.subscribeScheduler = scheduler;
    }

    @Override
    public void setErrorFeedbackProvider(@NonNull IErrorFeedbackProvider provider) {
        this.errorProvider = provider;
    }

    @Override
    public void setSessionsService(@NonNull ISessionsService sessionsService) {
        this.sessionsService = sessionsService;
    }

    @Override
    public void setBasicStatsService(@NonNull IMemberBasicStatsService basicStatsService) {
        this.basicStatsService = basicStatsService;
    }

    /**
     * Validates the application's current session, and handleSessionResponse then refreshes the
     * cached copy. Nothing happens when no sessions service has been set.
     */
    @Override
    public void refreshSession() {
        if (sessionsService == null) return;
        // Cancels any earlier session check still running, so only the newest result updates the
        // cache.
        if (this.subscriptions.hasSubscriptions()) {
            this.subscriptions.remove(sessionSubscription);
        }
        final EditStatsPresenter self = this;
        // Uses the schedulers set earlier: the call runs on the subscribe scheduler and its
        // callbacks on the observe scheduler.
        this.sessionSubscription = this.sessionsService.validateSession(T101Application.getInstance().getSession())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(self::handleSessionResponse, self::handleSessionError);
        this.subscriptions.add(this.sessionSubscription);

    }

    /**
     * Requests profile stats from service.
     * @return false
     */
    @Override
    public boolean fetchBasicStats() {
        if (basicStatsService == null) return false;
        if (this.subscriptions.hasSubscriptions()) {
            this.subscriptions.remove(fetchSubscription);
        }
        final EditStatsPresenter self = this;
        // Requests stats for the application's current profile id; handleFetchResponse builds the
        // view model from the reply.
        this.fetchSubscription = basicStatsService.getBasicStats(T101Application.getInstance().getProfileId())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(self::handleFetchResponse, self::handleFetchError);
        this.subscriptions.add(this.fetchSubscription);
        return false;
    }

    @Override
    public void attachView(@NonNull EditProfileGoLiveView view) {
        this.view = view;
    }

    /**
     * Reads seven option lists synchronously from the cache and pushes each one to the view, so
     * attachView must be called first. Unlike the response handlers, this method does not check
     * the view for null.
     */
    @Override
    public boolean loadOptions() {
        view.setRoleOptions (getOptions ("role").get());
        view.setBodyTypeOptions (getOptions ("body_type").get());
        view.setBodyHairOptions (getOptions ("body_hair").get());
        view.setHairOptions (getOptions ("hair").get());
        view.setHeightOptions (getOptions ("height").get());
        view.setSafeSexOptions (getOptions ("safe_sex").get());
        view.setEthnicityOptions (getOptions ("ethnicity").get());
        return true;
    }

    /**
     * Returns false when there is no basic stats service; otherwise it returns true as soon as the
     * request starts, before any response arrives.
     */
    @Override
    public boolean saveBasicStats(@NonNull BasicStatsViewModel viewModel) {
        if (basicStatsService == null) return false;
        if (this.subscriptions.hasSubscriptions()) {
            this.subscriptions.remove(saveSubscription);
        }
        final EditStatsPresenter self = this;
        // The subscribe lambda keeps the caller's view model, so 422 feedback is applied to that
        // same object.
        this.saveSubscription = basicStatsService.updateBasicStats(T101Application.getInstance().getProfileId(), toApiStats(viewModel))
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(response -> self.handleSaveResponse(viewModel, response), self::handleSaveError);
        this.subscriptions.add(this.saveSubscription);
        return true;
    }

    /**
     * Publishes the current profile; handlePublishResponse reports success, a not-ready profile or
     * another failure. Nothing happens when no publish service has been set.
     */
    @Override
    public void publishProfile() {
        if (publishService == null) return;
        if (this.subscriptions.hasSubscriptions()) {
            this.subscriptions.remove(publishSubscription);
        }
        final EditStatsPresenter self = this;
        this.publishSubscription = publishService.publish(T101Application.getInstance().getProfileId())
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(self::handlePublishResponse, self::handlePublishError);
        this.subscriptions.add(this.publishSubscription);
    }

    @Override
    public void setPublishService(@NonNull IMemberProfilePublishService publishService) {
        this.publishService = publishService;
    }
}
