/*
 * Lets the user choose profile interests from a RecyclerView list backed by a
 * LimitedMultipleSelectionAdapter, and sends the chosen ids to ProfileInterestsPresenter.
 * onViewCreated binds the views, attaches the presenter and gives the list its adapter. On each
 * resume, interests already held are reselected; when none are held, the presenter is asked to
 * load them. The presenter answers through showInterests, which fills the options and then
 * requests the profile's own interests; showSelectedInterests then ticks those. Taps arrive in
 * onSingleOptionSelected, which keeps selectedInterests in step with the adapter. The Next button
 * saves through saveEdits.
 */
package com.t101.android3.recon.ui.onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.LimitedMultipleSelectionAdapter;
import com.t101.android3.recon.adapters.filters.MultipleSelectionAdapter;
import com.t101.android3.recon.databinding.InterestsEditFragmentBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.fragments.EditInformationInterface;
import com.t101.android3.recon.fragments.pagers.EditProfilePagerFragment;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.interfaces.ISuccessFeedbackProvider;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.ApiAppSettings;
import com.t101.android3.recon.model.ApiProfileInterest;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.presenters.editProfile.ProfileInterestsPresenter;
import com.t101.android3.recon.presenters.viewContracts.EditInterestsViewContract;
import com.t101.android3.recon.ui.manageProfile.ManageProfileActivity;

import java.util.ArrayList;

public class InterestsEditFragment extends Fragment implements SelectOptionsListener, EditInterestsViewContract, EditInformationInterface {

    /**
     * Created on first use by getPresenter, so it exists before onViewCreated attaches the view.
     */
    ProfileInterestsPresenter presenter;
    private ApiAppSettings appSettings;
    /**
     * Set only by showSelectedInterests, to the same list object as selectedInterests, so later
     * edits to one show in the other.
     */
    private ArrayList<ApiProfileInterest> interests;
    /**
     * Mirrors the adapter's selection as ApiProfileInterest objects: it is filled by
     * showSelectedInterests and updated on each tap by onSingleOptionSelected.
     */
    private ArrayList<ApiProfileInterest> selectedInterests;
    /**
     * When true, notifyProfileEdited marks the parent pager as having a pending save, and isEdited
     * reports true.
     */
    protected boolean isFromProfile;
    String counterText;
    public RecyclerView interestsList;
    /**
     * Shared by most methods and created lazily by getAdapter; always read it through getAdapter
     * unless a null check is intended.
     */
    private LimitedMultipleSelectionAdapter adapter;
    TextView nextButton;
    TextView descriptionView;
    TextView counterView;
    private InterestsEditFragmentBinding binding;

    /**
     * Reselects interests already known, so a resumed fragment shows them ticked. If none are
     * held, it asks the presenter to load them instead.
     */
    private void preselectInterests() {
        // preselect interests if they have already been loaded
        if (selectedInterests != null && !selectedInterests.isEmpty()) {
            adapter = getAdapter();
            final ArrayList<Integer> selectedValues = adapter.getSelectedValues();
            for (int i = 0; i < selectedInterests.size(); i++) {
                final ApiProfileInterest apiProfileInterest = selectedInterests.get(i);
                final int value = apiProfileInterest.getId();

                // The contains check means each stored id is selected at most once, even when the
                // adapter already holds part of the selection.
                if (!selectedValues.contains(value)) {
                    adapter.selectByValue(value);
                }
            }

            return;
        }

        // Nothing is held yet, so this starts the load whose results come back through
        // showInterests.
        getPresenter().loadInterests();
    }

    private void setActionBarTitle() {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();

            ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar == null) return;

            supportActionBar.setTitle(R.string.AddInterests);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = InterestsEditFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void startIntent(Intent intent) {

    }

    @Override
    public void showInterests(ArrayList<ApiProfileInterest> interests) {
        // The options are added first and the profile's own interests are requested afterwards, so
        // those ids are present in the adapter when showSelectedInterests selects them.
        MultipleSelectionAdapter adapter = getAdapter();
        ArrayList<FilterSingleSelectOption> options = toFilterOptions(interests);
        adapter.addOptions(options);

        getPresenter().loadProfileInterests();
    }

