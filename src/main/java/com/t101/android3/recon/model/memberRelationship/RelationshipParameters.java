/*
 * Bundles what relationship listeners need about a target member: the profile id, an alert id and,
 * optionally, the short profile. Instances are built from a list item, a full profile or a short
 * profile. Only the short-profile factory sets a caller-given alert id and stores the profile; the
 * other two use an empty alert id and null.
 */
package com.t101.android3.recon.model.memberRelationship;

import com.t101.android3.recon.model.ApiProfile;
import com.t101.android3.recon.model.ApiProfileShort;
import com.t101.android3.recon.model.viewObjects.MemberListItem;

public class RelationshipParameters {

    private String alertId;
    private int profileId;
    private ApiProfileShort profileShort;

    private RelationshipParameters(final int profileId, final String alertId, final ApiProfileShort profileShort) {
        this.setProfileId(profileId);
        this.setAlertId(alertId);
        this.setProfileShort(profileShort);
    }

    public RelationshipParameters(final MemberListItem item) {
        this(item.getId(), "", null);
    }

    public static RelationshipParameters create(final ApiProfile profile) {

        return new RelationshipParameters(profile.Id, "", null);
    }

    public static RelationshipParameters create(final ApiProfileShort profile, final String alertId) {

        // The profile must be non-null because its ProfileId is read; alertId is stored as given,
        // even if null.
        return new RelationshipParameters(profile.ProfileId, alertId, profile);
    }

    private void setProfileId(final int id) {
        this.profileId = id;
    }

    public String getAlertId() {
        return this.alertId;
    }

    public int getProfileId() {
        return this.profileId;
    }

    public ApiProfileShort getProfileShort() {
        return this.profileShort;
    }

    public void setAlertId(final String alertId) {
        this.alertId = alertId;
    }

    public void setProfileShort(final ApiProfileShort profileShort) {
        this.profileShort = profileShort;
    }
}
