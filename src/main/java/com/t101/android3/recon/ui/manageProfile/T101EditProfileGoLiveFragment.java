package com.t101.android3.recon.ui.manageProfile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.T101KeyValuePairSpinnerAdapter;
import com.t101.android3.recon.common.T101SimpleFragment;
import com.t101.android3.recon.connectors.AuthorisedConnector;
import com.t101.android3.recon.dataAccessLayer.services.IMemberBasicStatsService;
import com.t101.android3.recon.dataAccessLayer.services.IMemberProfilePublishService;
import com.t101.android3.recon.databinding.FragmentOnboardingEditProfileGoLiveBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.repositories.services.ISessionsService;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class T101EditProfileGoLiveFragment extends T101SimpleFragment implements EditProfileGoLiveView {

    Spinner ethnicitySpinner;
    TextView submitButton;
    TextView roleTitleView;
    SeekBar roleSeekBar;
    TextView roleValueText; //Shows text description for seekbar

    SeekBar heightSeekBar;
    TextView heightValueText;

    Spinner bodyTypeSpinner;
    Spinner bodyHairSpinner;
    Spinner hairSpinner;
    TextView roleHelpButton;
    Spinner safeSexSpinner;

    private KeyValuePair[] roleOptions;
    private KeyValuePair[] heightOptions;
    private ProgressFeedbackProvider progressProvider;
    /**
     * Starts as an empty model so the selection listeners and refreshSubmitState have an object to
     * use before showStats supplies the loaded one.
     */
    private BasicStatsViewModel basicStats = new BasicStatsViewModel();
    private FragmentOnboardingEditProfileGoLiveBinding binding;

    /**
     * The designated presenter for working with data and service calls
     */
    private IEditStatsPresenter presenter;

    /**
     * Submit is allowed only once every spinner holds a real choice. 255 is the key
     * withDefaultOption gives the placeholder row. Role and height are not checked because their
     * seek bars always point at an option.
     */
    private void refreshSubmitState(){
        boolean canSubmit = basicStats.getHair() != 255
                && basicStats.getBodyHair() != 255
                && basicStats.getBodyType() != 255
                && basicStats.getSafeSex() != 255
                && basicStats.getEthnicity() != 255;
        setSubmitEnabled(canSubmit);
    }

    /**
     * Selects a spinner value matching the ApiKey
     * @param apiKey The ApiKey of the value to match
     * @param spinner The spinner to apply the value to
     */
    private void selectSpinnerValue(int apiKey, Spinner spinner) {
        // Every adapter item is expected to be a KeyValuePair with an integer key; a non-numeric
        // key throws NumberFormatException. The first match wins. If nothing matches, the current
        // selection is left unchanged.
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int index = 0; index < adapter.getCount(); index++) {
            KeyValuePair option = (KeyValuePair) adapter.getItem(index);
            if(Integer.parseInt(option.Key) == apiKey) {
                spinner.setSelection(index);
                break;
            }
        }
    }

    /**
     * Prefixes an array with a default option
     * @param options The existing options
     * @param defaultName The string to use for the default option
     * @return An options array where the 0 position is the default value, and subsequent values are the specified options
     */
    private KeyValuePair[] withDefaultOption(KeyValuePair[] options, String defaultName) {
        // The result is one longer than the input, and index 0 is the placeholder keyed "255". For
        // example, 3 options give 4 entries, and option n moves to index n+1.
        KeyValuePair[] allValues = new KeyValuePair[(options.length + 1)];

        for (int i = 0; i < allValues.length; i++) {
            if(i == 0) {
                KeyValuePair defaultOption = new KeyValuePair(String.valueOf(255), defaultName);
                allValues[i] = defaultOption;
            } else {
                KeyValuePair option = options[i - 1];
                // Each entry is a new pair, so the returned array holds no instances from the
                // input.
                allValues[i] = new KeyValuePair(option.Key, option.Value);
            }
        }

        return allValues;
    }

    /**
     * Finds the current height, and seeks the seekbar to that position
     * @param options The height options
     * @param currentHeightKey The current height
     * @param seekBar The seekbar to seek
     * @param valueText The text field to show the height value on
     */
    private void bindHeightOptions(KeyValuePair[] options, int currentHeightKey, SeekBar seekBar, TextView valueText) {
        // This only updates the text, and it does so asynchronously. If no key matches, the text
        // keeps the middle default set by setHeightOptions.
        Observable
                .from(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(pair -> isKeyMatch(currentHeightKey, pair))
                .subscribe(pair -> showPairValue(valueText, pair));

        // Seek to the option whose key matches the stored height
        for(int index=0; index<options.length; index++) {
            KeyValuePair option = options[index];
            if(option.Key.equals(Integer.toString(basicStats.getHeight()))) {
                seekBar.setProgress(index);
            }
        }
    }

    /**
     * Shows the human readable value text from a key-value pair
     * @param valueText The text field to show the value on
     * @param pair The key-value pair to use
     */
    private static void showPairValue(TextView valueText, KeyValuePair pair) {
        valueText.setText(pair.Value);
    }

    /**
     * Whether or not the provided key matches the provided value
     * @param currentHeightKey Height to match
     * @param pair Pair to compare
     * @return True if matches
     */
    private static Boolean isKeyMatch(int currentHeightKey, KeyValuePair pair) {
        int optionKey = Integer.parseInt(pair.Key);
        return optionKey == currentHeightKey;
    }

    /**
     * Determines whether the provided key-value pair's key matches the current role key
     * @param currentRoleKey The API key of the current role
     * @param pair The pair to check
     * @return True if the currentRoleKey matches the pair
     */
    private static Boolean isRoleKeyMatch(int currentRoleKey, KeyValuePair pair) {
        int optionKey = Integer.parseInt(pair.Key);
        return optionKey == currentRoleKey;
    }

    /**
     * The seek position is derived by division. For example, key 30 with quotient 10 gives
     * position 3. onSubmitClicked reads roleOptions[position], so a role only round-trips when key
     * / quotient equals its index in roleOptions.
     */
    private static void applyRoleProgress(SeekBar seekBar, int quotient, TextView roleValueText, KeyValuePair pair) {
        int progress = Integer.parseInt(pair.Key) / quotient;
        seekBar.setProgress(progress);
        roleValueText.setText(pair.Value);
    }

    /**
     * Binds the human readable role options to the seekbar UI
     * @param options The options to bind
     * @param currentRoleKey The ApiKey of the current role
     * @param seekBar The seekbar to apply options to
     * @param roleValueText The text view to show the human readable version of a selected
     *                      seekbar option on
     * @param roleMultiplier The role multiplier (seekbar units to ApiKey units)
     */
    private void bindRoleOptions(KeyValuePair[] options, int currentRoleKey, SeekBar seekBar, TextView roleValueText, int roleMultiplier) {
        // Unlike height, the seek position for role comes from the key itself rather than from the
        // option's array index.
        Observable.from(options)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(pair -> isRoleKeyMatch(currentRoleKey, pair))
                .subscribe(pair -> applyRoleProgress(seekBar, roleMultiplier, roleValueText, pair));
    }

    /**
     * Click Handler: Click event for the button of the error dialog
     * @param activity The activity that the dialog was raised by
     * @param dialog The clicked dialog
     * @param which Not used
     */
    private static void onErrorDismissed(ManageProfileActivity activity, DialogInterface dialog, int which) {
        // Dismissing the not-ready dialog always leads back to the onboarding status screen.
        activity.openOnboardingStatus();
    }

    /**
     * Sets the text of the dialog's message field
     * @param dialogView The focused view of the dialog
     * @param messageText The text to set the message field to
     */
    private void setDialogMessage(View dialogView, String messageText) {
        TextView message = dialogView.findViewById(R.id.dialogMessage);
        if(message != null) {
            message.setText(messageText);
        }
    }

    /**
     * Sets the dialog title text
     * @param dialogView The focused view of the dialog
     * @param titleText The text to set the title field to
     */
    private void setDialogTitle(View dialogView, String titleText) {
        TextView title = dialogView.findViewById(R.id.dialogTitle);
        if(title != null) {
            title.setText(titleText);
        }
    }

    /**
     * Toggles the host provider's progress feedback
     * @param showProgress True if progress should be shown, otherwise false
     */
    private void setProgressVisible(boolean showProgress) {
        if(progressProvider != null) {
            progressProvider.showProgress(showProgress);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOnboardingEditProfileGoLiveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference turns later setProgressVisible calls into no-ops.
        progressProvider = null;
    }

    @Override
    public void setEthnicityOptions(KeyValuePair[] options) {
        // Options can arrive after the fragment has detached. With no context, no adapter can be
        // built, so the call does nothing.
        if(getContext() == null) {
            return;
        }
        options = withDefaultOption(options, getString(R.string.Ethnicity));
        ethnicitySpinner.setAdapter(new T101KeyValuePairSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, options));
        // The listener receives the same prefixed array as the adapter, so a spinner position
        // indexes it directly. Position 0 stores 255, which keeps submit disabled.
        ethnicitySpinner.setOnItemSelectedListener(new EthnicityOptionSaver(options));
    }

    @Override
    public void setSafeSexOptions(KeyValuePair[] options) {
        if(getContext() == null) {
            return;
        }
        options = withDefaultOption(options, getString(R.string.SafeSex));
        safeSexSpinner.setAdapter(new T101KeyValuePairSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, options));
        safeSexSpinner.setOnItemSelectedListener(new SafeSexOptionSaver(options));
    }

    @Override
    public void setBodyTypeOptions(KeyValuePair[] options) {
        if(getContext() == null) {
            return;
        }
        options = withDefaultOption(options, getString(R.string.BodyType));
        bodyTypeSpinner.setAdapter(new T101KeyValuePairSpinnerAdapter(getContext(), R.layout.spinner_text, options));
        bodyTypeSpinner.setOnItemSelectedListener(new BodyTypeOptionSaver(options));
    }

    @Override
    public void setBodyHairOptions(KeyValuePair[] options) {
        if(getContext() == null) {
            return;
        }
        options = withDefaultOption(options, getString(R.string.BodyHair));
        bodyHairSpinner.setAdapter(new T101KeyValuePairSpinnerAdapter(getContext(), R.layout.spinner_text, options));
        bodyHairSpinner.setOnItemSelectedListener(new BodyHairOptionSaver(options));
    }

    @Override
    public void setHairOptions(KeyValuePair[] options) {
        if(getContext() == null) {
            return;
        }
        options = withDefaultOption(options, getString(R.string.Hair));
        hairSpinner.setAdapter(new T101KeyValuePairSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, options));
        hairSpinner.setOnItemSelectedListener(new HairOptionSaver(options));
    }

    @Override
    public void setRoleOptions(KeyValuePair[] options) {
        if(getContext() == null) {
            return;
        }

        this.roleOptions = options;

        // Steps of one, with max set to length - 1, make the progress value an index into
        // roleOptions. For example, 7 options give max 6 and a default of 3. An empty array gives
        // max -1, and roleOptions[0] then throws.
        roleSeekBar.incrementProgressBy(1);
        int max = roleOptions.length - 1;
        roleSeekBar.setMax(max);
        int defaultProgress = (int) (max / 2);
        roleSeekBar.setProgress(defaultProgress);
        roleValueText.setText(String.valueOf(roleOptions[defaultProgress].Value));

        roleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for programmatic setProgress calls, so the text follows
                // showStats as well as the user.
                roleValueText.setText(String.valueOf(roleOptions[progress].Value));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void setHeightOptions(KeyValuePair[] options) {
        if(getContext() == null) {
            return;
        }

        this.heightOptions = options;

        heightSeekBar.incrementProgressBy(1);
        int max = heightOptions.length - 1;
        heightSeekBar.setMax(max);
        // This is the same index scheme as role: the middle option is the default until stats are
        // bound.
        int defaultProgress = (int) (max / 2);
        heightSeekBar.setProgress(defaultProgress);
        heightValueText.setText(String.valueOf(heightOptions[defaultProgress].Value));

        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                heightValueText.setText(String.valueOf(heightOptions[progress].Value));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void showStatsFeedback(BasicStatsViewModel stats) {
        // The stats argument is not read; the submit state is recomputed from the fields the
        // spinners have already stored.
        refreshSubmitState();
        setProgressVisible(false);
    }

    @Override
    public void showError(T101Exception exception) {
        setProgressVisible(false);
        super.showError(exception);
    }

    @Override
    public void showNotReadyError(RestApiException exception) {
        // The dismiss action needs a ManageProfileActivity, so for any other host no dialog is
        // shown.
        if(getActivity() == null || !(getActivity() instanceof ManageProfileActivity)) {
            return;
        }
        setProgressVisible(false);
        final ManageProfileActivity activity = ((ManageProfileActivity) getActivity());
        DialogHelper.showErrorDialog(getContext(), exception, (dialog, which) -> onErrorDismissed(activity, dialog, which));
    }

    @Override
    public void onStatsSaved() {
        // The stats have been saved, so the profile can now be published
        presenter.publishProfile();
    }

    @Override
    public void showStats(BasicStatsViewModel viewModel) {
        this.basicStats = viewModel;

        // basicStats is replaced even when the method returns early below.
        if(getActivity() == null) {
            return;
        }
        if(getView() == null) {
            return;
        }
        if(viewModel == null) {
            return;
        }

        // Precondition: setRoleOptions and setHeightOptions must already have stored their arrays,
        // because null arrays fail here. 10 is the quotient from role key to seek position.
        bindRoleOptions(roleOptions, viewModel.getRole(), roleSeekBar, roleValueText, 10);
        bindHeightOptions(heightOptions, viewModel.getHeight(), heightSeekBar, heightValueText);

        // These calls run after the adapters are set, so the index lookups see the prefixed option
        // lists.
        selectSpinnerValue(viewModel.getBodyType(), bodyTypeSpinner);
        selectSpinnerValue(viewModel.getBodyHair(), bodyHairSpinner);
        selectSpinnerValue(viewModel.getHair(), hairSpinner);
        selectSpinnerValue(viewModel.getEthnicity(), ethnicitySpinner);
        selectSpinnerValue(viewModel.getSafeSex(), safeSexSpinner);
    }

    /**
     * Sets the visual enabled state of the submit button
     * @param isEnabled Indicates whether the button is enabled (TRUE - enabled, FALSE - disabled)
     */
    protected void setSubmitEnabled(boolean isEnabled) {
        submitButton.setEnabled(isEnabled);
        submitButton.setClickable(isEnabled);
        // The text colour is the same in both states; only the background shows whether submit is
        // enabled.
        int textColor = getResources().getColor(R.color.recon_white);
        submitButton.setTextColor(textColor);

        int backgroundColor = isEnabled ? R.color.color_accent : R.color.color_text;
        int background = getResources().getColor(backgroundColor);
        submitButton.setBackgroundColor(background);
    }

    /**
     * Click handler: Called when Submit button is clicked
     * @param view The clicked view
     */
    public void onSubmitClicked(View view) {
        // Disabled first so another tap cannot start a second save while this one is running.
        setSubmitEnabled(false);
        setProgressVisible(true);

        // The seek positions are indexes into the option arrays, and the keys are sent as
        // integers.
        int role = Integer.parseInt(roleOptions[roleSeekBar.getProgress()].Key);
        basicStats.setRole(role);

        int height = Integer.parseInt(heightOptions[heightSeekBar.getProgress()].Key);
        basicStats.setHeight(height);

        // The chain continues through callbacks: onStatsSaved publishes, onPublished refreshes the
        // session, and onGoLiveSuccess opens the main screen.
        presenter.saveBasicStats(basicStats);
    }

    /**
     * Click handler: Shows the Role dialog
     * @param view The clicked view
     */
    public void onRoleHelpClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_Recon_Dialog);
        View dialogView = getLayoutInflater().inflate(R.layout.edit_profile_dialog, null);
        setDialogTitle(dialogView, getString(R.string.Role));
        setDialogMessage(dialogView, getString(R.string.roleDialogText));
        builder.setNegativeButton(R.string.Dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setView(dialogView);
        builder.create().show();
    }

    @Override
    public void onPublished() {
        // The session refresh is skipped once the fragment is detached.
        if(getActivity() == null) {
            return;
        }
        presenter.refreshSession();
    }

    @Override
    public void onGoLiveSuccess() {
        if(getActivity() == null) {
            return;
        }
        Intent returnIntent = new Intent(getContext(), T101MainActivity.class);
        returnIntent.putExtra("com.t101.android3.recon.feature_tag", 105);
        returnIntent.putExtra("com.t101.android3.recon.profile_id", T101Application.getInstance().getProfileId());
        startActivity(returnIntent);
        setProgressVisible(false);
        // The host is finished after the main activity is started, so going back does not return
        // to this flow.
        getActivity().finish();
    }

    /**
     * Maps a spinner position to its option's integer key. Subclasses store the key first and then
     * call super, so the submit state is computed from the new value.
     */
    class BaseOptionSaver implements AdapterView.OnItemSelectedListener {
        private final KeyValuePair[] options;

        /**
         * Constructs a base option saver
         * @param options options to fetch keys from
         */
        protected BaseOptionSaver(KeyValuePair[] options) {
            this.options = options;
        }

        /**
         * Event delegated when the user selects an option
         * @param option The key of the selected option
         */
        protected void onOptionSelected(int option) {
            refreshSubmitState();
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Positions index the same prefixed array given to the adapter, so position 0 yields
            // 255.
            int selection = Integer.parseInt(options[position].Key);
            onOptionSelected(selection);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // No value is stored here; the submit state is recomputed from whatever was stored
            // last.
            refreshSubmitState();
        }
    }

    class SafeSexOptionSaver extends BaseOptionSaver {
        /**
         * Constructs a safe sex option saver
         *
         * @param options options to fetch keys from
         */
        SafeSexOptionSaver(KeyValuePair[] options) {
            super(options);
        }

        @Override
        protected void onOptionSelected(int option) {
            basicStats.setSafeSex(option);
            super.onOptionSelected(option);
        }
    }

    class EthnicityOptionSaver extends BaseOptionSaver {
        /**
         * Constructs a ethnicity option saver
         *
         * @param options options to fetch keys from
         */
        EthnicityOptionSaver(KeyValuePair[] options) {
            super(options);
        }

        @Override
        protected void onOptionSelected(int option) {
            basicStats.setEthnicity(option);
            super.onOptionSelected(option);
        }
    }

    class HairOptionSaver extends BaseOptionSaver {
        /**
         * Constructs a hair option saver
         *
         * @param options options to fetch keys from
         */
        HairOptionSaver(KeyValuePair[] options) {
            super(options);
        }

        @Override
        protected void onOptionSelected(int option) {
            basicStats.setHair(option);
            super.onOptionSelected(option);
        }
    }

    class BodyHairOptionSaver extends BaseOptionSaver {
        /**
         * Constructs a body hair option saver
         *
         * @param options options to fetch keys from
         */
        BodyHairOptionSaver(KeyValuePair[] options) {
            super(options);
        }

        @Override
        protected void onOptionSelected(int option) {
            basicStats.setBodyHair(option);
            super.onOptionSelected(option);
        }
    }

    class BodyTypeOptionSaver extends BaseOptionSaver {
        /**
         * Constructs a body type option saver
         *
         * @param options options to fetch keys from
         */
        BodyTypeOptionSaver(KeyValuePair[] options) {
            super(options);
        }

        @Override
        protected void onOptionSelected(int option) {
            basicStats.setBodyType(option);
            super.onOptionSelected(option);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roleTitleView = binding.roleText;
        roleTitleView.setOnClickListener(this::onRoleHelpClicked);

        roleSeekBar = binding.roleSeekBar;
        roleValueText = binding.roleValue;

        heightSeekBar = binding.heightSeekBar;
        heightValueText = binding.heightValue;

        bodyTypeSpinner = binding.bodyTypeSpinner;
        bodyHairSpinner = binding.bodyHairSpinner;
        hairSpinner = binding.hairSpinner;

        roleHelpButton = binding.roleHelpButton;
        roleHelpButton.setOnClickListener(this::onRoleHelpClicked);

        safeSexSpinner = binding.safeSexSpinner;
        ethnicitySpinner = binding.ethnicitySpinner;

        submitButton = binding.submitButton;
        submitButton.setOnClickListener(this::onSubmitClicked);

        // The button starts enabled. Selection callbacks later recompute it from the stored keys.
        setSubmitEnabled(true);

        // presenter is set in onAttach. Options are requested before stats because showStats binds
        // against the option arrays.
        if(presenter == null) {
            return;
        }
        presenter.loadOptions();
        presenter.fetchBasicStats();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Whatever getActivity() returns must implement ProgressFeedbackProvider, or attaching throws
        // ClassCastException.
        progressProvider = (ProgressFeedbackProvider) getActivity();

        presenter = new EditStatsPresenter();
        presenter.attachView(this);
        presenter.setErrorFeedbackProvider(this);
        // Work runs on the io scheduler and results arrive on the main thread, so view callbacks
        // can touch widgets directly.
        presenter.setSubscribeScheduler(Schedulers.io());
        presenter.setObserveScheduler(AndroidSchedulers.mainThread());
        Retrofit retrofit = T101Application.getInstance().obtainConnector(AuthorisedConnector.class, 1).getRetrofit();
        presenter.setBasicStatsService(retrofit.create(IMemberBasicStatsService.class));
        presenter.setPublishService(retrofit.create(IMemberProfilePublishService.class));
        presenter.setSessionsService(retrofit.create(ISessionsService.class));
    }
}
