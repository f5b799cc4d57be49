package com.t101.android3.recon;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;

import com.t101.android3.recon.common.SessionLessActivity;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.databinding.ActivityForgotPasswordCodeBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.repositories.services.IPasswordService;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A screen that lets the user enter the password reset code sent to their email address.
 */
public class ForgotPasswordCodeActivity extends SessionLessActivity {
	/**
	 * The password service used for password recovery.
	 */
	private IPasswordService passwordService;

	/**
	 * Holds a reference to the password reset RxJava subscription.
	 */
	private Subscription subscription;

	/**
	 * Created on first use and then reused for the life of the activity, so every submission goes
	 * through the same service instance.
	 */
	private IPasswordService getPasswordService() {
		if (passwordService == null) {
			passwordService = T101Application.getInstance().obtainConnector(AnonymousHttpConnector.class, 1).getRetrofit().create(IPasswordService.class);
		}

		return passwordService;
	}

	private ActivityForgotPasswordCodeBinding binding;

	/**
	 * Only the keyboard's send action submits the code. Returning false for any other action lets
	 * the field handle it normally.
	 */
	private boolean handleEditorAction(TextView textView, int id, KeyEvent keyEvent) {
		if (id == EditorInfo.IME_ACTION_SEND) {
			submitCode(textView);
			return true;
		}
		return false;
	}

	/**
	 * After the error dialog is dismissed, the user is sent back to LoginHelpActivity only when
	 * the code is no longer usable. Any other error keeps them here to try again.
	 */
	private void handleErrorDialogClick(RestApiException apiException, Activity activity, DialogInterface dialogInterface,
										int i) {
		if (isCodeExpiredError(apiException)) {
			Intent intent = new Intent(activity, LoginHelpActivity.class);
			intent.putExtra("com.t101.android3.recon.email_address", emailAddress);
			startActivity(intent);
		}
	}

	/**
	 * Called when the REST api responds to a reset code submission.
	 * @param response The API response.
	 */
	private void onCodeResponse(Response<?> response) {
		// On failure the progress spinner is hidden so the submit button comes back. On success it
		// stays visible while ResetPasswordActivity opens, and onResume hides it if the user
		// returns.
		if (!response.isSuccessful()) {
			RestApiException apiException = new RestApiException(response);
			showErrorDialog(apiException);
			showProgress(false);
		} else {
			openResetPasswordActivity();
		}
	}

	private void onCodeError(Throwable throwable) {
		showProgress(false);

		RestApiException apiException = new RestApiException(throwable);
		showErrorDialog(apiException);
	}

	/**
	 * Called when the reset code is submitted.
	 */
	private void submitCode(View view) {
		// Both the button and the keyboard send action call this method, so a request that is
		// still in flight blocks a second submission.
		if (isSubscribed(subscription))
			return;

		// Show a progress spinner, and kick off a background task to
		// check the reset code.
		showProgress(true);

		// Reset errors.
		String resetCode = binding.resetCode.getText().toString().trim();
		// Clears any error left by an earlier attempt before the field is checked again.
		binding.resetCode.setError(null);
		String emailAddress = this.emailAddress;

		boolean cancel = false;

		// The code was trimmed, so a code of only spaces counts as empty and no request is sent.
		if (resetCode.isEmpty()) {
			binding.resetCode.setError(getString(R.string.PasswordRequestCodeNotSupplied));
			cancel = true;
		}

		if (cancel) {
			binding.resetCode.requestFocus();
			showProgress(false);
		} else {
			CommonHelpers.clearFocusAndHideKeyboard(this);

			subscription = getPasswordService().getPasswordReset(emailAddress, resetCode)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::onCodeResponse, this::onCodeError);
		}
	}

	/**
	 * A response carrying any of these keys means the code cannot be used again.
	 */
	private boolean isCodeExpiredError(RestApiException apiException) {
		return apiException.containsKey("ForgottenDetailsResetNoLongerActive")
				|| apiException.containsKey("ForgottenDetailsResetExpired")
				|| apiException.containsKey("ForgottenDetailsSixDigitInvalid");
	}

	/**
	 * Shows the progress UI and hides the password reset form.
	 */
	private void showProgress(final boolean show) {
		// INVISIBLE rather than GONE keeps the space of the hidden view, so the layout does not
		// jump when the spinner and button swap.
		final int invisible = View.INVISIBLE;
		final int visible = View.VISIBLE;
		binding.progressBar.setVisibility(show ? visible : invisible);
		binding.resetCodeButton.setVisibility(show ? invisible : visible);
	}

	@Override
	protected ViewGroup getRootView() {
		return findViewById(R.id.root_view);
	}

	@Override
	protected void applyInsets(Insets insets) {
		// Assumes the root view sits inside a FrameLayout. Any other parent makes this cast throw.
		final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getRootView().getLayoutParams();

		lp.topMargin = insets.top;
		lp.bottomMargin = insets.bottom;

		getRootView().setLayoutParams(lp);
	}

	public void showErrorDialog(RestApiException apiException) {
		DialogHelper.showMessageDialog(
			R.string.PasswordReset,
			CommonHelpers.fromHtml(apiException.getMessage()).toString(),
			this,
			(dialogInterface, i) -> handleErrorDialogClick(apiException, this, dialogInterface, i));
	}

	/**
	 * Called when the activity is first created.
	 * @param savedInstanceState Provides a  "freeze dried" Bundle object containing the activity's previous
	 *                           state, if available.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityForgotPasswordCodeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupInsetsListener();

		// Retrieve the email address from the intent.
		Intent intent = getIntent();
		emailAddress = intent.getStringExtra("com.t101.android3.recon.email_address");

		// The reset request needs the email address, so without one the activity closes before any
		// listeners are attached.
		if (emailAddress == null || emailAddress.isEmpty()) {
			// The email address needs to be supplied to this activity.
			finish();
		} else {
			// Configure the reset code field.
			binding.resetCode.setOnEditorActionListener((view, id, keyEvent) -> handleEditorAction(view, id, keyEvent));

			binding.forgotPasswordMessage.setText(CommonHelpers.fromHtml(getString(R.string.ForgotPasswordCodeText)));
			binding.forgotPasswordMessage.setMovementMethod(LinkMovementMethod.getInstance());

			// Register the click listener for submitting the code.
			binding.resetCodeButton.setOnClickListener(this::submitCode);
		}
	}

	@Override
	protected void onDestroy() {
		// Unsubscribes before teardown so a late response cannot call back into a destroyed
		// activity.
		unsubscribeIfActive(subscription);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		showProgress(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		T101Application.getInstance().trackScreen(getAppSettings(), "LoginHelp");
		// Runs every time the screen becomes visible, so returning from the reset screen shows an
		// empty field.
		binding.resetCode.setText("");
	}

	String emailAddress;

	public void openResetPasswordActivity() {
		Intent resetPasswordIntent = new Intent(getApplicationContext(), ResetPasswordActivity.class);
		resetPasswordIntent.putExtra("com.t101.android3.recon.email_address", emailAddress);
		// Reads the field again and trims it the same way submitCode did, so the code passed on
		// matches the one that was checked.
		resetPasswordIntent.putExtra("com.t101.android3.recon.password_reset_code", binding.resetCode.getText().toString().trim());
		startActivity(resetPasswordIntent);
	}
}
