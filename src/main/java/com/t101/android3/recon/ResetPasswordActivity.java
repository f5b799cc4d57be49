/*
 * Lets a user choose a new password, using an email address and reset code taken from the
 * launching intent; the activity finishes at once if either is missing. Edits in the password
 * field (through its watcher) and the confirm field (through an RxBinding stream) update the
 * cached strings and inline errors. After each edit the submit button is enabled only when
 * isFormValid holds. The strength flag is set separately through the PasswordStrengthListener
 * callbacks. Submitting posts an ApiPasswordReset off the main thread and shows either a success
 * dialog that leads to login or an error dialog.
 */
package com.t101.android3.recon;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.t101.android3.recon.common.SessionLessActivity;
import com.t101.android3.recon.connectors.AnonymousHttpConnector;
import com.t101.android3.recon.databinding.ActivityResetPasswordBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiPasswordReset;
import com.t101.android3.recon.repositories.services.IPasswordService;
import com.t101.android3.recon.views.T101PasswordInputField;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity that handles prompting the user to reset their password.
 */
public class ResetPasswordActivity extends SessionLessActivity implements T101PasswordInputField.PasswordStrengthListener {
	/**
	 * Created on the first call to getPasswordService and reused for every later submission.
	 */
	private IPasswordService passwordService;

	private String emailAddress;
	private String resetCode;

	Button submitButton;
	T101PasswordInputField passwordField;
	TextInputEditText confirmField;
	TextInputLayout confirmLayout;

	private Subscription resetSubscription;
	private final ArrayList<Disposable> disposables = new ArrayList<>();

	/**
	 * Starts false, so the form stays invalid until the password field calls onPasswordStrong;
	 * only the two listener callbacks change it.
	 */
	private boolean passwordStrengthMet = false;

	/**
	 * Both strings start empty rather than null, so isFormValid and the equals checks can run
	 * before any text event has arrived.
	 */
	private String password = "";
	private String confirmPassword = "";

	/**
	 * Builds the Retrofit service from the application's AnonymousHttpConnector on first use and
	 * caches it in passwordService.
	 */
	private IPasswordService getPasswordService() {
		if (passwordService == null) {
			passwordService = T101Application.getInstance()
											 .obtainConnector(AnonymousHttpConnector.class, 1)
											 .getRetrofit()
											 .create(IPasswordService.class);
		}
		return passwordService;
	}

	/**
	 * All four conditions must hold. For example "abcdefgh" against "abcdefgH" fails on equals
	 * even when the strength flag is true.
	 */
	private boolean isFormValid() {
		return !TextUtils.isEmpty(password)
				&& !TextUtils.isEmpty(confirmPassword)
				&& password.equals(confirmPassword)
				&& passwordStrengthMet;
	}

	@Override
	protected ViewGroup getRootView() {
		return findViewById(R.id.root_view);
	}

	/**
	 * The cast requires the root view's layout params to be FrameLayout.LayoutParams, otherwise a
	 * ClassCastException is thrown.
	 */
	@Override
	protected void applyInsets(Insets inset) {
		//we only care about the top and bottom insets here.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getRootView().getLayoutParams();
		lp.topMargin = inset.top;
		lp.bottomMargin = inset.bottom;

		getRootView().setLayoutParams(lp);
	}

	/* Guaranteed Setup of Views */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityResetPasswordBinding binding = ActivityResetPasswordBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setupInsetsListener();

		submitButton = binding.resetSendButton;
		passwordField = binding.t101PasswordInputField;
		confirmField = binding.confirmPasswordInputField;
		confirmLayout = binding.confirmPasswordInputLayout;

		Intent intent = getIntent();

		//extract the email address and reset code from intent
		emailAddress = intent.getStringExtra("com.t101.android3.recon.email_address");
		// Both extras are looked up by these exact key strings; a launch that uses other keys
		// leaves them null and the activity closes below.
		resetCode = intent.getStringExtra("com.t101.android3.recon.password_reset_code");

		//close everything if they are missing, there is no point
		if (emailAddress == null || emailAddress.isEmpty() || resetCode == null || resetCode.isEmpty()) {
			// The return is needed because finish() does not end onCreate, and without it the
			// listeners below would still be attached.
			finish();
			return;
		}

		//disable until valid
		submitButton.setEnabled(false);
		// The click handler re-checks validity and any in-flight request, so an enabled button
		// alone cannot start a duplicate submission.
		submitButton.setOnClickListener(this::sendPasswordReset);


		//listen to the confirm password text changes
		disposables.add(RxTextView.textChangeEvents(confirmField)
								  .skip(1L)
								  .map(ResetPasswordActivity::toText)
								  .subscribe(this::onConfirmTextChanged));

