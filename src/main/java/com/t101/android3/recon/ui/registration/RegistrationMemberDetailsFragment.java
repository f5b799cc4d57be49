package com.t101.android3.recon.ui.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.databinding.RegistrationMemberDetailsBinding;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.interfaces.ISnackbarFeedbackProvider;
import com.t101.android3.recon.model.ApiAppSettings;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Collects the username, date of birth and acceptance of the terms and privacy notice. The
 * presenter validates them remotely, and they go to the steps manager once a submitted validation
 * passes.
 */
public class RegistrationMemberDetailsFragment extends RegistrationBaseFragment implements RegistrationMemberDetailsView, OnDateSelectedListener {

    private RegistrationStepsManagerView stepsManager;
    private ISnackbarFeedbackProvider snackbarProvider;
    private IRegistrationPresenter presenter;
    private RegistrationMemberDetailsViewModel viewModel;
    /**
     * True from submit until the next model update, so the acceptance snackbars answer a submit
     * and not background validation.
     */
    private boolean awaitingSubmitResult;

    TextInputEditText dateOfBirthEditText;
    TextView termsLinkView;
    TextView privacyLinkView;
    TextInputLayout usernameInputLayout;
    TextInputLayout dateOfBirthInputLayout;
    TextInputEditText usernameEditText;
    CheckBox termsCheckBox;
    CheckBox privacyCheckBox;
    Button submitButton;

    private RegistrationMemberDetailsBinding binding;

    /**
     * Attempt to grab the steps manager from the given activity
     * @param activity The activity that will drive the registration flow, if it supports providing
     *                 a steps manager
     */
    private void findStepsManager(Activity activity) {

        //The activity must implement the steps manager interface
        if(activity == null || !(activity instanceof RegistrationStepsManagerView)) {
            return;
        }

        stepsManager = (RegistrationStepsManagerView) activity;

    }

    /**
     * Search for a snackbar feedback provider on the given activity
     * @param activity The activity that implements the snackbar feedback provider interface
     */
    private void findSnackbarProvider(Activity activity) {

        // Without a provider, snackbarProvider stays null and acceptance feedback is dropped.
        if(activity == null || !(activity instanceof ISnackbarFeedbackProvider)) {
            return;
        }

        snackbarProvider = (ISnackbarFeedbackProvider) activity;

    }

    /**
     * Called when this view is created
     * @param inflater The layout inflater
     * @param container The container for this view
     * @param savedInstanceState The previous state if available
     * @return A view for the view hierarchy
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = RegistrationMemberDetailsBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    /**
     * Called after this view is created
     * @param view The root view for this layout
     * @param savedInstanceState The previous instance state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        dateOfBirthEditText = binding.dateOfBirthInput;
        // The model is new at every attach, so the field does not bring back a date it has lost.
        dateOfBirthEditText.setSaveEnabled(false);
        termsLinkView = binding.termsAndConditionsLink;

        termsLinkView.setOnClickListener(this::onTermsClicked);

        privacyLinkView = binding.privacyNoticeLink;
        privacyLinkView.setOnClickListener(this::onPrivacyClicked);
        termsCheckBox = binding.termsAndConditionsAccept;
        privacyCheckBox = binding.privacyNoticeAccept;
        usernameInputLayout = binding.memberNameLayout;
        dateOfBirthInputLayout = binding.dateOfBirthLayout;
        usernameEditText = binding.memberNameInput;

        submitButton = binding.agreeButton;

        submitButton.setOnClickListener(this::onSubmitClicked);

        // This runs through the UI thread. With empty fields, the button starts disabled.
        refreshSubmitButton();

        // viewModel comes from onAttach, so it is already set here. This shows any feedback it
        // holds.
        onModelUpdated(viewModel);

        // This needs the presenter from onAttach, because the username stream reads its delay.
        setupListeners();

        // If the activity implements neither interface, completion and the snackbars quietly do
        // nothing.
        findStepsManager(getActivity());
        findSnackbarProvider(getActivity());

    }

    /**
     * Releases the steps manager, the snackbar provider and the presenter
     */
    @Override
    public void onDetach() {
        // Late validation callbacks then find null references, so onMemberDetailsValidated and
        // showAcceptFeedback return early.
        stepsManager = null;
        snackbarProvider = null;
        setPresenter(null);
        super.onDetach();
    }

