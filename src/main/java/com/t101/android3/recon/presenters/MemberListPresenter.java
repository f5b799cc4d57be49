/*
 * Base presenter for paged member lists. Subclasses supply the request for one page through
 * requestMembers. refresh runs that request on an IO thread and delivers the result on the main
 * thread. Dependencies arrive by field injection through the member-list Dagger component built in
 * injectDependencies. A single subscription field keeps at most one page request in flight, and
 * attachView cancels it and clears the loading flag so a newly attached view starts idle. setUp
 * performs the first load with offset 0, which the callbacks pass on as the first-page flag.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.components.presenters.DaggerMemberListComponent;
import com.t101.android3.recon.connectors.ApiLocationCache;
import com.t101.android3.recon.connectors.DeviceSettingsCache;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.model.viewObjects.MemberListItem;
import com.t101.android3.recon.modules.GeoLocationServiceModule;
import com.t101.android3.recon.modules.presenters.DeviceTokenModule;
import com.t101.android3.recon.modules.presenters.MemberListModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.MemberListViewContract;
import com.t101.android3.recon.repositories.services.IDeviceTokenService;
import com.t101.android3.recon.repositories.services.IMemberListApiService;
import com.t101.android3.recon.services.interfaces.IBlockingService;
import com.t101.android3.recon.services.interfaces.IGeoLocationService;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class MemberListPresenter extends ProfileInteractionsPresenter {

    @Inject
    IBlockingService blockingService;
    @Inject
    DeviceSettingsCache deviceSettingsCache;
    @Inject
    IGeoLocationService geoLocationService;
    @Inject
    IDeviceTokenService deviceTokenService;
    @Inject
    IMemberListApiService memberListApiService;
    @Inject
    ApiLocationCache locationCache;
    /**
     * Tracks the current page request; refresh checks it to drop calls made while a request is
     * still active.
     */
    private Subscription subscription;

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        // Cancels the previous view's request so its callbacks don't run against the newly
        // attached view.
        unsubscribeQuietly(subscription);

        loading = false;
    }

    @Override
    public MemberListViewContract getView() {
        return (MemberListViewContract) super.getView();
    }

    /**
     * Implementations return the request for the page starting at offset without subscribing to
     * it; refresh does the scheduling and subscription.
     */
    protected abstract Single<Response<ArrayList<ApiProfileListItem>>> requestMembers(int offset);

    @Override
    public void refresh(final int offset) {
        // A second refresh while one is running is dropped rather than queued, so the offset of
        // that later call is lost.
        if (isActive(subscription)) {
            return;
        }
        subscription = requestMembers(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ArrayList<ApiProfileListItem>>>() {
                    @Override
                    public void call(Response<ArrayList<ApiProfileListItem>> response) {
                        loading = false;
                        if (getView() == null) {
                            return;
                        }

                        // An unauthorized status is reported to the view, but processing continues
                        // with the headers and body below.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            getView().onUnauthorized();
                        }

                        // offset == 0 is the first-page flag, e.g. refresh(0) passes true and
                        // refresh(20) passes false here and to showMembers.
                        onResponseHeaders(response.headers(),offset == 0);
                        // The view's page offset is advanced on every response that reaches this
                        // point, including an unauthorized one or an empty body.
                        getView().advancePageOffset();

                        ArrayList<ApiProfileListItem> items = response.body();
                        getView().showMembers(MemberListItem.transformApiItems(items),offset == 0);
                        refreshView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        if (getView() == null) {
                            return;
                        }
                        // After a failure the injected service is swapped for one created from the
                        // application's API Retrofit, and later requests use that instance.
                        memberListApiService = T101Application.getInstance().getApiRetrofit().create(IMemberListApiService.class);

                        getView().showError(new RestApiException(throwable));

                        refreshView();
                    }
                });
    }

    @Override
    public void injectDependencies() {
        DaggerMemberListComponent.builder()
                .memberListModule(new MemberListModule())
                .deviceTokenModule(new DeviceTokenModule())
                .geoLocationServiceModule(new GeoLocationServiceModule())
                .build()
                .inject(this);
    }

    @Override
    public void setUp(BasicViewContract view) {
        super.setUp(view);
        loading = false;
        try {
            // The first page is requested during setUp; a T101Exception from refresh is only
            // logged, so setup still completes.
            refresh(0);
        } catch (T101Exception ex) {
            DebugHelper.logError("Could not fetch data on create");
        }
    }

}
