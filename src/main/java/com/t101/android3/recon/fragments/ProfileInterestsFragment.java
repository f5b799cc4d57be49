/*
 * Lets the member choose profile interests from a list and save them through
 * ProfileInterestsPresenter. After the view is created the presenter is asked for all interests.
 * showInterests adds them to a LimitedMultipleSelectionAdapter and then asks for the member's own
 * interests, which showSelectedInterests marks as selected. Taps come back through
 * onSingleOptionSelected, which keeps selectedInterests in step with the adapter and enables the
 * save button, and attemptSave sends the adapter's selected ids. The primary feature flag changes
 * the prompt, the title and how a tap treats the earlier selection.
 */
package com.t101.android3.recon.fragments;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.adapters.LimitedMultipleSelectionAdapter;
import com.t101.android3.recon.common.T101BaseActivity;
import com.t101.android3.recon.databinding.ProfileInterestsFragmentBinding;
import com.t101.android3.recon.factories.T101FeatureGateKeepingFactory;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.ApiProfileInterest;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.presenters.editProfile.ProfileInterestsPresenter;
import com.t101.android3.recon.presenters.viewContracts.EditInterestsViewContract;

import java.util.ArrayList;

public class ProfileInterestsFragment extends EditProfileFragment implements SelectOptionsListener, EditInterestsViewContract {
    private ProfileInterestsFragmentBinding binding;

    /**
     * These four views are looked up by id in onViewCreated and can be null; each use below checks
     * for that first.
     */
    public View actionButtonPanel;
    public View informationPanelContainer;
    public TextView informationPanel;
    public View informationPanelButton;
    /**
     * Taken from the binding in onViewCreated; attemptSave acts only while it is enabled, and
     * updateSaveButton switches that state.
     */
    public TextView saveButton;
    public RecyclerView recyclerView;

    /**
     * Created lazily by getAdapter with the interests limit from app settings and this fragment as
     * its listener; every access goes through getAdapter.
     */
    private LimitedMultipleSelectionAdapter adapter;

    /**
     * The list last passed to showSelectedInterests; clearEdited re-selects from it after emptying
     * the adapter's selection.
     */
    private ArrayList<ApiProfileInterest> interests;
    /**
     * Working copy of the chosen interests, updated on each tap in onSingleOptionSelected and
     * carried across saved state through setupViews and readArguments.
     */
    private ArrayList<ApiProfileInterest> selectedInterests;

    private void onSaveClick(View view) {
        attemptSave();
    }

    /**
     * Runs on resume. With no stored choices it asks the presenter to load interests again.
     * Otherwise each stored id that the adapter does not already report as selected goes to
     * selectByValue, so an id that is already selected is not passed a second time.
     */
    private void restoreSelections() {
        if (selectedInterests == null || selectedInterests.isEmpty()) {
            getPresenter().loadInterests();
            return;
        }

        LimitedMultipleSelectionAdapter adapter = getAdapter();
        ArrayList<Integer> selected = adapter.getSelectedValues();

        for (int i = 0; i < selectedInterests.size(); i++) {
            int id = selectedInterests.get(i).getId();

            if (!selected.contains(id)) {
                adapter.selectByValue(id);
            }
        }
    }

