package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.repositories.services.IConversationsService;
import com.t101.android3.recon.repositories.services.IT101MessageService;

/**
 * Creates a new instances of the IConversationsService and IT101Message services
 */
public class T101MessagesModule {

    /**
     * Create a new service from Retrofit to service the {@link IT101MessageService} and make the calls
     * to the server
     */
    IT101MessageService createT101MessageService(){
        // Uses getRetrofit(2), whereas the conversations service below and OfficialMessageModule's
        // copy of this interface use getApiRetrofit().
        return T101Application.getInstance()
                .getRetrofit(2)
                .create(IT101MessageService.class);
    }

    /**
     * Create a new service from Retrofit to service the {@link IConversationsService} and make the calls
     * to the server
     */
    IConversationsService createConversationsService(){
        // A new proxy per call; nothing is cached in the module.
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IConversationsService.class);
    }
}
