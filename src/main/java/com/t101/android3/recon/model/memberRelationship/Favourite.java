/*
 * Relationship state for a member who is a favourite. Its options dialog uses the favourite title
 * and the favourite-change options from resources, and it routes taps to the presenter's favourite
 * listener. The profile level and the isPremium check come from Stranger.
 */
package com.t101.android3.recon.model.memberRelationship;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.t101.android3.recon.R;
import com.t101.android3.recon.helpers.DialogHelper;
import com.t101.android3.recon.presenters.presenterContracts.IMemberRelationshipPresenter;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionViewContract;

public class Favourite extends Stranger {

    public Favourite(final int profileLevel) {
        super(profileLevel);
    }

    @Override
    public void showOptionsDialog(final MemberInteractionViewContract view,
                                  final IMemberRelationshipPresenter presenter, final RelationshipParameters args) {
        final Resources res = view.getContext().getResources();

        final int title = R.string.IsFavourite;
        final String[] options = res.getStringArray(R.array.ChangeFavouriteOptions);
        // The presenter builds the listener from args, so the presenter decides what each option
        // index does for that profile.
        final DialogInterface.OnClickListener listener = presenter.favouriteOptionsListener(args);

        DialogHelper.showOptionsDialog(view.getContext(), title, options, listener);
    }
}
