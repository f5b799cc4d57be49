package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.repositories.services.IConversationsService;
import com.t101.android3.recon.repositories.services.IT101MessageService;

/**
 * A module for providing reference to the {@link com.t101.android3.recon.repositories.services.IT101MessageService}
 * and the {@link com.t101.android3.recon.repositories.services.IConversationsService}
 */
public class OfficialMessageModule {


    /**
     * Create a new instance of the {@link IT101MessageService} from Retrofit
     */
    IT101MessageService createT101MessageService(){
        // Built from getApiRetrofit(); T101MessagesModule builds the same interface from
        // getRetrofit(2), so the two modules' message services come from different Retrofit
        // getters.
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IT101MessageService.class);
    }

    /**
     * Create a new instance of the {@link IConversationsService} from Retrofit
     */
    IConversationsService createConversationsService(){
        // A new proxy on every call.
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IConversationsService.class);
    }

}
