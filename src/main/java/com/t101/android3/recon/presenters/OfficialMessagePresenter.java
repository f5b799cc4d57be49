/*
 * Loads pages of messages for one conversation and deletes conversations, sending results to a
 * view cast to OfficialMessagesViewContract. Both requests run on the io scheduler and deliver on
 * the Android main thread, and every callback returns early once the view is detached. refresh
 * works only after setConversationId has stored an id, while loadMessages takes its id as an
 * argument. attachView cancels requests still pending from an earlier view and clears the loading
 * flag, so the new view can start loading at once.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.components.presenters.DaggerOfficialMessageComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiMessageList;
import com.t101.android3.recon.modules.presenters.OfficialMessageModule;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.OfficialMessagesViewContract;
import com.t101.android3.recon.repositories.services.IConversationsService;
import com.t101.android3.recon.repositories.services.IT101MessageService;

import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OfficialMessagePresenter extends RecyclerViewPresenter {

    /**
     * Package-private so the generated members injector in this package can assign it;
     * injectDependencies must run before either service is used.
     */
    IT101MessageService messageService;
    IConversationsService conversationsService;

    private UUID conversationId;
    private Subscription conversationSubscription;
    private Subscription messagesSubscription;

    // Guards against overlapping page requests
    private boolean loadingMessages = false;

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        // Unsubscribing means results of requests started for a previous view are never delivered
        // to this one.
        unsubscribeQuietly(conversationSubscription);
        unsubscribeQuietly(messagesSubscription);
        // An unsubscribed request never runs its callbacks, so without this reset the flag could
        // stay true and block every later load.
        loadingMessages = false;
    }

    @Override
    public void refresh(final int page){
        // With no id stored, refresh does nothing and no request is made.
        if(conversationId == null) return;
        loadMessages(conversationId, page);
    }

    public void deleteConversation(UUID conversationId){
        // Unlike a message load, a delete that returns an HTTP failure still closes the screen
        // after showing the error; only a thrown error leaves the screen open.
        conversationSubscription = conversationsService.deleteConversation(conversationId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<ResponseBody>>() {
            @Override
            public void call(Response<ResponseBody> responseBodyResponse) {
                if(getView() == null) return;

                if (!responseBodyResponse.isSuccessful()){
                    getView().showError(new RestApiException(responseBodyResponse.code(), responseBodyResponse.errorBody(), responseBodyResponse.message()));
                }

                getView().closeScreen();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(getView() == null) return;
                getView().showError(new RestApiException(throwable));
            }
        });
    }

    public void loadMessages(UUID conversationId, final int page){
        // A call made while a page is still in flight is dropped, not queued: asking for page 2
        // while page 1 is loading does nothing.
        if(loadingMessages) return;
        loadingMessages = true;

        // Page size comes from the app settings, so each request asks for the same number of
        // messages.
        messagesSubscription = messageService.getConversationMessages(conversationId, page, getAppSettings().pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Response<ApiMessageList>>() {
            @Override
            public void call(Response<ApiMessageList> response) {
                // Cleared before the view check, so a response that arrives after detach still
                // unblocks the next load.
                loadingMessages = false;
                if (getView() == null) return;

                if (!response.isSuccessful()) {
                    getView().showError(new RestApiException(response.code(), response.errorBody(), response.message()));
                    return;
                }

                getView().showMessages(response.body());

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Cleared here as well, so a network failure does not leave loading blocked.
                loadingMessages = false;
                if (getView() == null) return;
                getView().showError(new RestApiException(throwable));
            }
        });
    }

    /**
     * Throws ClassCastException if the attached view does not implement
     * OfficialMessagesViewContract.
     */
    @Override public OfficialMessagesViewContract getView(){
        return (OfficialMessagesViewContract)super.getView();
    }

    public void setConversationId(UUID conversationId) {
        this.conversationId = conversationId;
    }

    @Override public void injectDependencies() {
        DaggerOfficialMessageComponent.builder().officialMessageModule(new OfficialMessageModule()).build().inject(this);
    }
}
