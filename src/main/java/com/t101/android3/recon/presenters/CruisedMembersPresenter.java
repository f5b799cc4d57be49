package com.t101.android3.recon.presenters;

import com.t101.android3.recon.model.ApiProfileListItem;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;

/**
 * Presenter class to handle member cruised events
 */
public class CruisedMembersPresenter extends MemberListPresenter {

    @Override
    protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers (int pageNumber) {
        // Paged the same way as the other member lists; only the endpoint differs.
        return memberListApiService
                .getWhoCruisedMe(pageNumber, getPageSize());
    }
}
