/*
 * Specialises the member list for a name search. requestMembers reads the query from the attached
 * view and asks the API for one page of matching profiles. refresh is replaced so that a new
 * search cancels the one in flight instead of being ignored. The search subscription is kept
 * separately from the base class's page subscription.
 */
package com.t101.android3.recon.presenters;

import android.text.TextUtils;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.presenters.viewContracts.MemberNameSearchViewContract;
import com.t101.android3.recon.repositories.services.IMemberListApiService;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A presenter to show members based on searching
 */
public class MemberNameSearchPresenter extends MemberListPresenter {
    /**
     * Holds the in-flight search request; replaced on each refresh.
     */
    private Subscription searchSubscription;

    @Override
    protected Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int offset) {
        String searchName = getSearchQuery();

        // An empty query, including the "" returned when no view is attached, completes at once
        // with an empty successful response, so no network call is made.
        if (TextUtils.isEmpty(searchName)) {
            return Single.just(Response.success(new ArrayList<ApiProfileListItem>()));
        }

        return memberListApiService.searchProfilesByName(searchName, offset, getPageSize());
    }

    public String getSearchQuery() {
        // Both the view holder and the object it holds are checked before the cast to the search
        // view contract.
        if (view != null && view.get() != null) {
            return ((MemberNameSearchViewContract) view.get()).getSearchName();
        }

        return "";
    }

    @Override
    public void refresh(final int offset) {
        // Unlike the base class, a newer search cancels the older one, so rapid query changes
        // deliver only the latest results.
        if (isActive(searchSubscription)) {
            unsubscribeQuietly(searchSubscription);
        }

        searchSubscription = requestMembers(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ArrayList<ApiProfileListItem>>>() {
                    @Override
                    public void call(Response<ArrayList<ApiProfileListItem>> response) {
                        loading = false;

                        if (getView() == null) {
                            return;
                        }

                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            getView().onUnauthorized();
                        }

                        // Headers are handled with offset == 0 as the first-page flag; unlike the
                        // base refresh, advancePageOffset is not called here.
                        onResponseHeaders(response.headers(), offset == 0);

                        ArrayList<ApiProfileListItem> items = response.body();
                        getView().showMembers(MemberListItem.transformApiItems(items), offset == 0);
                        refreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        if (getView() == null) {
                            return;
                        }
                        // As in the base class, the injected service is replaced with a fresh one
                        // from the application's API Retrofit after a failure.
                        memberListApiService = T101Application.getInstance().getApiRetrofit().create(IMemberListApiService.class);

                        getView().showError(new RestApiException(throwable));

                        refreshView();
                    }
                });
    }
}
