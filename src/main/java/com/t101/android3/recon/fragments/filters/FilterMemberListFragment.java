/*
 * Filter screen for the member list. It shows two option lists, standard and premium, built from
 * the presenter's cached ProfileFilter, along with a master on/off switch and apply and reset
 * actions. onCreate starts loading interests and the filter, and onViewCreated takes views from
 * the binding and fills both lists. Each onResume then either reloads the filter or redraws the
 * cached one, depending on reloadPending. Every option change edits the cached filter in place,
 * recaches it and syncs the switch. Apply shows a progress bar until the presenter calls back
 * onFilterSaved or showError.
 */
package com.t101.android3.recon.fragments.filters;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.filters.MemberListStandardFilterAdapter;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.FragmentFilterMembersBinding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.ApiProfileInterest;
import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;
import com.t101.android3.recon.model.RangeSeekBarFilterOption;
import com.t101.android3.recon.model.SeekBarFilterOption;
import com.t101.android3.recon.presenters.filters.FilterMemberListPresenter;
import com.t101.android3.recon.presenters.viewContracts.FilterMemberListViewContract;
import com.t101.android3.recon.ui.dialogs.T101ConfirmationDialog;
import com.t101.android3.recon.viewHolders.filters.SeekBarMemberFilterViewHolder;

import java.util.ArrayList;

public class FilterMemberListFragment extends T101ViewFragment implements FilterMemberListViewContract, MemberFilterOptionsListener, SelectOptionsListener {


    /**
     * The view fields are copied from the binding in onViewCreated and stay null before that.
     */
    RecyclerView standardRecycler;
    RecyclerView premiumRecycler;
    Switch activeSwitch;
    View resultsView;
    ScrollView scrollView;
    ProgressBar loadingIndicator;
    /**
     * Filled by setInterests, or lazily by getInterests from the site interests.
     */
    private ArrayList<ApiProfileInterest> interests;
    private MemberListStandardFilterAdapter standardAdapter;
    private MemberListStandardFilterAdapter premiumAdapter;
    private FragmentFilterMembersBinding binding;
    /**
     * Holders of expanded seek bars; collapseOtherSeekBars resets every one here except the holder
     * that is expanding.
     */
    private ArrayList<SeekBarMemberFilterViewHolder> seekBarHolders;
    private boolean reloadPending;

    /**
     * Handles a tap on the master switch. It recolours the thumb, then stores the checked state as
     * the filter's active flag and recaches it. Nothing is stored when the view is not a Switch or
     * no filter is cached.
     */
    private void onActiveChanged(View view) {
        if (!(view instanceof Switch)) {
            return;
        }
        final Switch active = (Switch) view;
        tintSwitchThumb(view);
        final ProfileFilter filter = getPresenter().getCachedFilter();
        if (filter == null) {
            return;
        }
        filter.setActive(active.isChecked());
        getPresenter().cacheFilter(filter);
    }

    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Positive button of the premium dialog: tracks the upgrade KPI, then calls onFeatureResult
     * with request code 311 and an empty intent.
     */
    private void onUpgradeConfirmed(DialogInterface dialogInterface, int i) {
        T101Application.getInstance().trackKpi(getAppSettings(),
                R.string.KpiMembershipUpgradeFromFilter, R.string.KpiMembershipUpgradeFromFilterDesc);
        onFeatureResult(311, new Intent());
    }

    /**
     * The premium list gets a vertical layout, its lazily created adapter and the premium options
     * of the cached filter.
     */
    private void setupPremiumList() {
        getPremiumRecycler().setLayoutManager(new LinearLayoutManager(getContext()));
        MemberListStandardFilterAdapter adapter = getPremiumAdapter();
        getPremiumRecycler().setAdapter(adapter);
        adapter.addOptions(getPremiumOptions());
    }

    /**
     * Same setup as the premium list, using the standard options built with getInterests.
     */
    private void setupStandardList() {
        getStandardRecycler().setLayoutManager(new LinearLayoutManager(getContext()));
        final MemberListStandardFilterAdapter adapter = getStandardAdapter();
        getStandardRecycler().setAdapter(adapter);
        adapter.addOptions(getStandardOptions());
    }

    /**
     * Does nothing when detached from an activity. Otherwise it builds the dialog by class name,
     * passes its texts as arguments and shows it using that class name as tag.
     */
    private void showPremiumDialog() {
        if(getActivity() == null ){
            return;
        }
        final String tag = T101ConfirmationDialog.class.getName();
        final T101ConfirmationDialog dialog = (T101ConfirmationDialog) Fragment.instantiate(getContext(), tag);
        dialog.setArguments(buildPremiumDialogArgs());
        dialog.setPositiveListener(this::onUpgradeConfirmed);
        dialog.show(getActivity().getSupportFragmentManager(), tag);
    }

