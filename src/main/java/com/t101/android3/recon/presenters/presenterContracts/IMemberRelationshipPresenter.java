/*
 * Each method builds a dialog click listener for one relationship case (friend, stranger,
 * cancelling a friend request, or favourite) from the RelationshipParameters it is given.
 */
package com.t101.android3.recon.presenters.presenterContracts;

import android.content.DialogInterface;

import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;

public interface IMemberRelationshipPresenter {

    DialogInterface.OnClickListener friendOptionsListener(RelationshipParameters pm);
    DialogInterface.OnClickListener strangerOptionsListener(RelationshipParameters pm);
    DialogInterface.OnClickListener cancelFriendRequestListener(RelationshipParameters pm);
    DialogInterface.OnClickListener favouriteOptionsListener(RelationshipParameters pm);

}