    @Override
    public EditInformationInterface clearEdited() {
        // Goes through notifyProfileEdited and returns this fragment.
        return notifyProfileEdited(false);
    }

    @Override
    public EditInformationInterface saveEdits() {
        // Sends the adapter's selected ids, not selectedInterests, so the adapter is the source of
        // truth for what is saved.
        getPresenter().saveProfileInterests(getAdapter().getSelectedValues());

        return notifyProfileEdited(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getAdapter() == null) {
            // reset preselected adapter from our stored interests
            showSelectedInterests(interests);
        }

        // Refreshes the counter from the adapter. When nothing is selected, the Next button is
        // shown in black, matching setNextEnabled(false).
        if (adapter != null) {
            int size = adapter.getSelectedOptions().size();
            updateCounter(size);

            if (size == 0) {
                nextButton.setBackgroundColor(getResources().getColor(R.color.recon_black));
            }
        }

        // Runs last, so the counter above reflects the selection before any reload begins.
        preselectInterests();
    }

    @Override
    public void showSelectedInterests(ArrayList<ApiProfileInterest> interests) {
        // don't overwrite previously-selected interests
        if (interests == null || interests.isEmpty())
            return;

        // Both fields point at the argument list itself, not a copy.
        this.interests = interests;
        selectedInterests = interests;

        adapter = getAdapter();
        if (adapter == null) return;

        // Unlike preselectInterests, this selects every id without first checking what the adapter
        // already holds.
        for (int i = 0; i < interests.size(); i++) {
            ApiProfileInterest selectedInterest = interests.get(i);
            adapter.selectByValue(selectedInterest.getId());
        }

        int selected = adapter.getSelectedOptions().size();
        updateCounter(selected);
    }

    /**
     * Exits when detached, because getResources needs an attached fragment. Otherwise it formats
     * interestsCounter with the count; for example, 3 fills the string's placeholder with 3.
     */
    protected void updateCounter(int updatedInterestsCounter) {
        if (getActivity() == null) {
            return;
        }

        counterText = getResources().getString(R.string.interestsCounter, updatedInterestsCounter);
        counterView.setText(counterText);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        interestsList = binding.recyclerView;
        nextButton = binding.nextButton;
        nextButton.setOnClickListener(this::onNextClicked);
        descriptionView = binding.letOthersKnowText;
        counterView = binding.counterText;

        // The view is attached before injectDependencies runs on the presenter.
        getPresenter().attachView(this);
        getPresenter().injectDependencies();

        setActionBarTitle();

        // get the text from string resources
        String mainTitle = new String(getResources().getString(R.string.LetOthersKnow));
        SpannableString s = new SpannableString(mainTitle);

        // The bold span runs from the first period in the string to its end.
        int mainTitleStartIndex = s.toString().indexOf(".");
        s.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), mainTitleStartIndex, mainTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        descriptionView.setText(s);

        nextButton.setEnabled(true);
        if (interestsList == null) return;

