package com.t101.android3.recon.presenters;

import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.ConversationsViewContract;

/**
 * Reloads the sent conversations from the view's last date each time the screen resumes.
 */
public class SentPresenter extends ConversationsPresenter {

    @Override
    public void onResume() {
        super.onResume();
        final ConversationsViewContract contract = (ConversationsViewContract) view.get();
        if(contract == null) return;
        refreshFrom(contract.getLastDate());
    }

    @Override
    public void setUp(BasicViewContract view) {
        super.setUp(view);
        // The check runs after super.setUp, so the view is already set up when the
        // exception is thrown for a view of the wrong type.
        if (!(view instanceof ConversationsViewContract)) {
            throw new IllegalStateException(String.format("%1$s needs a %2$s",
                    SentPresenter.class.getSimpleName(),
                    ConversationsViewContract.class.getSimpleName()));
        }
    }
}
