package com.t101.android3.recon.fragments;

import com.t101.android3.recon.T101Application;

public abstract class PollSensitiveMemberListFragment extends MembersFragment {

    @Override
    public void onResume() {
        super.onResume();

        // A new visitor count above zero makes every resume call showMessage with null.
        if (T101Application.getInstance().getNewVisitorCount() > 0) {
            showMessage(null);
        }
    }

    @Override
    public void showMessage(String message) {
        // The superclass handles the message first, then the two calls below run.
        super.showMessage(message);
        createAdapter().notifyDataSetChanged();
        startPostponedEnterTransition();
    }
}
