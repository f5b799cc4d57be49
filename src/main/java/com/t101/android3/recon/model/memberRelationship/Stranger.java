/*
 * Base relationship state for a member with no friend or favourite link. It stores a profile level
 * code, checks it against ProfileLevel.Premium in isPremium, and shows an untitled dialog of
 * friend-and-favourite options wired to the presenter's stranger listener. Favourite, Friend and
 * PendingFriendRequest extend it and replace only the dialog.
 */
package com.t101.android3.recon.model.memberRelationship;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.t101.android3.recon.R;
import com.t101.android3.recon.enums.ProfileLevel;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.model.memberRelationship.contracts.IMemberRelationship;
import com.t101.android3.recon.presenters.presenterContracts.IMemberRelationshipPresenter;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionViewContract;

public class Stranger implements IMemberRelationship {

    private final int profileLevel;

    public Stranger(final int profileLevel) {
        this.profileLevel = profileLevel;
    }

    /**
     * Exact match on the code, so any other level, including an unknown one, is not premium.
     */
    public boolean isPremium() {
        return this.profileLevel == ProfileLevel.Premium.getCode();
    }

    @Override
    public void showOptionsDialog(final MemberInteractionViewContract view,
                                  final IMemberRelationshipPresenter presenter, final RelationshipParameters args) {
        final Resources res = view.getContext().getResources();

        // -1: no title resource
        final int title = -1;
        final String[] options = res.getStringArray(R.array.FriendAndFavouriteOptions);
        final DialogInterface.OnClickListener listener = presenter.strangerOptionsListener(args);

        DialogHelper.showOptionsDialog(view.getContext(), title, options, listener);
    }
}
