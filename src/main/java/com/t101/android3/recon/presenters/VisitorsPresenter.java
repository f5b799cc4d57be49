/*
 * Supplies MemberListPresenter with one page of the user's visitors, requesting desiredPage at
 * getPageSize().
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.model.ApiProfileListItem;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;

/**
 * List visitors
 */
public class VisitorsPresenter extends MemberListPresenter {

    @Override
    protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int desiredPage) {
        return memberListApiService.getMyVisitors(desiredPage, getPageSize());
    }
}
