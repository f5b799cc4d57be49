/*
 * Builds the three-page settings pager: Account at position 0, Preferences at 1 and Privacy at 2.
 * Titles come from the application's string resources, and each page is created by class name
 * through Fragment.instantiate. The Preferences page class sits in this same package, which is why
 * it needs no import.
 */
package com.t101.android3.recon.adapters.viewPagers;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragments.T101AccountSettingsFragment;
import com.t101.android3.recon.fragments.T101PrivacySettingsFragment;

public class SettingsPagerAdapter extends T101PagerAdapter {

    public SettingsPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public int getCount()
    {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {

        Application app;
        int resInt;

        switch (position)
        {
            // The cases are listed out of order, but position 0 and any unknown position share the
            // final branch, giving the Account title.
            case 1:
                resInt = R.string.Preferences;
                app = T101Application.getInstance();
                break;
            case 2:
                resInt = R.string.Privacy;
                app = T101Application.getInstance();
                break;
            case 0:
            default:
                resInt = R.string.Account;
                app = T101Application.getInstance();
                break;
        }

        return app.getString(resInt);
    }


    @Override
    public Fragment getItem(int position)
    {
        Class<?> c;
        Context ctx;
        switch (position)
        {
            case 1:
                ctx = T101Application.getInstance().getContext();
                c = T101PreferencesSettingsFragment.class;
                break;
            case 2:
                ctx = T101Application.getInstance().getContext();
                c = T101PrivacySettingsFragment.class;
                break;
            case 0:
            default:
                ctx = T101Application.getInstance().getContext();
                c = T101AccountSettingsFragment.class;
                break;
        }

        // The arguments bundle is null, so none of these settings fragments receives arguments
        // from the pager.
        return Fragment.instantiate(ctx, c.getName(), null);
    }
}
