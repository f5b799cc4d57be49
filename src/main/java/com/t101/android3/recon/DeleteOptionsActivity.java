/*
 * Lets a signed-in member pick a reason for leaving, then sends each reason to one of three
 * places: a password-confirmed delete dialog, a follow-up radio dialog, or a free-text feedback
 * box. Grid taps arrive at onDeleteReasonSelected, which may first show a premium warning and then
 * calls onReasonChosen. Radio dialogs store the user's pick in selectedModel, and
 * proceedWithSelectedOption acts on it once OK is pressed. The lazily built presenter does the
 * network work and reports back through view-contract methods such as showMembership,
 * onAccountDeleted, showProfileHidden and showNetworkError. The premium warning depends on
 * membership, which is filled only after loadMembership's result comes back through
 * showMembership.
 */
package com.t101.android3.recon;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.t101.android3.recon.adapters.DeleteOptionsAdapter;
import com.t101.android3.recon.common.ExpandableHeightGridView;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.connectors.interfaces.LocalCacheProvider;
import com.t101.android3.recon.databinding.DeleteOptionsBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.fragments.dialogs.DialogArguments;
import com.t101.android3.recon.fragments.dialogs.RadioButtonDataModel;
import com.t101.android3.recon.fragments.dialogs.RadioButtonDialogFragment;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.interfaces.IErrorFeedbackProvider;
import com.t101.android3.recon.listeners.IDeleteOptionListener;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiDeleteAccount;
import com.t101.android3.recon.model.ApiMembership;
import com.t101.android3.recon.model.DeleteAccountOption;
import com.t101.android3.recon.presenters.DeleteOptionsPresenter;
import com.t101.android3.recon.presenters.settings.IDeleteOptionsPresenter;
import com.t101.android3.recon.presenters.viewContracts.IDeleteAccountViewContract;
import com.t101.android3.recon.repositories.services.IDeleteAccountService;
import com.t101.android3.recon.repositories.services.IMembershipService;
import com.t101.android3.recon.repositories.services.IPrivacySettingsService;
import com.t101.android3.recon.ui.dialogs.T101ConfirmationDialog;

