/*
 * Abstract base for conversation list screens. It loads a page of conversations, or the
 * conversations since a given date, and deletes single conversations through a service built from
 * the application's Retrofit instance. Both list requests pass, as their first argument, whether
 * this instance is an InboxPresenter. Results are delivered on the Android main thread and go
 * through one shared handler, which sends a 401 to the view, updates the unread counts and shows
 * the list. Each request kind has its own subscription, so a second call while one is active is
 * ignored, and attaching a view cancels all three.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiConversation;
import com.t101.android3.recon.model.ApiConversationList;
import com.t101.android3.recon.presenters.presenterContracts.IConversationsPresenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.ConversationsViewContract;
import com.t101.android3.recon.repositories.services.IConversationsService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter class for conversations data
 */
public abstract class ConversationsPresenter extends RecyclerViewPresenter implements IConversationsPresenter {
    /**
     * This field is not final because injectDependencies replaces it with a new service built from the
     * application's Retrofit instance.
     */
    private IConversationsService conversationsService;

    /**
     * There is one subscription per request kind; isActive on these prevents overlapping requests
     * of the same kind.
     */
    private Subscription loadSubscription;
    private Subscription deleteSubscription;
    private Subscription sinceSubscription;

    //region Helpers

    private ArrayList<ApiConversation> copyConversations(ApiConversationList conversationsResponse) {
        // Copy the conversations
        ArrayList<ApiConversation> conversations = new ArrayList<>();
        // A null body or a null conversations field throws inside the try; the exception is logged
        // and an empty list is returned.
        try{
            for(int i = 0; i < conversationsResponse.conversations.size(); i ++){
                conversations.add(conversationsResponse.conversations.get(i));
            }
        }
        catch(Exception e){
            DebugHelper.logErrorException("Unable to add conversation", e);
        }
        return conversations;
    }

    private void handleConversationsResponse(Response<ApiConversationList> response) {

        // A 401 goes to onUnauthorized; no error is shown and the list is not updated.
        if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
            // getView() is not null-checked here, because both callers check it before calling
            // this handler.
            getView().onUnauthorized();
            return;
        }

        ApiConversationList conversationsResponse = response.body();
        ArrayList<ApiConversation> conversations = copyConversations(conversationsResponse);
        // If the view is detached, the copied list is discarded and nothing is shown.
        ConversationsViewContract contract = (ConversationsViewContract) view.get();

        if(contract == null){
            // View no longer attached
            return;
        }

        // Update the unread conversations count for the view
        if(conversationsResponse != null){
            // The counts are skipped when the body is null, but hideConversationsLoading below still
            // runs.
            contract.updateUnreadCount(conversationsResponse.newConversations, conversationsResponse.totalConversations);
        }

        // Show the conversations
        if(!conversations.isEmpty()) {
            contract.showConversations(conversations);
        }

        contract.hideConversationsLoading();
    }

    private void handleLoadError(Throwable error) {
        // Used for failures of both refresh and refreshFrom; it always cancels the since request
        // first, so a later refreshFrom is no longer blocked by it.
        unsubscribeQuietly(sinceSubscription);

        if(getView() == null){
            return;
        }
        getView().showError(new RestApiException(error));
        // The empty state follows the error.
        getView().showEmptyState();
    }
    //endregion

    //region Overrides

    @Override
    public String getTitle(){
        return T101Application.getInstance().getResources().getString(R.string.MessagesListEmpty);
    }

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        this.setView(view);
        // Cancelling after the new view is attached drops any callbacks still owed to an earlier
        // view.
        unsubscribeQuietly(loadSubscription);
        unsubscribeQuietly(deleteSubscription);
        unsubscribeQuietly(sinceSubscription);
    }

    /**
     * Requests a refresh of the conversations list
     *
     * @param pageNumber The API page number to refresh
     */
    @Override
    public void refresh(int pageNumber) {

        // A page request already in flight makes this call do nothing, even when it asks for a
        // different page number.
        if(this.isActive(loadSubscription)){
            return;
        }

        int pageSize = getPageSize();

        // The first argument is whether this instance is an InboxPresenter, so each subclass gets
        // its own list from the same code.
        loadSubscription = conversationsService
                .getConversations(this instanceof InboxPresenter, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Response<ApiConversationList>>() {
                    @Override
                    public void onSuccess(Response<ApiConversationList> response) {
                        if(getView() == null){
                            return;
                        }

                        // The shared handler runs before refreshList, and the subscription is then
                        // released so that the next refresh passes the isActive check.
                        handleConversationsResponse(response);
                        getView().refreshList();
                        loadSubscription.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable error) {
                        handleLoadError(error);
                        // Unsubscribing after the error handler lets the guard accept a retry.
                        loadSubscription.unsubscribe();
                    }
                });
    }

    @Override
    public void deleteConversation(UUID conversationId) {
        // Only one delete runs at a time; another id passed meanwhile is ignored, not queued.
        if(this.isActive(deleteSubscription)){
            return;
        }
        this.deleteSubscription = this.conversationsService
                .deleteConversation(conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ResponseBody>>() {
                    @Override
                    public void call(Response<ResponseBody> result) {
                        if(getView() == null){
                            return;
                        }

                        // A successful delete reports nothing, and the list is not refreshed from
                        // here.
                        if(result.isSuccessful()){
                            return;

                        }
                        // A non-2xx status arrives as a Response rather than as an error, so its
                        // code, error body and message are wrapped for display.
                        getView().showError(new RestApiException(result.code(), result.errorBody(), result.message()));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        if(getView() == null){
                            return;
                        }
                        // Transport failures, such as having no network, arrive on this path.
                        getView().showError(new RestApiException(error));
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        this.reload();
    }

    public void reload(){
        refresh(0);
    }

    @Override
    public void injectDependencies(){
        // Must run before refresh, deleteConversation or refreshFrom, all of which use this
        // service.
        conversationsService = T101Application
                                .getInstance()
                                .getApiRetrofit()
                                .create(IConversationsService.class);
    }

    @Override
    public ConversationsViewContract getView() {
        return (ConversationsViewContract)super.getView();
    }

    @Override
    public void refreshFrom(Date date) {

        // This is checked before the null-date case, so an active since request also blocks the
        // plain reload below.
        if(this.isActive(sinceSubscription)){
            return;
        }

        if(date == null){
            // Just reload
            this.reload();
            return;
        }

        // The date is sent as a UTC string formatted by RestApiHelper, and this request runs on a
        // new thread rather than the IO pool.
        sinceSubscription = conversationsService.getConversationsSince(this instanceof InboxPresenter, RestApiHelper.formatUtcDate(date))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Response<ApiConversationList>>() {
                    @Override
                    public void onSuccess(Response<ApiConversationList> response) {

                        if(getView() == null){
                            return;
                        }

                        handleConversationsResponse(response);
                        // Stops the view's refresh indicator where a page load calls refreshList
                        // instead.
                        getView().stopRefresh();
                        unsubscribeQuietly(sinceSubscription);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // handleLoadError unsubscribes sinceSubscription itself.
                        handleLoadError(error);
                    }
                });
    }
    //endregion

}
