/*
 * Gives the member-list base class one page of the user's favourites, passing the shared page size
 * and a true flag to the service.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.model.ApiProfileListItem;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;

public class OnlineFavouritePresenter extends MemberListPresenter {

    @Override protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int page) {
        return memberListApiService.getMyFavourites(page, getPageSize(), true);
    }

}