    /**
     * Attempt to refresh the submit button if available
     */
    private void refreshSubmitButton() {

        // Skipped when there is no activity, such as after detaching.
        if(getActivity() == null) return;

        // Callers may be off the UI thread, so the button is only touched through runOnUiThread.
        getActivity().runOnUiThread(
            this::updateSubmitEnabled
        );

    }

    /**
     * A method called when this fragment becomes attached to an activity
     * @param context The context this fragment is attached to
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The constructor needs this fragment as both a RegistrationMemberDetailsView and an
        // IErrorFeedbackProvider. Responses are observed on the main thread and requests run on
        // io.
        setPresenter(new RegistrationStepOnePresenter(this, AndroidSchedulers.mainThread(), Schedulers.io()));

        // A fresh model on every attach, so earlier input is not carried over.
        viewModel = new RegistrationMemberDetailsViewModel();

    }

    /**
     * Set the presenter for this view
     * @param presenter The presenter to use
     */
    public void setPresenter(IRegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called when the view model is updated and requires displaying
     * @param viewModel The updated view model
     */
    @Override
    public void onModelUpdated(RegistrationMemberDetailsViewModel viewModel) {
        if(viewModel == null || getActivity() == null) {
            return;
        }

        // Presenter callbacks may arrive off the UI thread.
        getActivity().runOnUiThread(() -> showFeedback(viewModel));

    }

    /**
     * Show error feedback on the UI for validation of this step
     * @param viewModel The view model containing error feedback for this step
     */
    private void showFeedback(RegistrationMemberDetailsViewModel viewModel) {

        //Usernames feedback
        usernameInputLayout.setError(!TextUtils.isEmpty(viewModel.getUsernameFeedback()) ?
                viewModel.getUsernameFeedback() : null);

        //Date of birth feedback
        dateOfBirthInputLayout.setError(!TextUtils.isEmpty(viewModel.getDateOfBirthFeedback()) ?
                viewModel.getDateOfBirthFeedback() : null);

        // Username and date feedback show on every update, but acceptance feedback waits for a
        // submit.
        if(!awaitingSubmitResult) return;

        //Fields shown on submit result

        //Privacy feedback
        if(!TextUtils.isEmpty(viewModel.getPrivacyAcceptFeedback())) {

            String acceptFeedback = viewModel.getPrivacyAcceptFeedback();
            CheckBox checkBox = privacyCheckBox;

            showAcceptFeedback(acceptFeedback, checkBox);

        }
        else if(!TextUtils.isEmpty(viewModel.getTermsAcceptFeedback())) {//Terms feedback

            String acceptFeedback = viewModel.getTermsAcceptFeedback();
            CheckBox checkBox = termsCheckBox;

            showAcceptFeedback(acceptFeedback, checkBox);

        }

        // Cleared after the first update following a submit, even when no acceptance feedback was
        // set.
        awaitingSubmitResult = false;

    }

    /**
     * Sets up appropriate listeners for this layout
     */
    private void setupListeners() {

        // The field is not focusable, so no keyboard opens and the date can only come from the
        // picker.
        dateOfBirthEditText.setFocusable(false);

        disposables.add(RxView.clicks(dateOfBirthEditText).subscribe(this::onDateFieldClicked));

        termsLinkView.setPaintFlags(
                //Add underline to the link
                termsLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
        );

        termsCheckBox.setOnCheckedChangeListener(this::onTermsCheckedChanged);
        privacyCheckBox.setOnCheckedChangeListener(this::onPrivacyCheckedChanged);

        privacyLinkView.setPaintFlags(
                //Add underline to the link
                privacyLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
        );

        // The keyboard action moves to the next field instead of finishing input.
        usernameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        //Pass the current username to the presenter for validation as it changes
        disposables.add(RxTextView.textChangeEvents(usernameEditText)
                .skip(1)
            .map(RegistrationMemberDetailsFragment::extractText)
                .debounce(presenter.getValidationDelayMillis(), TimeUnit.MILLISECONDS)
                .subscribe(this::onUsernameChanged));

    }

    /**
     * Extract the text from the given text view text change event
     * @param event The TextView event containing the text
     * @return The String data extracted from the text change event
     */
    private static String extractText(TextViewTextChangeEvent event) throws Exception {
        return event.text().toString();
    }

    /**
     * Called when the members username is changed
     * @param username The members current username
     * @throws Exception If an error occurs while pushing the username to the presenter
     */
    private void onUsernameChanged(String username) throws Exception {
        // The submit state refreshes first. The presenter then validates the updated model without
        // submitting.
        refreshSubmitButton();
        viewModel.setUsername(username);
        presenter.validateMemberDetailsWithoutSubmit(viewModel);
    }

    /**
     * An event called when the checked state of the terms checkbox changes
     * @param compoundButton The compound button that raised the event
     * @param checked Whether or not the checkbox is checked now
     */
    private void onTermsCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checkbox changes only refresh the button. Their values reach the presenter on submit.
        refreshSubmitButton();
    }

