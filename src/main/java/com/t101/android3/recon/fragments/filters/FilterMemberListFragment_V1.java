/*
 * Runs the member-list filter screen: a master "active" switch, a list of filter rows built from
 * the presenter's cached ProfileFilter, and apply and reset actions. The presenter owns the cached
 * filter; each handler reads it, changes one field and writes it back with cacheFilter, while
 * applyFilter redraws the rows and the switch from a filter. While the cached filter is inactive,
 * taps on the option rows do nothing. reloadPending decides on each onResume whether to reload the
 * filter from the presenter or redraw the cached one. Apply hides the list and sends the filter
 * through updateFilter, and the presenter answers with onFilterSaved or showError.
 */
package com.t101.android3.recon.fragments.filters;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.T101MainActivity;
import com.t101.android3.recon.adapters.filters.MemberListFilterAdapter_v1;
import com.t101.android3.recon.common.T101ViewFragment;
import com.t101.android3.recon.databinding.FragmentFilterMembersV1Binding;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.factories.T101FeatureFactory;
import com.t101.android3.recon.fragments.dialogs.AgeFilterNumberPickerFragment;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.listeners.AgeFilterDialogListener;
import com.t101.android3.recon.listeners.MemberFilterOptionsListener_V1;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.ApiProfileInterest;
import com.t101.android3.recon.model.BasicFilterOption;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;
import com.t101.android3.recon.presenters.filters.FilterMemberListPresenter;
import com.t101.android3.recon.presenters.viewContracts.FilterMemberListViewContract;

import java.util.ArrayList;

