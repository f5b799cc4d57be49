/*
 * Loads a single news story by id on an IO thread and delivers it on the main thread. The story
 * goes to the view passed to loadStory, while errors go to the attached view from getView. Both
 * outcomes are dropped when no view is attached. attachView cancels any pending load, and the news
 * API service is injected by the news story component.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.components.presenters.DaggerNewsStoryComponent;
import com.t101.android3.recon.exceptions.T101Exception;
import com.t101.android3.recon.exceptions.T101InternalException;
import com.t101.android3.recon.model.ApiNewsStory;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.NewsStoryViewContract;
import com.t101.android3.recon.repositories.services.INewsApiService;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewsStoryPresenter extends T101Presenter {

    @Inject
    INewsApiService newsApiService;

    /**
     * Latest story request; each loadStory call overwrites it without cancelling the previous one.
     */
    private Subscription subscription;

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        unsubscribeQuietly(subscription);
    }

    public void loadStory(int id, final NewsStoryViewContract view) {
        subscription = newsApiService.get(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ApiNewsStory>>() {
                    @Override
                    public void call(Response<ApiNewsStory> response) {
                        if (getView() == null) {
                            return;
                        }

                        // A response outside the 2xx range becomes a T101InternalException built
                        // from that response.
                        if (!response.isSuccessful()) {
                            getView().showError(new T101InternalException(response));
                            return;
                        }

                        ApiNewsStory story = response.body();

                        // Delivered to the view argument rather than to getView(), although the
                        // null check above uses the attached view.
                        view.showStory(story);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showError(new T101Exception(throwable));
                    }
                });
    }

    @Override
    public NewsStoryViewContract getView() {
        return (NewsStoryViewContract) super.getView();
    }

    @Override
    public void injectDependencies() {
        DaggerNewsStoryComponent.builder()
                .build()
                .inject(this);
    }

}