    /**
     * An event called when the checked state of the privacy checkbox changes
     * @param compoundButton The compound button that raised the event
     * @param checked Whether or not the checkbox is checked now
     */
    private void onPrivacyCheckedChanged(CompoundButton compoundButton, boolean checked) {
        refreshSubmitButton();
    }

    /**
     * Shows feedback for when a checkbox needs to be checked.
     * @param feedback The feedback to show
     * @param checkBox The checkbox that the snackbar action checks
     */
    private void showAcceptFeedback(String feedback, CheckBox checkBox) {

        if(snackbarProvider == null) {
            return;
        }

        // Checking the box from the snackbar also fires its change listener, which refreshes the
        // submit button.
        View.OnClickListener onClickListener = view -> checkBoxOnClick(checkBox, view);

        snackbarProvider.showSnackbar(
                feedback,
                onClickListener,
                R.string.Accept
        );

    }

    /**
     * Called when the accept action of the feedback snackbar is clicked; checks the given checkbox
     * @param checkBox The checkbox to check
     * @param view The view that has been clicked
     */
    private static void checkBoxOnClick(final CheckBox checkBox, View view) {
        checkBox.setChecked(true);
    }

    /**
     * Check if the fields are valid yet or not.
     *
     * Fields are considered valid if the username and date of birth are not empty and both
     * checkboxes are checked.
     */
    private boolean isFormValid() {
        // Only presence is checked here; the contents are validated remotely. A username of only
        // spaces counts as filled.
        return usernameEditText.getText() != null && usernameEditText.getText().length() > 0 &&
                dateOfBirthEditText.getText() != null && dateOfBirthEditText.getText().length() > 0 &&
                termsCheckBox.isChecked() && privacyCheckBox.isChecked();
    }

    /**
     * Update the submit button based on the validity of this form. If the form is valid, the submit
     * button will be enabled, otherwise it will be disabled.
     */
    private void updateSubmitEnabled() {

        submitButton.setEnabled(isFormValid());

    }

    /**
     * An event called when the date of birth field is clicked.
     * @param dateOfBirthClicked The click event of the date of birth field
     * @throws Exception If something goes wrong when this method is executed.
     */
    private void onDateFieldClicked(Object dateOfBirthClicked) throws Exception {
        showDatePicker();
    }

