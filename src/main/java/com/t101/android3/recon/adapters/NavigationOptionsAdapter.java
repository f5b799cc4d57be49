/*
 * Shows navigation options in a RecyclerView and picks one of four holder types for each row.
 * getItemViewType compares each option's feature tag with two integer resources, then checks for
 * NavigationWithHeaderOption, and onCreateViewHolder inflates the layout that matches the returned
 * code. The list given to the constructor is kept by reference and changed in place. The badge and
 * upgrade setters each find the first option with a given tag, update it, and call
 * notifyItemChanged with the option as payload so that only that row rebinds. Every holder
 * receives the same listener.
 */
package com.t101.android3.recon.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.model.AppUpgradeNavigationOption;
import com.t101.android3.recon.model.NavigationOption;
import com.t101.android3.recon.model.NavigationWithHeaderOption;
import com.t101.android3.recon.viewHolders.AppUpgradeNavOption;
import com.t101.android3.recon.viewHolders.MemberNameSearchOption;
import com.t101.android3.recon.viewHolders.NavigationHeaderViewHolder;
import com.t101.android3.recon.viewHolders.NavigationViewHolder;

import java.util.ArrayList;

public class NavigationOptionsAdapter extends RecyclerView.Adapter<NavigationViewHolder>
{
    /**
     * The constructor's list is assigned, not copied. Changes made to it elsewhere reach the
     * RecyclerView only when one of this adapter's notify calls runs.
     */
    private ArrayList<NavigationOption> options;
    private final NavigationViewHolder.NavigationOptionListener listener;

    public NavigationOptionsAdapter(ArrayList<NavigationOption> options,
                                    NavigationViewHolder.NavigationOptionListener listener)
    {
        this.options = options;
        this.listener = listener;
    }

    /**
     * Scans from index 0 and updates only the first option whose tag matches. If no option
     * matches, nothing changes and no notification is sent.
     */
    private void setBadgeCountByTag(int badgeCount, int featureTag)
    {
        for(int i=0;i<options.size();i++)
        {
            NavigationOption option = options.get(i);
            if(option.getFeatureTag() == featureTag)
            {
                option.setBadgeCount(badgeCount);
                notifyItemChanged(i, option);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position)
    {
        holder.bind(options.get(position));
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The cases mirror getItemViewType: 0 is member name search, 1 is app upgrade and 3 is the
        // header option. Everything else, which in practice is 2, gets the plain navigation row.
        switch (viewType)
        {
            case 0:
            {
                return new MemberNameSearchOption(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.member_name_search, parent, false),
                        listener);
            }
            case 1: {
                return new AppUpgradeNavOption(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.app_upgrade, parent, false),
                        listener);
            }
            case 3: {
                return new NavigationHeaderViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.navigation_with_header_view_option, parent, false),
                        listener);
            }
            default:
            {
                return new NavigationViewHolder(
                        LayoutInflater
                                .from(parent.getContext())
                                .inflate(R.layout.navigation_view_option, parent, false),
                        listener);
            }
        }

    }

    public void setNewsfeedBadgeCount (int badgeCount)
    {
        // Uses the literal tag 1001, not a resource value like the tags in getItemViewType.
        setBadgeCountByTag(badgeCount, 1001);
    }

    /**
     * Matches the first option that has tag 906 and is also an AppUpgradeNavigationOption. An
     * option with tag 906 of another class is passed over and the scan continues. options.set
     * writes the same object back at the same index, so the list's contents do not change.
     */
    public void setUpgradeProgress(int progress)
    {
        for(int i=0;i<options.size();i++)
        {
            NavigationOption option = options.get(i);
            if(option.getFeatureTag() == 906 && option instanceof AppUpgradeNavigationOption)
            {
                AppUpgradeNavigationOption upgradeOption = (AppUpgradeNavigationOption)option;
                upgradeOption.setProgress(progress);
                options.set(i, upgradeOption);
                notifyItemChanged(i, upgradeOption);
                break;
            }
        }
    }

    public void setMessagesBadgeCount (int badgeCount)
    {
        setBadgeCountByTag(badgeCount, 401);
    }

    /**
     * Uses the same search as setUpgradeProgress but only stores the size on the option before
     * notifying.
     */
    public void setUpgradeFileSize(long fileSize)
    {
        for(int i=0;i<options.size();i++)
        {
            NavigationOption option = options.get(i);
            if(option.getFeatureTag() == 906 && option instanceof AppUpgradeNavigationOption)
            {
                AppUpgradeNavigationOption upgradeOption = (AppUpgradeNavigationOption)option;
                upgradeOption.setFileSize(fileSize);
                notifyItemChanged(i, upgradeOption);
                break;
            }
        }
    }
    @Override
    public int getItemCount()
    {
        return options.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        NavigationOption item = options.get(position);
        // The tag values are read from the application's resources on every call, through the
        // application singleton rather than the parent's context.
        Resources resources = T101Application.getInstance().getResources();

        // The tag checks run before the header check. An option whose tag matches one of these
        // resources gets 0 or 1 even if it is a NavigationWithHeaderOption.
        if(item.getFeatureTag() == resources.getInteger(R.integer.MemberNameSearchTag))
        {
            return 0;
        }

        if(item.getFeatureTag() == resources.getInteger(R.integer.AppUpgradeTag))
        {
            return 1;
        }

        if (item instanceof NavigationWithHeaderOption)
        {
            return 3;
        }

        // There is no case for 2 in onCreateViewHolder, so it falls to default and gets the plain
        // navigation_view_option row.
        return 2;
    }
}
