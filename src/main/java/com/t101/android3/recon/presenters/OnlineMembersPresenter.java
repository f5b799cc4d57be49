/*
 * Lists online members for a stored location and reports an online total read from a response
 * header. The location comes from an ApiLocationCache and is reloaded on injectDependencies and
 * onResume; a null value or a negative Id means no location is set. requestMembers chooses among
 * three requests: an empty successful list when there is no location, page 0 filtered by date when
 * the view supplies a last-online date, or the plain paged request otherwise.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.connectors.ApiLocationCache;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiLocationCount;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.presenters.viewContracts.OnlineMembersViewContract;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.Headers;

import retrofit2.Response;

import rx.Single;

public class OnlineMembersPresenter extends MemberListPresenter {

    private ApiLocationCount locationCount;

    private void setLocationCount(ApiLocationCount count){
        this.locationCount = count;
    }

    private ApiLocationCache getLocationCache(){
        // Built on first use, so every caller gets a cache object instead of null.
        if(locationCache == null){
            locationCache = new ApiLocationCache();
        }
        return locationCache;
    }

    public ApiLocationCount getLocationCount(){
        // A negative Id counts as unset, so the cache is read again in case a location has been
        // stored since.
        if(locationCount == null || locationCount.Id < 0){
            locationCount = getLocationCache().get();
        }

        return locationCount;
    }

    @Override public OnlineMembersViewContract getView(){
        return (OnlineMembersViewContract) super.getView();
    }

    public boolean hasLocation(){
        return getLocationCount() != null && getLocationCount().Id >= 0;
    }

    @Override protected void onResponseHeaders(Headers headers, boolean hasPayload){
        super.onResponseHeaders(headers, hasPayload);

        // Without headers or without a payload the online count is left unchanged.
        if(headers == null || headers.size() <= 0) return;
        if (!hasPayload) return;

        final String header = "X-ListCount";
        String value = headers.get(header);
        // A missing header yields null, and parseInt then throws; the exception is logged and the
        // count is not shown.
        try{
            int onlineCount = Integer.parseInt(value);
            getView().showOnlineCount(onlineCount);
        } catch (Exception ex){
            DebugHelper.logVerbose("Unable to parse int from list count header on Online Presenter");
        }
    }

    @Override
    public void refresh(int page) {
        // Skips the request while the base class is still loading a page.
        if(loading) return;
        super.refresh(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        setLocationCount(getLocationCache().get());
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        setLocationCount(getLocationCache().get());
    }

    @Override
    protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int page) {
        // An empty success is returned instead of an error, so the base class treats it as an
        // empty page.
        if(!hasLocation()) return Single.just(Response.success((new ArrayList<ApiProfileListItem>())));

        // Without a view there is no date filter, so the plain paged request is used.
        if (getView() == null) {
            return memberListApiService.getOnlineMembersByLocation(getLocationCount().Id, page, getPageSize());
        }

        Date dateFilter = getView().getLastOnlineDate();
        if (dateFilter != null) {
            // The page is fixed at 0 because the date filter, not the page number, picks which
            // members come back.
            return memberListApiService.getOnlineMembersBefore(getLocationCount().Id, 0, getPageSize(), RestApiHelper.formatUtcDate(dateFilter));
        }

        return memberListApiService.getOnlineMembersByLocation(getLocationCount().Id, page, getPageSize());
    }
}
