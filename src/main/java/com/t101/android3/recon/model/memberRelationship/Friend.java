/*
 * Relationship state for a friend. It extends Favourite but overrides the dialog with the friend
 * title, the friend-change options and the presenter's friend listener, so none of Favourite's
 * dialog code runs. Profile level handling is inherited unchanged.
 */
package com.t101.android3.recon.model.memberRelationship;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.presenters.presenterContracts.IMemberRelationshipPresenter;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionViewContract;

public class Friend extends Favourite {

    public Friend(final int profileLevel) {
        super(profileLevel);
    }

    @Override
    public void showOptionsDialog(final MemberInteractionViewContract view,
                                  final IMemberRelationshipPresenter presenter, final RelationshipParameters args) {
        final Resources res = view.getContext().getResources();

        final int title = R.string.IsFriend;
        // Options come from a string array resource, so their order must match the indices the
        // friend listener handles.
        final String[] options = res.getStringArray(R.array.ChangeFriendOptions);
        final DialogInterface.OnClickListener listener = presenter.friendOptionsListener(args);

        DialogHelper.showOptionsDialog(view.getContext(), title, options, listener);
    }
}
