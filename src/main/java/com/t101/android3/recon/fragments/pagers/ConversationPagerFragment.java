/*
 * Hosts the Messages pager with inbox and sent tabs. It supplies a single
 * ConversationsPagerAdapter created on first use, and passes tab reselection only to the list
 * fragment that matches the tab.
 */
package com.t101.android3.recon.fragments.pagers;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.t101.android3.recon.R;
import com.t101.android3.recon.adapters.viewPagers.ConversationsPagerAdapter;
import com.t101.android3.recon.fragments.InboxFragment;
import com.t101.android3.recon.fragments.SentFragment;
import com.t101.android3.recon.fragments.T101PagerFragment;
import com.t101.android3.recon.listeners.TabbedListFragmentListener;

/*
This class represents the ConversationsPager fragment that handles the inbox and sent tabs
 */
public class ConversationPagerFragment extends T101PagerFragment
{
    private ConversationsPagerAdapter conversationsAdapter;

    @Override
    protected void setupView() {
        setScreenTitle(R.string.Messages);
    }

    @Override
    protected FragmentStatePagerAdapter createPagerAdapter() {
        // The adapter is built once for each fragment instance and reused on later calls.
        if (conversationsAdapter == null)
        {
            conversationsAdapter = new ConversationsPagerAdapter(getChildFragmentManager());
        }

        return conversationsAdapter;
    }

    @Override
    protected boolean dispatchTabSelected(int i, TabbedListFragmentListener l)
    {
        // Returns true only for tab 0 with an InboxFragment or tab 1 with a SentFragment. Any
        // other pairing or index returns false without notifying the listener.
        switch(i){
            case 0:
                if (l instanceof InboxFragment)
                {
                    l.onTabSelected();
                    return true;
                }
                return false;
            case 1:
                if (l instanceof SentFragment)
                {
                    l.onTabSelected();
                    return true;
                }
            // A tab 1 listener that is not a SentFragment falls through to here and gets false.
            default:
                return false;
        }
    }
}
