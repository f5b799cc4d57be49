/*
 * Shows, polls and records the state of a membership order payment inside a parent
 * MembershipFragment. onResume hides the status area and calls checkPurchase. checkPurchase takes
 * the order ids from the fragment arguments, or from the launching intent's extras, or from a
 * private SharedPreferences file, and hands them to startVerification. startVerification queries
 * the secure product service on an IO thread and delivers the reply on the main thread. A pending
 * reply re-posts checkPurchase after verifyTimeoutMillis, so polling repeats every five seconds.
 * The verify button, progress bar, status text and membership title are all switched together
 * through setProcessingState, and each view update is skipped once the view is gone.
 */
package com.t101.android3.recon.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.model.ApiOrderPaymentStatus;
import com.t101.android3.recon.repositories.services.ISecureProductService;

import java.util.Date;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Contains logic for verifying membership purchases.
 */
public class VerifyPurchaseFragment extends Fragment {

    /**
     * Delay in milliseconds before checkPurchase runs again after a PENDING status.
     */
    private final long verifyTimeoutMillis = 5000;

    /**
     * Bound to the main looper, so the delayed checkPurchase runs on the UI thread, where it may
     * touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept in a field so the same instance is posted on each poll.
     */
    private final Runnable checkPurchaseRunnable = () -> checkPurchase();

    /**
     * Holds the one verification request in flight; startVerification unsubscribes it before
     * starting another, so an older reply is not delivered.
     */
    private Subscription verifySubscription;
    /**
     * Created lazily by getSecureProductService and then reused for the life of the fragment.
     */
    private ISecureProductService secureProductService;

