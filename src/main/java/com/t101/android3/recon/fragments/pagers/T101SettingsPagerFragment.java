/*
 * Hosts the settings pages in a ViewPager, ties them to the tab layout owned by
 * T101SettingsActivity and forwards footer link actions to the host activity. The adapter is built
 * in onCreate and attached in onViewCreated, which then gives each tab a custom title view. After
 * the tabs are set up, a flag in the saved state can open the email update or contact support flow
 * right away. On first creation the flag is read from the arguments.
 */
package com.t101.android3.recon.fragments.pagers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101SettingsActivity;
import com.t101.android3.recon.adapters.viewPagers.SettingsPagerAdapter;
import com.t101.android3.recon.adapters.viewPagers.T101PagerAdapter;
import com.t101.android3.recon.databinding.ViewPagerBinding;
import com.t101.android3.recon.interfaces.CustomerSupportOptionsProvider;
import com.t101.android3.recon.interfaces.IFooterLinksProvider;

public class T101SettingsPagerFragment extends Fragment
        implements
        IFooterLinksProvider {

    protected T101PagerAdapter pagerAdapter;
    protected ViewPager viewPager;

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private ViewPagerBinding binding;

    private CustomerSupportOptionsProvider getSupportOptionsProvider() {
        // Casts the host activity, so the host must implement CustomerSupportOptionsProvider; it
        // is null when the fragment is detached.
        return ((CustomerSupportOptionsProvider) getActivity());
    }

    private boolean isChangeEmailRequested(Bundle savedInstanceState) {
        // A null bundle or a missing key counts as not requested.
        return savedInstanceState != null && savedInstanceState.getBoolean("com.t101.android3.recon.change_email", false);
    }

    private boolean isContactSupportRequested(Bundle savedInstanceState) {
        return savedInstanceState != null && savedInstanceState.getBoolean("com.t101.android3.recon.contact_support", false);
    }

    private void setupTabTitles() {
        T101SettingsActivity activity = (T101SettingsActivity) getActivity();
        if (activity == null || activity.getTabLayout() == null)
            return;

        // Tab i gets the title of adapter page i, so this must run after setupWithViewPager has
        // created the tabs.
        for (int i = 0, count = activity.getTabLayout().getTabCount(); i < count; i++) {
            TabLayout.Tab tab = activity.getTabLayout().getTabAt(i);
            if (tab == null)
                continue;

            // Inflated without a parent; setCustomView attaches it to the tab.
            View view = getLayoutInflater().inflate(R.layout.tab_title, null);

            TextView titleView = view.findViewById(R.id.tabTitle);
            // If the layout has no tabTitle view, the tab keeps its default view.
            if (titleView == null)
                continue;

            CharSequence title = pagerAdapter.getPageTitle(i);
            titleView.setText(title);

            tab.setCustomView(view);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewPagerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view hierarchy; binding must not be
        // used again before the next onCreateView.
        binding = null;
    }

    @Override
    public void openThirdPartyLicenses() {
        FragmentActivity activity = getActivity();
        // Does nothing unless the host is a T101SettingsActivity.
        if (activity == null || (!(activity instanceof T101SettingsActivity)))
            return;

        ((T101SettingsActivity) getActivity()).openThirdPartyLicenses();
    }

    @Override
    public void openCustomerSupport() {
        CustomerSupportOptionsProvider provider = getSupportOptionsProvider();
        if (provider == null)
            return;

        provider.onContactSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, so the same adapter is reused when the view is recreated.
        pagerAdapter = new SettingsPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = binding.viewPager;
        viewPager.setAdapter(pagerAdapter);

        // Keeps up to five pages on each side alive, so switching tabs does not recreate settings
        // pages.
        viewPager.setOffscreenPageLimit(5);

        T101SettingsActivity activity = (T101SettingsActivity) getActivity();
        if (activity == null)
            return;

        TabLayout tabLayout = activity.getTabLayout();
        if (tabLayout == null)
            return;

        // Fills the tab layout from the adapter and links selection both ways; setupTabTitles
        // below depends on these tabs existing.
        tabLayout.setupWithViewPager(viewPager);

        setupTabTitles();

        // Email update takes precedence: with both change_email and contact_support true, only
        // openUpdateEmail runs.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        if (isChangeEmailRequested(bundle)) {
            CustomerSupportOptionsProvider provider = getSupportOptionsProvider();
            if (provider == null)
                return;

            provider.openUpdateEmail();
        }else if (isContactSupportRequested(bundle)){
            CustomerSupportOptionsProvider provider = getSupportOptionsProvider();
            if (provider == null)
                return;

            provider.onContactSupport();
        }
    }
}
