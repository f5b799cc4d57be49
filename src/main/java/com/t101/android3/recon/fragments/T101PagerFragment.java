/*
 * Keeps a tabbed screen's page index across pause, resume and saved state, and forwards tab
 * selections to registered listeners. Subclasses supply the pager adapter and decide through
 * dispatchTabSelected whether a listener handles a tab. currentPage is the shared state: onCreate
 * and restoreState read it from a bundle, onPause and savePageIndex take it from the ViewPager,
 * and onResume applies it before attaching the tabs. The ViewPager is bound in onViewCreated,
 * which onResume relies on.
 */
package com.t101.android3.recon.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101NavigationActivity;
import com.t101.android3.recon.common.T101Fragment;
import com.t101.android3.recon.databinding.ViewPagerBinding;
import com.t101.android3.recon.listeners.TabbedListFragmentListener;

import java.util.ArrayList;

/**
 * Base for tabbed screens. It owns a ViewPager and links it to the TabLayout of the hosting
 * T101NavigationActivity in onResume, then unlinks it in onPause.
 */
public abstract class T101PagerFragment extends T101Fragment implements TabLayout.OnTabSelectedListener
{
    /**
     * Created on the first addListener; while null, onTabSelected returns early.
     */
    private ArrayList<TabbedListFragmentListener> listeners;

    protected int currentPage;

    protected ViewPager viewPager;

    protected FragmentStatePagerAdapter pagerAdapter;

    /**
     * Called here in onCreate and again by setupTabTitles and onTabSelected; only the result from
     * onCreate is set on the ViewPager.
     */
    protected abstract FragmentStatePagerAdapter createPagerAdapter();

    /**
     * Returning true stops dispatch: listeners after the first one that returns true are not
     * called.
     */
    protected abstract boolean dispatchTabSelected(
        int position,
        TabbedListFragmentListener listener);

    private ViewPagerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        pagerAdapter = createPagerAdapter();
        // With no saved state, the bundle from getArguments() is read for the same page-index key instead.
        if (savedInstanceState == null)
        {
            savedInstanceState = getArguments();
        }

        // A missing bundle gives page 0.
        restorePageIndex(savedInstanceState);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState)
    {
        binding = ViewPagerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Returns 0 before the view exists.
     */
    private int getCurrentPageIndex()
    {
        if (viewPager == null)
        {
            return 0;
        }

        return viewPager.getCurrentItem();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onPause()
    {
        // The index is captured before detaching, and onResume restores it with setCurrentItem.
        currentPage = getCurrentPageIndex();

        attachToTabLayout(false);

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The page is applied before attaching, so the tabs follow the restored page.
        viewPager.setCurrentItem(currentPage);

        attachToTabLayout(true);

        setupTabTitles();
    }

    private void setupTabTitles()
    {
        final T101NavigationActivity activity = (T101NavigationActivity) getActivity();

        // Each tab gets a custom view whose title comes from getPageTitle(i); tabs or views that
        // come back null are skipped.
        int count = activity.getTabLayout().getTabCount();
        for (int i = 0; i < count; i++)
        {
            TabLayout.Tab tab = activity.getTabLayout().getTabAt(i);
            if (tab == null)
            {
                continue;
            }

            View view = getLayoutInflater().inflate(R.layout.tab_title, null);

            TextView textView = view.findViewById(R.id.tabTitle);
            if (textView == null)
            {
                continue;
            }

            textView.setText(createPagerAdapter().getPageTitle(i));
            tab.setCustomView(view);
        }
    }

    private void attachToTabLayout(boolean attached)
    {
        if (getActivity() == null)
        {
            return;
        }

        if (attached)
        {
            TabLayout tabLayout = ((T101NavigationActivity) getActivity()).getTabLayout();

            // Attaching builds the tabs from this pager, shows the layout and registers for tab
            // events.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setVisibility(View.VISIBLE);
            ((T101NavigationActivity) getActivity()).getTabLayout().addOnTabSelectedListener(this);
        }
        else
        {
            TabLayout tabLayout = ((T101NavigationActivity) getActivity()).getTabLayout();

            // Detaching passes null, so the TabLayout no longer follows this pager, then hides it
            // and unregisters.
            tabLayout.setupWithViewPager(null);
            tabLayout.setVisibility(View.GONE);
            tabLayout.removeOnTabSelectedListener(this);
        }
    }

    public void onTabsAttached()
    {
        // This can be overridden by subclasses
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        if (tab == null || createPagerAdapter() == null || listeners == null)
        {
            return;
        }

        final int position = tab.getPosition();
        // Out-of-range positions are ignored; with 3 pages, position 3 returns.
        if (position < 0 || position >= createPagerAdapter().getCount())
        {
            return;
        }

        for (TabbedListFragmentListener listener : listeners)
        {
            if (dispatchTabSelected(tab.getPosition(), listener))
            {
                break;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
        // Not interested in this event
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
        // Not interested in this event
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        viewPager = binding.viewPager;
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void restoreState(Bundle savedInstanceState)
    {
        super.restoreState(savedInstanceState);

        restorePageIndex(savedInstanceState);
    }

    public void restorePageIndex(Bundle savedInstanceState)
    {
        if (savedInstanceState == null)
        {
            currentPage = 0;
            return;
        }

        int defaultPage = 0;

        // Same key that savePageIndex writes; a missing key gives page 0.
        currentPage = savedInstanceState.getInt("com.t101.android3.recon.current_page_index", defaultPage);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // The index is written before the superclass saves its own state.
        savePageIndex(savedInstanceState);

        super.onSaveInstanceState(savedInstanceState);
    }

    public void savePageIndex(Bundle savedInstanceState)
    {
        currentPage = getCurrentPageIndex();

        savedInstanceState.putInt("com.t101.android3.recon.current_page_index", currentPage);
    }

    public void addListener(TabbedListFragmentListener listener)
    {
        if (listeners == null)
        {
            listeners = new ArrayList<>();
        }

        // Duplicates are kept, so a listener added twice is offered a tab twice; removeListener
        // drops one occurrence.
        listeners.add(listener);
    }

    public void removeListener(TabbedListFragmentListener listener)
    {
        if (listeners == null)
        {
            return;
        }

        listeners.remove(listener);
    }
}
