/*
 * Loads one page of recommended members for the signed-in profile id, sized by the app settings
 * page size or 25 when none are available.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.model.ApiProfileListItem;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;

public class RecommendedMembersPresenter extends MemberListPresenter {
    @Override
    protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int pageNumber) {
        return memberListApiService.getMoreRecommendedMembers(getMemberId(), pageNumber, getPageSize());
    }
}