        // getAdapter here creates the adapter if needed, so the list and later callbacks share one
        // instance.
        interestsList.setAdapter(getAdapter());
        interestsList.setLayoutManager(new LinearLayoutManager(getContext()));

    }


    /**
     * Builds the adapter once, passing the value 5, a null second argument and this fragment,
     * which implements SelectOptionsListener. It returns the cached instance afterwards.
     */
    protected LimitedMultipleSelectionAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LimitedMultipleSelectionAdapter(5, null,
                    this);
        }

        return adapter;
    }

    protected ArrayList<FilterSingleSelectOption> toFilterOptions(ArrayList<ApiProfileInterest> interests) {
        // Converts the API interests into adapter options through CommonHelpers.
        return CommonHelpers.toFilterOptions(interests);
    }

    @Override
    public int getMemberProfileId() {
        return 0;
    }

    public ProfileInterestsPresenter getPresenter() {
        if (presenter == null) {
            presenter = new ProfileInterestsPresenter();
        }

        return presenter;
    }

    @Override
    public ApiAppSettings getAppSettings() {
        return appSettings;
    }

    /**
     * Updates the counter from the adapter, or to 0 when no adapter exists, then starts
     * ManageProfileActivity.
     */
    public void returnToProfile() {
        //go back to profile
        int interestsCounter = 0;
        if (adapter != null) {
            interestsCounter = adapter.getSelectedOptions().size();
        }
        counterText = getResources().getString(R.string.interestsCounter, interestsCounter);
        counterView.setText(counterText);

        Intent resultIntent = new Intent(getActivity(), ManageProfileActivity.class);
        startActivity(resultIntent);
    }

    @Override
    public void onSingleOptionSelected(FilterSingleSelectOption newOption) {
        if (selectedInterests == null) {
            selectedInterests = new ArrayList<>();
        }

        getAdapter().selectByValue(newOption.getValue());

        boolean valid = getAdapter().getSelectedOptions().size() >= 1;

        notifyProfileEdited(valid);
        setNextEnabled(valid);
        updateCounter(getAdapter().getSelectedOptions().size());

        // A new ApiProfileInterest built from the tapped option; remove and contains below compare
        // it with stored items using its equals.
        ApiProfileInterest interest = new ApiProfileInterest();
        interest.setId(newOption.getValue());
        interest.setTitle(newOption.getText());

        if (!getAdapter().getSelectedValues().contains(newOption.getValue())) {
            selectedInterests.remove(interest);
            return;
        }

        if (selectedInterests.contains(interest)) {
            return;
        }

        selectedInterests.add(interest);
    }

    /**
     * Returns this fragment in every case. Only when isFromProfile is true and a parent fragment
     * exists is that parent cast to EditProfilePagerFragment and marked as having a pending save.
     */
    public EditInformationInterface notifyProfileEdited(Boolean isValidated) {
        if (!isFromProfile) {
            return this;
        }

        // notify pager that this fragment has changed
        Fragment parent = getParentFragment();
        if (parent == null) {
            return this;
        }

        EditProfilePagerFragment pager = (EditProfilePagerFragment) parent;
        pager.setPendingSave(true);

        return this;
    }


    /**
     * Does nothing if the button is missing or disabled. With no interests selected it shows an
     * error dialog that only dismisses itself; otherwise the selection is saved.
     */
    public void onNextClicked(View v) {
        if (this.nextButton == null) {
            return;
        }

        if (this.nextButton.isEnabled()) {
            //at least 1 interest is needed
            if (getAdapter().getSelectedValues().isEmpty()) {
                DialogHelper.showErrorDialogRes(R.string.EditInterests, R.string.InvalidSiteInterest, getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                return;
            }

            //save this instance of interests as edited
            this.saveEdits();
        }
    }

    /**
     * Keeps enabled, clickable and colour together: accent when enabled, black when disabled.
     */
    protected void setNextEnabled(boolean enable) {
        if (nextButton == null) {
            return;
        }

        nextButton.setEnabled(enable);
        nextButton.setClickable(enable);
        int colorRes = enable ? R.color.color_accent : R.color.recon_black;
        nextButton.setBackgroundColor(getResources().getColor(colorRes));
    }

    @Override
    public void showError(T101Exception exception) {

    }

    @Override
    public void onFeatureResult(int caller, Intent data) {

    }

    @Override
    public void showInfoMessage(String message) {

    }

    @Override
    public void onUnauthorized() {

    }

    @Override
    public void showErrorMessage(String message) {
        returnToProfile();

        FragmentActivity activity = getActivity();

        if (!(activity instanceof ISuccessFeedbackProvider)) return;

        if (getView() == null) return;

        ((ISuccessFeedbackProvider) activity).showSuccess(message, getView());
    }

    @Override
    public boolean isEdited() {
        return isFromProfile;
    }


}