public  class FilterMemberListFragment_V1
        extends T101ViewFragment
        implements FilterMemberListViewContract, MemberFilterOptionsListener_V1, AgeFilterDialogListener, SelectOptionsListener
{
    private FragmentFilterMembersV1Binding binding;

    /**
     * Builds the rows from the cached filter, passing it the site interests loaded by
     * CommonHelpers.
     */
    private ArrayList<BasicFilterOption> buildFilterOptions() {

        return getPresenter().getCachedFilter().toFilterOptions(CommonHelpers.loadSiteInterests());
    }

    /**
     * Returns the cached filter object itself, with its active flag overwritten from the switch;
     * before onViewCreated binds activeSwitch, the cached flag is kept.
     */
    private ProfileFilter collectFilter() {
        ProfileFilter filter = getPresenter().getCachedFilter();
        if (activeSwitch != null)
        {
            filter.setActive(activeSwitch.isChecked());
        }

        return filter;
    }

    /**
     * Guards against a null view, since the label is looked up with findViewById in applyFilter.
     */
    private void setTextIfPresent(TextView textView, int textId) {
        if (textView == null) {
            return;
        }
        textView.setText(textId);
    }

    /**
     * Upgrade prompt shown to standard sessions instead of the travel screen. The positive button
     * records the upgrade KPI and hands off through onFeatureResult with its own request code. The
     * negative button only dismisses the dialog.
     */
    private void showPremiumWarning() {
        DialogHelper.showConfirmationDialogRes(getContext(),
                R.string.PremiumMemberFilterWarningTitle,
                R.string.PremiumMemberFilterWarningMessage,
                R.string.Upgrade,
                R.string.NoThanks,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        T101Application.getInstance().trackKpi(getAppSettings(),
                                R.string.KpiMembershipUpgradeFromFilter,
                                R.string.KpiMembershipUpgradeFromFilterDesc);
                        onFeatureResult(304, new Intent());
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * A disabled list is drawn at 45% opacity and every switch in the adapter is toggled to match.
     * Nothing happens before onCreateView has bound recyclerView.
     */
    private void setListEnabled(boolean enabled) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.setAlpha(enabled ? 1.0f : 0.45f);

        getAdapter().toggleAllSwitches(enabled);
    }

    /**
     * Ignored while the cached filter is inactive; otherwise the switch state becomes the photos
     * flag, is cached, and only the photos row of the adapter is refreshed.
     */
    @Override
    public void onWithPhotosSwitchClicked(final Switch aSwitch) {

        ProfileFilter filter = getPresenter().getCachedFilter();

        if (!filter.isActive()) {
            return;
        }

        filter = getPresenter().getCachedFilter();
        filter.setOnlyShowWithPhotos(aSwitch.isChecked());
        getPresenter().cacheFilter(filter);

        getAdapter().updateOption(filter.getShowWithPhotosOption());
    }

    /**
     * View references are bound in onCreateView and onViewCreated and are null before that, which
     * is why each use checks for null.
     */
    RecyclerView recyclerView;
    ProgressBar progressBar;
    Switch activeSwitch;
    View switchContainer;
    /**
     * Created lazily by getAdapter, then shared by onViewCreated, applyFilter and setListEnabled.
     */
    private MemberListFilterAdapter_v1 adapter;

    /**
     * Set by setReloadPending. onResume uses it to choose between reloading the filter from the
     * presenter and redrawing the cached one.
     */
    private boolean reloadPending;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The recycler layout is inflated into the filter options holder, and recyclerView is
        // bound here so onViewCreated can attach the adapter to it.
        binding = FragmentFilterMembersV1Binding.inflate(inflater, container, false);
        View v = binding.getRoot();
        FrameLayout holder = binding.filterOptionsHolder.container;
        View rv = LayoutInflater.from(v.getContext())
                .inflate(R.layout.basic_recycler_view_fragment,
                        holder,
                        false);

        // Clears the holder first, so it contains only the list.
        holder.removeAllViews();
        holder.addView(rv);
        recyclerView = rv.findViewById(R.id.recyclerView);

        return v;
    }

    @Override
    public void showFilterOptions(ArrayList<ApiProfileInterest> options) {

    }

    /**
     * Removes the back-press listener that onResume adds, so the activity reaches this fragment
     * only while it is resumed; the cast assumes the host is a T101MainActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
        T101MainActivity mainActivity = (T101MainActivity) getActivity();
        mainActivity.removeBackPressedListener(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The view is reattached on every resume before any load, so the presenter's answers reach
        // this instance.
        getPresenter().setView(this);
        T101MainActivity mainActivity = (T101MainActivity) getActivity();
        mainActivity.addBackPressedListener(this);

        // After a back press the filter is reloaded; after returning from an option screen the
        // cached filter, with its changes, is redrawn instead.
        if (isReloadPending()) {
            getPresenter().loadFilter();
        } else {
            applyFilter(getPresenter().getCachedFilter());
        }
    }

    @Override
    public void onBackPressedHandled() {
        super.onBackPressedHandled();

        // Makes the next onResume reload the filter from the presenter rather than reuse the
        // cached copy.
        setReloadPending(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        binding.applyFiltersText.setOnClickListener(this::onApplyClicked);
        binding.resetFiltersText.setOnClickListener(this::onRefreshClicked);

        this.progressBar = binding.filterProgressBar;
        this.activeSwitch = binding.filterSwitch.switchView;
        this.switchContainer = view.findViewById(R.id.filterSwitch);

        // Hides both the binding's progress bar and the one found by id in the inflated list
        // layout; the local variable shadows the field.
        progressBar.setVisibility(View.GONE);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        // Without a bound recycler view the adapter is never attached or filled.
        if (recyclerView == null) {
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        if (recyclerView == null) {
            return;
        }

        // Fills the adapter from the cached filter; the same adapter instance is used by later
        // applyFilter calls.
        MemberListFilterAdapter_v1 adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        adapter.addOptions(buildFilterOptions());
    }

    @Override
    public void onFilterSaved(ProfileFilter filter) {

        // The KPI is tracked before the screen is popped, while getActivity() still returns the activity.
        this.showFilterToast(filter);
        T101FeatureFactory.popBackStack((T101MainActivity) getActivity());
    }

    @Override
    protected void setupView()
    {
        setScreenTitle(R.string.Filter);
    }

    /**
     * Ignored while the cached filter is inactive; otherwise the cached filter is written back
     * through cacheFilter, and aSwitch is not read.
     */
    @Override
    public void onActiveNowSwitchClicked(Switch aSwitch) {
        ProfileFilter filter = getPresenter().getCachedFilter();

        if (!filter.isActive()) {
            return;
        }

        filter = getPresenter().getCachedFilter();
        getPresenter().cacheFilter(filter);
    }
    @Override
    public void onSingleOptionSelected(FilterSingleSelectOption option) {

    }

    /**
     * Redraws the whole screen from filter: the rows, the list's enabled state, the switch label
     * and check state, and a fresh click listener that replaces any earlier one. It stops at the
     * first missing view, so with no switch container the switch is left untouched.
     */
    @Override
    public void applyFilter(ProfileFilter filter) {
        getAdapter().addOptions(filter.toFilterOptions(CommonHelpers.loadSiteInterests()));

        setListEnabled(filter.isActive());

        if (switchContainer == null) {
            return;
        }

        setTextIfPresent((TextView) switchContainer.findViewById(R.id.switchTexContainer),
                R.string.FilterActive);

        if (activeSwitch == null) {
            return;
        }

        activeSwitch.setChecked(filter.isActive());
        // Toggling writes the new active flag into the cached filter and dims or enables the list
        // at once; nothing goes to the server until apply.
        activeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == null) {
                    return;
                }

                if (!(v instanceof Switch)) {
                    return;
                }

                Switch swt = (Switch)v;

                ProfileFilter filter = getPresenter().getCachedFilter();

                if (filter == null) {
                    return;
                }

                filter.setActive(swt.isChecked());
                getPresenter().cacheFilter(filter);
                setListEnabled(filter.isActive());
            }
        });
    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public void onAgeFilterClicked() {

        // The age picker opens only when the cached filter is active and getActivity() is non-null.
        if (!getPresenter().getCachedFilter().isActive()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // The flag is cleared before leaving, so on return onResume redraws the cached filter with the
        // picked ages instead of reloading it.
        setReloadPending(false);

        ProfileFilter filter = getPresenter().getCachedFilter();

        AgeFilterNumberPickerFragment fragment = new AgeFilterNumberPickerFragment();
        // setRange and onAgeRangeSelected both take ageTo first and ageFrom second.
        fragment.setListener(this)
                .setRange(filter.getAgeTo(), filter.getAgeFrom())
                .show(getFragmentManager(), AgeFilterNumberPickerFragment.class.getName());
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }

    /**
     * Set to true by onBackPressedHandled and to false by each option-screen handler before it
     * leaves.
     */
    @Override
    public void setReloadPending(boolean pending) {
        this.reloadPending = pending;
    }

    @Override
    protected void setupPresenters() {
        // getPresenter casts to this class.
        setPresenterClass(FilterMemberListPresenter.class);
    }

    /**
     * Hides the progress bar and shows the list again before reporting the error.
     */
    @Override
    public void showError(final T101Exception error) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (switchContainer != null) {
            switchContainer.setVisibility(View.VISIBLE);
        }
        super.showError(error);
    }

    /**
     * Ignored while the cached filter is inactive. The flag is cleared so that onResume redraws
     * the cached filter, and standard sessions get the upgrade prompt instead of the travel
     * hand-off.
     */
    @Override
    public void onTravelFilterClicked() {

        if (!getPresenter().getCachedFilter().isActive()) {
            return;
        }

        setReloadPending(false);

        if (T101Application.getInstance().getSession().isStandard()) {
            showPremiumWarning();
            return;
        }

        onFeatureResult(2001, new Intent());
    }

    /**
     * The list and switch stay hidden, with progress shown, until the presenter answers. showError
     * restores the list, and onFilterSaved leaves the screen.
     */
    public void onApplyClicked(View v) {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (switchContainer != null) {
            switchContainer.setVisibility(View.GONE);
        }

        // The switch's active flag is copied into the cached filter, which is cached and then sent
        // to the presenter.
        ProfileFilter filter = collectFilter();
        getPresenter().cacheFilter(filter);

        getPresenter().updateFilter(filter);
    }

    /**
     * The first call fixes the recycler view that the adapter is built with; a call before
     * onCreateView would pass null.
     */
    public MemberListFilterAdapter_v1 getAdapter()
    {
        if (adapter == null)
        {
            adapter = new MemberListFilterAdapter_v1(recyclerView, this);
        }

        return adapter;
    }

    /**
     * Stores both ages in the cached filter, caches it and redraws the screen, so the age row
     * shows the new range at once.
     */
    @Override
    public void onAgeRangeSelected(int ageTo, int ageFrom) {
        ProfileFilter filter = getPresenter().getCachedFilter();
        filter.setAgeTo(ageTo);
        filter.setAgeFrom(ageFrom);
        getPresenter().cacheFilter(filter);
        applyFilter(filter);
    }

    protected FilterMemberListPresenter getPresenter()
    {
        return (FilterMemberListPresenter)presenter;
    }

    /**
     * Same gating and flag clearing as the travel handler, but with no premium check.
     */
    @Override
    public void onInterestsFilterClicked() {

        if (!getPresenter().getCachedFilter().isActive()) {
            return;
        }

        setReloadPending(false);
        onFeatureResult(2002, new Intent());
    }

    public boolean isReloadPending() {
        return reloadPending;
    }

    /**
     * Reset: the presenter builds a filter from only the current active flag through
     * saveActiveFilter, and the filter it returns is drawn.
     */
    public void onRefreshClicked(View v) {
        ProfileFilter filter = getPresenter().getCachedFilter();
        filter = getPresenter().saveActiveFilter(filter.isActive());
        applyFilter(filter);
    }

    /**
     * Records a KPI event whose key depends on the active flag; it shows no toast itself, and the
     * nearby variant overrides it to use its own keys.
     */
    protected void showFilterToast(ProfileFilter filter)
    {
        int messageKey = filter.isActive()
                ? R.string.KpiOnlineListFilterOn : R.string.KpiOnlineListFilterOff;
        T101Application.getInstance().trackKpi(getAppSettings(),
                messageKey, R.string.KpiMemberListFilterOnDesc);
    }

    /**
     * Same gating and flag clearing as the interests handler, with its own request code.
     */
    @Override
    public void onJoinedWithinFilterClicked() {

        if (!getPresenter().getCachedFilter().isActive()) {
            return;
        }

        setReloadPending(false);

        onFeatureResult(2006, new Intent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The filter is loaded here and again in onResume whenever a result is awaited.
        getPresenter().loadFilter();
    }
}
