/*
 * Relationship state for a guest. Unlike the Stranger family it holds no profile level, and each
 * options request ends in the view's restricted-action dialog without using the presenter or args.
 */
package com.t101.android3.recon.model.memberRelationship;

import com.t101.android3.recon.model.memberRelationship.contracts.IMemberRelationship;
import com.t101.android3.recon.presenters.presenterContracts.IMemberRelationshipPresenter;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionViewContract;

public class Guest implements IMemberRelationship {

    /**
     * A guest gets no options dialog; the view shows the restricted-action dialog.
     */
    @Override
    public void showOptionsDialog(final MemberInteractionViewContract view,
                                  final IMemberRelationshipPresenter presenter, final RelationshipParameters args) {
        view.showRestrictedActionDialog();
    }
}
