/*
 * Shows the signed-in profile's membership and lets the user buy a membership product or cancel
 * recurring billing. onCreate reads the fragment arguments into the upgrade-warning state,
 * registers the BeforeYouContinueActivity launcher and adds a VerifyPurchaseFragment child.
 * onViewCreated binds the views and loads the membership. A PremiumRecurring membership shows the
 * next-payment panel; any other type loads server products into fixed-term and recurring lists
 * whose taps create Android orders. Separately, reloadProducts feeds the product SKUs to a
 * PlayStorePaymentsAdapter whose store queries rebind both lists with store prices and Play Store
 * taps. Purchases that need verification wait in a pending-order field until the launcher returns.
 */
package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.activities.BeforeYouContinueActivity;
import com.t101.android3.recon.adapters.MobileProductAdapter;
import com.t101.android3.recon.connectors.T101AnalyticsConnector;
import com.t101.android3.recon.enums.MembershipType;
import com.t101.android3.recon.enums.V3VerificationStatus;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.LayoutHelper;
import com.t101.android3.recon.model.AndroidOrder;
import com.t101.android3.recon.model.ApiMembership;
import com.t101.android3.recon.model.ApiMembershipProduct;
import com.t101.android3.recon.model.MembershipDuration;
import com.t101.android3.recon.model.OrderDetails;
import com.t101.android3.recon.model.PlayStoreOrder;
import com.t101.android3.recon.model.PlayStoreProduct;
import com.t101.android3.recon.repositories.services.IMembershipService;
import com.t101.android3.recon.repositories.services.IOrderService;
import com.t101.android3.recon.repositories.services.IProductsService;
import com.t101.android3.recon.repositories.services.ISecureProductService;
import com.t101.android3.recon.services.PlayStorePaymentsAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Each product list gets its click listener from whichever of showProducts, bindFixedTermProducts
 * or bindRecurringProducts ran last, so a tap may start either an Android order or a Play Store
 * order.
 */
public class MembershipFragment extends NonTabbedFragment {

    private ListView fixedTermProductsList;
    private ListView recurringProductsList;
    private TextView recurringProductsTitle;
    private TextView fixedTermProductsTitle;
    private TextView membershipText;
    private TextView nextPaymentChargeAmount;
	private TextView nextPaymentChargeDate;
	private TextView nextPaymentTitle;
	private Button tryAgainButton;
	private LinearLayout editButtonWrapper;
	private LinearLayout activeRecurringMembershipDescription;
	private ScrollView membershipScrollView;
	private IMembershipService membershipService;
	private IProductsService productsService;
    private String premiumWarningDescription;
    private String premiumWarningTitle;
    private ApiMembership currentMembership;

    /**
     * Set only by restoreState from the fragment arguments; when true, the premium warning
     * replaces the membership text and showCreditLimitHit records a KPI event.
     */
    private Boolean isUpgradeCallToAction = false;

    /**
     * Count of membership requests in flight, raised by setLoading(true) and lowered by
     * setLoading(false); the membership text is made visible when it reaches zero.
     */
    private int loadingCount = 0;

    private Subscription productsSubscription;
    private Subscription cancelSubscription;
    private Subscription membershipSubscription;
    private Subscription orderSubscription;
    private Subscription reloadProductsSubscription;
    private PlayStorePaymentsAdapter playStorePaymentsAdapter;
	/**
	 * Product array from the last successful reloadProducts; bindFixedTermProducts writes store
	 * prices into these same objects.
	 */
	private ApiMembershipProduct[] membershipProducts;
    /**
     * Non-empty SKUs of the server products, added by createPaymentsAdapter and passed to both
     * store queries.
     */
    private ArrayList<String> productSkus = new ArrayList<>();
    /**
     * A Play Store order waiting on BeforeYouContinueActivity; processed or cleared in
     * onBeforeContinueResult.
     */
    private PlayStoreOrder pendingPlayStoreOrder;
    /**
     * An Android order waiting on BeforeYouContinueActivity; cleared in onBeforeContinueResult on
     * every path that starts an order or is cancelled.
     */
    private AndroidOrder pendingAndroidOrder;
	/**
	 * Registered in onCreate, since registerForActivityResult has to run before the fragment is
	 * started; its results go to onBeforeContinueResult.
	 */
	private ActivityResultLauncher<Intent> beforeYouContinueLauncher;
    /**
     * The upgrade warning wins only when the flag is set and both warning strings are longer than
     * one character; otherwise a non-null membership supplies the headline and body. With a null
     * membership and no warning, nothing changes. The title goes to the child
     * VerifyPurchaseFragment, which may not be attached yet, so that part can be skipped.
     */
    private void updateMembershipText(ApiMembership v) {
        if (isUpgradeCallToAction && premiumWarningTitle.length() > 1 && premiumWarningDescription.length() > 1) {
            VerifyPurchaseFragment verifyFragment = findVerifyPurchaseFragment();
            if (verifyFragment != null) {
                verifyFragment.setMembershipTitle(premiumWarningTitle);
            }
            membershipText.setText(premiumWarningDescription);
        } else if (v != null) {
            VerifyPurchaseFragment verifyFragment = findVerifyPurchaseFragment();
            if (verifyFragment != null) {
                verifyFragment.setMembershipTitle(v.HeadlineText);
            }
            membershipText.setText(v.Text);
        }
    }