    private Bundle buildPremiumDialogArgs() {
        final Bundle args = new Bundle();
        args.putString("com.t101.android3.recon.dialog_title", getString(R.string.PremiumMemberFilterWarningTitle));
        args.putString("com.t101.android3.recon.dialog_message", getString(R.string.PremiumMemberFilterWarningMessage));
        args.putString("com.t101.android3.recon.dialog_positive_button", getString(R.string.BePremium));
        args.putString("com.t101.android3.recon.dialog_negative_button", getString(R.string.NoThanks));
        return args;
    }

    /**
     * The flag passed in is true only when this instance is a NearbyFilterMemberListFragment.
     */
    private ArrayList<BasicFilterOption> getPremiumOptions() {
        return getPresenter().getCachedFilter().toPremiumOptions(this instanceof NearbyFilterMemberListFragment);
    }

    /**
     * Copies the switch state into the cached filter object; without a switch, the cached active
     * flag is left as it is.
     */
    private ProfileFilter getFilterFromUi() {
        final ProfileFilter filter = getPresenter().getCachedFilter();
        if (activeSwitch != null) {
            filter.setActive(activeSwitch.isChecked());
        }
        return filter;
    }

    private ArrayList<BasicFilterOption> getStandardOptions() {
        return getPresenter().getCachedFilter().toStandardOptions(getInterests());
    }

