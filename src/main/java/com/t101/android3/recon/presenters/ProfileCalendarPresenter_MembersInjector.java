/*
 * Sets the presenter's package-visible calendarService field; sharing its package lets it assign
 * the field directly.
 */
package com.t101.android3.recon.presenters;

import com.t101.android3.recon.repositories.services.IProfileCalendarService;

public final class ProfileCalendarPresenter_MembersInjector {
    public static void injectCalendarService(ProfileCalendarPresenter instance, IProfileCalendarService calendarService) {
        instance.calendarService = calendarService;
    }
}
