/*
 * Supplies the shared member list paging with pages from getMyFavourites, using the presenter's
 * page size and false as the final argument.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.model.ApiProfileListItem;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;

public class AllFavouritesPresenter extends MemberListPresenter {

    @Override
    protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int pageNumber) {
        return memberListApiService.getMyFavourites(pageNumber, getPageSize(), false);
    }
}
