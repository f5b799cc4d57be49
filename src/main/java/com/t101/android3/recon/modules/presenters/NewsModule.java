/*
 * Creates the news API service by having the application singleton's API Retrofit instance
 * implement INewsApiService; the class holds no state.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.repositories.services.INewsApiService;

public class NewsModule {

    /**
     * Create a new {@link INewsApiService} service
     */
    INewsApiService createNewsApiService(){
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(INewsApiService.class);
    }
}
