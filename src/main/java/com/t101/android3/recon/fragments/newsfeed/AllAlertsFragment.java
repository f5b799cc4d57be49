/*
 * Shows the newsfeed's alert list together with an age-verification button and a "new alerts"
 * banner. Alerts come from an IAllAlertsPresenter into a lazily built AllAlertsAdapter. Reaching
 * the end of the list loads older items, and changed push counts load newer ones. The button's
 * look is derived from the application's verification status and VerificationPollingState. A
 * broadcast receiver, registered in onResume and removed in onPause, reacts to four verification
 * actions by clearing polling state, redrawing the button and usually refetching the requirement.
 * Banner visibility is tracked through lastAlertsShownAt, and card callbacks from the adapter are
 * routed to the presenter, share helpers or feature screens.
 */
package com.t101.android3.recon.fragments.newsfeed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.newsfeed.AllAlertsAdapter;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.dataAccessLayer.models.ApiMemberRegistrationProgress;
import com.t101.android3.recon.dataAccessLayer.services.IRegistrationProgressService;
import com.t101.android3.recon.databinding.FragmentAllAlertsRecyclerViewBinding;
import com.t101.android3.recon.enums.V3VerificationStatus;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragments.pagers.NewsfeedPagerFragment;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.interfaces.OnTrackingCompleted;
import com.t101.android3.recon.listeners.OnNewsfeedCardListener;
import com.t101.android3.recon.model.ApiEventShort;
import com.t101.android3.recon.model.ApiNewsfeedAlert;
import com.t101.android3.recon.model.ApiNewsfeedBase;
import com.t101.android3.recon.model.ApiNewsfeedMetric;
import com.t101.android3.recon.model.ApiSession;
import com.t101.android3.recon.model.ApiSystemNotification;
import com.t101.android3.recon.model.ApiVerificationRequirement;
import com.t101.android3.recon.model.ApiWhoAmI;
import com.t101.android3.recon.model.OnboaringStatusSystemNotification;
import com.t101.android3.recon.model.T101PushNotificationCounts;
import com.t101.android3.recon.presenters.newsfeed.AllAlertsNewsfeedPresenter;
import com.t101.android3.recon.presenters.newsfeed.interfaces.IAllAlertsPresenter;
import com.t101.android3.recon.presenters.viewContracts.AllAlertsNewsfeedViewContract;
import com.t101.android3.recon.repositories.services.IApiAccountService;
import com.t101.android3.recon.services.AgeVerificationService;
import com.t101.android3.recon.services.VerificationPollingState;
import com.t101.android3.recon.ui.onboarding.OnboardingStatusPresenter;
import com.t101.android3.recon.ui.onboarding.OnboardingStatusView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own adapter listener and onboarding view, so the adapter and
 * OnboardingStatusPresenter both call back into this instance.
 */
