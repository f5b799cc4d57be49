/*
 * Runs a secure card-payment screen for one product, taking the product, card list, order id,
 * email and country from fragment arguments. A purchase click validates the form, snapshots the
 * inputs into a PaymentProductModel and posts the card number and security code to the Cardlock
 * endpoint named by the API's Cardlock settings. A token it returns is stored on the model, and
 * the model's payment info, with the card's last four digits, is then submitted to the main API.
 * Settings, Cardlock and payment calls each keep their own subscription, which the request methods
 * check before starting and onDestroyView drops. Every async callback returns early once the view
 * is gone.
 */
package com.t101.android3.recon.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.connectors.ApiCountryCache;
import com.t101.android3.recon.databinding.SecurePaymentActivityBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiCard;
import com.t101.android3.recon.model.ApiCardlockPaymentInfo;
import com.t101.android3.recon.model.ApiCardlockResponse;
import com.t101.android3.recon.model.ApiCardlockSettings;
import com.t101.android3.recon.model.ApiCountry;
import com.t101.android3.recon.model.ApiPaymentInfo;
import com.t101.android3.recon.model.ApiPaymentResponse;
import com.t101.android3.recon.model.ApiProduct;
import com.t101.android3.recon.repositories.services.ISecureProductService;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SecurePaymentFragment extends NonTabbedFragment
		implements DialogInterface.OnClickListener {

	/**
	 * Full URL from the Cardlock settings; while empty, a purchase click loads the settings first
	 * and charges from their callback.
	 */
	String cardlockEndpoint;
	/**
	 * Publisher id from the Cardlock settings, sent with every Cardlock token request.
	 */
	String publisherId;
	/**
	 * Card id picked in the card spinner; position 0 is the placeholder, whose id is -1.
	 */
	int cardTypeId;
	/**
	 * ISO code of the selected country; PaymentProductModel.isValid fails while this is empty.
	 */
	String countryCode;
	/**
	 * Updated by the debounced set* text-change handlers below.
	 */
	ApiPaymentInfo paymentInfo = new ApiPaymentInfo();
	/**
	 * One disposable per watched input, added by bindValidationListeners and disposed in
	 * onDestroyView.
	 */
	private ArrayList<Disposable> disposables = new ArrayList<>();
	private Subscription settingsSubscription;
	private Subscription cardlockSubscription;
	private Subscription paymentSubscription;
	/**
	 * Cleared on each purchase click, so each purchase gets at most one settings reload after a
	 * 404 from the Cardlock call.
	 */
	private boolean retriedAfterNotFound;
	/**
	 * Parallel to cardNames; index i matches spinner position i, with the placeholder at 0.
	 */
	int[] cardIds;
	String[] cardNames;
	String[] countryNames;
	/**
	 * Parallel to countryNames, so a country spinner position indexes straight into this list.
	 */
	ArrayList<String> countryIsos;
	boolean isRecurring;
	/**
	 * Read from the arguments in applyBundleArguments and copied into the submitted payment info.
	 */
	private UUID orderId;
	/**
	 * Created lazily by getApiService and shared by the settings and payment calls.
	 */
	ISecureProductService secureProductService;
	ApiProduct product;
	private SecurePaymentActivityBinding binding;
	Group contentGroup;
	TextView productDescription;
	ProgressBar progressBar;
	TextInputEditText nameOnCardInput;
	EditText cardNumberInput;
	EditText securityCodeInput;
	TextInputEditText expiryYearInput;
	TextInputEditText expiryMonthInput;
	Spinner cardTypeSpinner;
	Spinner countrySpinner;
	EditText emailInput;

	/**
	 * Rebuilt on every purchase click; kept in a field so the settings and Cardlock callbacks can
	 * read the card data and store the token.
	 */
	PaymentProductModel paymentModel;

	/**
	 * Lets an event through only while the field shows an error, so the debounced setter runs just
	 * for fields that validation marked.
	 */
	private static boolean hasNameOnCardError(TextViewTextChangeEvent e) throws Exception {
		return !TextUtils.isEmpty(e.view().getError()) && e.view().getError().length() > 0;
	}

	/**
	 * Clearing the error means later edits are filtered out again until validation marks the field
	 * anew.
	 */
	private void setNameOnCard(TextViewTextChangeEvent e) throws Exception {
		e.view().setError(null);
		paymentInfo.NameOnCard = e.text().toString();
	}

	private static boolean hasCardNumberError(TextViewTextChangeEvent e) throws Exception {
		return !TextUtils.isEmpty(e.view().getError()) && e.view().getError().length() > 0;
	}

	private void setCardNumber(TextViewTextChangeEvent e) throws Exception {
		e.view().setError(null);
		paymentInfo.ShortenedCardNumber = e.text().toString();
	}

	private static boolean hasEmailError(TextViewTextChangeEvent e) throws Exception {
		return !TextUtils.isEmpty(e.view().getError()) && e.view().getError().length() > 0;
	}

	private void setEmail(TextViewTextChangeEvent e) throws Exception {
		e.view().setError(null);
		paymentInfo.Email = e.text().toString();
	}

	private static boolean hasExpiryMonthError(TextViewTextChangeEvent e) throws Exception {
		return !TextUtils.isEmpty(e.view().getError()) && e.view().getError().length() > 0;
	}

	/**
	 * Text that does not parse as an int, such as an empty field, leaves the previous ExpiryMonth
	 * unchanged.
	 */
	private void setExpiryMonth(TextViewTextChangeEvent e) throws Exception {
		e.view().setError(null);
		String val = e.text().toString();
		try {
			paymentInfo.ExpiryMonth = Integer.parseInt(val);
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
	}

	private static boolean hasExpiryYearError(TextViewTextChangeEvent e) throws Exception {
		return !TextUtils.isEmpty(e.view().getError()) && e.view().getError().length() > 0;
	}

	private void setExpiryYear(TextViewTextChangeEvent e) throws Exception {
		e.view().setError(null);
		String val = e.text().toString();
		try {
			paymentInfo.ExpiryYear = Integer.parseInt(val);
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding lives until onDestroyView sets it to null; bindViews copies its views into
		// fields.
		binding = SecurePaymentActivityBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		binding = null;

		// Cancelling pending calls stops their callbacks from reaching this fragment after the
		// view is destroyed.
		unsubscribeSafely(settingsSubscription);
		unsubscribeSafely(cardlockSubscription);
		unsubscribeSafely(paymentSubscription);

		// Dispose of all text change listeners
		for (int i = 0; i < disposables.size(); i++) {
			Disposable disposable = disposables.get(i);
			if (!disposable.isDisposed()) disposable.dispose();
		}

		super.onDestroyView();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// bindViews must run before setupViews, which reads the view fields; loadCountries must
		// too, since the country spinner and applyBundleArguments use its arrays.
		super.onViewCreated(view, savedInstanceState);
		binding.purchaseButton.setOnClickListener(this::onPurchaseClick);
		bindViews();

		// Fetches the endpoint early with chargeOnLoaded false, so the callback only stores it and
		// a later purchase can go straight to the token request.
		loadCardlockSettings(false);

		loadCountries(new ApiCountryCache().get());
		setupViews(view);
	}

	/**
	 * setupViews runs again on resume only when the spinners were never bound, so the user's
	 * entries are kept.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// The card spinner has no adapter when an earlier setupViews stopped before binding it,
		// for example with no activity or no product.
		if (cardTypeSpinner != null && cardTypeSpinner.getAdapter() == null) {
			showProgress(true);
			setupViews(getView());
		}
	}

	/**
	 * Three gates run in turn: validateForm checks emptiness and lengths, the model checks expiry
	 * dates and country, and then the Cardlock step starts.
	 */
	public void onPurchaseClick(View view) {
		if (!validateForm()) return; //Form is not yet valid
		retriedAfterNotFound = false;
		// The model reads the input views in its constructor, so it is built only after
		// validateForm has passed.
		paymentModel = new PaymentProductModel(countryCode, product.Duration, isRecurring, isEditMembership(), cardTypeId);
		if (!paymentModel.isValid()) return; //Form contains invalid, required data fields
		// Prepare the Cardlock request
		ApiCardlockPaymentInfo cardlockPaymentInfo = new ApiCardlockPaymentInfo(
				publisherId,
				paymentModel.cardNumber,
				paymentModel.securityCode);

		CommonHelpers.clearFocusAndHideKeyboard(getActivity());

		// With no endpoint yet, the settings load is asked to charge on arrival; its callback then
		// calls requestCardlockToken with this model's data.
		if (TextUtils.isEmpty(cardlockEndpoint))
			loadCardlockSettings(true);
		else requestCardlockToken(cardlockPaymentInfo);
	}

	/**
	 * A null body leaves the progress bar as it is; otherwise the main activity reloads its data
	 * and the dialog's button pops the back stack.
	 */
	public void onPaymentSuccess(ApiPaymentResponse response) {
		if (getView() == null || response == null) return;
		showProgress(false);

		final T101MainActivity activity = (T101MainActivity) getActivity();
		T101Application.getInstance().trackAction(
				getAppSettings(),
				"Unrestricted Membership Purchase successful");
		activity.reloadPresenterData();
		DialogHelper.showMessageDialog(
				R.string.paymentComplete,
				response.ConfirmationMessage,
				getContext(),
				(dialog, which) -> T101FeatureFactory.popBackStack(activity));
	}

	public void onPaymentError(RestApiException ex) {
		if (getView() == null) return;

		// A first 404 drops any pending settings load and reloads the settings with chargeOnLoaded
		// true, so the token request is retried once against the newly returned endpoint instead
		// of showing an error.
		if (ex.getHttpStatus() == 404 && !retriedAfterNotFound) {
			retriedAfterNotFound = true;
			unsubscribeSafely(settingsSubscription);
			loadCardlockSettings(true);
			return;
		}

		// Any status other than 404, or a second 404 in the same purchase, lands here and keeps
		// the user on the form.
		showProgress(false);
		DialogHelper.showErrorWithoutExit(getContext(), ex);
	}

	@Override
	protected void setupView() {
		setScreenTitle(R.string.SecurePurchase);
	}

	/**
	 * Status "S00" is taken as success: the token goes onto the model, whose payment info is then
	 * submitted; any other status shows a general error.
	 */
	public void onCardlockResponse(ApiCardlockResponse response) {
		if (getView() == null) return;

		if (response.status.equals("S00")) {
			paymentModel.cardlockToken = response.token;
			submitPayment(paymentModel.toApiPaymentInfo());
		} else {
			showProgress(false);
			DialogHelper.showErrorWithoutExit(getContext(), new RestApiException(R.string.GeneralError));
		}
	}

	/**
	 * With chargeOnLoaded true and a model from a purchase click, the purchase continues to the
	 * token request; otherwise the progress bar is just hidden.
	 */
	public void onCardlockSettings(ApiCardlockSettings response, boolean chargeOnLoaded) {
		if (getView() == null) return;

		cardlockEndpoint = response.ApiEndpoint;
		publisherId = response.PublisherId;
		if (chargeOnLoaded && paymentModel != null)
			requestCardlockToken(new ApiCardlockPaymentInfo(
					publisherId,
					paymentModel.cardNumber,
					paymentModel.securityCode));
		else showProgress(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// False when there are no arguments or the flag is absent.
		isRecurring = args != null &&
				args.containsKey("com.t101.android3.recon.is_recurring") &&
				args.getBoolean("com.t101.android3.recon.is_recurring", false);
		// Builds the card arrays before the view exists, so setupViews can bind them directly.
		loadCardList(args);
	}

	private boolean isExpiryInCurrentYear(int expiryMonth, int expiryYear) {
		Calendar calendarNow = Calendar.getInstance();
		Calendar calendarExpiry = buildExpiryDate(expiryMonth, expiryYear);
		return calendarNow.get(Calendar.YEAR) == calendarExpiry.get(Calendar.YEAR);
	}

	/**
	 * Compares months only, so it is used together with isExpiryInCurrentYear.
	 */
	private boolean isExpiryMonthPassed(int expiryMonth, int expiryYear) {
		Calendar calendarNow = Calendar.getInstance();
		Calendar calendarExpiry = buildExpiryDate(expiryMonth, expiryYear);
		return calendarNow.get(Calendar.MONTH) > calendarExpiry.get(Calendar.MONTH);
	}

	private boolean isExpiryYearPassed(int expiryMonth, int expiryYear) {
		Calendar calendarNow = Calendar.getInstance();
		Calendar calendarExpiry = buildExpiryDate(expiryMonth, expiryYear);
		return calendarNow.get(Calendar.YEAR) > calendarExpiry.get(Calendar.YEAR);
	}

	/**
	 * Day 1 of the entered month in the entered year; for example month 3 becomes Calendar.MONTH
	 * 2.
	 */
	private Calendar buildExpiryDate(int expiryMonth, int expiryYear) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, expiryYear);
		// Calendar months are zero-based, the entered month is 1-12
		calendar.set(Calendar.MONTH, expiryMonth - 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar;
	}

	/**
	 * Builds cardNames and cardIds with a placeholder at index 0; cards with ids 5 and 9 give
	 * cardIds {-1, 5, 9}. Any exception is swallowed, leaving the arrays as they were.
	 */
	private void loadCardList(Bundle args) {
		if (args == null) args = getArguments();
		try {
			// Arrays already built are kept, so repeated calls from getCardNames do no work.
			if (cardNames != null) return;
			if (!args.containsKey("com.t101.android3.recon.card_list")) return;
			ArrayList<ApiCard> cards
					= args.getParcelableArrayList("com.t101.android3.recon.card_list");
			if (cards == null) return;
			cardNames = new String[cards.size() + 1];
			cardIds = new int[cards.size() + 1];
			cardNames[0] = getString(R.string.paymentCardType);
			cardIds[0] = -1;
			for (int i = 0; i < cards.size(); i++) {
				ApiCard card = cards.get(i);
				cardNames[i + 1] = card.Name;
				cardIds[i + 1] = card.Id;
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Runs after both spinners have adapters, because the country is preselected by position.
	 */
	private void applyBundleArguments() {
		Bundle args = getArguments();
		if (args == null) return;

		orderId = (UUID) args.getSerializable("com.t101.android3.recon.order_id");

		emailInput.setText(args
				.getString("com.t101.android3.recon.email_address", ""));

		String iso = args
				.getString("com.t101.android3.recon.coutry_code", "");
		// The country is preselected only when its ISO is in countryIsos; otherwise the spinner
		// keeps its current position.
		if (countryIsos.contains(String.valueOf(iso)))
			countrySpinner.setSelection(countryIsos.indexOf(String.valueOf(iso)));
	}

	/**
	 * Skips while a payment call is in flight, so a repeated trigger cannot submit twice.
	 */
	private void submitPayment(ApiPaymentInfo paymentInfo) {
		if (isSubscriptionActive(paymentSubscription)) return;
		showProgress(true);
		// An unsuccessful response or a thrown error goes to showError, not onPaymentError, so
		// payment failures get no 404 retry.
		paymentSubscription = getApiService().submitMobilePayment(paymentInfo)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<Response<ApiPaymentResponse>>() {
							@Override
							public void call(Response<ApiPaymentResponse> response) {
								showProgress(false);
								if (response.isSuccessful())
									onPaymentSuccess(response.body());
								else showError(new RestApiException(response));
							}
						},
						new Action1<Throwable>() {
							@Override
							public void call(Throwable t) {
								showProgress(false);
								showError(new RestApiException(t));
							}
						}
				);
	}

	/**
	 * Each input emits text changes, keeps those on a field showing an error, waits until two
	 * seconds pass with no change, then on the main thread clears the error and copies the text
	 * into paymentInfo.
	 */
	private void bindValidationListeners() {
		disposables.add(RxTextView.textChangeEvents(nameOnCardInput)
				.filter(SecurePaymentFragment::hasNameOnCardError)
				.debounce(2, TimeUnit.SECONDS)
				.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::setNameOnCard));

		disposables.add(RxTextView.textChangeEvents(cardNumberInput)
				.filter(SecurePaymentFragment::hasCardNumberError)
				.debounce(2, TimeUnit.SECONDS)
				.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::setCardNumber));

		disposables.add(RxTextView.textChangeEvents(emailInput)
				.filter(SecurePaymentFragment::hasEmailError)
				.debounce(2, TimeUnit.SECONDS)
				.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::setEmail));

		disposables.add(RxTextView.textChangeEvents(expiryMonthInput)
				.filter(SecurePaymentFragment::hasExpiryMonthError)
				.debounce(2, TimeUnit.SECONDS)
				.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::setExpiryMonth));

		disposables.add(RxTextView.textChangeEvents(expiryYearInput)
				.filter(SecurePaymentFragment::hasExpiryYearError)
				.debounce(2, TimeUnit.SECONDS)
				.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::setExpiryYear));
	}

	/**
	 * A null product leaves the description view unchanged.
	 */
	private void showProductDescription(ApiProduct product) {
		if (product == null) return;
		final String description = product.FullDescription;
		productDescription.setText(description);
		productDescription.setCompoundDrawablesWithIntrinsicBounds(
				getResources().getDrawable(R.drawable.ic_secure_purchase), null, null, null);
	}

	/**
	 * Binds listeners, spinners and argument values, keeping the progress bar up until done; a
	 * missing product shows an error dialog and stops before any spinner is bound.
	 */
	private void setupViews(View view) {
		final Activity activity = getActivity();
		if (activity == null) return;

		// Resize mode shrinks the layout when the keyboard opens, rather than panning it.
		Window window = activity.getWindow();
		if (window != null)
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		showProgress(true);
		bindValidationListeners();

		if (getProduct() == null) {
			DialogHelper.showErrorDialogAndExit(
					getContext(), new RestApiException(getString(R.string.error_product_retrieval)), true);
			return;
		} else {
			showProductDescription(getProduct());
		}

		// Edit-membership mode keeps the same flow but relabels the button to save details.
		if (isEditMembership()) {
			Button purchaseButton = view.findViewById(R.id.purchaseButton);
			purchaseButton.setText(getString(R.string.paymentSaveDetails));
		}

		// Setup the card spinner
		bindSpinner(cardTypeSpinner, getCardNames());
		// Each selection stores the card id at the same index, so the placeholder sets cardTypeId
		// to -1.
		cardTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position >= cardIds.length) return;
				cardTypeId = cardIds[position];
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Setup the country spinner
		bindSpinner(countrySpinner, countryNames);
		// Each selection stores the ISO at the same index in countryIsos.
		countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position >= countryIsos.size()) return;
				countryCode = countryIsos.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Runs last so the preselected country lands on a bound adapter and its listener sets
		// countryCode.
		applyBundleArguments();
		showProgress(false);
	}

	/**
	 * Items are shown with the platform's simple spinner layouts.
	 */
	private void bindSpinner(Spinner spinner, CharSequence[] items) {
		final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	private void requestCardlockToken(ApiCardlockPaymentInfo paymentInfo) {
		// Does nothing while a token call is in flight or before the endpoint is known.
		if (isSubscriptionActive(cardlockSubscription) || TextUtils.isEmpty(cardlockEndpoint))
			return;

		ISecureProductService cardlockService;
		String resource;
		try {
			URL endpoint = new URL(cardlockEndpoint);
			resource = endpoint.getPath();
			String base = buildBaseUrl(endpoint);
			cardlockService = T101Application
					.getInstance().createRetrofitWithHeaders(base, false, buildHeaders())
					.create(ISecureProductService.class);

		} catch (MalformedURLException e) {
			e.printStackTrace();
			// An endpoint that does not parse as a URL triggers a settings reload with
			// chargeOnLoaded false, so nothing is charged.
			loadCardlockSettings(false);
			return;
		}

		showProgress(true);
		cardlockSubscription = cardlockService
				.postCardlockPayment(resource, paymentInfo)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<Response<ApiCardlockResponse>>() {
							@Override
							public void call(Response<ApiCardlockResponse> response) {
								showProgress(false);
								// A failed response uses the error body text as the message when
								// it can be read, else the response itself; every failure goes
								// through onPaymentError so a 404 can be retried once.
								if (response.isSuccessful())
									onCardlockResponse(response.body());
								else if (response.errorBody() != null) {
									try {
										onPaymentError(new RestApiException(response.errorBody().string()));
									} catch (IOException e) {
										e.printStackTrace();
										onPaymentError(new RestApiException(response));
									}
								} else {
									onPaymentError(new RestApiException(response));
								}
							}
						},
						new Action1<Throwable>() {
							@Override
							public void call(Throwable t) {
								showProgress(false);
								onPaymentError(new RestApiException(t));
							}
						});
	}

	/**
	 * The authority keeps any port, and the trailing slash lets Retrofit append the resource path.
	 */
	private String buildBaseUrl(URL url) {
		return String.format(Locale.getDefault(), "%1$s://%2$s/",
				url.getProtocol(),
				url.getAuthority());
	}

	/**
	 * Shows the default or progress bar view based on the specified value.
	 *
	 * @param show: {@code true} to show progress, {@code false} to hide progress and show
	 *              content.
	 */
	private void showProgress(boolean show) {
		// Returns quietly before bindViews has run or after the view is gone.
		if (progressBar == null)
			return;
		View view = getView();
		if (view == null) return;

		progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		int layoutAlpha = show ? View.INVISIBLE : View.VISIBLE;
		// Each view referenced by contentGroup is switched one by one; INVISIBLE keeps its layout
		// space, so the screen does not jump.
		final int[] referenceIds = contentGroup.getReferencedIds();
		for (int id = 0; id < referenceIds.length; id++) {
			final View v = view.findViewById(referenceIds[id]);
			if (v != null) v.setVisibility(layoutAlpha);
		}
	}

	/**
	 * Needs the binding from onCreateView and must run before any method that reads these fields.
	 */
	private void bindViews() {
		contentGroup = binding.contentGroup;
		productDescription = binding.productDescription;
		progressBar = binding.progressBar;
		nameOnCardInput = binding.paymentNameOnCard;
		cardTypeSpinner = binding.cardTypeSpinner;
		cardNumberInput = binding.paymentCardNumber;
		expiryYearInput = binding.paymentExpiryYear;
		expiryMonthInput = binding.paymentExpiryMonth;
		securityCodeInput = binding.paymentSecurityCode;
		countrySpinner = binding.countrySpinner;
		emailInput = binding.paymentEmail;
	}

	/**
	 * Headers for the Cardlock client only; the main API client is built by createRetrofit.
	 */
	private HashMap<String, String> buildHeaders() {
		final HashMap<String, String> headers = new HashMap<>();
		headers.put("Content-type", "application/json");
		headers.put("Accept-Language", Locale.getDefault().toString());
		headers.put("User-Agent", RestApiHelper.getUserAgent());
		headers.put("Accept", "application/json");
		return headers;
	}

	/**
	 * Built once from the settings API URL; the Cardlock host gets its own client in
	 * requestCardlockToken.
	 */
	public ISecureProductService getApiService() {
		if (secureProductService == null) {
			T101Application app = T101Application.getInstance();
			String endpoint = app.getSettingsHelper().getApiUrl();
			secureProductService = app
					.createRetrofit(endpoint, true)
					.create(ISecureProductService.class);
		}
		return secureProductService;
	}

	/**
	 * Retries the card-list build when onCreate produced nothing.
	 */
	private String[] getCardNames() {
		if (cardNames == null) loadCardList(getArguments());
		return cardNames;
	}

	/**
	 * While a load is in flight, a new call is ignored along with its chargeOnLoaded flag;
	 * onPaymentError unsubscribes first so its retry is not lost.
	 */
	private void loadCardlockSettings(boolean chargeOnLoaded) {
		if (isSubscriptionActive(settingsSubscription)) return;
		settingsSubscription = getApiService().getCardlockSettings()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<Response<ApiCardlockSettings>>() {
							@Override
							public void call(Response<ApiCardlockSettings> response) {
								if (response.isSuccessful())
									onCardlockSettings(response.body(), chargeOnLoaded);
								else showError(new RestApiException(response));
							}
						},
						new Action1<Throwable>() {
							@Override
							public void call(Throwable t) {
								showError(new RestApiException(t));
							}
						});
	}

	/**
	 * Fills countryNames and countryIsos in step, so the same index names and codes one country;
	 * an empty array gives an empty spinner.
	 */
	private void loadCountries(ApiCountry[] countries) {
		countryNames = new String[countries.length];
		countryIsos = new ArrayList<>();
		for (int i = 0; i < countries.length; i++) {
			final ApiCountry country = countries[i];
			countryNames[i] = country.Name;
			countryIsos.add(country.Iso);
		}
	}

	/**
	 * The parsed product is cached, so later calls skip the arguments.
	 */
	private ApiProduct getProduct() {
		if (product != null) return product;
		final Bundle args = getArguments();
		if (args != null && args.containsKey("com.t101.android3.recon.mobile_product"))
			product = args.getParcelable("com.t101.android3.recon.mobile_product");
		return product;
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which marks that field and
	 * focuses it; spinner position 0 is the placeholder card type.
	 */
	private boolean validateForm() {
		if (cardTypeSpinner.getSelectedItemPosition() == 0) {
			DialogHelper.showErrorWithoutExit(getContext(),
					new T101Exception(getString(R.string.paymentCardTypeError)));
			return false;
		}

		if (TextUtils.isEmpty(nameOnCardInput.getText())) {
			nameOnCardInput.setError(getString(R.string.paymentNameOnCardError));
			nameOnCardInput.requestFocus();
			return false;
		}

		if (TextUtils.isEmpty(emailInput.getText())) {
			emailInput.setError(getString(R.string.paymentEmailError));
			emailInput.requestFocus();
			return false;
		}

		if (TextUtils.isEmpty(cardNumberInput.getText())) {
			cardNumberInput.setError(getString(R.string.paymentCardNumberError));
			cardNumberInput.requestFocus();
			return false;
		}

		// A month needs at least two characters, so "7" fails and "07" passes.
		if (TextUtils.isEmpty(expiryMonthInput.getText())
				|| expiryMonthInput.getText().length() <= 1) {

			expiryMonthInput.setError(getString(R.string.paymentExpiryMonthError));
			expiryMonthInput.requestFocus();
			return false;
		}

		// A year needs at least four characters, so "30" fails.
		if (TextUtils.isEmpty(expiryYearInput.getText())
				|| expiryYearInput.getText().length() <= 3) {

			expiryYearInput.setError(getString(R.string.paymentExpiryYearError));
			expiryYearInput.requestFocus();
			return false;
		}

		// A security code needs at least three characters.
		if (TextUtils.isEmpty(securityCodeInput.getText())
				|| securityCodeInput.getText().length() <= 2) {

			securityCodeInput.setError(getString(R.string.paymentSecurityCodeError));
			securityCodeInput.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * Expects arguments to be set; the flag reads false when absent.
	 */
	private boolean isEditMembership() {
		final Bundle args = getArguments();
		return args.containsKey("com.t101.android3.recon.edit_membership")
				&& args.getBoolean("com.t101.android3.recon.edit_membership", false);
	}

	/**
	 * Holds and validates the payment details for a product purchase.
	 * <p>
	 * The full card number is not passed to the payment API; only the last four
	 * digits of the card are sent in the API's [ShortenedCardNumber] attribute.
	 */
	private class PaymentProductModel {
		public String nameOnCard;
		public String email;
		public String cardNumber;
		public String securityCode;
		public String country;
		public int duration;
		public boolean changeRecurringBilling;
		public boolean recurring;
		public String cardlockToken;
		public int cardType;
		/**
		 * Starts true through reset and turns false at the first failed check.
		 */
		private Boolean isValid;
		private EditText focusTarget;

		/**
		 * Reads and checks the inputs at construction, so the model is a snapshot taken at the
		 * moment of the click.
		 */
		public PaymentProductModel(
				String country,
				int duration,
				boolean recurringBilling,
				boolean changeRecurringBilling,
				int cardType) {
			reset();
			this.country = country;
			this.duration = duration;
			this.recurring = recurringBilling;
			this.changeRecurringBilling = changeRecurringBilling;
			this.cardType = cardType;
			validate();
		}

		/**
		 * Returns the trimmed field text, or "" after putting an error on the field, so whitespace
		 * such as "   " counts as empty.
		 */
		private String readField(int resourceId, int errorResourceId) {
			View view = getView();
			if (view == null) return "";
			EditText editor = view.findViewById(resourceId);
			if (editor == null) return "";
			CharSequence value = editor.getText();
			if (!TextUtils.isEmpty(value)) {
				String cleanValue = value.toString().trim();
				if (TextUtils.isEmpty(cleanValue)
						|| (resourceId == R.id.paymentCountry
						&& cleanValue.equals(countryNames[0]))) {
					editor.setError(getString(errorResourceId));
					markFocusTarget(editor);
				} else return cleanValue;
			} else {
				editor.setError(getString(errorResourceId));
				markFocusTarget(editor);
			}
			return "";
		}

		/**
		 * For "1234567890123456" this gives "3456"; a number shorter than four characters is
		 * returned whole.
		 */
		private String lastFourDigits() {
			if (cardNumber == null) return "";
			int length = cardNumber.length();
			if (length >= 4) {
				try {
					return cardNumber.substring(length - 4, length);
				} catch (Exception e) {
					DebugHelper.logDebug(e.getMessage());
				}
			}
			return cardNumber;
		}

		/**
		 * Only the first failing field is recorded, because isValid is already false for later
		 * ones.
		 */
		private void markFocusTarget(EditText value) {
			if (!isValid) return;
			focusTarget = value;
			isValid = false;
		}

		/**
		 * Card type, read fields, expiry and country are checked in turn; the card-type and
		 * country checks show a snackbar and return without clearing isValid.
		 */
		private void validate() {
			View view = SecurePaymentFragment.this.getView();
			if (view == null) return;

			nameOnCard = readField(R.id.paymentNameOnCard, R.string.paymentNameOnCardError);
			if (cardType < 1) {
				Snackbar.make(SecurePaymentFragment.this.getView(), getString(R.string.paymentCardTypeError), Snackbar.LENGTH_LONG).show();
				return;
			}

			this.email = readField(R.id.paymentEmail, R.string.paymentEmailError);
			this.cardNumber = readField(R.id.paymentCardNumber, R.string.paymentCardNumberError);
			this.securityCode = readField(R.id.paymentSecurityCode, R.string.paymentSecurityCodeError);

			// validateForm has already rejected empty expiry fields before this parse.
			int expiryMonth = Integer.valueOf(expiryMonthInput.getText().toString());
			int expiryYear = Integer.valueOf(expiryYearInput.getText().toString());

			// Only months 1 to 12 are accepted.
			if (expiryMonth <= 0 || expiryMonth > 12) {
				isValid = false;
				expiryMonthInput.setError(getString(R.string.paymentExpiryMonthError));
				return;
			}

			if (expiryYearInput.getText().toString().length() <= 3) {
				isValid = false;
				expiryYearInput.setError(getString(R.string.paymentExpiryYearError));
				return;
			}

			if (isExpiryYearPassed(expiryMonth, expiryYear)) {
				isValid = false;
				expiryYearInput.setError(getString(R.string.paymentExpiryYearError));
				return;
			}

			// In the current year with current month 6, Calendar.MONTH is 5: entering 5 gives 4
			// and fails, entering 6 gives 5 and passes.
			if (isExpiryInCurrentYear(expiryMonth, expiryYear) &&
					isExpiryMonthPassed(expiryMonth, expiryYear)) {

				isValid = false;
				expiryMonthInput.setError(getString(R.string.paymentExpiryMonthError));
				return;
			}

			if (TextUtils.isEmpty(countryCode)) {
				Snackbar.make(SecurePaymentFragment.this.getView(), getString(R.string.paymentCountryError), Snackbar.LENGTH_LONG).show();
				return;
			}

			// Moves focus to the first field readField marked as failing.
			if (focusTarget != null) {
				focusTarget.setFocusable(true);
				focusTarget.setFocusableInTouchMode(true);
				focusTarget.requestFocus();
			}
		}

		private void reset() {
			this.isValid = true;
			this.focusTarget = null;
		}

		/**
		 * Also re-reads the fragment's countryCode, so clearing the country later makes the model
		 * invalid.
		 */
		public Boolean isValid() {
			return !TextUtils.isEmpty(countryCode) && this.isValid;
		}

		/**
		 * Reads expiry again from the inputs and carries the Cardlock token stored by
		 * onCardlockResponse.
		 */
		public ApiPaymentInfo toApiPaymentInfo() {
			ApiPaymentInfo paymentDetails = new ApiPaymentInfo();
			paymentDetails.OrderId = orderId;
			paymentDetails.CardType = this.cardType;
			paymentDetails.ShortenedCardNumber = this.lastFourDigits();
			paymentDetails.NameOnCard = this.nameOnCard.trim();
			paymentDetails.Email = this.email.trim();
			paymentDetails.Country = this.country;
			paymentDetails.ExpiryMonth = Integer.valueOf(expiryMonthInput.getText().toString());
			paymentDetails.ExpiryYear = Integer.valueOf(expiryYearInput.getText().toString());
			// A recurring purchase with duration 0 is sent as 30; any other duration is sent
			// unchanged.
			paymentDetails.UpgradeDuration = this.duration == 0 && this.recurring ? 30 : this.duration;
			paymentDetails.Recurring = this.recurring;
			paymentDetails.ChangeRecurringBillingDetails = this.changeRecurringBilling;
			paymentDetails.CardLockToken = this.cardlockToken;
			return paymentDetails;
		}
	}
}
