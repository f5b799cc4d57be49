/*
 * Static helper that assigns the presenter's package-private memberStatsService field, its only
 * injected dependency.
 */
package com.t101.android3.recon.presenters.editProfile;

import com.t101.android3.recon.dataAccessLayer.services.IMemberBasicStatsService;

public final class ProfileStatsPresenter_MembersInjector {
    public static void injectMemberBasicStatsService (ProfileStatsPresenter instance, IMemberBasicStatsService memberStatsService) {
        instance.memberStatsService = memberStatsService;
    }
}