import java.util.Locale;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeleteOptionsActivity extends T101UpNavigationActivity implements IDeleteOptionListener, IDeleteAccountViewContract, IErrorFeedbackProvider {

    /**
     * Read once, when the class is initialised, from the cached app settings; security option code
     * 0 opens this address.
     */
    static final String helpSecurityUrl = ((ApiAppSettings)T101Application.getInstance().getAppSettingsCache().get()).helpSecurityUrl;

    /**
     * The view fields below are copied from the binding by bindViews, so they stay null until
     * onCreate has inflated the layout.
     */
    ExpandableHeightGridView optionsGrid;
    View feedbackContainer;
    EditText feedbackText;
    TextView feedbackLabel;
    Button submitButton;
    View scrollContent;
    ScrollView scrollView;

    /**
     * Created on the first getAdapter call and reused after that.
     */
    private DeleteOptionsAdapter adapter;
    private IDeleteOptionsPresenter presenter;
    /**
     * Elapsed-realtime stamp of the last accepted reason tap, used for the one-second double-tap
     * guard; the initial 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    private ApiMembership membership;
    /**
     * Set when the premium warning is shown, so later taps skip it; only cancelling that warning
     * clears it again.
     */
    private boolean recurringWarningShown;
    /**
     * Last option picked in a radio dialog; while it is null, proceedWithSelectedOption does
     * nothing.
     */
    private RadioButtonDataModel selectedModel;
    private DeleteOptionsBinding binding;

    /**
     * Must run after binding is inflated; it also wires the submit button into the other-reason
     * flow.
     */
    private void bindViews() {
        optionsGrid = binding.deleteOptionsGrid;
        feedbackContainer = binding.otherFeedbackScrollView;
        feedbackText = binding.otherFeedback;
        feedbackLabel = binding.otherFeedbackTitle;
        submitButton = binding.otherReason;
        submitButton.setOnClickListener(this::onSubmitClicked);
        scrollContent = binding.bottomHack;
        scrollView = binding.scrollView;
    }

    //region private interface

    private RadioButtonDataModel[] getHideAndDeleteModels(){
        // Codes 3 and 4 are handled in proceedWithSelectedOption: 3 calls setProfileVisible(false) and
        // 4 opens the delete dialog with reason 2.
        return new RadioButtonDataModel[]{
            new RadioButtonDataModel(
                3, getString(R.string.HideMyProfile)
            ),
            new RadioButtonDataModel(
                4,getString(R.string.DeleteAccountTitle)
            )
        };
    }

    /**
     * Used by the problem-user dialog. In proceedWithSelectedOption, 0 opens the help URL and 1
     * opens customer support; 2 has no case of its own, so it falls to the default branch, which
     * opens the delete dialog with reason 11.
     */
    private RadioButtonDataModel[] getSecurityOptionModels() {
        return new RadioButtonDataModel[]{
            new RadioButtonDataModel(
                0, getString(R.string.SecurityHelp)
            ),
            new RadioButtonDataModel(
                1,getString(R.string.CustomerSupportAccount)
            ), new RadioButtonDataModel(
                2,getString(R.string.DeleteAccountTitle)
            )
        };
    }

    /**
     * Used by the technical-difficulties dialog: 1 opens customer support and 5 opens the delete
     * dialog with reason 10.
     */
    private RadioButtonDataModel[] getTechDiffOptionModels(){
        return new RadioButtonDataModel[]{
            new RadioButtonDataModel(
                1, getString(R.string.CustomerSupportAccount)
            ), new RadioButtonDataModel(
                5,getString(R.string.DeleteAccountTitle)
            )
        };
    }

    /**
     * Passes this activity as the option listener, so the adapter can call back
     * onDeleteReasonSelected with the reason codes from getDeleteReasons.
     */
    private DeleteOptionsAdapter getAdapter(){
        if(adapter == null)
        {
            adapter = new DeleteOptionsAdapter(
                DeleteOptionsActivity.this, R.layout.delete_option_item, getDeleteReasons(), this
            );
        }
        return adapter;
    }

    /**
     * Collapses the feedback box and resets the button label, so the next press on the button
     * reveals the box again rather than submitting.
     */
    private void hideReasonFields() {
        feedbackText.setVisibility(View.GONE);
        feedbackLabel.setVisibility(View.GONE);
        feedbackContainer.setVisibility(View.GONE);
        submitButton.setText(R.string.OtherReason);
    }

    /**
     * Hides the keyboard before dismissing, so it does not stay open over the screen after the
     * dialog closes.
     */
    private DialogInterface.OnClickListener createCancelListener() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                AlertDialog alert = (AlertDialog) dialog;
                // The password field belongs to the dialog's inflated layout, so it is looked up
                // through the dialog and not the activity.
                final EditText passwordInput = alert.findViewById(R.id.password);
                if (passwordInput != null) {
                    CommonHelpers.hideKeyboard(passwordInput);
                }
                dialog.dismiss();
            }
        };
    }

    /**
     * Each entry holds an icon, a label and a reason code. The codes 1, 10, 6, 2, 11 and 3 are the
     * values onReasonChosen switches on, and array order sets the grid order.
     */
    private static DeleteAccountOption[] getDeleteReasons() {
        return new DeleteAccountOption[]{
                new DeleteAccountOption(R.drawable.met_someone, R.string.IMetSomeone, 1),
            new DeleteAccountOption(R.drawable.tech_issues, R.string.technicalIssues,
                        10),
                new DeleteAccountOption(R.drawable.no_guys, R.string.noGuys, 6),
            new DeleteAccountOption(R.drawable.ic_needabreak_pause, R.string.needABreak, 2),
                new DeleteAccountOption(R.drawable.user_problems, R.string.problemsWithUser, 11),
            new DeleteAccountOption(R.drawable.not_into_this, R.string.notIntoThis, 3)
        };
    }

    private RadioButtonDialogFragment.OnRadioButtonSelectedListener createModelSelectedListener(){
        return this::onModelSelected;
    }

    /**
     * The reason is captured when the dialog is built, so the request always carries the reason
     * the dialog was opened for.
     */
    private DialogInterface.OnClickListener createDeleteListener(@ApiDeleteAccount.deleteReason final int reason) {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Without a presenter, a password field or a non-empty password, the click sends
                // nothing.
                if (presenter == null) {
                    return;
                }
                final AlertDialog alert = (AlertDialog) dialog;
                final EditText passwordInput = alert.findViewById(R.id.password);
                if (passwordInput == null) {
                    return;
                }
                String password = passwordInput.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    return;
                }

                ApiDeleteAccount request = new ApiDeleteAccount();
                request.password = password;
                // The presenter is non-null here because of the check above, so getPresenter
                // returns the existing one.
                request.profileId = getPresenter().getProfileId();
                request.reason = reason;
                // Only reason 0, the free-text path, sends the feedback box text; every other
                // reason leaves feedback unset.
                if (reason == 0) {
                    request.feedback = feedbackText.getText().toString();
                }
                presenter.deleteAccount(request);

                CommonHelpers.hideKeyboard(passwordInput);
            }
        };
    }

    /**
     * Either flag counts, and the result is false until showMembership has stored a membership.
     */
    private boolean isPremiumMember() {
        return membership != null && (membership.isPremium() || membership.isRecurring());
    }

    /**
     * True only when the error carries a billing device type equal to this device's code; for
     * example, a value of "2" with device code 2 gives true. A non-numeric value makes
     * Integer.valueOf throw.
     */
    private static boolean isSubscriptionCancellable(RestApiException ex){
        return ex.containsKey("RecurringBillingDeviceType")
            && Integer.valueOf(ex.getValue("RecurringBillingDeviceType"))
            == T101Application.getDeviceType().getCode();
    }
    //endregion

    //region listeners

    private void onSubmitClicked(View v) {
        // The first press reveals the feedback box; a later press with text in it opens the delete
        // dialog.
        onOtherReasonClicked();
    }

    private void onModelSelected(RadioButtonDataModel model) {
        // Only records the pick; nothing acts on it until OK calls onRadioConfirmed.
        selectedModel = model;
    }

    private void onSnackDismissed(View v) {
        // Pressing Dismiss on the profile-hidden snackbar leaves this screen.
        finish();
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // The Send key on the feedback field opens the delete dialog for reason 0 and consumes the
        // event.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            showDeleteDialog(null, 0);
            handled = true;
        }
        return handled;
    }

    private void onDialogShown(DialogInterface alert) {
        final AlertDialog dialog = (AlertDialog) alert;
        // The delete button starts disabled and greyed; addPasswordWatcher enables it once a
        // password is typed. getButton needs the dialog to be shown, which is why this runs in the
        // show listener.
        dialog.getButton(
            DialogInterface.BUTTON_POSITIVE
        ).setEnabled(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_text));
    }

    private static void openMainScreen(AppCompatActivity ctxt, DialogInterface dialog, int which) {
        Intent intent = new Intent(ctxt, T101MainActivity.class);
        // Opens the main screen with a feature-tag extra for T101MainActivity; this activity
        // itself stays open.
        intent.putExtra("com.t101.android3.recon.feature_tag", 312);
        ctxt.startActivity(intent);
    }

    /**
     * Unlike onEditorAction this returns false, so the editor's default handling also runs after
     * the dialog opens.
     */
    private boolean onFeedbackEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            showDeleteDialog(null, 0);
        }
        return false;
    }

    private void scrollToBottom() {
        // Scrolls to the bottom edge of the spacer view so the newly shown feedback box comes into
        // view.
        scrollView.scrollTo(0, scrollContent.getScrollY() + scrollContent.getBottom());
    }

    private void onRadioConfirmed(DialogInterface dialog, int which) {
        // The radio dialog is closed before acting, so any dialog or screen opened next appears on
        // its own.
        dialog.dismiss();
        proceedWithSelectedOption();
    }

    private void onRecurringCancelled(DialogInterface ignored, int withResult) {
        // Clearing the flag makes the next reason tap show the warning again.
        recurringWarningShown=false;
    }

    private void onRecurringConfirmed(
        @ApiDeleteAccount.deleteReason int reason, DialogInterface dialog, int which
    ){
         // A confirmed warning goes straight to onReasonChosen, bypassing the tap-time guard in
         // onDeleteReasonSelected.
         onReasonChosen(reason);
    }
    //endregion

    //region public interface

    @Override
    public void onDeleteReasonSelected(@ApiDeleteAccount.deleteReason int reason) {
                hideReasonFields();
                // For premium members, the first tap shows the warning and stamps lastClickTime.
                // For example, warning at 5000 ms, a tap at 5600 is ignored (600 < 1000), and a
                // tap at 6200 proceeds.
                if (isPremiumMember() && !recurringWarningShown) {
                    showRecurringWarning(reason);
                    lastClickTime = SystemClock.elapsedRealtime();
                    return;
                }

                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                onReasonChosen(reason);
    }

    @Override
    public void showDeleteError(RestApiException error) {
        // Delete errors are only recorded through showError; nothing is shown to the user.
        showError(error);
    }

    @Override
    public void showReasonError(T101Exception error, @ApiDeleteAccount.deleteReason int reason) {
        // Reopens the delete dialog for the same reason, with the error message set on the
        // password field.
        showDeleteDialog(error.getMessage(), reason);
    }

    @Override
    public void showMembership(ApiMembership membership) {
        this.membership = membership;
    }

    /**
     * Reason 0 opens the feedback box; 1, 3 and 6 go straight to the delete dialog; 2, 10 and 11
     * open radio dialogs with follow-up options. Any other code does nothing.
     */
    public void onReasonChosen(@ApiDeleteAccount.deleteReason int reason) {
        switch(reason) {
            case 0:
                onOtherReasonClicked();
                break;

            case 1:
            case 3:
            case 6:
                showDeleteDialog(null, reason);
                break;

            case 2:
                showNeedABreakDialog();
                break;

            case 10:
                showTechDifficultiesDialog();
                break;

            case 11:
                showProblemUserDialog();
                break;
        }
    }

    @Override
    public void showProfileHidden() {
            // Any exception while building or showing the snackbar is logged instead of crashing
            // the screen.
            try {
                // The indefinite snackbar stays until the user presses Dismiss, which finishes the
                // activity.
                Snackbar.make(
                    findViewById(R.id.delete_options_activity),
                    R.string.YourProfileIsNowHidden,
                    Snackbar.LENGTH_INDEFINITE
                ).setAction(R.string.Dismiss, this::onSnackDismissed).show();
            } catch (Exception ex) {
                Log.e("Recon", "Attempted to show snack when hiding account error", ex);
            }
    }

    /**
     * Builds the presenter once. The delete, membership and privacy services share one Retrofit
     * instance from the authorised connector, and work runs on the io scheduler with results
     * delivered on the main thread.
     */
    public IDeleteOptionsPresenter getPresenter(){
        if (presenter == null) {
            T101Application app = T101Application.getInstance();
            Retrofit retrofit = app.obtainConnector(
                AuthorisedConnector.class, 1,
                    60
            ).getRetrofit();
            IDeleteAccountService service = retrofit.create(IDeleteAccountService.class);
            IMembershipService membershipService = retrofit.create(IMembershipService.class);
            LocalCacheProvider privacyCache = app.getPrivacySettingsCache();
            IPrivacySettingsService privacyService = retrofit.create(IPrivacySettingsService.class);
            presenter = new DeleteOptionsPresenter<>(
                    DeleteOptionsActivity.this,
                    Schedulers.io(),
                    AndroidSchedulers.mainThread(),
                    service,
                    app.getProfileId(),
                privacyService,
                privacyCache,
                membershipService
            );
        }
        return presenter;
    }

    @Override
    public void onAccountDeleted() {
        // Closes every activity in this task's affinity, then starts login with extras asking it
        // to log out, skip automatic login and show the deletion confirmation.
        finishAffinity();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.t101.android3.recon.extra_logout", true);
        intent.putExtra("com.t101.android3.recon.attempt_login", false);
        intent.putExtra("com.t101.android3.recon.show_delete_account_confirmation", true);
        startActivity(intent);
    }

    @Override
    public void showNetworkError(RestApiException error) {
        // Network errors are shown as the subscription dialog, which reads billing keys from the
        // error.
        showSubscriptionDialog(error, DeleteOptionsActivity.this);
    }

    @Override
    public void showError(T101Exception error) {
        // Only recorded in Crashlytics; no visible feedback.
        FirebaseCrashlytics.getInstance().recordException(error);
    }

    /**
     * Once set, getPresenter returns this instance instead of building one.
     */
    public void setPresenter(IDeleteOptionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle instanceState){
        // The presenter is built and membership is requested before the layout exists; the result
        // arrives later through showMembership. Passing getPresenter into setPresenter stores the
        // same instance again.
        setPresenter(getPresenter());
        getPresenter().loadMembership();
        super.onCreate(instanceState);
        binding = DeleteOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindViews();

        optionsGrid.setAdapter(getAdapter());
        optionsGrid.setExpanded(true);

        //Allows the other reason edit text view to have a send action
        feedbackText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // onOtherReasonClicked later replaces this listener with onFeedbackEditorAction.
        feedbackText.setOnEditorActionListener(this::onEditorAction);

        //set the title of the activity/toolbar
        setTitle(R.string.DeleteAccount);
        optionsGrid.setFocusable(false);
    }

    /**
     * Builds a fresh password dialog on each call; a non-empty error is shown on the password
     * field, and the reason is passed to the delete listener.
     */
    public void showDeleteDialog(String error, @ApiDeleteAccount.deleteReason int reason) {
        AlertDialog.Builder builder =
            new AlertDialog.Builder(this, R.style.Theme_Recon_Dialog);
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null root because the dialog supplies the parent when setView attaches
        // the view.
        View container = inflater.inflate(R.layout.delete_account_dialog, null);
        setDialogTitle(container, getString(R.string.DeleteAccount));
        final EditText passwordInput = container.findViewById(R.id.password);
        if (passwordInput != null) {
            passwordInput.setActivated(true);
            passwordInput.requestFocus();
        }
        setDialogMessage(container, getString(R.string.DeleteAccountMessage));
        showPasswordError(container, error);
        // Cancel hides the keyboard and closes the dialog; Delete builds and sends the request.
        builder.setView(container)
                .setNegativeButton(R.string.Cancel, createCancelListener())
                .setPositiveButton(R.string.Delete, createDeleteListener(reason));

        final AlertDialog dialog = builder.create();

        // The listener is attached before show, so onDialogShown runs when the dialog appears and
        // disables the delete button.
        dialog.setOnShowListener(this::onDialogShown);
        dialog.show();

        if (passwordInput != null) {
            // The watcher reads the dialog's buttons only when the text changes, which happens
            // after the dialog is already shown.
            addPasswordWatcher(passwordInput, dialog);
        }
    }

    /**
     * Acts on the last radio pick. Codes 0, 1, 3, 4 and 5 have their own cases; any other code,
     * including 2 from the security list, opens the delete dialog with reason 11.
     */
    private void proceedWithSelectedOption() {
        if(selectedModel == null){
            return;
        }
        switch (selectedModel.getReasonCode()) {
            case 0:
                Uri uri = Uri.parse(helpSecurityUrl);
                Intent intentHelpSecurity = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentHelpSecurity);
                break;
            case 1:
                Intent intent = new Intent(DeleteOptionsActivity.this, CustomerSupportOptionsActivity.class);
                startActivity(intent);
                break;
            case 3:
                // Code 3, hide profile, deletes nothing. It only calls setProfileVisible(false).
                getPresenter().setProfileVisible(false);
                break;
            case 4:
                // The hide-or-delete choice deletes with reason 2, matching the need-a-break
                // reason that opened it.
                showDeleteDialog(null, 2);
                break;
            case 5:
                showDeleteDialog(null, 10);
                break;
            default:
                showDeleteDialog(null, 11);
                break;
        }
    }

    /**
     * For a premium member without a shown warning, the warning is shown with reason 0, and
     * confirming it comes back here through onReasonChosen. Otherwise, the first call reveals the
     * box and sets the button to Submit; a later call with text, such as "x", opens the delete
     * dialog with reason 0.
     */
    public void onOtherReasonClicked() {
        if (isPremiumMember() && !recurringWarningShown){
            showRecurringWarning(0);
            return;
        }

        feedbackText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // A visible but empty box falls through, which keeps it open and returns focus to it.
        if (feedbackText.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(feedbackText.getText())) {
                showDeleteDialog(null, 0);
                return;
            }
        }
        feedbackText.setOnEditorActionListener(this::onFeedbackEditorAction);

        feedbackText.setVisibility(View.VISIBLE);
        feedbackLabel.setVisibility(View.VISIBLE);
        feedbackContainer.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.Submit);

        // Posted, so the scroll runs after the newly visible views have been laid out.
        scrollView.post(this::scrollToBottom);
        feedbackText.requestFocus();
    }

    @Override
    protected Toolbar getToolbar() {
        return null;
    }

    private void setDialogMessage(View container, String message) {
        TextView messageLabel = container.findViewById(R.id.dialogMessage);
        // Layouts without a message label are left unchanged.
        if (messageLabel == null) {
            return;
        }
        messageLabel.setText(message);
    }

    private void setDialogTitle(View container, String title){
        TextView titleView = container.findViewById(R.id.dialogTitle);
        // Layouts without a title view are left unchanged.
        if(titleView == null) return;
        titleView.setText(title);
    }

    /**
     * The delete button is enabled and turned red only while the password is non-empty; clearing
     * the field returns it to the disabled grey state set by onDialogShown.
     */
    private void addPasswordWatcher(final EditText passwordInput, final AlertDialog dialog) {
        passwordInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                        getResources().getColor(R.color.color_text)
                    );
                } else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                        getResources().getColor(R.color.recon_button_red)
                    );
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void showPasswordError(View container, String error) {
        // An empty error or a missing field leaves the dialog unchanged; otherwise setError shows
        // the message on the password field.
        if (TextUtils.isEmpty(error) || container == null) {
            return;
        }

        EditText passwordInput = container.findViewById(R.id.password);
        if (passwordInput == null) {
            return;
        }
        passwordInput.setError(error);
    }

    private void showTechDifficultiesDialog(){
        // Offers customer support or deletion through getTechDiffOptionModels.
        showRadioDialog(R.string.TechnicalDifficulties, R.string.TechDiffAccountMessage,
            getTechDiffOptionModels()
        );
    }

    private void showNeedABreakDialog() {
        // Offers hiding the profile or deletion through getHideAndDeleteModels.
        showRadioDialog(
            R.string.NeedABreak, R.string.NeedBreakAccountMessage,
            getHideAndDeleteModels()
        );
    }

    /**
     * Static so any AppCompatActivity can show it, with the title, message and buttons taken from
     * the error's keys.
     */
    public static void showSubscriptionDialog(
        RestApiException ex,
        AppCompatActivity ctxt
    ){
        Bundle dialogArgs = new Bundle();
        dialogArgs.putString(
            "com.t101.android3.recon.dialog_title", ctxt.getString(R.string.SorryToSeeYouGo)
        );
        String message = ex.getValue("RecurringBillingExists");
        dialogArgs.putString(
            "com.t101.android3.recon.dialog_message",
            message.isEmpty() ? ctxt.getString(R.string.GeneralError) : message
        );
        int secondaryButtonText;
        // When cancellable, the buttons are Cancel Subscription and Keep Account; otherwise only
        // the Got It negative text is set and no positive text.
        if(isSubscriptionCancellable(ex)){
            dialogArgs.putString(
                "com.t101.android3.recon.dialog_positive_button",
                ctxt.getString(R.string.CancelSubscription)
            );
            secondaryButtonText = R.string.KeepAccount;
        } else {
            secondaryButtonText = R.string.GotIt;
        }
        dialogArgs.putString(
            "com.t101.android3.recon.dialog_negative_button",
            ctxt.getString(secondaryButtonText)
        );
        String tag = T101ConfirmationDialog.class.getName();
        T101ConfirmationDialog dialogFragment=
            (T101ConfirmationDialog) Fragment.instantiate(ctxt, tag);
        dialogFragment.setArguments(dialogArgs);
        // The positive action opens the main screen through openMainScreen, using the activity
        // given here.
        dialogFragment.setPositiveListener((d, w) -> openMainScreen(ctxt, d, w));
        dialogFragment.show(ctxt.getSupportFragmentManager(), tag);
    }

    private void showProblemUserDialog() {
        showRadioDialog(
            R.string.ProblemUser, R.string.ProblemUserAccountMessage,
            getSecurityOptionModels()
        );
    }

    /**
     * OK runs onRadioConfirmed, which acts on selectedModel; no listener is set here for Dismiss.
     */
    private void showRadioDialog(
        int titleId, int messageId, RadioButtonDataModel[] options
    ) {
        DialogArguments args = new DialogArguments(titleId, messageId);
        args.setPositiveButtonText(R.string.OK);
        args.setPositiveListener(this::onRadioConfirmed);

        args.setNegativeButtonText(R.string.Dismiss);

        RadioButtonDialogFragment.newInstance(
            DeleteOptionsActivity.this,
            createModelSelectedListener(), options, null, args
        ).show(getSupportFragmentManager().beginTransaction(), RadioButtonDialogFragment.getFragmentTag());
        // Runs the pending transaction at once, so the dialog fragment is added before this method
        // returns.
        getSupportFragmentManager().executePendingTransactions();

    }

    /**
     * Reached only after isPremiumMember is true, so membership is non-null. The title is filled
     * with the days remaining, and the message depends on whether the membership is recurring.
     */
    private void showRecurringWarning(@ApiDeleteAccount.deleteReason int reason) {
            // Set before showing, so later taps skip the warning unless it is cancelled.
            recurringWarningShown=true;
            Bundle dialogArgs = new Bundle();
            dialogArgs.putString(
                "com.t101.android3.recon.dialog_title",
                String.format(
                    Locale.getDefault(),
                    getString(R.string.RecurringDeletionWarningTitle),
                    membership.PremiumMembershipDaysRemaining
                )
            );
            dialogArgs.putString(
                "com.t101.android3.recon.dialog_message",
                    getString(
                        membership.isRecurring() ? R.string.RecurringDeletionWarning :
                                R.string.PremiumDeletionWarning
                    )
            );
            dialogArgs.putString(
                "com.t101.android3.recon.dialog_negative_button",
                getString(R.string.RecurringDeletionNegativeButton)
            );
            dialogArgs.putString(
                "com.t101.android3.recon.dialog_positive_button",
                getString(R.string.RecurringDeletionPositiveButton)
            );
                T101ConfirmationDialog dialogFragment=
                    (T101ConfirmationDialog)Fragment.instantiate(this, T101ConfirmationDialog.class.getName());
                dialogFragment.setArguments(dialogArgs);
                dialogFragment.setNegativeListener(this::onRecurringCancelled);
                dialogFragment.setPositiveListener(
            (d,w) -> onRecurringConfirmed(reason,d,w));
            dialogFragment.show(getSupportFragmentManager(), T101ConfirmationDialog.class.getName());
    }

    //endregion
}
