/*
 * Relationship state while a friend request is pending. Instead of an options list it asks a
 * yes/no question about removing the request, with the presenter's cancel listener passed for the
 * answer.
 */
package com.t101.android3.recon.model.memberRelationship;

import android.content.DialogInterface;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.presenters.presenterContracts.IMemberRelationshipPresenter;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionViewContract;

public class PendingFriendRequest extends Favourite {

    public PendingFriendRequest(final int profileLevel) {
        super(profileLevel);
    }

    @Override
    public void showOptionsDialog(final MemberInteractionViewContract view,
                                  final IMemberRelationshipPresenter presenter, final RelationshipParameters args) {
        final DialogInterface.OnClickListener listener = presenter.cancelFriendRequestListener(args);

        // -1 is passed as the title, the same no-title value Stranger uses.
        DialogHelper.showConfirmationDialogRes(view.getContext(), -1, R.string.RemovePendingFriendRequest,
                R.string.Yes, R.string.No, listener, null);
    }
}
