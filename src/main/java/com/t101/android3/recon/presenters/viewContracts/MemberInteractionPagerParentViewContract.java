/*
 * The parent of a pager, told about relationship changes as an action code with its parameters.
 */
package com.t101.android3.recon.presenters.viewContracts;

import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;

public interface MemberInteractionPagerParentViewContract {

    void onRelationshipChanged(int actionCode, RelationshipParameters parameters);

}