    /**
     * Shows the panel with a primary dark background and a half-gutter bottom margin, sets the
     * text and hides the panel button. The container's layout params are cast to
     * RelativeLayout.LayoutParams, so its parent must be a RelativeLayout.
     */
    private void showInfoMessage(@StringRes int resourceId) {
        if (informationPanelContainer != null) {
            informationPanelContainer.setVisibility(View.VISIBLE);
            informationPanelContainer.setBackgroundColor(informationPanelContainer.getResources().getColor(R.color.color_primary_dark));
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) informationPanelContainer.getLayoutParams();
            Resources resources = getResources();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, resources.getDimensionPixelSize(R.dimen.memberListHalfGutter));
            informationPanelContainer.setLayoutParams(params);
        }

        if (informationPanel != null) {
            informationPanel.setText(resourceId);
        }

        if (informationPanelButton != null) {
            informationPanelButton.setVisibility(View.GONE);
        }
    }

    private void trackScreenView() {
        T101Application.getInstance().logScreenView(getAppSettings(), getScreenName());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is set to null in onDestroyView, so it is only usable between this call and that one.
        binding = ProfileInterestsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
    /**
     * Options are added before the member's interests are requested, so they are already in the
     * adapter when those selections arrive.
     */
    @Override
    public void showInterests(@NonNull ArrayList<ApiProfileInterest> interests) {
        getAdapter().addOptions(toFilterOptions(interests));
        getPresenter().loadProfileInterests();
    }

    /**
     * Drops every adapter selection and then re-selects the list last given to
     * showSelectedInterests, which also resets selectedInterests to a copy of it, before handing
     * on to the base class.
     */
    @Override
    public EditInformationInterface clearEdited() {
        getAdapter().clearSelection();
        showSelectedInterests(interests);
        return super.clearEdited();
    }

    /**
     * Does nothing unless the form is marked edited; the ids sent come from the adapter's
     * selection, not from selectedInterests, and the edited mark is then cleared.
     */
    @Override
    public EditInformationInterface saveEdits() {
        if (!isEdited())
            return this;

        ArrayList<Integer> selectedIds = getAdapter().getSelectedValues();
        getPresenter().saveProfileInterests(selectedIds);
        return setEdited(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        if (getAdapter() == null){
            showSelectedInterests(this.interests);
        }

        // Reapplies stored selections after a resume, or reloads when none are stored, and then
        // logs the screen view.
        restoreSelections();
        trackScreenView();
    }
    /**
     * Null or empty lists are ignored and leave both fields unchanged. Otherwise the list becomes
     * interests, a copy becomes selectedInterests, and each id is selected in order; ids 4 and 9
     * lead to selectByValue(4) and then selectByValue(9). Without an adapter only the fields are
     * updated.
     */
    @Override
    public void showSelectedInterests(ArrayList<ApiProfileInterest> selectedInterests) {
        if (selectedInterests == null || selectedInterests.isEmpty())
            return;

        this.interests = selectedInterests;
        this.selectedInterests = new ArrayList<>(selectedInterests);
        LimitedMultipleSelectionAdapter adapter = getAdapter();
        if (adapter == null)
            return;

        for (int i = 0; i < selectedInterests.size(); i++) {
            adapter.selectByValue(selectedInterests.get(i).getId());
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().setView(this);
        actionButtonPanel = view.findViewById(R.id.actionButtonPanel);
        informationPanelContainer = view.findViewById(R.id.informationPanelContainer);
        informationPanel = view.findViewById(R.id.informationPanel);
        informationPanelButton = view.findViewById(R.id.informationPanelButton);

        // View Binding code
        saveButton = binding.singleBottomActionButton.button;
        saveButton.setOnClickListener(v -> onSaveClick(v));
        recyclerView = binding.recyclerView;

        // The prompt asks for several interests when the primary flag is on and for a single
        // interest when it is off.
        showInfoMessage(T101FeatureGateKeepingFactory.isFlagPrimaryEnabled(getAppSettings()) ? R.string.SelectInterests : R.string.SelectSingleInterest);

        getPresenter().loadInterests();

        if (saveButton != null) {
            saveButton.setText(R.string.Save);
        }

        // The cast requires actionButtonPanel to be a LinearLayout.
        if (actionButtonPanel != null){
            ((LinearLayout)actionButtonPanel).setGravity(Gravity.CENTER);
        }
        if (recyclerView == null)
            return;

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The recycler gets the same adapter instance that showInterests and showSelectedInterests
        // fill.
        recyclerView.setAdapter(getAdapter());
    }

    @Override
    protected void setupView() {

        // The title follows the same flag as the prompt; the hosting activity must be a
        // T101BaseActivity for the cast.
        setScreenTitle(T101FeatureGateKeepingFactory.isFlagPrimaryEnabled(((T101BaseActivity)getActivity()).getAppSettings()) ? R.string.EditInterests : R.string.EditInterest);
    }


    @Override
    public void onSingleOptionSelected(FilterSingleSelectOption option) {
        if (selectedInterests == null) {
            selectedInterests = new ArrayList<>();
        }
        ArrayList<Integer> selectedValues = getAdapter().getSelectedValues();

        // With the primary flag off, each currently selected value is passed back to selectByValue
        // and the stored list is emptied before the tapped option is handled.
        if (!T101FeatureGateKeepingFactory.isFlagPrimaryEnabled(getAppSettings())) {

            for (int i = 0; i < selectedValues.size(); i++) {
                getAdapter().selectByValue(selectedValues.get(i));
            }

            selectedInterests.clear();
        }

        // A null result from selecting the tapped option means nothing counts as selected, unless
        // the limit check below says otherwise.
        FilterSingleSelectOption selectedItem = getAdapter().selectByValue(option.getValue());
        boolean anySelected = selectedItem != null;
        // Reaching the limit also counts as selected. With a limit of 3 and 3 values already
        // selected before the tap, the save button stays enabled even when the tap returns null.
        if (selectedValues.size() >= getAppSettings().interestsLimit)
            anySelected = true;

        setEdited(anySelected);
        updateSaveButton(anySelected);

        // A new ApiProfileInterest is built from the option, so remove and contains below match
        // stored entries only through ApiProfileInterest equality.
        ApiProfileInterest interest = new ApiProfileInterest();
        interest.setId(option.getValue());
        interest.setTitle(option.getText());

        // The adapter's selection after the tap decides the outcome. An unselected value is
        // removed from the list, and a selected one is added once.
        if (!getAdapter().getSelectedValues().contains(option.getValue())) {
            selectedInterests.remove(interest);
            return;
        }

        if (selectedInterests.contains(interest))
            return;

        selectedInterests.add(interest);
    }


    /**
     * Restores the list written by setupViews under the same key. A missing entry gives an empty
     * list, and a null bundle leaves the field as it was.
     */
    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle == null) {
            return;
        }
        selectedInterests = (ArrayList<ApiProfileInterest>) bundle.getSerializable("com.t101.android3.recon.api_interests");
        if (selectedInterests == null) {
            selectedInterests = new ArrayList<>();
        }
    }

    @Override
    protected void setupViews(Bundle savedState) {
        // Writes selectedInterests under the key that readArguments reads, before the base class
        // runs.
        savedState.putSerializable("com.t101.android3.recon.api_interests", selectedInterests);
        super.setupViews(savedState);
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(ProfileInterestsPresenter.class);
    }

    /**
     * Once created, the same adapter is returned for the fragment's lifetime; onDestroyView does
     * not reset it, so it outlives a recreated view.
     */
    protected LimitedMultipleSelectionAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LimitedMultipleSelectionAdapter(getAppSettings().interestsLimit, null, this);
        }
        return adapter;
    }


    protected ArrayList<FilterSingleSelectOption> toFilterOptions(ArrayList<ApiProfileInterest> interests) {
        return CommonHelpers.toFilterOptions(interests);
    }


    @Override
    public void showErrorMessage(String message) {
        // The message is dropped while getView() returns null.
        if (getView() == null)
            return;

        showInfoMessage(message);
    }

    protected ProfileInterestsPresenter getPresenter() {
        return (ProfileInterestsPresenter) presenter;
    }

    /**
     * The name trackScreenView passes to logScreenView.
     */
    protected String getScreenName() {
        return "Account/EditInterest";
    }

    /**
     * Ignored when there is no save button or it is disabled. An empty selection shows an error
     * dialog whose button only dismisses it; otherwise saveEdits runs, and it still checks the
     * edited mark.
     */
    public void attemptSave() {
        if (saveButton == null || !saveButton.isEnabled()) {
            return;
        }
        ArrayList<Integer> selectedIds = getAdapter().getSelectedValues();
        if (selectedIds.isEmpty()) {
            DialogHelper.showErrorDialogRes(R.string.EditInterests,
                    R.string.InvalidSiteInterest,
                    getContext(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }
        saveEdits();
    }


    /**
     * Enabled and clickable are set together, and the background switches between accent when
     * enabled and primary when disabled; it does nothing before the button is bound.
     */
    protected void updateSaveButton(boolean enabled) {
        if (saveButton == null) {
            return;
        }

        saveButton.setEnabled(enabled);
        saveButton.setClickable(enabled);
        saveButton.setBackgroundColor(getResources().getColor(enabled ? R.color.color_accent : R.color.color_primary));
    }
}
