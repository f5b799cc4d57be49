/*
 * Edits a member's seven basic stats fields and date of birth through ProfileStatsPresenter.
 * onViewCreated binds the views and asks the presenter for the stats. showBasicStats and
 * showDateOfBirth fill the labels, taking option text from the application's member options cache.
 * Tapping a field opens an options dialog through EditProfileStatsItem, which writes the chosen
 * key into editedStats, and the date picker writes into calendar; both paths mark the form edited.
 * saveEdits sends the stats and the date only when that date is more than 18 years back.
 */
package com.t101.android3.recon.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.dataAccessLayer.models.ApiBasicStats;
import com.t101.android3.recon.databinding.FragmentEditProfileStatsBinding;
import com.t101.android3.recon.helpers.DateHelper;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.ApiDateOfBirth;
import com.t101.android3.recon.model.KeyValuePair;
import com.t101.android3.recon.presenters.editProfile.ProfileStatsPresenter;
import com.t101.android3.recon.presenters.viewContracts.EditStatsViewContract;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;

public class ProfileStatsFragment extends EditProfileFragment implements EditStatsViewContract, DatePickerFragment.DatePickerListener {

    private FragmentEditProfileStatsBinding binding;

    /**
     * Both fields are set to the same object in showBasicStats, so a change made through
     * editedStats also changes basicStats.
     */
    private ApiBasicStats basicStats;
    private ApiBasicStats editedStats;
    /**
     * Seven numbers in the order statsValues writes them: ethnicity, body type, hair, body hair,
     * height, safe sex, role. clearEdited reads them back by these indexes.
     */
    private Integer[] loadedValues;
    /**
     * Holds the date of birth. showDateOfBirth and onDateChosen write it; saveEdits, isOldEnough
     * and the date picker read it.
     */
    private final Calendar calendar = Calendar.getInstance();

    View statsContainer;
    TextView birthDateView;
    TextView ethnicityView;
    TextView bodyTypeView;
    TextView heightView;
    TextView hairView;
    TextView bodyHairView;
    TextView safeSexView;
    TextView roleView;
    /**
     * The most recently opened field dialog.
     */
    EditProfileStatsItem currentItem;

    /**
     * Reads from binding, so it must run after onCreateView.
     */
    private void bindViews() {
        statsContainer = binding.moreOptionsWrapper;
        birthDateView = binding.dateOfBirthText;
        ethnicityView = binding.ethnicityText;
        bodyTypeView = binding.bodyTypeText;
        heightView = binding.heightText;
        hairView = binding.hairText;
        bodyHairView = binding.bodyHairText;
        safeSexView = binding.safeSexText;
        roleView = binding.roleText;
    }

    private Calendar getCalendar() {
        return calendar;
    }
    /**
     * Returns the Value of the pair whose Key equals the key as text, or an empty string when none
     * matches. Without a scheduler Observable.from emits during subscribe, so the one-element
     * array is filled before the return; the array lets the lambda write the result. Key 2 with
     * pairs (1, A) and (2, B) gives B, and if several keys match, the last one wins.
     */
    private String findLabel(KeyValuePair[] options, int key) {
        final String[] result = new String[] { "" };
        Observable.from(options)
                .filter((kvp) -> kvp.Key.equals(String.valueOf(key)))
                .subscribe((kvp) -> result[0] = kvp.Value);

        return result[0];
    }

