package com.t101.android3.recon.fragments;

import com.t101.android3.recon.T101Application;

public abstract class PollSensitiveMemberListFragment extends MembersFragment {

    @Override
    public void onResume() {
        super.onResume();

        // A new visitor count above zero makes every resume call resetList with null.
        if (T101Application.getInstance().getNewVisitorCount() > 0) {
            resetList(null);
        }
    }

    @Override
    public void resetList(String message) {
        // The superclass handles the message first, then the two calls below run.
        super.resetList(message);
        createAdapter().notifyDataSetChanged();
        startPostponedEnterTransition();
    }
}
