/*
 * Gives EventsPresenter one page of events from the shared event-list call, with the page size and
 * a true flag.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.model.ApiEventListItem;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;

public class PastEventPresenter extends EventsPresenter {

    @Override protected Single<Response<ArrayList<ApiEventListItem>>> fetchEvents(int page) {
        return eventService.getEventList(page, getPageSize(), true);
    }
}
