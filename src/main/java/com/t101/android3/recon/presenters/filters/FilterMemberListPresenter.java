/*
 * Presents a member's profile filter: it loads the saved filter from the profile filter service,
 * caches it and hands it to the view, sends edits back with defaults stripped, and re-caches the
 * server's reply. It also supplies the interest list and the fixed visitor-period and visitor-show
 * choices for the option screens. Network calls run on the io scheduler with callbacks on the
 * Android main thread, and each success callback checks for an attached view before using it. The
 * fetch and update subscriptions are kept in fields so attaching a new view cancels any still in
 * flight, and the member id for each request is read from the view at call time.
 */
package com.t101.android3.recon.presenters.filters;

import android.content.res.Resources;
import android.util.Log;

import com.t101.android3.recon.R;
import com.t101.android3.recon.components.presenters.DaggerFilterMemberListComponent;
import com.t101.android3.recon.connectors.ProfileFilterCache;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.CommonHelpers;
import com.t101.android3.recon.model.ApiProfileInterest;
import com.t101.android3.recon.model.FilterSingleSelectOption;
import com.t101.android3.recon.model.ProfileFilter;
import com.t101.android3.recon.model.VisitorPeriodSelectOption;
import com.t101.android3.recon.modules.presenters.FilterMemberListModule;
import com.t101.android3.recon.presenters.T101Presenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.FilterMemberListViewContract;
import com.t101.android3.recon.presenters.viewContracts.FilterOptionViewContract;
import com.t101.android3.recon.repositories.services.IInterestsService;
import com.t101.android3.recon.repositories.services.IProfileFilterService;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FilterMemberListPresenter extends T101Presenter {

    /**
     * Filled in by the members injector during injectDependencies; package-private so that
     * injector, in the same package, can assign them.
     */
    IProfileFilterService profileFilterService;
    ProfileFilterCache profileFilterCache;
    IInterestsService interestsService;

    /**
     * Held only so attachView can cancel the last fetch and update started by this presenter.
     */
    private Subscription fetchSubscription;
    private Subscription updateSubscription;

    /**
     * Returns the attached view's member profile id, or -1 when no view is attached; that -1 is
     * then passed to the service as is.
     */
    private int currentMemberId(){
        int currentMemberId =-1;
        if (getView() != null){
            currentMemberId = getView().getMemberProfileId();
        }
        return currentMemberId;
    }

    @Override
    public void attachView(BasicViewContract view){
        super.attachView(view);
        // Cancels requests started for an earlier view so their callbacks don't deliver old
        // results to the newly attached one.
        unsubscribeQuietly(fetchSubscription);
        unsubscribeQuietly(updateSubscription);
    }

    public void updateFilter(ProfileFilter profileFilter) {
        // The server receives the stripDefaults form of the filter, while the cache is later
        // filled from the server's reply rather than from this input.
        ProfileFilter inputFilter = profileFilter.stripDefaults();
        this.updateSubscription = profileFilterService.updateProfileFilter(currentMemberId(), inputFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ProfileFilter>>() {
                    @Override
                    public void call(Response<ProfileFilter> profileFilterResponse) {
                        if (getView() == null){
                            return;
                        }
                        // isSuccessful covers any 2xx code; any other code is wrapped, with the
                        // whole response, into a RestApiException for the view.
                        if (profileFilterResponse.isSuccessful()){

                            ProfileFilter savedFilter = profileFilterResponse.body();
                            // The cache is updated before the view is told, so it already holds
                            // the server's copy when onFilterSaved runs.
                            cacheFilter(savedFilter);

                            getView().onFilterSaved(profileFilterResponse.body());
                        } else {
                            FilterMemberListViewContract view = getView();
                            RestApiException apiEx = new RestApiException(profileFilterResponse);
                            view.showError(apiEx);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures with no HTTP response at all end here and reach the view as a
                        // RestApiException built from the throwable.
                        if (getView() == null){
                            return;
                        }
                        FilterMemberListViewContract view = getView();
                        RestApiException apiEx = new RestApiException(throwable);
                        view.showError(apiEx);
                    }
                });
    }

    /**
     * Fetches the interest list for the filter options, falling back to
     * CommonHelpers.loadSiteInterests on a non-2xx reply or a failed call, so the view still gets
     * a list. Only a view implementing FilterOptionViewContract receives it. This subscription
     * isn't stored, so attachView does not cancel it.
     */
    public void loadInterests(){
        try {
            Single<Response<ArrayList<ApiProfileInterest>>> interestsRequest = interestsService.get();

            interestsRequest.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Response<ArrayList<ApiProfileInterest>>>() {
                        @Override
                        public void call(Response<ArrayList<ApiProfileInterest>> response) {
                            if (getView() == null){
                                return;
                            }
                            ArrayList<ApiProfileInterest> interests;
                            if (response.isSuccessful()){
                                interests = response.body();
                            } else {
                                 interests = CommonHelpers.loadSiteInterests();
                            }

                            if (!(getView() instanceof FilterOptionViewContract)){
                                return;
                            }

                            ((FilterOptionViewContract)getView()).showFilterOptions(interests);

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // No separate null check is needed here: instanceof is false for a
                            // null view, so a detached presenter returns early.
                            if (!(getView() instanceof FilterOptionViewContract)){
                                return;
                            }
                            ArrayList<ApiProfileInterest> interests = CommonHelpers.loadSiteInterests();
                            ((FilterOptionViewContract)getView()).showFilterOptions(interests);
                        }
                    });

        } catch (Exception ex){
            // Catches exceptions raised synchronously while the request is created or subscribed;
            // errors during the request itself go to the error action above instead.
            Log.e("Filters", "Unable to retrieve filter", ex);
        }
    }

    /**
     * @return The cached filter
     */
    public ProfileFilter getCachedFilter(){
        return profileFilterCache.get();
    }

    /**
     * On success the cache is replaced first, then the view clears its reload flag and applies the
     * same response body, so the cache already matches what the view shows.
     */
    public void loadFilter(){
           this.fetchSubscription = profileFilterService.get(currentMemberId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Response<ProfileFilter>>() {
                           @Override
                           public void call(Response<ProfileFilter> profileFilterResponse) {
                               if (isSuccessfulResponse(profileFilterResponse)) {
                                   // Cache the result
                                   profileFilterCache.replace(profileFilterResponse.body());

                                   if (getView() != null) {
                                       getView().setReloadPending(false);
                                       getView().applyFilter(profileFilterResponse.body());
                                   }
                               } else {
                                   if (getView() != null){
                                       // A null response is dropped without showing any error.
                                       if (profileFilterResponse == null){
                                           return;
                                       }
                                       // Non-200 codes and 200 replies with no body both end up
                                       // here, reported only by the response's message.
                                       getView().showError(
                                               new RestApiException(profileFilterResponse.message()));
                                   }
                               }
                           }
                       }, new Action1<Throwable>() {
                           @Override
                           public void call(Throwable throwable) {
                               if (getView() == null){
                                   return;
                               }
                               getView().showError(new RestApiException(throwable));
                           }
                       });

    }

    /**
     * Stricter than Response.isSuccessful: only exactly 200 with a non-null body counts, so for
     * example a 204 No Content is treated as a failure.
     */
    private boolean isSuccessfulResponse(Response<ProfileFilter> response) {
        return response != null
                && response.code() == HttpURLConnection.HTTP_OK
                && response.body() != null;
    }

    @Override
    public FilterMemberListViewContract getView(){
        return (FilterMemberListViewContract) super.getView();
    }

    /**
     * Builds the six travel-plan period choices in display order, from here now up to within 90
     * days, labelled from the view context's string resources; only the 14-day entry is built with
     * the extra true flag.
     */
    public ArrayList<FilterSingleSelectOption> visitorPeriodOptions() {
        Resources res = getViewContext().getResources();
        ArrayList<FilterSingleSelectOption> opts = new ArrayList<>();
        opts.add(new VisitorPeriodSelectOption(
                ProfileFilterCache.travelPlanPeriodOne, res.getString(R.string.VisitorHereNow)));
        opts.add(new VisitorPeriodSelectOption(
                ProfileFilterCache.travelPlanPeriodTwo, res.getString(R.string.VisitorWithin7Days)));
        opts.add(new VisitorPeriodSelectOption(
                ProfileFilterCache.travelPlanPeriodThree, res.getString(R.string.VisitorWithin14Days), true));
        opts.add(new VisitorPeriodSelectOption(
                ProfileFilterCache.travelPlanPeriodFour, res.getString(R.string.VisitorWithin30Days)));
        opts.add(new VisitorPeriodSelectOption(
                ProfileFilterCache.travelPlanPeriodFive, res.getString(R.string.VisitorWithin60Days)));
        opts.add(new VisitorPeriodSelectOption(
                ProfileFilterCache.travelPlanPeriodSix, res.getString(R.string.VisitorWithin90Days)));
        return opts;
    }

    /**
     * Display order is Show, Only show, Don't show, which uses keys travelPlanTypeOne, travelPlanTypeThree, travelPlanTypeTwo.
     * Keep the keys with their labels if the order changes.
     */
    public ArrayList<FilterSingleSelectOption> visitorShowOptions() {
        // Only the first option, Show, is built with the true flag.
        Resources res = getViewContext().getResources();
        ArrayList<FilterSingleSelectOption> opts = new ArrayList<>();
        opts.add(new FilterSingleSelectOption(
                ProfileFilterCache.travelPlanTypeOne, res.getString(R.string.VisitorShow),true
        ));
        opts.add(new FilterSingleSelectOption(
                ProfileFilterCache.travelPlanTypeThree, res.getString(R.string.VisitorOnlyShow)
        ));

        opts.add(new FilterSingleSelectOption(
                ProfileFilterCache.travelPlanTypeTwo, res.getString(R.string.VisitorDontShow)
        ));

        return opts;
    }

    @Override
    public void injectDependencies() {
        // Builds the component with a module fed by the app settings and injects this presenter,
        // filling the service and cache fields that every network method depends on.
        DaggerFilterMemberListComponent
                .builder()
                .filterMemberListModule(new FilterMemberListModule(getAppSettings()))
                .build()
                .inject(this);
    }

    /**
     * Creates a fresh ProfileFilter with only the active flag set and passes it to the cache's
     * replace, returning what replace returns; no other field of the previously cached filter is
     * copied into this new object.
     */
    public ProfileFilter saveActiveFilter (boolean isActive){
        ProfileFilter profileFilter = new ProfileFilter();
        profileFilter.setActive(isActive);
        return profileFilterCache.replace(profileFilter);
    }

    /**
     * Used by updateFilter after a successful save, and callable directly to store a filter the
     * view has built.
     */
    public ProfileFilter cacheFilter(ProfileFilter filter){
        return profileFilterCache.replace(filter);
    }
}