    /**
     * The bundle goes to setArguments unchanged. checkPurchase reads the order keys from these arguments
     * before it looks at the launching intent's extras.
     */
    public static VerifyPurchaseFragment newInstance(Bundle bundle) {
        VerifyPurchaseFragment fragment = new VerifyPurchaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the layout that holds the title, status text, progress bar and verify button used
     * by setProcessingState.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.verify_purchase, container, false);
    }

    @Override
    public void onResume() {
        // Resets the status views to HIDDEN first, so a stale status from an earlier visit is not
        // shown while the check runs.
        super.onResume();

        setProcessingState(OrderProcessingState.HIDDEN);
        checkPurchase();
    }

    /**
     * Reads from the same preferences file and key that saveOrderInfo writes; returns the empty
     * string when nothing was saved.
     */
    private String getStoredAcaptureId() {
        return requireContext().getSharedPreferences("com.t101.android3.recon.fragments.order_id_storage", Context.MODE_PRIVATE)
                .getString("com.t101.android3.recon.acapture_id", "");
    }

    /**
     * The class name serves as a fixed tag, so the same value is returned on every call.
     */
    public static String getFragmentTag() {
        return VerifyPurchaseFragment.class.getName();
    }

    /**
     * Does nothing when getParentFragment() yields null. The cast assumes any non-null result is a
     * MembershipFragment.
     */
    private void refreshMembershipFragment() {
        final MembershipFragment fragment = (MembershipFragment) getParentFragment();
        if (fragment != null) {
            fragment.fetchMembership();
        }
    }

    /**
     * The base URL comes from the settings helper at first use only; later changes to that setting
     * do not reach the cached service.
     */
    private ISecureProductService getSecureProductService() {
        if (secureProductService == null) {
            final T101Application app = T101Application.getInstance();
            secureProductService = app.createRetrofit(
                    app.getSettingsHelper().getSecureApiUrl()).create(ISecureProductService.class);
        }

        return secureProductService;
    }

    /**
     * Returns the saved order id only while it is under ten minutes old. With no timestamp saved
     * (0) it returns the empty string.
     */
    private String getStoredOrderId() {
        final SharedPreferences settings = requireContext().getSharedPreferences("com.t101.android3.recon.fragments.order_id_storage", Context.MODE_PRIVATE);

        long currentOrderTimestamp = settings.getLong("com.t101.android3.recon.order_id_timestamp", 0);
        if (currentOrderTimestamp == 0) {
            return "";
        }

        final Date currentDate = new Date();
        Date orderDate = new Date(currentOrderTimestamp);
        // Cut-off is now minus 600000 ms; an order saved 11 minutes ago is before it and counts as
        // expired, while one saved 9 minutes ago is kept.
        Date expiredDate = new Date(currentDate.getTime() - 10 * 60 * 1000);


        // An expired order yields the empty string, which makes checkPurchase hide the status
        // area.
        if (orderDate.before(expiredDate)) {
            settings.edit().putLong("com.t101.android3.recon.order_id_timestamp", new Date().getTime()).apply();
            return "";
        }

        return settings.getString("com.t101.android3.recon.order_id", "");
    }

    /**
     * Called only from showPaymentStatus, after the view has been checked.
     */
    private void updateVerifyButton(ApiOrderPaymentStatus state, View rootView) {
        final View verifyButton = rootView.findViewById(R.id.verifyOrder);
        final ProgressBar verifyProgressBar = rootView.findViewById(R.id.verifyOrderProgressBar);

        // PENDING wires the button to a manual re-check and schedules the automatic one. Each
        // PENDING reply posts another delayed check, which keeps the polling loop going.
        if (state == ApiOrderPaymentStatus.PENDING) {
            verifyButton.setOnClickListener((v) -> onVerifyClicked(verifyProgressBar, verifyButton, v));
            handler.postDelayed(checkPurchaseRunnable, verifyTimeoutMillis);
            setProcessingState(OrderProcessingState.CHANGE_VERIFY_BUTTON);
        } else if (state == ApiOrderPaymentStatus.REJECTED) {
            setProcessingState(OrderProcessingState.PURCHASE_FAILED);
        }
    }


    /**
     * Returns early when the view is gone. Only the status text is hidden here; the button and
     * progress bar keep their current visibility.
     */
    private void hideOrderProcessing() {
        final View rootView = getView();
        if (rootView == null) return;

        setMembershipTitleVisible(true);

        final TextView orderProcessingTextView = rootView.findViewById(R.id.orderProcessingTextView);
        if (orderProcessingTextView == null) return;
        orderProcessingTextView.setVisibility(View.GONE);
    }

    /**
     * Reads the edit flag from the fragment arguments only, not from the intent; missing arguments
     * count as a new purchase.
     */
    private boolean isEditMembership() {
        final Bundle bundle = getArguments();
        if (bundle == null) return false;

        return bundle.getBoolean("com.t101.android3.recon.edit_membership", false);
    }

    /**
     * Check whether the supplied subscription is active.
     */
    private boolean isActive(Subscription subscription) {
        return subscription != null && !subscription.isUnsubscribed();

    }

    /**
     * Gives instant feedback by showing the progress bar in place of the button before the request
     * starts.
     */
    private void onVerifyClicked(ProgressBar verifyProgressBar, View verifyButton, View v) {
        verifyProgressBar.setVisibility(View.VISIBLE);
        verifyButton.setVisibility(View.INVISIBLE);
        checkPurchase();
    }

    /**
     * A non-2xx reply or an empty body is reported as an error. Any reply with a body is shown as
     * PENDING, and that schedules the next check.
     */
    private void onVerifyResponse(Response<Integer> response) {
        // The error body is logged only when there is no body, so at most one of the two is
        // written.
        if (!response.isSuccessful() || response.body() == null) {
            hideOrderProcessing();
            if (response.body() != null) {
                Log.i("Recon", "Error: " + response.body().toString());
            } else if (response.errorBody() != null) {
                Log.i("Recon", "Error: " + response.errorBody().toString());
            }

            showError(new RestApiException(response));
            return;
        }

        showPaymentStatus(ApiOrderPaymentStatus.PENDING);
    }

    /**
     * Network or parsing failures from the service end up here on the main thread, because of
     * observeOn.
     */
    private void onVerifyError(Throwable e) {
        hideOrderProcessing();
        showError(new RestApiException(e));
    }

    /**
     * Returns silently when getView() yields null or the status text view is not found.
     */
    private void showPaymentStatus(ApiOrderPaymentStatus state) {
        final View rootView = getView();
        if (rootView == null) return;

        final TextView orderProcessingTextView = rootView.findViewById(R.id.orderProcessingTextView);
        if (orderProcessingTextView == null) return;

        // Text is set first, then updateVerifyButton may override the state that updateStatusText
        // set.
        updateStatusText(orderProcessingTextView, state, isEditMembership());
        updateVerifyButton(state, rootView);
    }

    /**
     * The editSubscription flag picks between the two string resources for the success and pending
     * texts. The failure text is the same in both modes.
     */
    private void updateStatusText(TextView processingText, ApiOrderPaymentStatus state, boolean editSubscription) {
        Log.i("Recon", "Setting order processing text");

        switch (state) {
            case SUCCESS:
                setProcessingState(OrderProcessingState.PURCHASE_VERIFIED);
                processingText.setText(editSubscription ? R.string.paymentSuccess : R.string.editPaymentSuccessful);
                // Writing empty ids ends the order, so a later checkPurchase hides the status area
                // unless new extras arrive.
                saveOrderInfo("", "", "");
                refreshMembershipFragment();
                // Refreshes the parent's membership data once the purchase is confirmed.
                break;
            case PENDING:
                setProcessingState(OrderProcessingState.CHANGE_VERIFY_BUTTON);
                processingText.setText(editSubscription ? R.string.paymentPending : R.string.editPaymentPending);
                break;
            case REJECTED:
            // Any status other than SUCCESS or PENDING is treated as a failure, and the stored
            // order is cleared as with REJECTED.
            default:
                setProcessingState(OrderProcessingState.PURCHASE_FAILED);
                processingText.setText(R.string.paymentFailed);
                saveOrderInfo("", "", "");
                break;
        }
    }

    /**
     * Dropped silently when getActivity() is not an IErrorFeedbackProvider, which includes null.
     */
    public void showError(T101Exception exception) {
        final FragmentActivity activity = getActivity();
        if (!(activity instanceof IErrorFeedbackProvider)) return;

        ((IErrorFeedbackProvider) activity).showError(exception);
    }

    /**
     * Each state sets the title, status text, progress bar and button together, so the four views
     * always match one state. Does nothing when getView() yields null.
     */
    private void setProcessingState(OrderProcessingState state) {
        if (getView() == null) return;

        // In both active states the title is hidden and the status text is shown. The two differ
        // only in whether the spinner or the button is visible.
        switch (state) {
            case VERIFY_PROGRESS:
                setMembershipTitleVisible(false);
                getView().findViewById(R.id.orderProcessingTextView).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.verifyOrderProgressBar).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.verifyOrder).setVisibility(View.INVISIBLE);
                break;
            case CHANGE_VERIFY_BUTTON:
                setMembershipTitleVisible(false);
                getView().findViewById(R.id.orderProcessingTextView).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.verifyOrderProgressBar).setVisibility(View.INVISIBLE);
                getView().findViewById(R.id.verifyOrder).setVisibility(View.VISIBLE);
                break;
            case PURCHASE_VERIFIED:
                setMembershipTitleVisible(true);
                getView().findViewById(R.id.verifyOrder).setVisibility(View.GONE);
                getView().findViewById(R.id.orderProcessingTextView).setVisibility(View.GONE);
                getView().findViewById(R.id.verifyOrderProgressBar).setVisibility(View.GONE);
                break;
            case PURCHASE_FAILED:
                setMembershipTitleVisible(true);
                getView().findViewById(R.id.orderProcessingTextView).setVisibility(View.GONE);
                getView().findViewById(R.id.verifyOrderProgressBar).setVisibility(View.GONE);
                getView().findViewById(R.id.verifyOrder).setVisibility(View.GONE);
                break;
            case HIDDEN:
            default:
                setMembershipTitleVisible(true);
                getView().findViewById(R.id.verifyOrderProgressBar).setVisibility(View.GONE);
                getView().findViewById(R.id.orderProcessingTextView).setVisibility(View.GONE);
                getView().findViewById(R.id.verifyOrder).setVisibility(View.GONE);
        }
    }

    /**
     * All four keys are written in one edit. The timestamp is always set to now, including when
     * the ids are cleared.
     */
    private void saveOrderInfo(String orderId, String acaptureId, String resourcePath) {
        requireContext().getSharedPreferences("com.t101.android3.recon.fragments.order_id_storage", Context.MODE_PRIVATE).edit()
                .putString("com.t101.android3.recon.order_id", orderId)
                .putString("com.t101.android3.recon.resource_path", resourcePath)
                .putString("com.t101.android3.recon.acapture_id", acaptureId)
                .putLong("com.t101.android3.recon.order_id_timestamp", new Date().getTime())
                .apply();
    }

    /**
     * Called by every branch of setProcessingState, and by hideOrderProcessing as well.
     */
    private void setMembershipTitleVisible(boolean showTitle) {
        Log.i("Recon", "Attempting to show membership title");

        final View rootView = getView();
        if (rootView == null) return;

        Log.i("Recon", "Showing membership title? " + showTitle);


        final TextView membershipTitle = rootView.findViewById(R.id.membershipTitle);
        membershipTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    /**
     * Arguments take precedence over the intent extras. Extras are used only when they carry an
     * order id and the edit flag is false; otherwise the stored order, if still fresh, is verified
     * again.
     */
    private void checkPurchase() {
        Bundle fragmentArguments = getArguments();

        // Guards the requireActivity call below, since the delayed runnable can fire while no
        // activity is attached.
        if (getActivity() == null) return;


        final Intent intent = requireActivity().getIntent();

        final Bundle extras = (fragmentArguments != null) ? fragmentArguments : intent.getExtras();

        String orderId = getStoredOrderId();

        String acaptureId = getStoredAcaptureId();
        final String resourcePath;

        if (extras != null
                && extras.containsKey("com.t101.android3.recon.order_id")
                && !extras.getBoolean("com.t101.android3.recon.edit_membership")) {
            orderId = extras.getString("com.t101.android3.recon.order_id");
            acaptureId = extras.getString("com.t101.android3.recon.acapture_id");
            resourcePath = extras.getString("com.t101.android3.recon.resource_path");

            // The ids from the extras are saved, so later polls or resumes can find them through
            // getStoredOrderId.
            setProcessingState(OrderProcessingState.CHANGE_VERIFY_BUTTON);
            saveOrderInfo(orderId, acaptureId, resourcePath);
        } else if (orderId.isEmpty()) {
            setProcessingState(OrderProcessingState.HIDDEN);
            return;
        } else {
            setProcessingState(OrderProcessingState.CHANGE_VERIFY_BUTTON);
        }

        // The acapture id may still be empty here when only the order id was stored.
        startVerification(orderId, acaptureId);
    }

    private void startVerification(String orderId, String acaptureId) {
        // Cancelling first means a fast second tap or poll replaces the earlier request rather
        // than running alongside it.
        if (isActive(verifySubscription)) {
            verifySubscription.unsubscribe();
        }

        // An empty id leaves the state set by the caller unchanged and sends no request.
        if (orderId.isEmpty()) {
            return;
        }

        setProcessingState(OrderProcessingState.VERIFY_PROGRESS);

        Log.i("Recon", "Verifying with " + orderId);

        // The request runs on the IO scheduler; both callbacks run on the main thread, so they can
        // update views directly.
        verifySubscription = getSecureProductService().getProcessingStatus(acaptureId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onVerifyResponse, this::onVerifyError);
    }

    /**
     * Sets the title text only; its visibility is managed by setMembershipTitleVisible.
     */
    public void setMembershipTitle(String title) {
        final View rootView = getView();
        if (rootView == null) return;

        final TextView membershipTitle = rootView.findViewById(R.id.membershipTitle);
        membershipTitle.setText(title);
    }

    /**
     * Represents states of the UI for when the order is being processed.
     */
    private enum OrderProcessingState {
        // The button's state
        VERIFY_PROGRESS,
        /**
         * Shows the status text and the tappable verify button, with no spinner.
         */
        CHANGE_VERIFY_BUTTON,
        // Displays whether the purchase was verified or if it failed
        PURCHASE_VERIFIED,
        /**
         * Hides the whole status area while the title stays visible.
         */
        PURCHASE_FAILED,
        // The container hides itself
        HIDDEN
    }
}
