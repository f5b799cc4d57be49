/*
 * Supplies MemberListPresenter with pages of an event's attendees, reading the event id from the
 * attached WhoIsGoingViewContract.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.presenters.viewContracts.WhoIsGoingViewContract;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;

/**
 * List attendees
 */
public class WhoIsGoingPresenter extends MemberListPresenter {

    /**
     * Returns -1 when no view is attached. requestMembers treats that the same as no event.
     */
    private int getEventId() {
        if (view == null || view.get() == null) {
            return -1;
        }

        WhoIsGoingViewContract viewContract = ((WhoIsGoingViewContract)view.get());

        return viewContract.getEventId();
    }

    @Override
    protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int desiredPage) {
        // No attached view yields -1, and any id of 0 or below takes this branch. An empty
        // successful list is returned at once, with no network call.
        if (getEventId() <= 0) {
            return Single.just(Response.success(new ArrayList<ApiProfileListItem>()));
        }

        return memberListApiService.getEventAttendees(getEventId(), desiredPage, getPageSize());
    }
}