		//listen to the password text box changes
		passwordField.setPasswordWatcher(this, this::onPasswordTextChanged);
	}

	@Override
	protected void onDestroy() {
		// Unsubscribing the pending request stops its callbacks from showing dialogs on a
		// destroyed activity.
		unsubscribeIfActive(resetSubscription);
		// Dispose of any disposables if they're active.
		for (int i = 0; i < disposables.size(); i++) {
			Disposable item = disposables.get(i);
			// Entries already disposed are skipped, and a null entry is tolerated.
			if (item != null && !item.isDisposed()) {
				item.dispose();
			}
		}
		super.onDestroy();
	}

	/**
	 * Returns silently while an earlier request is still subscribed or when the form is invalid.
	 */
	public void sendPasswordReset(View v) {
		if (isSubscribed(resetSubscription)) {
			return;
		}

		if (!isFormValid()) {
			return;
		}

		// Disables the button; only the failure paths re-enable it, so after success it stays
		// disabled while the dialog leads to login.
		setBusy(true);

		//clear any errors on screen
		passwordField.setPasswordErrorMessage(null, 100, password);
		confirmField.setError(null);
		CommonHelpers.clearFocusAndHideKeyboard(this);

		//post password reset
		ApiPasswordReset resetForm = new ApiPasswordReset();
		resetForm.Code = resetCode;
		resetForm.EmailAddressOrMemberName = emailAddress;
		resetForm.NewPassword = password;
		resetForm.NewPasswordConfirm = confirmPassword;


		// The request runs on the IO scheduler and its results arrive on the main thread. The
		// subscription is kept so that a second tap and onDestroy can see it.
		resetSubscription = getPasswordService().resetPassword(resetForm)
												.subscribeOn(Schedulers.io())
												.observeOn(AndroidSchedulers.mainThread())
												.subscribe(this::handleResetResponse, this::handleResetError);
	}

	/**
	 * A PasswordBreached key in the error opens the breach dialog, whose action opens the password
	 * help page. Any other error shows its message with the HTML stripped, in a dialog with no
	 * click handler.
	 */
	public void showResetError(RestApiException error) {
		//inspect for breach link
		if (error.containsKey("PasswordBreached") && getSupportFragmentManager() != null) {
			DialogHelper.showPasswordBreachedDialog(this, getSupportFragmentManager(), this::openPasswordHelp);
		} else {
			DialogHelper.showMessageDialog(R.string.PasswordReset
					, CommonHelpers.fromHtml(error.getMessage()).toString() //the message is sent back as html
					, this, null);
		}
	}

	/**
	 * goToLogin runs when the dialog's button is clicked, not when the dialog first appears.
	 */
	public void showResetSuccess() {
		//show dialog with the success message and go to login afterwards
		DialogHelper.showMessageDialog(R.string.PasswordReset
				, this.getString(R.string.PasswordResetSuccess)
				, this, this::goToLogin);
	}

	@Override
	public void onPasswordWeak() {
		passwordStrengthMet = false;
	}

	@Override
	public void onPasswordStrong() {
		passwordStrengthMet = true;
	}

	/**
	 * Used by the confirm-field stream to turn each change event into plain text.
	 */
	private static String toText(TextViewTextChangeEvent event) throws Exception {
		return event.text().toString();
	}

	/* Private helpers */
	private void onConfirmTextChanged(String confirmText) throws Exception {
		// Receives only edits made after subscription, because the stream skips the first event,
		// which RxTextView emits at once with the field's current text.
		confirmPassword = confirmText;

		validateConfirmation();
		submitButton.setEnabled(isFormValid());
	}

	/**
	 * Called through the password field's watcher that was registered in onCreate.
	 */
	private void onPasswordTextChanged(String passwordText) throws Exception {
		password = passwordText;

		validatePassword();
		submitButton.setEnabled(isFormValid());
	}

	private void goToLogin(DialogInterface dialog, int which) {
		Intent login = new Intent(getApplicationContext(), LoginActivity.class);
		startActivityWithFlags(login, true);
	}

	/**
	 * A response with a non-2xx HTTP status arrives here rather than at handleResetError; it is
	 * wrapped in a RestApiException, shown, and the button is re-enabled.
	 */
	private void handleResetResponse(Response response) {
		if (!response.isSuccessful()) {
			showResetError(new RestApiException(response));
			setBusy(false);
			return;
		}

		showResetSuccess();
	}

	/**
	 * Receives failures that produced no HTTP response, such as network errors.
	 */
	private void handleResetError(Throwable t) {
		setBusy(false);
		showResetError(new RestApiException(t));
	}

	private void openPasswordHelp(DialogInterface dialog, int which) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		// The cast assumes the app settings cache holds an ApiAppSettings.
		browserIntent.setData(Uri.parse(((ApiAppSettings) T101Application.getInstance().getAppSettingsCache().get()).helpPasswordUrl));
		this.startActivity(browserIntent);
	}

	private void setBusy(boolean isBusy) {
		submitButton.setEnabled(!isBusy);
	}

	private void validateConfirmation() {
		// Runs only when the confirm text changes, so editing the password afterwards does not
		// refresh this error even though isFormValid rechecks the match.
		confirmLayout.setError(!TextUtils.isEmpty(confirmPassword) && confirmPassword.equals(password)
				? null : getString(R.string.NonMatchingPassword));
	}

	private void validatePassword() {
		// Applies only a local length rule, separate from the strength flag. For example "abc1234"
		// (7 characters) gives InvalidPassword with 0, while "abc12345" clears the error with 100.
		boolean valid = !TextUtils.isEmpty(password) && password.length() >= 8;
		passwordField.setPasswordErrorMessage(valid ? null : getString(R.string.InvalidPassword)
				, valid ? 100 : 0
				, password);
	}
}