public class AllAlertsFragment extends NewsfeedFragment implements
        AllAlertsNewsfeedViewContract,
        OnboardingStatusView,
        OnNewsfeedCardListener
{
    /**
     * Banner announcing new alerts; tapping it scrolls the list to the top and hides it.
     */
    TextView newAlertsView;
    Button verificationButton;
    /**
     * Time the banner was last made visible. It is null when the banner is hidden or after the
     * list returns near the top, and showAlerts only raises the banner while it is null.
     */
    private Date lastAlertsShownAt;
    /**
     * Built on the first checkOnboardingStatus call and reused by later calls.
     */
    private OnboardingStatusPresenter onboardingPresenter;
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private FragmentAllAlertsRecyclerViewBinding binding;

    // Verification receiver
    private BroadcastReceiver verificationReceiver;

    // Core lifecycle methods

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment returns the root itself, so the inflated view is not attached to the
        // container here.
        binding = FragmentAllAlertsRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        newAlertsView = binding.newAlertsText;
        newAlertsView.setOnClickListener(newsfeedAlertsView -> onNewAlertsClicked(newsfeedAlertsView));

        // If you have a verification button in your layout
        verificationButton = view.findViewById(R.id.verificationButton);
        // findViewById returns null when the layout has no such button; every later use of
        // verificationButton checks for null.
        if (verificationButton != null) {
            verificationButton.setOnClickListener(v -> {
                onVerifyButtonClicked(v);
            });
        }

        // Initial state check
        updateVerifyButtonState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding's view references once the view is gone; code after this point must
        // not read binding.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the activity to rebuild its options menu each time this tab resumes; getActivity()
        // is assumed non-null while resumed.
        getActivity().supportInvalidateOptionsMenu();
        getPresenter().loadSystemNotification();

        // Register verification receiver
        registerVerificationReceiver();

        // Check if we need to refresh verification requirement
        if (VerificationPollingState.isPolling(getContext())) {
            // While a verification is pending, fetches a fresh requirement, and the button is
            // redrawn when that answer arrives; otherwise the button is redrawn at once from the
            // cached status.
            refreshVerificationRequirement();
        } else {
            updateVerifyButtonState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is torn down on every pause and revived by loadSystemNotification in onResume, so these
        // two calls must stay paired.
        getPresenter().onDestroy();

        // Unregister verification receiver
        unregisterVerificationReceiver();
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onListScrolled(recyclerView, dx, dy);

        try {
            // A layout manager that is not a LinearLayoutManager throws here and ends in the catch
            // below.
            LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) recyclerView).getLayoutManager();

            if (layoutManager == null) {
                return;
            }

            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // Position 0 or 1 means the list is at or next to the top, and -1 means nothing is
            // visible. Each case clears the banner timestamp so a later forced showAlerts can
            // raise the banner again.
            if (firstVisibleItem <= 1) {
                resetAlertsTimestamp();
            }
        } catch (Exception e) {
            DebugHelper.logError("Unable to handle new alerts panel");
        }
    }

    // System notification

    @Override
    public void showSystemNotification(ApiSystemNotification onboaringStatusSystemNotification) {
        // The leading system notification is dropped before the new one goes in; both calls get
        // the same cached adapter.
        createAdapter().removeFirstSystemNotification();
        createAdapter().addOrUpdate(onboaringStatusSystemNotification);
    }

    // Verification handling methods

    private void onVerificationCompleted(Intent intent) {
        // Both extras default to false when missing.
        boolean isSuccessful = intent.getBooleanExtra("is_successful", false);
        boolean isFailed = intent.getBooleanExtra("is_failed", false);

        // Clear polling state
        if (getContext() != null) {
            // Clearing polling first lets the following updateVerifyButtonState take the button
            // out of its disabled "verifying" state.
            VerificationPollingState.clearState(getContext());
        }

        // Update UI state
        updateVerifyButtonState();

        // Refresh verification requirement to get latest status
        refreshVerificationRequirement();

        // Show appropriate message
        if (getActivity() != null) {
            // Success wins over failure. With neither flag set, for example a broadcast carrying
            // no extras, the neutral "completed" text is shown.
            String message = isSuccessful ?
                    "Age verification completed successfully!" :
                    (isFailed ? "Age verification failed." : "Age verification completed.");
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same sequence as a completion (clear polling, redraw, refetch) with a fixed failure message.
     */
    private void onVerificationFailed(Intent intent) {
        if (getContext() != null) {
            VerificationPollingState.clearState(getContext());
        }
        updateVerifyButtonState();

        refreshVerificationRequirement();

        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Age verification failed. Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only clears polling and redraws from the cached status; no refetch and no toast.
     */
    private void onVerificationStatusChanged(Intent intent) {
        if (getContext() != null) {
            VerificationPollingState.clearState(getContext());
        }
        updateVerifyButtonState();
    }

    /**
     * A timeout still clears polling, so the button becomes usable again while the requirement is
     * refetched.
     */
    private void onVerificationTimeout(Intent intent) {
        if (getContext() != null) {
            VerificationPollingState.clearState(getContext());
        }
        updateVerifyButtonState();

        refreshVerificationRequirement();

        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Verification taking longer than expected. Please check your verification status.", Toast.LENGTH_LONG).show();
        }
    }

    private void onNewAlertsClicked(View newsfeedAlertsView) {
        scrollToTopAndHideNewAlerts();
    }

    private void onVerifyButtonClicked(View v) {
        startAgeVerification();
    }

    // Verification helper methods

    private void refreshVerificationRequirement() {
        // Without a session no request is made and the button is redrawn from whatever status is
        // already cached.
        T101Application application = T101Application.getInstance();
        ApiSession session = application.getSessionCache().get();
        if (session == null) {
            updateVerifyButtonState();
            return;
        }
        
        // The request runs on the IO scheduler and its result is handled on the main thread,
        // because both handlers touch the button.
        application.obtainConnector(AuthorisedConnector.class, 1)
                .getRetrofit()
                .create(IApiAccountService.class)
                .getVerificationRequirement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRequirementRefreshed(application, response),
                          error -> onRequirementRefreshFailed(error));
    }
    
    /**
     * Only a successful response with a body replaces the cached requirement; either way the
     * button is redrawn afterwards.
     */
    private void onRequirementRefreshed(T101Application application, Response<ApiVerificationRequirement> response) {
        if (response.isSuccessful() && response.body() != null) {
            V3VerificationStatus oldStatus = application.getVerificationStatus();
            application.getVerificationRequirementCache().replace(response.body());
            V3VerificationStatus newStatus = response.body().getVerificationStatus();
        } else {
            // On a non-2xx response the cached requirement is kept and only the status code is
            // logged.
            Log.w("VerificationButton", "Failed to refresh verification requirement: " + response.code());
        }
        updateVerifyButtonState();
    }
    
    /**
     * On network errors the button falls back to the cached status.
     */
    private void onRequirementRefreshFailed(Throwable error) {
        Log.e("VerificationButton", "Error refreshing verification requirement", error);
        updateVerifyButtonState();
    }

    private void startAgeVerification() {
        if (getActivity() != null) {
            // Needs an attached activity; outcomes arrive later through the broadcasts handled
            // below.
            AgeVerificationService.startVerification(getActivity(), null);
        }
    }

    private void registerVerificationReceiver() {
        // The null check stops a second registration on repeated onResume calls, and the context
        // check skips registration when the fragment is detached.
        if (verificationReceiver == null && getContext() != null) {
            verificationReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Actions other than the four registered ones are ignored.
                    String action = intent.getAction();

                    if ("com.t101.android3.recon.VERIFICATION_COMPLETED".equals(action)) {
                        onVerificationCompleted(intent);
                    }
                    else if ("com.t101.android3.recon.VERIFICATION_FAILED".equals(action)) {
                        onVerificationFailed(intent);
                    }
                    else if ("com.t101.android3.recon.VERIFICATION_TIMEOUT".equals(action)) {
                        onVerificationTimeout(intent);
                    }
                    else if ("com.t101.android3.recon.VERIFICATION_STATUS_CHANGED".equals(action)) {
                        onVerificationStatusChanged(intent);
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.t101.android3.recon.VERIFICATION_COMPLETED");
            filter.addAction("com.t101.android3.recon.VERIFICATION_FAILED");
            filter.addAction("com.t101.android3.recon.VERIFICATION_TIMEOUT");
            filter.addAction("com.t101.android3.recon.VERIFICATION_STATUS_CHANGED");

            // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this
            // receiver.
            getContext().registerReceiver(verificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    private void unregisterVerificationReceiver() {
        if (verificationReceiver != null && getContext() != null) {
            try {
                getContext().unregisterReceiver(verificationReceiver);
            } catch (Exception e) {
                // Receiver was not registered
            }
            // Dropping the reference lets the next onResume create and register a fresh receiver.
            verificationReceiver = null;
        }
    }

    /**
     * Does nothing before the button exists or when detached. For example, with status None and a
     * leftover polling flag, the flag is cleared and the button is hidden.
     */
    private void updateVerifyButtonState() {
        if (verificationButton != null && getContext() != null) {
            // Check verification status
            V3VerificationStatus verificationStatus = T101Application.getInstance().getVerificationStatus();

            // Show button for any status except None
            boolean isRequired = verificationStatus != V3VerificationStatus.None;
            boolean isPolling = VerificationPollingState.isPolling(getContext());

            // IMPORTANT: Clear polling state if verification is not required
            if (!isRequired && isPolling) {
                VerificationPollingState.clearState(getContext());
                isPolling = false;
            }

            // Also clear polling state if it's been active for too long (more than 35 minutes)
            if (isPolling) {
                long pollingStartTime = VerificationPollingState.getStartTime(getContext());
                long currentTime = System.currentTimeMillis();
                long pollingDuration = currentTime - pollingStartTime;
                // 35 * 60 * 1000 = 2,100,000 ms, which fits in an int before widening to long.
                long maxAllowedDuration = 35 * 60 * 1000; // 35 minutes

                if (pollingDuration > maxAllowedDuration) {
                    // Integer division gives whole minutes: a polling duration of 2,400,000 ms
                    // logs 40 and clears the state, so the button returns to its enabled
                    // VerifyMyAge form.
                    Log.w("VerificationButton", "Polling active for too long (" + (pollingDuration / 1000 / 60) + " minutes), clearing stale state");
                    VerificationPollingState.clearState(getContext());
                    isPolling = false;
                }
            }

            if (isRequired) {
                verificationButton.setVisibility(View.VISIBLE);

                // Disabling the button while polling keeps a second verification from being
                // started before the first reports back.
                if (isPolling) {
                    // Show loading state
                    verificationButton.setText(getString(R.string.verifying));
                    verificationButton.setEnabled(false);
                } else {
                    // Show normal state
                    verificationButton.setText(getString(R.string.VerifyMyAge));
                    verificationButton.setEnabled(true);
                }
            } else {
                verificationButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns 0 without a recycler view and -1 when nothing is visible. The cast throws for a
     * non-linear layout manager, which showNewAlerts catches.
     */
    private int getFirstVisibleItemPosition() {
        if (!hasRecyclerView()) {
            return 0;
        }
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Hides the banner view directly and leaves lastAlertsShownAt unchanged.
     */
    public void scrollToTopAndHideNewAlerts() {

        if (!hasRecyclerView()) {
            return;
        }

        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        newAlertsView.setVisibility(View.GONE);
    }

    /**
     * Without a recycler view no reload happens. Otherwise presenter polling is stopped before the
     * system notification and newer alerts are requested again.
     */
    public void refreshAlerts(boolean showProgress) {

        if (!hasRecyclerView()) {
            return;
        }

        setRefreshingOnUiThread(showProgress);
        getPresenter().stopPolling();
        getPresenter().loadSystemNotification();
        getPresenter().loadNewerAlerts(false);
    }

    @Override
    public void onScrollEnded() {
        // An empty adapter has no last timestamp, so instead of loading older items by date the
        // presenter is asked to refresh with the current item count.
        createAdapter().addOrUpdate(null);

        Date earliestDate = createAdapter().getLastTimestamp();

        if (earliestDate != null) {
            getPresenter().loadOlder(earliestDate);
        } else {
            getPresenter().refresh(createAdapter().getItemCount());
        }
    }

    // NewsfeedFragment overrides

    @Override
    protected AllAlertsAdapter createAdapter() {
        // Built once and cached in the base-class field; this fragment is passed as both callback
        // arguments.
        if (adapter == null) {
            AllAlertsAdapter adapter = new AllAlertsAdapter(recyclerView, this, this);

            this.adapter = adapter;
        }
        return (AllAlertsAdapter) adapter;
    }

    @Override
    protected IAllAlertsPresenter getPresenter() {

        // Creates the presenter here only if the base class has not already supplied one.
        if (presenter == null) {
            presenter = new AllAlertsNewsfeedPresenter();
        }

        return (IAllAlertsPresenter) presenter;
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(AllAlertsNewsfeedPresenter.class);
    }

    @Override
    public void startRefresh() {
        // The manual refresh path always shows the progress indicator.
        refreshAlerts(true);
    }

    // New alerts support

    public void resetAlertsTimestamp() {
        lastAlertsShownAt = null;
    }

    @Override
    public Date getLastAlertDate() {
        // The presenter takes the adapter's first timestamp as its last-alert date.
        return createAdapter().getFirstTimestamp();
    }

    @Override
    public void showAlerts(List<ApiNewsfeedAlert> alerts, boolean forceShowNew) {

        // A null or empty batch changes neither the list nor the banner.
        if (alerts == null || alerts.isEmpty()) {
            return;
        }

        // Items are added even when detached; only the banner logic needs an activity.
        createAdapter().addItems(alerts);

        if (getActivity() == null) {
            return;
        }

        // The banner needs more than one item, a forced request and no banner already up. With 5
        // items, forceShowNew true and a null timestamp it is raised; if it is already up, this
        // branch hides it instead.
        if (createAdapter().getItemCount() > 1 && forceShowNew && lastAlertsShownAt == null) {
            showNewAlerts(true);
        } else {
            showNewAlerts(false);
        }
    }

    @Override
    public void onListScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onListScrollStateChanged(recyclerView, newState);

        // Nothing happens while the user is dragging; the check runs once the list settles or
        // stops.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }

        hideNewAlertsIfStale();
    }

    /**
     * Keeps a banner up for at least 3 seconds. If it was shown at t=10s, a check at t=12s
     * compares against 9s and keeps it; a check at t=14s compares against 11s and hides it.
     */
    private void hideNewAlertsIfStale() {

        if (lastAlertsShownAt == null) {
            showNewAlerts(false);
            return;
        }

        Calendar now = Calendar.getInstance();
        now.add(Calendar.SECOND, -3);

        if (lastAlertsShownAt.before(now.getTime())) {
            showNewAlerts(false);
        }
    }

    private void showNewAlerts(final boolean show) {

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // A banner is raised only when the list is scrolled past its first item. Position 0, or -1
        // on an empty list, returns without touching the timestamp. If the position cannot be
        // read, the banner is shown anyway.
        if (show) {
            try {
                int position = getFirstVisibleItemPosition();
                if (position <= 0) {
                    return;
                }
            } catch (Exception e) {
                DebugHelper.logError("Unable to get first visible item due to invalid layout manager");
            }
        }

        // The timestamp is set before the view change is posted, so stale checks see the new state
        // at once.
        lastAlertsShownAt = show ? Calendar.getInstance().getTime() : null;

        // runOnUiThread runs the change immediately when already on the main thread and otherwise
        // posts it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TextView view = newAlertsView;
                // The banner field is set only in onViewCreated, so this can run before it exists.
                if (view == null) {
                    return;
                }
                view.setText(activity.getString(R.string.YouHaveNewAlerts));

                int visibility = show ? View.VISIBLE : View.GONE;
                newAlertsView.setVisibility(visibility);
            }
        });
    }

    // OnboardingStatusView

    @Override
    public void showWhoAmI(ApiWhoAmI profile) {
        // NO operation here
    }

    @Override
    public void showProgress(ApiMemberRegistrationProgress progress) {
        // Wraps registration progress in a system-notification card so it shows in the alert list.
        OnboaringStatusSystemNotification systemNotification = new OnboaringStatusSystemNotification(progress);
        createAdapter().addOrUpdate(systemNotification);
    }

    @Override
    public void checkOnboardingStatus() {

        // The old leading notification is removed before the fetch, so the progress result
        // replaces it.
        createAdapter().removeFirstSystemNotification();

        // The presenter is set up once, with its schedulers, this view, the registration service
        // and error feedback; every later call only fetches again.
        if (onboardingPresenter == null) {

            onboardingPresenter = new OnboardingStatusPresenter();

            onboardingPresenter.setObserveScheduler(Schedulers.io());
            onboardingPresenter.setSubscribeScheduler(AndroidSchedulers.mainThread());
            onboardingPresenter.attachView(this);

            IRegistrationProgressService service = T101Application.getInstance()
                    .obtainConnector(AuthorisedConnector.class, 1)
                    .getRetrofit().create(IRegistrationProgressService.class);

            onboardingPresenter.setRegistrationProgressService(service);
            onboardingPresenter.setErrorFeedbackProvider(this);
        }
        onboardingPresenter.fetchRegistrationProgress();
    }

    // OnNewsfeedCardListener callbacks

    @Override
    public void onEventAttendanceChanged(boolean attending, int eventId, @Nullable String eventCode) {

        // Only attending is tracked as a KPI, while both choices go to the presenter.
        if (attending) {
            // Only attending is tracked as a KPI.
            T101Application.getInstance().trackEventFull(getAppSettings(),
                    T101Application.getInstance().getString(R.string.Kpis),
                    T101Application.getInstance().getString(R.string.KpiNewsfeedEventAttending),
                    T101Application.getInstance().getString(R.string.KpiNewsfeedEventAttendingDesc)
            );
        }

        getPresenter().setEventAttending(attending, eventId, eventCode);
    }

    @Override
    public void onNewsfeedItemHidden(int notificationType) {
        // The dismissal is sent through the presenter, and the card is removed locally without
        // waiting for a reply.
        getPresenter().dismissSystemNotification(notificationType);
        createAdapter().removeFirstSystemNotification();
    }

    @Override
    public void onNewsfeedLinkShared(String url, String title) {
        CommonHelpers.share(getActivity(), url, title);
    }

    @Override
    public void onEventShared(int eventId, @Nullable String title) {
        // The event URL is built by formatting the resource pattern with the event id.
        String url = String.format(
                T101Application.getInstance().getAppContext().getResources().getString(R.string.UrlEventDefault),
                eventId
        );
        CommonHelpers.share(getActivity(), url, title);
    }

    @Override
    public void onNewsfeedLinkClicked(String url, int alertType) {

        // Branches are tested in order, and the first resource string that url contains wins. The
        // id is the last path segment, so a url ending in "/123" gives 123, and a non-numeric
        // segment makes parseInt throw.
        int alertId = 0;
        Intent intent;

        if (url.contains(getString(R.string.EventbusNameUrlEvent))) {
            String[] components = url.split("/");
            alertId = Integer.parseInt(components[components.length-1]);
            intent = new Intent();
            intent.putExtra("com.t101.android3.recon.event_id", alertId);
        } else if (url.contains(getString(R.string.EventbusNameUrlEventWhosGoing))) {
            String[] components = url.split("/");
            alertId = Integer.parseInt(components[components.length-1]);
            intent = new Intent();
            intent.putExtra("com.t101.android3.recon.event_id", alertId);
            intent.putExtra("com.t101.android3.recon.event_open_whos_going_tab", true);
        } else if (url.contains(getString(R.string.EventbusNameUrlEventGallery))) {
            String[] components = url.split("/");

            // Only alertType 1 records the gallery KPI; the gallery always opens the 204 feature
            // and returns early.
            if (alertType == 1) {
                T101Application.getInstance().trackEventFull(getAppSettings(),
                        T101Application.getInstance().getString(R.string.Kpis),
                        T101Application.getInstance().getString(R.string.KpiNewsfeedEventGalleryViewed),
                        T101Application.getInstance().getString(R.string.KpiNewsfeedEventGalleryViewedDesc)
                );
            }

            alertId = Integer.parseInt(components[components.length-1]);
            intent = new Intent();
            intent.putExtra("com.t101.android3.recon.event_id", alertId);
            T101FeatureFactory.openFeature((T101MainActivity)getActivity(), intent, 204);
            return;
        } else {
            // Links that match none of the three patterns are ignored.
            return;
        }

        // Both event-detail branches open the 203 feature; the who's-going branch also asks for
        // that tab.
        T101FeatureFactory.openFeature((T101MainActivity)getActivity(), intent, 203);
    }

    @Override
    public void onNewsStoryShared(int newsStoryId, String title) {
        String url = String.format(
                T101Application.getInstance().getAppContext().getResources().getString(R.string.UrlNewsDefault),
                newsStoryId
        );
        CommonHelpers.share(getActivity(), url, title);
    }

    @Override
    public void onNewsfeedUriOpened(Uri uri) {
        Activity activity = getActivity();
        if (activity == null || uri == null) {
            return;
        }
        // The uri is handed to whichever installed app handles ACTION_VIEW.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    @Override
    public void onNewsfeedMetricTracked(ApiNewsfeedMetric metric, OnTrackingCompleted listener) {

        getPresenter().trackMetric(metric, listener);
    }

    /**
     * Assumes the parent fragment is the newsfeed pager.
     */
    @Override
    public void onCruisedTabRequested() {
        ((NewsfeedPagerFragment) getParentFragment()).selectCruisedTab();
    }

    @Override
    public void showEventAttending(boolean attending, int eventId, @Nullable String eventCode) {

        // The card is found by event code, and its id must also match eventId before anything
        // changes.
        ApiNewsfeedBase item = createAdapter().findById(eventCode);

        if (item == null) {
            return;
        }

        ApiEventShort event;

        // An attendance card that matches is updated and redrawn, and the method returns;
        // otherwise an added-event card with the same id is tried.
        if (item.EventAttendance != null) {
            event = item.EventAttendance.Event;
            if (event.EventId == eventId) {
                event.Attending = attending;
                createAdapter().addOrUpdate(item);
                return;
            }
        }
        if (item.EventAdded != null){
            if (item.EventAdded.eventId == eventId) {
                item.EventAdded.attending = attending;
                createAdapter().addOrUpdate(item);
            }
        }
    }

    @Override
    public void loadItems() {
        // Sets the empty-list text for this feed.
        emptyMessage.setText(R.string.Newsfeed_Empty);
    }

    @Override
    public void showError(int eventId, @Nullable String eventCode, RestApiException e) {

        if (getActivity() == null) {
            return;
        }

        // Shows the error even when no card matches.
        showError(e);

        ApiNewsfeedBase alert = createAdapter().findById(eventCode);
        if (alert == null) {
            return;
        }

        // The matching card is handed back to the adapter unchanged so it is redrawn from its
        // stored model.
        if (alert.EventAttendance != null && alert.EventAttendance.Event.EventId == eventId) {
            createAdapter().addOrUpdate(alert);
        } else if (alert.EventAdded != null && alert.EventAdded.eventId == eventId){
            createAdapter().addOrUpdate(alert);
        }
    }

    @Override
    public void onSystemNotificationDismissed(int notificationType) {
        // Reloads the system notification, then switches between list and empty message by the
        // adapter's item count.
        getPresenter().loadSystemNotification();

        boolean hasItems = createAdapter().getItemCount() > 0;

        setRecyclerViewVisible(hasItems);
        setProgressVisible(false);
        setEmptyMessageVisible(!hasItems);
    }

    @Override
    public void onPushCountsUpdated(T101PushNotificationCounts counts) {

        super.onPushCountsUpdated(counts);

        ((NewsfeedPagerFragment)getParentFragment()).setTabBadgeCount(1, counts.getCruiseCount());

        // When both counts are zero they are stored and no alerts are loaded.
        if (counts.getCruiseCount() == 0 && counts.getFriendRequestCount() == 0) {
            setPushCounts(counts);
            return;
        }

        // Loads newer alerts only when a count differs from the stored one. Stored cruises 2 and
        // new cruises 3 triggers a load; identical counts do not.
        if (getPushCounts().getCruiseCount() != counts.getCruiseCount() ||
                getPushCounts().getFriendRequestCount() != counts.getFriendRequestCount()) {
            getPresenter().loadNewerAlerts(false);
        }

        setPushCounts(counts);
    }
}