    /**
     * An event called when the submit button is clicked.
     *
     * Sends the member details to the presenter for validation.
     */
    public void onSubmitClicked(View sender) {

        // Set first, so the model update produced by this validation shows acceptance feedback.
        awaitingSubmitResult = true;

        if(viewModel.getDateOfBirth() == null) {
            //In case no date of birth was picked, grab today's date
            viewModel.setDateOfBirth( Calendar.getInstance() );
        }

        // Acceptance is copied into the model only here. Background validation therefore sends the
        // values from the last submit, which are false at first.
        viewModel.setPrivacyAccept(privacyCheckBox.isChecked());
        viewModel.setTermsAccept(termsCheckBox.isChecked());

        presenter.validateMemberDetails(viewModel);

    }

    /**
     * A method called when the user clicks the privacy notice link
     * @param privacyLinkView The clicked privacy notice link view
     */
    public void onPrivacyClicked(View privacyLinkView) {

        // The privacy URL comes from the cached app settings, and the cast assumes the cache holds
        // ApiAppSettings.
        Intent privacyIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(((ApiAppSettings) T101Application.getInstance().
                        getAppSettingsCache().
                        get()).
                        privacyNoticeUrl));

        startActivity(privacyIntent);

    }

    /**
     * A method called when the user clicks the terms notice link
     * @param termsLinkView The clicked terms notice link view
     */
    public void onTermsClicked(View termsLinkView) {

        // Unlike the privacy notice, the terms URL comes from a string resource.
        Intent termsIntent = buildUrlIntent(R.string.TermsAndConditionsLink);
        startActivity(termsIntent);

    }

    /**
     * Build an intent to open a URL via the given string resource link.
     * @param urlResource The resource ID for the url string
     * @return An intent to open the url specified by the given resource ID
     */
    private Intent buildUrlIntent(int urlResource) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlResource)));
    }

    /**
     * Called when a date is set/picked
     * @param year The year of the picked date.
     * @param month The month of the picked date. Note that this is zero-indexed.
     * @param dayOfMonth The day of the month of the picked date
     */
    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {

        // Starts from now, so the hour, minute and second keep the current time. Only the date
        // fields are replaced.
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // month is zero-based like Calendar.MONTH (for example, 0 for January), so it is stored as
        // given.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);

        dateOfBirthEditText.setText(
                DateHelper.formatCalendarDate(cal)
        );

        // The date is stored and then validated remotely without submitting.
        viewModel.setDateOfBirth(cal);
        refreshSubmitButton();
        presenter.validateMemberDetailsWithoutSubmit(viewModel);

    }

    /**
     * Called when the submitted member details passed validation
     */
    @Override
    public void onMemberDetailsValidated() {

        // Without a steps manager, the passed validation is ignored.
        if(stepsManager == null) {
            return;
        }

        stepsManager.onMemberDetailsReady(viewModel);

    }

    /**
     * Shows the date picker dialog fragment on screen.
     */
    public void showDatePicker() {

        Bundle args = new Bundle();
        // The picker reads these keys. Day, month and year are added only once a date exists, with
        // month zero-based to match onDateSet.
        args.putInt("com.t101.android3.recon.dialog_title", R.string.DateOfBirth);

        if(viewModel != null && viewModel.getDateOfBirth() != null) {
            args.putInt("com.t101.android3.recon.day", viewModel.getDateOfBirth().get(Calendar.DAY_OF_MONTH));
            args.putInt("com.t101.android3.recon.month", viewModel.getDateOfBirth().get(Calendar.MONTH));
            args.putInt("com.t101.android3.recon.year", viewModel.getDateOfBirth().get(Calendar.YEAR));
        }

        DialogFragment newFragment = T101DatePickerDialogFragment.newInstance(args);
        newFragment.show(getChildFragmentManager(), newFragment.getClass().getName());

    }

}