    /**
     * A null view is skipped.
     */
    private void setTextSafely(TextView textView, String text) {
        if (textView == null)
            return;

        textView.setText(text);
    }
    /**
     * True only when the birth date is strictly before this moment minus 18 years. The comparison
     * includes the time of day held in calendar, so a date one day short of 18 years fails.
     */
    private boolean isOldEnough() {
        Calendar eighteenYearsAgo = Calendar.getInstance();
        eighteenYearsAgo.add(Calendar.YEAR, -18);
        return (calendar != null && calendar.before(eighteenYearsAgo));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEditProfileStatsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void showDateOfBirth(ApiDateOfBirth dateOfBirth) {
        // The API month is 1-based and Calendar.MONTH is 0-based, so month 3 becomes 2. Only year,
        // month and day are set, and the time of day in calendar stays as it was.
        this.calendar.set(Calendar.YEAR, dateOfBirth.getYearOfBirth());
        this.calendar.set(Calendar.MONTH, dateOfBirth.getMonthOfBirth()-1);
        this.calendar.set(Calendar.DAY_OF_MONTH, dateOfBirth.getDayOfBirth());
        // Uses MEDIUM style in the default locale, while onDateChosen formats through DateHelper.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        setTextSafely(birthDateView, df.format(this.calendar.getTime()));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public EditInformationInterface clearEdited() {
        // Puts the seven values back by index into the shared object; the date in calendar is left
        // as it is. showBasicStats then redraws the labels and takes a new snapshot.
        if (basicStats != null && loadedValues != null) {
            basicStats.ethnicity = loadedValues[0];
            basicStats.bodyType = loadedValues[1];
            basicStats.hair = loadedValues[2];
            basicStats.bodyHair = loadedValues[3];
            basicStats.height = loadedValues[4];
            basicStats.safeSex = loadedValues[5];
            basicStats.role = loadedValues[6];
        }
        showBasicStats(basicStats);
        return super.clearEdited();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public EditInformationInterface saveEdits() {
        if (!isEdited())
            return this;

        boolean edit;
        // A date that is not more than 18 years back puts an error on the date label, focuses it
        // and keeps the form marked edited, and nothing is sent.
        if (!isOldEnough()) {
            birthDateView.setError(getResources().getString(R.string.MustBe18));
            birthDateView.setFocusable(true);
            birthDateView.setFocusableInTouchMode(true);
            birthDateView.requestFocus();
            edit = true;
        }else{
            // The date sent is built from calendar and goes out with the profile id from the
            // application.
            ApiDateOfBirth dob = new ApiDateOfBirth(this.getCalendar());
            getPresenter().saveStats(T101Application.getInstance().getProfileId(), editedStats, dob);
            // The saved values are what clearEdited restores from now on.
            loadedValues = statsValues(editedStats);
            edit = false;
        }
        setEdited(edit);

        return this;
    }

    @Override
    public void onDateChosen(Date date, String key, int fragmentId) {
        calendar.setTime(date);
        birthDateView.setText(DateHelper.formatCalendarDate(calendar));
        // Only marks the form edited; saving waits for saveEdits.
        setEdited(true);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        getPresenter().setView(this);
        // The presenter gets this view before stats are requested for the current profile id.
        getPresenter().loadStats(T101Application.getInstance().getProfileId());

        // View Binding Code
        binding.ethnicityText.setOnClickListener(v -> onFieldClick(v));
        binding.bodyTypeText.setOnClickListener(v -> onFieldClick(v));
        binding.bodyHairText.setOnClickListener(v -> onFieldClick(v));
        binding.heightText.setOnClickListener(v -> onFieldClick(v));
        binding.hairText.setOnClickListener(v -> onFieldClick(v));
        binding.safeSexText.setOnClickListener(v -> onFieldClick(v));
        binding.roleText.setOnClickListener(v -> onFieldClick(v));
        // The date label opens the date picker instead of an options dialog.
        binding.dateOfBirthText.setOnClickListener(v -> showDatePicker(v));

        // The extra options wrapper starts hidden.
        statsContainer.setVisibility(View.GONE);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(ProfileStatsPresenter.class);
    }

    @Override
    public void showBasicStats(ApiBasicStats basicStats) {
        this.basicStats = basicStats;
        this.editedStats = basicStats;
        // Option dialogs change the shared object, so the loaded values are kept for clearEdited.
        loadedValues = statsValues(basicStats);
        populateStats(basicStats);
    }
    @Override
    public void showErrorMessage(String message) {
        if (getView() == null)
            return;

        showInfoMessage(message);
    }

    private void populateStats(ApiBasicStats basicStats) {
        // Skipped when getActivity() or getView() is null or no stats are given.
        if (getActivity() == null || getView() == null || basicStats == null)
            return;

        T101Application app = T101Application.getInstance();

        // Each label comes from the cached option pairs for its field; a value with no matching
        // key shows an empty string.
        String ethnicity = findLabel((KeyValuePair[]) app.getMemberOptionsCache("ethnicity").get(), basicStats.ethnicity);
        setTextSafely(ethnicityView, ethnicity);

        String bodyType = findLabel((KeyValuePair[]) app.getMemberOptionsCache("body_type").get(), basicStats.bodyType);
        setTextSafely(bodyTypeView, bodyType);

        String hair = findLabel((KeyValuePair[]) app.getMemberOptionsCache("hair").get(), basicStats.hair);
        setTextSafely(hairView, hair);

        String bodyHair = findLabel((KeyValuePair[]) app.getMemberOptionsCache("body_hair").get(), basicStats.bodyHair);
        setTextSafely(bodyHairView, bodyHair);

        String height = findLabel((KeyValuePair[]) app.getMemberOptionsCache("height").get(), basicStats.height);
        setTextSafely(heightView, height);

        String safeSex = findLabel((KeyValuePair[]) app.getMemberOptionsCache("safe_sex").get(), basicStats.safeSex);
        setTextSafely(safeSexView, safeSex);

        String role = findLabel((KeyValuePair[]) app.getMemberOptionsCache("role").get(), basicStats.role);
        setTextSafely(roleView, role);
    }

    /**
     * View.findViewById on the sender with its own id returns the sender, so this clears any error
     * on the tapped label before the dialog opens. A view without an id gives null, and that step
     * is skipped.
     */
    public void onFieldClick(View sender) {
        if (sender == null) {
            return;
        }
        int fieldId = sender.getId();
        TextView field = sender.findViewById(fieldId);
        if (field != null) {
            field.setError(null);
        }
        currentItem = new EditProfileStatsItem(fieldId);
        currentItem.show();
    }

    /**
     * This order fixes the indexes clearEdited uses. Null stats give a null array, which makes
     * clearEdited skip the restore.
     */
    private static Integer[] statsValues(ApiBasicStats stats) {
        return stats == null ? null : new Integer[] { stats.ethnicity, stats.bodyType,
                stats.hair, stats.bodyHair, stats.height, stats.safeSex, stats.role };
    }

    protected ProfileStatsPresenter getPresenter() {
        return (ProfileStatsPresenter) presenter;
    }

    public void showDatePicker(View sender) {
        final Calendar c = Calendar.getInstance();

        c.add(Calendar.YEAR, -18);

        DatePickerFragment newFragment =  new DatePickerFragment();
        newFragment.setDatePickerListener(ProfileStatsFragment.this);

        // Passes the current date parts to the picker, with the month as the 0-based Calendar
        // value and the date label's id as the control id.
        if(calendar != null ) {
            Bundle args = new Bundle();
            args.putSerializable("com.t101.android3.recon.travel_plan", true);
            args.putInt("com.t101.android3.recon.day", calendar.get(Calendar.DAY_OF_MONTH));
            args.putInt("com.t101.android3.recon.month", calendar.get(Calendar.MONTH) );
            args.putInt("com.t101.android3.recon.year", calendar.get(Calendar.YEAR));
            args.putInt("com.t101.android3.recon.control_id", birthDateView.getId());
            newFragment.setArguments(args);
        }
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

    /**
     * One options dialog for one stats field, chosen by view id. The constructor loads that
     * field's option texts and title, show opens the dialog, and the listener writes the picked
     * option back.
     */
    private class EditProfileStatsItem {
        private int titleResId;
        private String[] options;
        private int fieldId;

        EditProfileStatsItem(int fieldId) {
            this.fieldId = fieldId;
            loadOptions(fieldId);
        }

        /**
         * Dismisses the dialog, marks the form edited and then applies the option at the tapped
         * index.
         */
        private DialogInterface.OnClickListener createDialogListener() {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    setEdited(true);
                    onOptionSelected(which);
                }
            };
        }

        /**
         * Option texts come from the same cached array that onOptionSelected indexes, so dialog
         * position i must match pair i. A field id that matches no case leaves options null and
         * titleResId 0.
         */
        private void loadOptions(int fieldId) {
            switch (fieldId) {
                case R.id.editProfileEthnicity:
                    options = KeyValuePair.getValues((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("ethnicity").get());
                    titleResId = R.string.Ethnicity;
                    break;
                case R.id.editProfileBodyType:
                    options = KeyValuePair.getValues((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("body_type").get());
                    titleResId = R.string.BodyType;
                    break;
                case R.id.editProfileBodyHair:
                    options = KeyValuePair.getValues((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("body_hair").get());
                    titleResId = R.string.BodyHair;
                    break;
                case R.id.editProfileHeight:
                    options = KeyValuePair.getValues((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("height").get());
                    titleResId = R.string.Height;
                    break;
                case R.id.editProfileHair:
                    options = KeyValuePair.getValues((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("hair").get());
                    titleResId = R.string.Hair;
                    break;
                case R.id.editProfileSafeSex:
                    options = KeyValuePair.getValues((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("safe_sex").get());
                    titleResId = R.string.SafeSex;
                    break;
                case R.id.editProfileRole:
                    options = KeyValuePair.getValues((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("role").get());
                    titleResId = R.string.Role;
                    break;
            }
        }

        /**
         * Uses the dialog index directly in the field's cached array, parses its Key into
         * editedStats and shows its Value. Index 1 in pairs (3, A), (5, B) stores 5 and shows B. A
         * non-numeric key throws NumberFormatException, and editedStats must already be set by
         * showBasicStats.
         */
        private void onOptionSelected(int index) {
            TextView label = null;
            String text = null;
            KeyValuePair selected = null;

            switch (fieldId) {
                case R.id.editProfileEthnicity:
                    selected = ((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("ethnicity").get())[index];
                    editedStats.ethnicity = Integer.parseInt(selected.Key);
                    label = ethnicityView;
                    text = selected.Value;
                    break;
                case R.id.editProfileBodyType:
                    selected = ((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("body_type").get())[index];
                    editedStats.bodyType = Integer.parseInt(selected.Key);
                    label = bodyTypeView;
                    text = selected.Value;
                    break;
                case R.id.editProfileBodyHair:
                    selected = ((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("body_hair").get())[index];
                    editedStats.bodyHair = Integer.parseInt(selected.Key);
                    label = bodyHairView;
                    text = selected.Value;
                    break;
                case R.id.editProfileHeight:
                    selected = ((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("height").get())[index];
                    editedStats.height = Integer.parseInt(selected.Key);
                    label = heightView;
                    text = selected.Value;
                    break;
                case R.id.editProfileHair:
                    selected = ((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("hair").get())[index];
                    editedStats.hair = Integer.parseInt(selected.Key);
                    label = hairView;
                    text = selected.Value;
                    break;
                case R.id.editProfileSafeSex:
                    selected = ((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("safe_sex").get())[index];
                    editedStats.safeSex = Integer.parseInt(selected.Key);
                    label = safeSexView;
                    text = selected.Value;
                    break;
                case R.id.editProfileRole:
                    selected = ((KeyValuePair[]) T101Application.getInstance().getMemberOptionsCache("role").get())[index];
                    editedStats.role = Integer.parseInt(selected.Key);
                    label = roleView;
                    // The role label shows options[index], the text listed in the dialog, rather
                    // than selected.Value.
                    text = options[index];
                    break;
            }
            // An id that matched no case leaves label null, and nothing on screen changes.
            if (label == null)
                return;

            label.setText(text);
        }
        void show() {
            // Skipped when getActivity() is null.
            if (getActivity() == null)
                return;

            DialogHelper.showOptionsDialog(getContext(), titleResId, options, createDialogListener());
        }
    }
}
