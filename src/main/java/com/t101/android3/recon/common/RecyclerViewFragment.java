package com.t101.android3.recon.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101LinearLayoutManager;
import com.t101.android3.recon.adapters.BaseRecyclerViewWithFooterAdapter;
import com.t101.android3.recon.databinding.BasicRecyclerViewFragmentBinding;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.listeners.OnScrollListener;
import com.t101.android3.recon.listeners.TabbedListFragmentListener;

/**
 * An abstract class that adds basic RecyclerView functionality to a view fragment, together with
 * progress, empty message and information panel views.
 */

public abstract class RecyclerViewFragment extends T101ViewFragment implements T101RecyclerViewContract, TabbedListFragmentListener, OnScrollListener {

    public TextView emptyMessage;
    protected BaseRecyclerViewWithFooterAdapter adapter;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TextView informationPanel;
    public View informationPanelFrame;
    public ImageButton informationPanelButton;

    /**
     * Registers or unregisters this fragment as a pager listener. It does nothing unless getParentFragment()
     * yields a T101PagerFragment, so fragments outside a pager are never registered.
     */
    private void updatePagerRegistration(boolean register) {
        Fragment parent = getParentFragment();
        if (!(parent instanceof T101PagerFragment))
            return;

        T101PagerFragment pager = (T101PagerFragment)parent;
        if (register)
            pager.addListener(this);
        else
            pager.removeListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BasicRecyclerViewFragmentBinding binding = BasicRecyclerViewFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    protected abstract BaseRecyclerViewWithFooterAdapter createAdapter();

    public T101LinearLayoutManager createLayoutManager() {
        return new T101LinearLayoutManager(getContext());
    }

    protected boolean hasRecyclerView() {
        return recyclerView != null;
    }

    public abstract void loadItems();

    /**
     * Does nothing while getActivity() is null; otherwise it only calls adapter.remove(null), and the
     * exception itself is never inspected.
     */
    public void onEvent(RestApiException rae) {
        Activity parent = getActivity();
        if (parent == null)
            return;

        if (adapter != null)
            adapter.remove(null);
    }

    public void onInformationPanelClick() {}

    @Override
    public void onListScrolled(RecyclerView view, int dx, int dy) {

    }

    @Override
    public void onListScrollStateChanged(RecyclerView view, int toState) {

    }

    @Override
    public void refreshList() {
        if(getActivity() == null) return;
        updateViewState();
    }

    /**
     * The list shows only for a non-null adapter with adapter.getItemCount() above zero. A missing adapter
     * counts as empty, so the empty message shows. Progress is always hidden here.
     */
    protected void updateViewState() {
        boolean hasItems = adapter != null && adapter.getItemCount() > 0;
        setRecyclerViewVisible(hasItems);
        setProgressVisible(false);
        setEmptyMessageVisible(!hasItems);
        if (adapter != null)
            adapter.remove(null);
    }

    @Override
    public void onTabSelected() {
        // Views are bound only in onViewCreated, so this can run before there is a list to act on.
        if (recyclerView == null)
            return;
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause(), mirroring onResume(), which registers after super.onResume(), so
        // every add has a matching remove.
        updatePagerRegistration(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePagerRegistration(true);
        setupInformationPanel();

        // The scroll listener is attached only when both the adapter and the list exist; otherwise
        // it is skipped without retry.
        if (adapter != null && recyclerView != null)
            adapter.attachScrollListener(recyclerView, this);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        informationPanel = view.findViewById(R.id.informationPanel);
        informationPanelButton = view.findViewById(R.id.informationPanelButton);
        informationPanelFrame = view.findViewById(R.id.informationPanelFrame);
        progressBar = view.findViewById(R.id.progressBar);
        emptyMessage = view.findViewById(R.id.txtEmptyMessage);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Progress shows only while there is no adapter. loadItems() runs before the visibility
        // checks below, so an adapter set during loading is already taken into account.
        setProgressVisible(adapter == null);
        loadItems();

        if (adapter == null) {
            setEmptyMessageVisible(false);
            setRecyclerViewVisible(false);
        } else {
            setEmptyMessageVisible(adapter.getItemCount() <= 0);
            setRecyclerViewVisible(adapter.getItemCount() > 0);
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setHasFixedSize(false);
        }

        // createAdapter() is used only when the list has no adapter yet, and its result is
        // stored in the adapter field when that field is still empty.
        if (recyclerView != null && recyclerView.getAdapter() == null) {
            BaseRecyclerViewWithFooterAdapter created = createAdapter();
            if (adapter == null)
                adapter = created;
            recyclerView.setAdapter(created);
        }
    }

    /**
     * The message argument is not displayed. If the empty message is already visible, it stays and
     * only the list and progress are hidden. Otherwise the adapter is reset and progress replaces
     * the list and the empty message.
     */
    public void resetList(String message) {
        if(emptyMessage != null && emptyMessage.getVisibility() == View.VISIBLE) {
            setRecyclerViewVisible(false);
            setProgressVisible(false);
            return;
        }

        if (adapter != null)
            adapter.reset();
        setRecyclerViewVisible(false);
        setProgressVisible(true);
        setEmptyMessageVisible(false);
    }

    /**
     * Binds the information panel views, hides the panel and wires up its click handlers.
     */
    protected void setupInformationPanel() {

        View view = getView();
        if (view != null) {
            // Rebinds informationPanelFrame to the informationPanelContainer id, replacing the
            // view onViewCreated found under informationPanelFrame.
            informationPanelFrame = view.findViewById(R.id.informationPanelContainer);
            informationPanelButton = view.findViewById(R.id.informationPanelButton);
        }

        if (informationPanelFrame == null)
            return;

        // The panel is hidden again every time onResume() runs.
        informationPanelFrame.setVisibility(View.GONE);
        informationPanelFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInformationPanelClick();
            }
        });

        if (informationPanelButton == null)
            return;

        informationPanelButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInformationPanelClick();
            }
        });
    }

    /**
     * All three visibility setters post through runOnUiThread, so they can be called from any
     * thread. They do nothing while getActivity() or the target view is null.
     */
    protected void setRecyclerViewVisible(final boolean visible) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        if (recyclerView == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    protected void setEmptyMessageVisible(final boolean visible) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        if (emptyMessage == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyMessage.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    protected void setProgressVisible(final boolean visible) {
        Activity activity = getActivity();
        if (activity == null)
            return;

        if (progressBar == null)
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }
}
