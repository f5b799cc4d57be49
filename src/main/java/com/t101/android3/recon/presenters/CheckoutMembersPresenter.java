package com.t101.android3.recon.presenters;

import com.t101.android3.recon.model.ApiProfileListItem;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;

public class CheckoutMembersPresenter extends MemberListPresenter {

    @Override
    protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int pageNumber) {
        // Unlike the other lists, this request is scoped to getMemberId() as well as to page
        // number and size.
        return memberListApiService.getMoreCheckOutTheseMembers(getMemberId(), pageNumber, getPageSize());
    }
}