    /**
     * Tints activeSwitch's thumb from the checked state of the given view: accent colour when
     * checked, text colour otherwise.
     */
    private void tintSwitchThumb(View view) {
        final Switch switchView = (Switch) view;
        final Drawable thumb = activeSwitch.getThumbDrawable();
        final int colorId = switchView.isChecked() ? R.color.color_accent : R.color.color_text;
        final int color = ContextCompat.getColor(view.getContext(), colorId);
        thumb.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public boolean isReloadPending() {
        return reloadPending;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFilterMembersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Reset action: saveActiveFilter receives the cached active flag, and the filter it returns is
     * drawn through applyFilter.
     */
    public void onFilterActionClicked(View view) {
        final ProfileFilter filter = getPresenter().getCachedFilter();
        applyFilter(getPresenter().saveActiveFilter(filter.isActive()));
    }

    public void setInterests(ArrayList<ApiProfileInterest> interests) {
        this.interests = interests;
    }

    @Override
    public void showFilterOptions(ArrayList<ApiProfileInterest> interests) {
        setInterests(interests);
    }

    @Override
    public void onSeekBarExpanded(SeekBarMemberFilterViewHolder viewHolder) {
        // Creates the list on first use, before the first holder is registered.
        if (seekBarHolders == null || seekBarHolders.isEmpty()) {
            seekBarHolders = new ArrayList<>();
        }
        // Ignores duplicates, so each holder is reset at most once per expansion.
        if (seekBarHolders.contains(viewHolder)) {
            return;
        }
        seekBarHolders.add(viewHolder);
    }

    /**
     * Logs one of two KPI messages depending on the active flag, both with the same description.
     */
    protected void trackFilterState(ProfileFilter filter) {
        final int messageId = filter.isActive() ? R.string.KpiOnlineListFilterOn : R.string.KpiOnlineListFilterOff;
        T101Application.getInstance().trackKpi(getAppSettings(), messageId, R.string.KpiMemberListFilterOnDesc);
    }

    /**
     * Undoes the back-press registration from onResume; skipped when already detached.
     */
    @Override
    public void onPause() {
        super.onPause();
        T101MainActivity activity = (T101MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.removeBackPressedListener(this);
    }

    @Override
    public void onOptionSelected(@ProfileFilter.multiSelectType int option) {
        // Sets reloadPending to false so that the next onResume redraws from the cached filter instead
        // of reloading it.
        setReloadPending(false);
        // Request code of the screen that edits the chosen option
        int result;
        // Maps the option's title id to a request code. For example, R.string.Hair gives 2008, and
        // any id not listed below gives 2002.
        switch (option) {
            case R.string.BodyHair:
                result = 2010;
                break;
            case R.string.BodyType:
                result = 2011;
                break;
            case R.string.Ethnicity:
                result = 2009;
                break;
            case R.string.Hair:
                result = 2008;
                break;
            case R.string.JoinedWithin:
                result = 2006;
                break;
            case R.string.SafeSex:
                result = 2007;
                break;
            case R.string.Travel:
                result = 2001;
                break;
            default:
                result = 2002;
        }
        // Only the request code differs between options; the intent is always empty.
        onFeatureResult(result, new Intent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches this fragment as the presenter's view on every resume, before either the
        // reload or the redraw below.
        getPresenter().setView(this);
        T101MainActivity activity = (T101MainActivity) getActivity();
        if (activity != null) {
            activity.addBackPressedListener(this);
        }
        // After a handled back press, reloadPending is true and the filter is reloaded through the
        // presenter. Otherwise the cached filter is redrawn.
        if (isReloadPending()) {
            getPresenter().loadFilter();
            return;
        }
        applyFilter(getPresenter().getCachedFilter());
    }

    @Override
    public void onBackPressedHandled() {
        setReloadPending(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These fields must be set before setupStandardList and setupPremiumList, which reach the
        // recyclers through the getters.
        standardRecycler = binding.filterOptionsHolder.standardFilterOptions.recyclerView;
        premiumRecycler = binding.filterOptionsHolder.premiumFilterOptions.recyclerView;
        activeSwitch = binding.filterMasterSwitch;
        resultsView = binding.mainContainer;
        scrollView = binding.filterContainer;
        loadingIndicator = binding.filterProgressBar;
        // The reset text runs onFilterActionClicked and the apply text runs onApplyClicked.
        binding.resetFiltersText.setOnClickListener(this::onFilterActionClicked);
        resultsView.setVisibility(View.VISIBLE);
        binding.applyFiltersText.setOnClickListener(this::onApplyClicked);
        setupStandardList();
        setupPremiumList();
        scrollView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onFilterSaved(ProfileFilter filter) {
        // On a successful save, the state KPI is logged before the screen is popped.
        trackFilterState(filter);
        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
    }

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Filter);
    }

    @Override
    public void onSingleOptionSelected(FilterSingleSelectOption option) {

    }

    @Override
    public void onFilterOptionChanged(BasicFilterOption option) {
        // Dispatches on the option's title id. A title not listed changes no field but still goes
        // through the active-flag update and recache below.
        @StringRes final int id = option.getTitle();
        final ProfileFilter filter = getPresenter().getCachedFilter();
        switch (id) {
            case R.string.ActiveWithin:
                SeekBarFilterOption activeWithin = (SeekBarFilterOption) option;
                int activeWithinSelectedMin = activeWithin.getSelectedMin();
                // The seek bar position indexes the ActiveWithinIdsValues array, so position 0
                // stores the first entry and position 2 stores the third.
                filter.setActiveWithin(getResources().getIntArray(R.array.ActiveWithinIdsValues)[activeWithinSelectedMin]);
                break;
            case R.string.Age:
                RangeSeekBarFilterOption rangeAge = (RangeSeekBarFilterOption) option;
                filter.setAgeFrom(rangeAge.getSelectedMin());
                filter.setAgeTo(rangeAge.getSelectedMax());
                break;
            case R.string.Height:
                RangeSeekBarFilterOption rangeHeight = (RangeSeekBarFilterOption) option;
                filter.setHeightFrom(rangeHeight.getSelectedMin());
                filter.setHeightTo(rangeHeight.getSelectedMax());
                break;
            case R.string.JoinedWithin:
                SeekBarFilterOption joined = (SeekBarFilterOption) option;
                int joinedSelectedMin = joined.getSelectedMin();
                // Same index lookup as ActiveWithin, but in the DateCreatedWithinIds array.
                filter.setCreatedWithin(getResources().getIntArray(R.array.DateCreatedWithinIds)[joinedSelectedMin]);
                break;
            case R.string.MemberPhotosOnly:
                filter.setOnlyShowWithPhotos(option.isActive());
                break;
            case R.string.PremiumMembersOnly:
                filter.setPremiumMembersOnly(option.isActive());
                break;
            case R.string.Role:
                RangeSeekBarFilterOption rangeRole = (RangeSeekBarFilterOption) option;
                // Role bounds are stored scaled; for example, a selected min of 3 is stored as 3 ×
                // PERCENTAGE_MULTIPLIER.
                filter.setRoleFrom(((rangeRole.getSelectedMin() * ProfileFilter.PERCENTAGE_MULTIPLIER)));
                filter.setRoleTo(((rangeRole.getSelectedMax() * ProfileFilter.PERCENTAGE_MULTIPLIER)));
                break;
        }
        // The active flag is recomputed from hasSelectedOptions on every change rather than kept,
        // and the switch and its colour are updated to match.
        filter.setActive(filter.hasSelectedOptions());
        getPresenter().cacheFilter(filter);
        activeSwitch.setChecked(filter.isActive());
        tintSwitchThumb(activeSwitch);
    }

    @Override
    public void applyFilter(ProfileFilter filter) {
        // Feeds both adapters options computed from the given filter, then shows the content and
        // hides the progress bar started by onApplyClicked.
        getStandardAdapter().addOptions(filter.toStandardOptions(getInterests()));
        getPremiumAdapter().addOptions(filter.toPremiumOptions(this instanceof NearbyFilterMemberListFragment));
        scrollView.setVisibility(View.VISIBLE);
        resultsView.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        if (activeSwitch == null) {
            return;
        }
        activeSwitch.setChecked(filter.isActive());
        tintSwitchThumb(activeSwitch);
        // setChecked above does not fire this click listener, so only user taps reach
        // onActiveChanged.
        this.activeSwitch.setOnClickListener(view -> onActiveChanged(view));
    }

    @Override
    public void readArguments(Bundle args) {
        //Not Needed
    }

    @Override
    public void onPremiumFilterLocked() {
        showPremiumDialog();
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        //Not needed
    }

    @Override
    public void setReloadPending(boolean pending) {
        // true means the next onResume reloads the filter instead of redrawing the cached one.
        reloadPending = pending;
    }

    @Override
    public void onFilterSectionExpanded(int titleResId) {
        // Only JoinedWithin reacts: it posts a scroll to the bottom 200 ms later. Other sections
        // do nothing.
        switch (titleResId) {
            case R.string.JoinedWithin:
                scrollView.postDelayed(this::scrollToBottom, 200);
                break;
        }
    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(FilterMemberListPresenter.class);
    }

    @Override
    public void showError(T101Exception ex) {
        super.showError(ex);
        // Redrawing the cached filter after an error also hides the progress bar and shows the
        // results again.
        applyFilter(getPresenter().getCachedFilter());
    }

    public void onApplyClicked(View view) {
        // Hides the results and shows progress until onFilterSaved or showError runs.
        resultsView.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.VISIBLE);
        // The filter is cached before updateFilter, so a redraw from showError shows the values
        // the user just applied.
        final ProfileFilter filter = getFilterFromUi();
        getPresenter().cacheFilter(filter);
        getPresenter().updateFilter(filter);
    }

    public ArrayList<ApiProfileInterest> getInterests() {
        // Site interests are loaded at most once, and a list already set by setInterests takes
        // precedence.
        if (interests == null) {
            interests = CommonHelpers.loadSiteInterests();
        }
        return interests;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both loads start once per fragment creation, not on each resume.
        getPresenter().loadInterests();
        getPresenter().loadFilter();
    }

    @Override
    public void onSeekBarCollapsed(SeekBarMemberFilterViewHolder viewHolder) {
        // Removes the collapsed holder so it is not reset when another section expands.
        if (seekBarHolders == null || seekBarHolders.isEmpty()) {
            seekBarHolders = new ArrayList<>();
        }
        seekBarHolders.remove(viewHolder);
    }

    /**
     * Built lazily against the premium recycler; a call before onViewCreated passes a null
     * recycler.
     */
    public MemberListStandardFilterAdapter getPremiumAdapter() {
        if (premiumAdapter == null) {
            premiumAdapter = new MemberListStandardFilterAdapter(getPremiumRecycler(), this);
        }
        return premiumAdapter;

    }

    protected RecyclerView getPremiumRecycler() {
        return premiumRecycler;
    }

    /**
     * Casts the presenter whose class setupPresenters registers.
     */
    protected FilterMemberListPresenter getPresenter() {
        return (FilterMemberListPresenter) presenter;
    }

    @Override
    public void collapseOtherSeekBars(SeekBarMemberFilterViewHolder viewHolder) {
        // Resets every registered seek bar except the one that is expanding.
        if (seekBarHolders != null && !seekBarHolders.isEmpty()) {
            // Uses equals to skip the expanding holder. The others are reset but stay registered
            // until onSeekBarCollapsed removes them.
            for (int i = 0; i < seekBarHolders.size(); i++) {
                SeekBarMemberFilterViewHolder holder = seekBarHolders.get(i);
                if (holder.equals(viewHolder)) {
                    continue;
                }
                holder.resetSeekBar();
            }
        }
    }

    public MemberListStandardFilterAdapter getStandardAdapter() {
        if (standardAdapter == null) {
            standardAdapter = new MemberListStandardFilterAdapter(getStandardRecycler(), this);
        }
        return standardAdapter;
    }

    protected RecyclerView getStandardRecycler() {
        return standardRecycler;
    }


}
