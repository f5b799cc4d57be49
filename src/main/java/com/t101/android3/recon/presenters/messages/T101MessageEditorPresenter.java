/*
 * Sends one composed message through the injected message service and reports the outcome to the
 * editor view. sendMessage runs the request on an IO scheduler and delivers the result on the
 * Android main thread. It keeps the Subscription so isActive can drop a second send while one is
 * still pending. Both callbacks close the progress dialog before showing either the returned
 * message or a RestApiException, and they do nothing when no view is attached.
 */
package com.t101.android3.recon.presenters.messages;

import com.t101.android3.recon.components.presenters.DaggerT101MessagesComponent;
import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.ApiMessage;
import com.t101.android3.recon.modules.presenters.T101MessagesModule;
import com.t101.android3.recon.presenters.T101Presenter;
import com.t101.android3.recon.presenters.viewContracts.BasicViewContract;
import com.t101.android3.recon.presenters.viewContracts.messages.T101MessageEditorViewContract;
import com.t101.android3.recon.repositories.services.IT101MessageService;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class T101MessageEditorPresenter extends T101Presenter {
    /**
     * Holds the current send request; sendMessage tests it with isActive and attachView passes it
     * to unsubscribeQuietly.
     */
    private Subscription subscription;

    /**
     * Package-private so the members injector in this package can assign it.
     */
    IT101MessageService messageService;

    @Override
    public void attachView(BasicViewContract view) {
        super.attachView(view);
        // Runs after super.attachView, so the send left over from an earlier attach is released
        // once the new view is in place.
        unsubscribeQuietly(subscription);
    }

    @Override
    public T101MessageEditorViewContract getView() {
        return (T101MessageEditorViewContract) super.getView();
    }

    public void sendMessage(ApiMessage message) {
        // A second send while one is still pending is ignored rather than queued, so one tap posts
        // the message once.
        if (isActive(subscription)) {
            return;
        }

        subscription = messageService
                .sendMessage(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Response<ApiMessage>>() {
                            @Override
                            public void call(Response<ApiMessage> response) {
                                // A detached view gets nothing, and its progress dialog is not
                                // touched.
                                if (getView() == null) return;

                                getView().dismissProgressDialog();

                                // The body is read only on success; any other status is wrapped
                                // whole in a RestApiException.
                                if (response.isSuccessful()) {
                                    getView().showMessageSent(response.body());
                                } else {
                                    getView().showError(new RestApiException(response));
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (getView() == null) return;

                                getView().dismissProgressDialog();
                                getView().showError(new RestApiException(throwable));
                            }
                        }
                );
    }

    @Override
    public void injectDependencies() {
        // messageService is assigned by this injection and stays null until injectDependencies has run. Each
        // call builds a new component.
        DaggerT101MessagesComponent.builder()
                .t101MessagesModule(new T101MessagesModule())
                .build()
                .injectEditor(this);
    }
}
