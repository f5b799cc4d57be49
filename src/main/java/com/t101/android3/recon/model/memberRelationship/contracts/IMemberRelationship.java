package com.t101.android3.recon.model.memberRelationship.contracts;

import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;
import com.t101.android3.recon.presenters.presenterContracts.IMemberRelationshipPresenter;
import com.t101.android3.recon.presenters.viewContracts.MemberInteractionViewContract;

/**
 * Public contract for logic concerned with Member Relationship functions e.g. Favourite/Unfavourite, Block etc.
 */
public interface IMemberRelationship {

	/**
	 * Takes parameters to determine which items to show in the dialog
	 * @param context the context to perform operations
	 * @param presenter the calling presenter
	 * @param parameters the relationship/member to apply options upon.
	 */
	void showOptionsDialog(MemberInteractionViewContract context, IMemberRelationshipPresenter presenter,
	                       RelationshipParameters parameters);
}
