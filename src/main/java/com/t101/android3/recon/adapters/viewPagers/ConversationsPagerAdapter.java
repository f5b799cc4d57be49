/*
 * Supplies a two-page conversations pager: position 0 is the Messages tab backed by InboxFragment,
 * and position 1 is the Sent tab backed by SentFragment, with titles read from string resources
 * through the application instance.
 */
package com.t101.android3.recon.adapters.viewPagers;

import androidx.fragment.app.FragmentManager;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.fragments.ConversationsFragment;
import com.t101.android3.recon.fragments.InboxFragment;
import com.t101.android3.recon.fragments.SentFragment;

public class ConversationsPagerAdapter extends T101PagerAdapter {

    public ConversationsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int resInt;
        // Any position other than 1 falls through to the first page, so titles and fragments stay
        // paired even for out-of-range positions.
        switch (position) {
            case 0:
            default:
                resInt = R.string.Messages;
                break;
            case 1:
                resInt = R.string.Sent;
                break;
        }
        return T101Application.getInstance().getResources()
                .getString(resInt);
    }

    @Override
    public ConversationsFragment getItem(int position) {
        // The return type is narrowed to ConversationsFragment, so both page fragments must share
        // that supertype; each call creates a new instance.
        ConversationsFragment fragment;
        switch (position) {
            case 0:
            default: {
                fragment = InboxFragment.newInstance();
                break;
            }
            case 1: {
                fragment = SentFragment.newInstance();
                break;
            }
        }

        return fragment;
    }
}