    /**
     * Pressing OK in the password dialog calls onPasswordConfirmed, which reads the typed text and
     * sends the cancel request.
     */
    private void promptForPassword() {
        DialogHelper.showEditDialog(getString(R.string.pleaseEnterPassword), getContext(), R.string.OK, (di, i) -> onPasswordConfirmed(di, i), true);
    }

    /**
     * Returns when bindViews has not run yet. The deferred visibility update then shows or hides
     * each product list from its adapter contents.
     */
    private void showActiveRecurringMembership(boolean show) {
		if(editButtonWrapper == null)
		{
			return;
		}
	 	editButtonWrapper.setVisibility(show ? View.VISIBLE : View.GONE);
        activeRecurringMembershipDescription.setVisibility(show ? View.VISIBLE : View.GONE);

        scheduleListVisibilityUpdate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.membership_fragment, container, false);
    }

    /**
     * Formats a full weekday name, two-digit day, full month name and four-digit year in the
     * device locale.
     */
    private String formatBillingDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE dd MMMM yyyy", Locale.getDefault());
        return simpleDateFormat.format(date.getTime());
    }

    /**
     * Days take priority over months. For example, days=14 fills the days string with 14; days=0
     * and months=3 fills the months string with 3; days=0 and months of 1 or 0 gives the plain
     * monthly string. A null duration or a detached fragment gives an empty string.
     */
    private String formatRecurrence(MembershipDuration duration) {
        if (duration == null || getContext() == null) {
            return "";
        }
        if (duration.days > 0) {
            String recur = getContext().getString(R.string.recurs_every_x_days);
            return String.format(Locale.getDefault(), recur, duration.days);
        } else if (duration.months > 1) {
            String recur = getContext().getString(R.string.recurs_every_x_months);
            return String.format(Locale.getDefault(), recur, duration.months);
        }
        return getContext().getString(R.string.recurs_every_month);
    }

    /**
     * The order is created on the io scheduler and handled on the main thread. A valid server
     * order then moves on to Play Store billing with the server's order id.
     */
    private void processPlayStoreOrder(PlayStoreOrder order) {
        orderSubscription = getOrderService()
                .createOrder(order.getOrder())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> onPlayStoreOrderVerified(order, pair),
                        error -> onPlayStoreOrderError(error));
    }

    /**
     * Does nothing while isSubscriptionActive(cancelSubscription) is true. The billing id comes
     * from currentMembership, so onMembershipLoaded has to have run first. A non-2xx response and
     * a thrown error both end in an error dialog; success hides the recurring panel and reloads
     * products.
     */
    private void cancelRecurringMembership(String password) {
        if (isSubscriptionActive(cancelSubscription)) {
            return;
        }
        cancelSubscription = T101Application.getInstance().getApiRetrofit()
                .create(ISecureProductService.class)
                .cancelRecurringBilling(T101Application.getInstance().getProfileId(),
                        currentMembership.RecurringBillingId, password)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<Void>>() {
                    @Override
                    public void call(Response<Void> response) {
                        if(response.isSuccessful()) {
                            onCancelSucceeded();
                        }else{
                            showRestError(new RestApiException("Unable to cancel payment"));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("Recon", throwable.getMessage(), throwable);
                        showRestError(new RestApiException(throwable));
                    }
                });
    }

    /**
     * Returns when detached, then runs the binding through runOnUiThread, which runs at once when
     * already on the main thread.
     */
    private void showFixedTermProductsAsync(ApiMembershipProduct[] products) {
        if (getActivity() == null || getContext() == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showFixedTermProducts(products));
    }

    /**
     * Created on first use and cached for the fragment's lifetime.
     */
    private IMembershipService getMembershipService() {
        if (membershipService == null) {
            membershipService = T101Application.getInstance().getApiRetrofit().create(IMembershipService.class);
        }

        return membershipService;
    }

    /**
     * Unlike fetchProducts, there is no in-flight guard, and the result goes to onProductsLoaded,
     * which builds the Play Store adapter rather than binding the lists directly.
     */
    private void reloadProducts() {
        reloadProductsSubscription = getProductsService().getMembershipProducts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(pair -> onProductsLoaded(pair), error -> onProductsError(error));
    }

    /**
     * Created on first use and cached, like the membership service.
     */
    private IProductsService getProductsService() {
        if (productsService == null) {
            productsService = T101Application.getInstance().getApiRetrofit().create(IProductsService.class);
        }

        return productsService;
    }

    /**
     * Skips a new request while isSubscriptionActive(productsSubscription) is true. A successful
     * body goes through onProductsReceived to showProducts; an HTTP error or a thrown error shows
     * an error.
     */
    private void fetchProducts() {
        if (isSubscriptionActive(productsSubscription)) {
            return;
        }

        productsSubscription = getProductsService().getMembershipProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ApiMembershipProduct[]>>() {
                    @Override
                    public void call(Response<ApiMembershipProduct[]> pair) {
                        if (pair.isSuccessful()) {
                            onProductsReceived(pair.body());
                        } else {
                            showError(new RestApiException(pair));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        showError(new RestApiException(error));
                    }
                });
    }

    /**
     * Looks the child up by the tag it was added with in onCreate. It can return null until that
     * transaction has executed, so callers check for null.
     */
    private VerifyPurchaseFragment findVerifyPurchaseFragment() {
        return (VerifyPurchaseFragment) getChildFragmentManager()
                .findFragmentByTag(VerifyPurchaseFragment.getFragmentTag());
    }

    /**
     * Example: fetchMembership raises the count from 0 to 1, its callback lowers it back to 0, and
     * the membership text is shown. Does nothing when detached.
     */
    private void adjustLoading(boolean adjustment) {
        if (getActivity() == null) {
            return;
        }
        try {
            if (adjustment) {
                loadingCount++;
            } else {
                loadingCount--;
            }


            if (loadingCount == 0) {
                setMembershipTextVisible(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns false whenever isUnverified is true. Otherwise the BeforeYouContinueActivity step is
     * required only for an Age or Identity status; any other status goes straight to ordering.
     */
    private boolean isVerificationRequired() {
        if(T101Application.getInstance().isUnverified())
            return false;

        V3VerificationStatus status = T101Application.getInstance().getVerificationStatus();
        return status == V3VerificationStatus.Age || status == V3VerificationStatus.Identity;
    }

    /**
     * Hides the retry button and asks for the membership again; the result of isUnrestricted is
     * not used here.
     */
    private void onTryAgainClicked() {
        tryAgainButton.setVisibility(View.GONE);
        fetchMembership();
        T101Application.isUnrestricted();
    }

    /**
     * Has to run before anything else touches the view fields, because they start out null.
     */
    private void bindViews(View root) {
        fixedTermProductsList = (ListView) root.findViewById(R.id.fixedTermProductsList);
        recurringProductsList = (ListView) root.findViewById(R.id.recurringProductsList);
        recurringProductsTitle = (TextView) root.findViewById(R.id.recurringProductsTitle);
        fixedTermProductsTitle = (TextView) root.findViewById(R.id.fixedTermProductsTitle);
        membershipText = (TextView) root.findViewById(R.id.membershipText);
        tryAgainButton = (Button) root.findViewById(R.id.tryAgainButton);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTryAgainClicked();
            }
        });
        Button cancelRecurringButton = root.findViewById(R.id.cancelMembershipButton);
        cancelRecurringButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation text comes from currentMembership; Yes goes on to the password
                // prompt, which performs the actual cancel.
                DialogHelper.showConfirmationDialog(getContext(),
                                        getString(R.string.paymentCancelRecurringTitle),
                                        currentMembership.RecurringBillingCancellationNotice,
                                        R.string.Yes, R.string.No, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        promptForPassword();
                                    }
                                }, null);
            }
        });

		editButtonWrapper = (LinearLayout) root.findViewById(R.id.editButtonWrapper);
		activeRecurringMembershipDescription = (LinearLayout) root.findViewById(R.id.activeRecurringMembershipDescription);

        nextPaymentChargeDate = (TextView) root.findViewById(R.id.nextPaymentChargeDate);

        nextPaymentTitle = (TextView) root.findViewById(R.id.nextPaymentTitle);

        nextPaymentChargeAmount = (TextView) root.findViewById(R.id.nextPaymentChargeAmount);

		membershipScrollView = (ScrollView) root.findViewById(R.id.membershipActivityScrollview);

    }

    private void createPaymentsAdapter() {
        // Null entries and products with an empty SKU are skipped, so only real SKUs reach the
        // store queries.
        for (int i = 0; i < membershipProducts.length; i++) {
            ApiMembershipProduct apiProduct = membershipProducts[i];
			if(apiProduct != null)
			{
				if (!TextUtils.isEmpty(apiProduct.getSku())) {
					productSkus.add(apiProduct.getSku());
				}
			}
        }
        // The first callback runs configurePaymentsAdapter, which queries the store. The second
        // shows the store's error (a failed setup included) without reconnecting; the third
        // handles a purchase the server took.
        playStorePaymentsAdapter = new PlayStorePaymentsAdapter(getContext(), () -> configurePaymentsAdapter(),
                s -> showInfoMessage(s),
                () -> onPurchaseFailed());
    }

    /**
     * The store flow starts only when the server returned 2xx with a body and the product has a
     * SKU; any other case shows an error built from the response.
     */
    private void onPlayStoreOrderVerified(PlayStoreOrder order, Response<OrderDetails> pair) {
        if (!pair.isSuccessful() || pair.body() == null || TextUtils.isEmpty(order.getMobileProduct().getSku())) {
            showError(new RestApiException(pair));
        } else {
            startPlayStorePayment(order, pair.body());
        }
    }

    private void onPlayStoreOrderError(Throwable error) {
        showError(new RestApiException(error));
    }

    /**
     * A failed or empty response is logged and shown; a successful one opens the web payment flow.
     */
    private void onAndroidOrderResponse(AndroidOrder order, Response<OrderDetails> pair) {
        if (!pair.isSuccessful() || pair.body() == null) {
            Log.e("ReconError", pair.message());
            Log.e("ReconError", pair.message(), new RestApiException(pair));
            showError(new RestApiException(pair));
        } else {
            startAndroidPayment(order, pair.body());
        }
    }

    private void onAndroidOrderError(Throwable error) {
        showError(new RestApiException(error));
    }

    private void showFixedTermProducts(ApiMembershipProduct[] products) {
        bindFixedTermProducts(getContext(), products);
    }

    /**
     * Clearing the recurring adapter makes updateListVisibility hide the recurring list and title.
     * The amount line joins currency and price, e.g. "EUR" and 9.5 give "EUR 9.50".
     */
    private void showActiveRecurring(ApiMembership activeMembership) {
        recurringProductsList.setAdapter(null);
        nextPaymentChargeDate.setText(formatBillingDate(activeMembership.RecurringBillingUpdateDate));
        nextPaymentTitle.setText(formatRecurrence(activeMembership.CurrentProductDuration));
        nextPaymentChargeAmount.setText(String.format(Locale.getDefault(),"%s %.2f", activeMembership.CurrencyIsoCode, activeMembership.CurrentProductPrice));
        showActiveRecurringMembership(true);
    }

    /**
     * The products are stored before createPaymentsAdapter runs, because it reads the SKUs from
     * membershipProducts.
     */
    private void onProductsLoaded(Response<ApiMembershipProduct[]> pair) {
        if (!pair.isSuccessful() || pair.body() == null) {
            showError(new RestApiException(pair));
        } else {
            membershipProducts = pair.body();
            createPaymentsAdapter();
            fixedTermProductsList.setVisibility(View.VISIBLE);
            recurringProductsList.setVisibility(View.VISIBLE);
        }
    }

    private void onProductsError(Throwable error) {
        showError(new RestApiException(error));
    }

	/**
	 * On RESULT_OK a pending Play Store order is processed first and cleared; otherwise a pending
	 * Android order is started and then cleared at the end. With neither pending it returns and
	 * leaves both fields as they are. On any other result the Play Store order is cleared here and
	 * the Android order falls through to be cleared below.
	 */
	private void onBeforeContinueResult(ActivityResult result) {

		if(result.getResultCode() == AppCompatActivity.RESULT_OK)
		{
			if(pendingPlayStoreOrder != null)
			{
				processPlayStoreOrder(pendingPlayStoreOrder);
				pendingPlayStoreOrder = null;
				return;
			}else if (pendingAndroidOrder != null) {
				startAndroidOrder(pendingAndroidOrder);
			} else {
				return;
			}
		}else{
			pendingPlayStoreOrder = null;
		}
		pendingAndroidOrder = null;
    }

    private void showRecurringProductsUi() {
        bindRecurringProducts(getContext(), membershipProducts);
    }

    /**
     * Only the adapter and position matter; the tap goes into the Play Store purchase path.
     */
    private void onRecurringProductClicked(MobileProductAdapter recurringAdapter, AdapterView<?> parent, View view, int position, long id) {
        onProductSelected(recurringAdapter, position);
    }

    /**
     * Each list and its title are visible only when the list has an adapter that is not empty. A
     * missing adapter hides both; unbound views make this a no-op.
     */
    private void updateListVisibility() {
        if (recurringProductsList == null || fixedTermProductsList == null || recurringProductsTitle == null || fixedTermProductsTitle == null) {
            return;
        }
        if (recurringProductsList.getAdapter() != null) {
            boolean show = !recurringProductsList.getAdapter().isEmpty();
            recurringProductsList.setVisibility(show ? View.VISIBLE : View.GONE);
            recurringProductsTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            recurringProductsList.setVisibility(View.GONE);
            recurringProductsTitle.setVisibility(View.GONE);
        }

        if (fixedTermProductsList.getAdapter() != null) {
            boolean show = !fixedTermProductsList.getAdapter().isEmpty();
            fixedTermProductsList.setVisibility(show ? View.VISIBLE : View.GONE);
            fixedTermProductsTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            fixedTermProductsList.setVisibility(View.GONE);
            fixedTermProductsTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog has to be an AlertDialog holding the text field DialogHelper finds; its text is
     * used as the password.
     */
    private void onPasswordConfirmed(DialogInterface dialog, int which) {
        cancelRecurringMembership(DialogHelper.findDialogText((AlertDialog) dialog).getText().toString());
    }

    /**
     * Both queries use the same SKU list; each completion rebinds its own list with store prices.
     */
    private void configurePaymentsAdapter() {
        playStorePaymentsAdapter.queryProducts(productSkus, () -> refreshFixedTermProducts());
        playStorePaymentsAdapter.querySubscriptions(productSkus, () -> refreshRecurringProducts());
    }

    private void onPurchaseComplete(String productSku) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(productSku)) {
            Snackbar.make(activity.findViewById(android.R.id.content), productSku, Snackbar.LENGTH_LONG).show();
        }
        reloadProducts();
    }

    /**
     * Called by the payments adapter; reloads membership and products so the screen reflects the
     * store state.
     */
    private void onPurchaseFailed() {
        if (getActivity() == null) {
            return;
        }

        fetchMembership();
        reloadProducts();
    }

    /**
     * Skipped unless the host is an AppCompatActivity; rebinds the stored products with store
     * prices.
     */
    private void refreshFixedTermProducts() {
        if (!(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        showFixedTermProductsAsync(membershipProducts);
    }

    /**
     * Same host check as refreshFixedTermProducts, plus a context check, before posting the
     * recurring rebind to the UI thread.
     */
    private void refreshRecurringProducts() {
        if (!(getActivity() instanceof AppCompatActivity) || getContext() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showRecurringProductsUi());
    }

    /**
     * The product SKU and the server order id, as a string, are set on the adapter before the
     * billing flow is launched from the host activity.
     */
    private void startPlayStorePayment(PlayStoreOrder order, OrderDetails details) {
        if (!(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        playStorePaymentsAdapter.setProductSku(order.getMobileProduct().getSku());
        playStorePaymentsAdapter.setOrderId(String.valueOf(details.id));
        playStorePaymentsAdapter.launchBillingFlow((AppCompatActivity) getActivity());
    }
    private void setMembershipTextVisible(boolean show) {
        membershipText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Ignored when detached; otherwise adjusts the in-flight count.
     */
    public void setLoading(boolean loading) {
        if (getActivity() == null) {
            return;
        }
        adjustLoading(loading);
    }

    /**
     * Store prices are written into the passed array in place. Every product is listed, recurring
     * ones included, and products with no store match keep their server price. Taps go to
     * onProductSelected, the Play Store path.
     */
    private void bindFixedTermProducts(Context context, ApiMembershipProduct[] productsList) {
        // For one off products we load the prices from the Play Store
        for (int i = 0; i < productsList.length; i++) {
            ApiMembershipProduct apiProduct = productsList[i];
            PlayStoreProduct playStoreProduct = playStorePaymentsAdapter.getProduct(apiProduct.getSku());

            if (playStoreProduct != null) {
                apiProduct.setPrice(playStoreProduct.getPrice());
                apiProduct.setPriceText(playStoreProduct.getPriceFormatted());
                productsList[i] = apiProduct;
            }
        }
        final MobileProductAdapter fixedTermAdapter = new MobileProductAdapter(context, R.layout.list_t101_mobile_product_list_item, productsList);

        fixedTermProductsList.setAdapter(fixedTermAdapter);
        fixedTermProductsList.setVisibility(View.VISIBLE);
        fixedTermProductsTitle.setVisibility(View.VISIBLE);
        fixedTermProductsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onProductSelected(fixedTermAdapter, position);
            }
        });

        LayoutHelper.adjustListViewHeight(fixedTermProductsList);
    }

    /**
     * Only recurring products with a store match are kept. If none match, the method returns and
     * leaves the list's previous adapter and listener in place.
     */
    private void bindRecurringProducts(Context context, ApiMembershipProduct[] productsList) {
        ArrayList<ApiMembershipProduct> recurringProducts = new ArrayList<ApiMembershipProduct>();
        // For recurring products we load the prices from the Play Store
        for (int i = 0; i < productsList.length; i++) {
            ApiMembershipProduct apiProduct = productsList[i];
            if (apiProduct.isRecurring()) {
                PlayStoreProduct playStoreProduct = playStorePaymentsAdapter.getProduct(apiProduct.getSku());
                if (playStoreProduct != null) {
                    apiProduct.setPrice(playStoreProduct.getPrice());
                    apiProduct.setPriceText(playStoreProduct.getPriceFormatted());
                    recurringProducts.add(apiProduct);
                }
            }
        }

        if (recurringProducts.isEmpty()) {
            return;
        }

        ApiMembershipProduct[] array = recurringProducts.toArray(new ApiMembershipProduct[recurringProducts.size()]);
        final MobileProductAdapter recurringAdapter = new MobileProductAdapter(context, R.layout.list_t101_mobile_product_list_item, array);

        recurringProductsList.setAdapter(recurringAdapter);
        recurringProductsList.setVisibility(View.VISIBLE);
        recurringProductsTitle.setVisibility(View.VISIBLE);
        recurringProductsList.setOnItemClickListener((parent, view, position, id) -> onRecurringProductClicked(recurringAdapter, parent, view, position, id));
    }

    /**
     * Splits the server products by isRecurring. Fixed-term taps build an AndroidOrder with second
     * argument 0, recurring taps one with 2. When verification is required, the order is parked in
     * pendingAndroidOrder and BeforeYouContinueActivity is launched; otherwise the order is
     * created at once.
     */
    private void showProducts(ApiMembershipProduct[] products) {
        ArrayList<ApiMembershipProduct> recurringProducts = new ArrayList<ApiMembershipProduct>();
        ArrayList<ApiMembershipProduct> fixedTermProducts = new ArrayList<ApiMembershipProduct>();

        // Nothing to do here.
        if (products.length == 0) {
            return;
        }

        for (int i = 0; i < products.length; i++) {
            ApiMembershipProduct product = products[i];
            if (product.isRecurring()) {
                recurringProducts.add(product);
            } else {
                fixedTermProducts.add(product);
            }
        }

        if (recurringProducts.isEmpty() && fixedTermProducts.isEmpty()) {
            return;
        }

        if (!fixedTermProducts.isEmpty()) {
            ApiMembershipProduct[] array = fixedTermProducts.toArray(new ApiMembershipProduct[fixedTermProducts.size()]);
            final MobileProductAdapter fixedTermAdapter = new MobileProductAdapter(getContext(), R.layout.list_t101_mobile_product_list_item, array);

            fixedTermProductsList.setAdapter(fixedTermAdapter);
            fixedTermProductsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ApiMembershipProduct clickedProduct = (ApiMembershipProduct) fixedTermAdapter.getItem(position);
                    if (clickedProduct == null) {
                        return;
                    }

                    final AndroidOrder order = new AndroidOrder(clickedProduct, 0);
                    if (isVerificationRequired()) {
                        pendingAndroidOrder = order;
						Intent intent = new Intent(getActivity(), BeforeYouContinueActivity.class);
						intent.putExtra("mobile_product", clickedProduct);
						intent.putExtra("order_type", "android");
						beforeYouContinueLauncher.launch(intent);
                    } else {
                        startAndroidOrder(order);
                    }
                }
            });

            LayoutHelper.adjustListViewHeight(fixedTermProductsList);
        }
        if (!recurringProducts.isEmpty()) {
            ApiMembershipProduct[] array = recurringProducts.toArray(new ApiMembershipProduct[recurringProducts.size()]);
            final MobileProductAdapter recurringAdapter = new MobileProductAdapter(getContext(), R.layout.list_t101_mobile_product_list_item, array);
            recurringProductsList.setAdapter(recurringAdapter);
            recurringProductsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ApiMembershipProduct clickedProduct = (ApiMembershipProduct) recurringAdapter.getItem(position);
                    if (clickedProduct == null) {
                        return;
                    }

                    final AndroidOrder order = new AndroidOrder(clickedProduct, 2);
                    if (isVerificationRequired()) {
                        pendingAndroidOrder = order;
						Intent intent = new Intent(getActivity(), BeforeYouContinueActivity.class);
						intent.putExtra("mobile_product", clickedProduct);
						intent.putExtra("order_type", "android");
						beforeYouContinueLauncher.launch(intent);
                    } else {
                        startAndroidOrder(order);
                    }
                }
            });

            LayoutHelper.adjustListViewHeight(recurringProductsList);
        }

        // The visibility pass runs after both adapters are set, so empty lists end up hidden.
        scheduleListVisibilityUpdate();
		if (getActivity() == null) {
			return;
		}
        // Scrolls the scroll view to y = its own getTop(), after the list heights have been
        // adjusted.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int top = membershipScrollView.getTop();
                membershipScrollView.scrollTo(0, top);
            }
        });
    }

    /**
     * Returns without doing anything when the adapter item is null or the store knows no product
     * for its SKU. Otherwise it builds a PlayStoreOrder and either parks it behind the
     * verification screen or sends it to the server.
     */
    private void onProductSelected(MobileProductAdapter adapter, int position) {
        ApiMembershipProduct mobileProduct = adapter.getItem(position);
        if (mobileProduct == null) {
            return;
        }

        PlayStoreProduct playStoreProduct = playStorePaymentsAdapter.getProduct(mobileProduct.getSku());
        if (playStoreProduct == null) {
            return;
        }

        PlayStoreOrder playStoreOrder = new PlayStoreOrder(playStoreProduct, mobileProduct);
        if (isVerificationRequired()) {
            pendingPlayStoreOrder = playStoreOrder;
			Intent intent = new Intent(getActivity(), BeforeYouContinueActivity.class);
			intent.putExtra("mobile_product", mobileProduct);
	        intent.putExtra("order_type", "playstore");
			beforeYouContinueLauncher.launch(intent);
        } else {
            processPlayStoreOrder(playStoreOrder);
        }
    }

    /**
     * Deferred through runOnUiThread; returns when detached.
     */
    private void scheduleListVisibilityUpdate() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> updateListVisibility());
    }

    /**
     * Hides the recurring panel; the KPI event is tracked only when the screen opened as an
     * upgrade call to action.
     */
    private void showCreditLimitHit() {
        showActiveRecurringMembership(false);
        if (isUpgradeCallToAction) {
            T101Application.getInstance()
                    .trackEventFull(getAppSettings(), getResources().getString(R.string.Kpis),
                            getResources().getString(R.string.KpiCreditLimitHit),
                            getResources().getString(R.string.KpiCreditLimitHitDesc));
        }
    }

    /**
     * Proceeds only with a non-empty purchaseUrl. It logs an order_created analytics event with
     * the order id and duration, then opens the payment feature with request code 307, passing the
     * URL, the return-URL pattern, the customer details and the product. The host has to be a
     * T101MainActivity for the cast to hold.
     */
    public void startAndroidPayment(AndroidOrder order, OrderDetails orderDetails) {
        final Intent i = new Intent();
        boolean isRecurring = order.getMobileProduct().isRecurring();

        if (orderDetails.purchaseUrl != null && !orderDetails.purchaseUrl.isEmpty()) {
            i.putExtra("com.t101.android3.recon.membership.payment_url", orderDetails.purchaseUrl);
            i.putExtra("com.t101.android3.recon.membership.payment_return_url_regex", getAppSettings().androidPaymentReturnUrlPattern);

            Bundle params = new Bundle();
            params.putString("order_id", orderDetails.id.toString());
            params.putInt("order_duration", orderDetails.duration);
            T101AnalyticsConnector.getInstance(getContext()).logEvent("order_created", params);
            i.putExtra("com.t101.android3.recon.order_id", orderDetails.id.toString());
            i.putExtra("com.t101.android3.recon.email_address", orderDetails.customer.emailAddress);
            i.putExtra("com.t101.android3.recon.coutry_code", orderDetails.customer.countryCode);
            i.putExtra("com.t101.android3.recon.is_recurring", isRecurring);
            i.putExtra("com.t101.android3.recon.mobile_product", order.getMobileProduct());

            T101FeatureFactory.openFeature((T101MainActivity)getActivity(), i, 307);
        } else {
            // log error and show user-friendly message
            Log.e("ReconPayment", "PurchaseUrl is missing from OrderDetails - cannot proceed with payment");
            showError(new T101Exception("Payment URL not available. Please try again."));
        }
    }

    /**
     * All five request subscriptions are dropped before the views go away, so no late callback
     * writes to released views.
     */
    @Override
    public void onDestroyView() {
        unsubscribeSafely(productsSubscription);
        unsubscribeSafely(cancelSubscription);
        unsubscribeSafely(membershipSubscription);
        unsubscribeSafely(orderSubscription);
        unsubscribeSafely(reloadProductsSubscription);
        super.onDestroyView();
    }

    /**
     * Creates the membership order; a successful response leads to startAndroidPayment with the
     * server's order details.
     */
    public void startAndroidOrder(final AndroidOrder order) {
        orderSubscription = getOrderService()
                .createMembershipOrder(order.getMembershipProductOrder())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> onAndroidOrderResponse(order, pair),
                        error -> onAndroidOrderError(error));
    }

    /**
     * Does nothing when detached, since the dialog needs a context.
     */
    public void showRestError(RestApiException error) {
        if (getActivity() == null) {
            return;
        }
        DialogHelper.showErrorWithoutExit(getContext(), error);
    }

    /**
     * Reloading products lets the purchase lists reappear once the recurring panel is hidden.
     */
    public void onCancelSucceeded() {
        if (getActivity() == null) {
            return;
        }

        fetchProducts();
        showActiveRecurringMembership(false);
    }

    public void onProductsReceived(ApiMembershipProduct[] productsList) {
        if (getActivity() == null) {
            return;
        }

        showProducts(productsList);
    }

    /**
     * Releases the store adapter. In this class it is created only in createPaymentsAdapter,
     * through reloadProducts.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playStorePaymentsAdapter == null) {
            return;
        }
        playStorePaymentsAdapter.dispose();
    }

    /**
     * Skips a new request while isSubscriptionActive(membershipSubscription) is true. The loading
     * count is lowered on both the success and the error path, so it returns to its starting
     * value.
     */
    public void fetchMembership() {
        if (isSubscriptionActive(membershipSubscription)) {
            return;
        }

        setLoading(true);
        membershipSubscription = getMembershipService()
                .get(T101Application.getInstance().getProfileId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ApiMembership>>() {
                    @Override
                    public void call(Response<ApiMembership> pair) {
                        setLoading(false);
                        if (pair.isSuccessful()) {
                            onMembershipLoaded(pair.body());
                        } else {
                            showError(new RestApiException(pair));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        setLoading(false);
                        showError(new RestApiException(error));
                    }
                });
    }

    /**
     * A PremiumRecurring type shows the next-payment panel and loads no products; any other type
     * loads the purchasable products. Either way, the text is updated afterwards.
     */
    public void onMembershipLoaded(ApiMembership activeMembership) {
        if (getActivity() == null) {
            return;
        }

        currentMembership = activeMembership;
        if (activeMembership.Type == MembershipType.PremiumRecurring.getCode()) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showActiveRecurring(activeMembership));
            }
        } else {
            fetchProducts();
        }

        updateMembershipText(activeMembership);
    }

    @Override
    public void onResume() {
        super.onResume();
        T101Application.getInstance().trackScreen(getAppSettings(), "Membership");
    }

    /**
     * Views are bound first because every later step uses them. When isUnrestricted returns true,
     * the Play Store product load is skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        showCreditLimitHit();
        onTryAgainClicked();

        updateMembershipText(null);
        fetchMembership();

        if(T101Application.isUnrestricted())
            return;

        reloadProducts();
    }

    /**
     * Unlike the other services, a new instance is created on every call.
     */
    public IOrderService getOrderService() {
        return T101Application.getInstance().getApiRetrofit().create(IOrderService.class);
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Membership);
    }

    /**
     * The flag is true only when the key is present and set to true. The warning strings are read
     * only then; otherwise they become empty strings, which fail the length check in
     * updateMembershipText.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isUpgradeCallToAction = savedInstanceState.containsKey("com.t101.android3.recon.standard_upgrade_call_to_action") &&
                    savedInstanceState.getBoolean("com.t101.android3.recon.standard_upgrade_call_to_action", false);
            premiumWarningDescription = isUpgradeCallToAction ? savedInstanceState.getString("com.t101.android3.recon.premium_warning_description_key") : "";
            premiumWarningTitle = isUpgradeCallToAction ? savedInstanceState.getString("com.t101.android3.recon._premium_warning_title_key") : "";
        }
    }

	/**
	 * The arguments drive both restoreState and the child fragment, which goes into
	 * verifyOrderContainer under the tag findVerifyPurchaseFragment uses.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		beforeYouContinueLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onBeforeContinueResult(result));
		restoreState(getArguments());
		getChildFragmentManager().beginTransaction().add(R.id.verifyOrderContainer, VerifyPurchaseFragment.newInstance(getArguments()), VerifyPurchaseFragment.getFragmentTag()).commit();
	}
}
