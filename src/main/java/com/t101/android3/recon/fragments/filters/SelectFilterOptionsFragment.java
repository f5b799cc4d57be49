/*
 * Abstract base for filter screens that show choices in a RecyclerView and apply them from a
 * set-filter button, with a FilterMemberListPresenter as presenter. onViewCreated gives the list a
 * linear layout manager and an adapter filled from getOptions. onResume then calls
 * populateSelection before refreshList and shows the list. Subclasses supply the options, mark the
 * stored selection and save the result in applyFilter. Selection callbacks come back through
 * onSingleOptionSelected, which selects the option's value in the list's adapter.
 */
package com.t101.android3.recon.fragments.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.filters.MultipleSelectionAdapter;
import com.t101.android3.recon.adapters.filters.SingleSelectionAdapter;
import com.t101.android3.recon.common.RecyclerViewFragment;
import com.t101.android3.recon.databinding.FragmentSelectFilterBinding;
import com.t101.android3.recon.listeners.SelectOptionsListener;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.presenters.filters.FilterMemberListPresenter;

import java.util.ArrayList;

abstract public class SelectFilterOptionsFragment extends RecyclerViewFragment implements SelectOptionsListener {

    private FragmentSelectFilterBinding binding;

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }

    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    protected void setupPresenters() {
        setPresenterClass(FilterMemberListPresenter.class);
    }

    @Override
    public void loadItems() {

    }

    @Override
    public void onScrollEnded() {

    }

    protected FilterMemberListPresenter getPresenter()
    {
        return (FilterMemberListPresenter) presenter;
    }

    @Override
    protected SingleSelectionAdapter createAdapter() {
        // Reuses the adapter already on the list when there is one, so repeated calls keep the
        // same instance and its selection state; otherwise a new MultipleSelectionAdapter is built
        // with this fragment as its listener.
        return (getRecyclerView() == null  || getRecyclerView().getAdapter() == null) ?
                new MultipleSelectionAdapter(getRecyclerView(), this) :
                (MultipleSelectionAdapter)getRecyclerView().getAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The subclass marks the stored selection before refreshList, so the redraw already shows
        // it.
        populateSelection();

        refreshList();

        // The list can be null when the layout has none, so showing it is skipped.
        if(getRecyclerView() == null) return;
        getRecyclerView().setVisibility(View.VISIBLE);
    }

    protected abstract void populateSelection();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelectFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View setFilterButton = view.findViewById(R.id.setFilter);

        // A subclass layout may lack the set-filter button, so the listener is attached only when
        // the view is found.
        if(setFilterButton != null) {
            setFilterButton.setOnClickListener(view1 -> onSetFilterClicked(view1));
        }

        if(getRecyclerView() != null) {
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            SingleSelectionAdapter recyclerViewAdapter = createAdapter();
            getRecyclerView().setAdapter(recyclerViewAdapter);

            // Options are added after setAdapter, so the adapter is already bound to the list when
            // they arrive.
            recyclerViewAdapter.addOptions(getOptions());
        }

        // No load step follows in this class (loadItems is empty), so the progress bar is hidden
        // as soon as the list is built.
        if(progressBar != null)
            progressBar.setVisibility(View.GONE);

    }

    private void onSetFilterClicked(View view) {
        applyFilter();
    }

    public abstract void applyFilter();

    protected abstract ArrayList<FilterSingleSelectOption> getOptions();

    /**
     * Pairs values and names by index, so names must be at least as long as valuesList or an
     * ArrayIndexOutOfBoundsException is thrown; extra names are ignored and an empty values array
     * gives an empty list. For example, values {1, 2} with names {"A", "B"} give options (1, "A")
     * and (2, "B").
     */
    protected ArrayList<FilterSingleSelectOption> buildOptions(int[] valuesList, String[] names) {
        ArrayList<FilterSingleSelectOption> options = new ArrayList<>();
        for(int valueIndex =0; valueIndex< valuesList.length; valueIndex++) {
            options.add(new FilterSingleSelectOption(valuesList[valueIndex], names[valueIndex]));
        }

        return options;
    }

    @Override
    public void onSingleOptionSelected(FilterSingleSelectOption option) {
        // Without a list there is no adapter to update, so the selection is dropped.
        if(getRecyclerView() == null) return;
        ((SingleSelectionAdapter) getRecyclerView().getAdapter()).selectByValue(option.getValue());
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
