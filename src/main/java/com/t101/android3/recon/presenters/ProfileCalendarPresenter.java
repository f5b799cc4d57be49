/*
 * Loads one month of calendar items for a profile view: loadCalendar requests them on the io
 * scheduler, receives the result on the Android main thread, and passes either the item array or a
 * RestApiException to the attached view. The isLoading flag allows one request at a time, and
 * attachView resets it together with the pending subscription. injectDependencies builds the
 * Dagger component that supplies the calendar service.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.components.presenters.DaggerProfileCalendarComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiCalendarItem;
import com.t101.android3.recon.modules.presenters.ProfileCalendarModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.ProfileCalendarViewContract;
import com.t101.android3.recon.repositories.services.IProfileCalendarService;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProfileCalendarPresenter extends T101Presenter {
    @Inject
    IProfileCalendarService calendarService;

    private Subscription calendarSubscription;
    private boolean isLoading = false;

    @Override
    public void attachView(BasicViewContract basicViewContract) {
        super.attachView(basicViewContract);
        // The old request's callbacks are the only place isLoading is cleared, so after dropping
        // its subscription the flag is reset here or later loads would be refused.
        unsubscribeQuietly(calendarSubscription);
        isLoading = false;
    }

    /**
     * Calls made while a request is pending return at once; the page size comes from the app
     * settings.
     */
    public void loadCalendar(int year, int month) {
        if (isLoading) {
            return;
        }

        isLoading = true;
        calendarSubscription = calendarService
            .getCalendarItems(year, month, getAppSettings().pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new Action1<Response<ApiCalendarItem[]>>() {
                    @Override
                    public void call(Response<ApiCalendarItem[]> response) {
                        // Cleared before the view check, so a response arriving with no view
                        // attached still lets the next load run.
                        isLoading = false;

                        if (getView() == null) {
                            return;
                        }

                        if (!response.isSuccessful()) {
                            // A non-2xx status becomes a RestApiException built from its code,
                            // error body and message.
                            getView().showError(new RestApiException(response.code(), response.errorBody(), response.message()));
                        } else {
                            getView().showCalendar(response.body());
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isLoading = false;

                        if (getView() == null) {
                            return;
                        }

                        getView().showError(new RestApiException(throwable));
                    }
                }
            );
    }

    @Override
    public ProfileCalendarViewContract getView() {
        // Assumes the attached view implements ProfileCalendarViewContract; any other view makes
        // this cast throw ClassCastException.
        return (ProfileCalendarViewContract)super.getView();
    }

    @Override
    public void injectDependencies() {
        DaggerProfileCalendarComponent
            .builder()
            .profileCalendarModule(new ProfileCalendarModule())
            .build()
            .inject(this);
    }
}
