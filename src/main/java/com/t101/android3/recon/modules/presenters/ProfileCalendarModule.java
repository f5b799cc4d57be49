/*
 * Creates the profile calendar service by letting the application singleton's API Retrofit
 * instance implement IProfileCalendarService.
 */
package com.t101.android3.recon.modules.presenters;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.repositories.services.IProfileCalendarService;

public class ProfileCalendarModule {

    IProfileCalendarService provideProfileCalendarService() {
        return T101Application.getInstance()
                .getApiRetrofit()
                .create(IProfileCalendarService.class);
    }
}
